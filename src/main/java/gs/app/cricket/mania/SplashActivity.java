/*
 * Splash screen that loads app-version information and then opens MainActivity. onCreate clears
 * the global page flags, then processRequest either applies the check JSON cached in appPrefs when
 * offline or starts an HTTP "check" request. The result and failure handlers cache a good answer,
 * fall back to the cached one otherwise, and in each case open the home page and finish this
 * activity. converJsonToDataObject and getDataFromJsonObject pull the version level, message and
 * package string out of that JSON.
 */
package gs.app.cricket.mania;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import gs.app.cricket.mania.controller.IServerCalls;
import gs.app.cricket.mania.models.HttpResponseWrapper;
import gs.app.cricket.mania.models.LiveScore;
import gs.app.cricket.mania.network.HttpAsyncTask;
import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.CWCLogger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SplashActivity extends BaseNetworkActivity implements
		IServerCalls {
	private int appLevel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_splash);
		resetData();
		processRequest();
	}

	// Consume the back key while the splash screen is shown
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return (KeyEvent.KEYCODE_BACK == keyCode) ? true : super.onKeyDown(keyCode, event);
	}

	/**
	 * Resets the page flags in AppConstants.Global to false, so the app starts with none of them
	 * marked active.
	 */
	private void resetData() {
		AppConstants.Global.isHomeFragmentActive = false;
		AppConstants.Global.isFragmentActive = false;
		AppConstants.Global.isFixtureFragmentActive = false;
		AppConstants.Global.isHomeFragmentActive = false;
		AppConstants.Global.isTeamFragmentActive = false;
		AppConstants.Global.isVenueFragmentActive = false;
		AppConstants.Global.isLiveStreamingFragmentActive = false;
		AppConstants.Global.isPointTableFragment = false;
		AppConstants.Global.isRanking = false;
		AppConstants.Global.isGames = false;
		AppConstants.Global.isHistory = false;
	}

	@Override
	public void processRequest() {
		if (!haveInternet()) {
			// Cached JSON is applied only when some is stored; the home page opens either way.
			if (!"".equals(appPrefs.getCheckJson())) {
				showToast("Application is Running Offline");
				converJsonToDataObject(appPrefs.getCheckJson());
			}
			showHomePage();
		} else {
			try {
				// Nothing after this call opens the home page; that happens in onServerCallResult
				// or onServerCallFailed.
				new HttpAsyncTask(this, this, "check").execute();
			} catch (Exception e) {
				CWCLogger.e(e);
			}
		}
	}

	@Override
	public void processLiveMatchRequest() {

	}

	@Override
	public void onServerCallStarted() {
		showLoading("Please Wait", "Getting Data From Server...");

	}

	@Override
	public void onServerCallResult(HttpResponseWrapper response) {
		hideLoading();
		// "Error" is the failure marker. In that case, and in onServerCallFailed(), the cached
		// answer is applied, if there is one, and the home page opens as it does offline.
		if (response.getJsonResponse().equals("Error")) {
			showToast("Internal Server Error/Error While Getting Data from Server");
			converJsonToDataObject(appPrefs.getCheckJson());
			showHomePage();
		} else {
			// A good answer replaces the cache before it is parsed, so the next offline start uses
			// it.
			appPrefs.setCheckJson(response.getJsonResponse());
			converJsonToDataObject(response.getJsonResponse());
			showHomePage();
		}
	}

	@Override
	public void onServerCallFailed() {
		hideLoading();
		converJsonToDataObject(appPrefs.getCheckJson());
		showHomePage();
	}

	private void showHomePage() {
		Intent intent = new Intent();
		intent.setClass(SplashActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Expects
	 * {"AppVersionMangement":{"AppVersionLevel":{"Level":3,"Msg":{"message":"...","current_package":"..."}}}}.
	 * getJSONObject throws on a missing key; the exception is logged and the map stays empty, as
	 * it also does for null json, and getDataFromJsonObject then changes nothing.
	 */
	private void converJsonToDataObject(String json) {
		JSONObject reader;
		HashMap<String, JSONObject> jSonHashmap = new HashMap<String, JSONObject>();

		if (json != null) {
			try {
				reader = new JSONObject(json);

				//Getting Object "AppVersionMangement" from Json Object--> 
				//For Getting Level from json
				JSONObject appVersionManagment = reader
						.getJSONObject("AppVersionMangement");
				//getting Object "AppVersionLevel from AppVersionManagement Object 
				JSONObject appVersionLevel = appVersionManagment
						.getJSONObject("AppVersionLevel");
				
				//getting Object "msg" from appversionlevel object
				JSONObject appMsg = appVersionLevel.getJSONObject("Msg");

				if (reader != null && appVersionManagment != null
						&& appVersionLevel != null && appMsg != null) {
					jSonHashmap.put("AppVersionMangement", appVersionManagment);
					jSonHashmap.put("AppVersionLevel", appVersionLevel);
					jSonHashmap.put("Msg", appMsg);
				}
			} catch (IndexOutOfBoundsException ex) {
				CWCLogger.e(ex);
			} catch (Exception e) {
				CWCLogger.e(e);
			}
		}
		getDataFromJsonObject(jSonHashmap);
	}

	private void getDataFromJsonObject(HashMap<String, JSONObject> homeDO) {
		try {
			if (homeDO != null && homeDO.size() > 0) {
				JSONObject version_level_obj = homeDO.get("AppVersionLevel");
				JSONObject msg_obj = homeDO.get("Msg");
				
				// With the example shape, appLevel becomes 3 and is saved to appPrefs; mMsg and
				// APP_URL are fields not declared in this class, filled from the Msg object.
				appLevel=version_level_obj.getInt("Level");
				mMsg=msg_obj.getString("message");
				APP_URL=msg_obj.getString("current_package");
				
				appPrefs.setAppLevel(appLevel);
			}
		} catch (Exception ex) {
			CWCLogger.e(ex);
		}
	}

	@Override
	public void onLiveMatchResult(ArrayList<LiveScore> pLiveMatchesList) {
		
	}
}
