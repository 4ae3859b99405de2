/*
 * Runs one server request in the background, picked by a string tag, and reports the outcome to an
 * IServerCalls listener. onPreExecute signals the start. doInBackground turns the tag into a fixed
 * GET made through the shared HTTPCalls client. onPostExecute then passes a non-null wrapper to
 * onServerCallResult and treats null as failure.
 */
package gs.app.cricket.mania.network;

import android.os.AsyncTask;

import gs.app.cricket.mania.BaseNetworkActivity;
import gs.app.cricket.mania.controller.IServerCalls;
import gs.app.cricket.mania.models.HttpResponseWrapper;
import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.Utility;

public class HttpAsyncTask extends AsyncTask<Void, Void, HttpResponseWrapper> {

	/**
	 * Used only by the "main" call, to add the app's package name to the request.
	 */
	private BaseNetworkActivity mMain;
	private IServerCalls mServerCalls;
	private String callTag;
	
	/**
	 * All fields stay null here, so this instance has no listener and no tag.
	 */
	public HttpAsyncTask()
	{
		
	}
	
	public HttpAsyncTask(BaseNetworkActivity pMain, IServerCalls pServerCalls, String pCallTag)
	{
		this.mMain = pMain;
		this.mServerCalls = pServerCalls;
		this.callTag = pCallTag;
	}
	
	/**
	 * This runs on the UI thread before the background work, so the listener hears about the start
	 * first.
	 */
	@Override
	protected void onPreExecute() {
		mServerCalls.onServerCallStarted();
	}

	@Override
	protected HttpResponseWrapper doInBackground(Void... params) {
		HttpResponseWrapper response = null;
		try {
			// Each known tag maps to one request URL through the two-argument getServerData
			// overload, with an empty second argument. Some of these requests add the device time
			// zone, and two also add the app version. A tag matching none of the branches leaves
			// response null, so the call is reported as failed.
			if(callTag.equals("check"))
				response = HTTPCalls.getInstance().getServerData("http://version-checker.provider.example/check_version/YOUR_APP_KEY.json?&version="+AppConstants.AppVersionManagment.AppVersion, "");
			else if(callTag.equals("main"))
				response = HTTPCalls.getInstance().getServerData("http://www.provider.example/check.json?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&version="+AppConstants.AppVersionManagment.AppVersion+"&time_zone="+ Utility.getTimeZone()+"&package="+mMain.getPackageName(), "");
			else if(callTag.equals("fixtures"))
				response = HTTPCalls.getInstance().getServerData("http://www.provider.example/matches.json?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&time_zone="+Utility.getTimeZone(),"");
			else if(callTag.equals("teams"))
				response = HTTPCalls.getInstance().getServerData("http://www.provider.example/teams.json?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET","");
			else if(callTag.equals("venues"))
				response = HTTPCalls.getInstance().getServerData("http://www.provider.example/stadia.json?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET","");
			else if(callTag.equals("history"))
				response = HTTPCalls.getInstance().getServerData("http://www.provider.example/world_cup_histories.json?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET","");
			else if(callTag.equals("liveScore"))
				response = HTTPCalls.getInstance().getServerData("http://www.provider.example/live_scores.json?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&time_zone="+Utility.getTimeZone(),"");
			else if(callTag.equals("pointtable"))
				response = HTTPCalls.getInstance().getServerData("http://www.provider.example/point_tables.json?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET","");
		} catch (Exception e) {
			// Any exception, including one from a null callTag, becomes a null result, which
			// onPostExecute reports through onServerCallFailed.
			response = null;
		}

		return response;
	}
	
	@Override
	protected void onPostExecute(HttpResponseWrapper result) {
		super.onPostExecute(result);

		// Null covers every failure case: an unknown tag, an exception, or a null wrapper returned
		// by the HTTP layer.
		if (result != null) {
			mServerCalls.onServerCallResult(result);
		} else {
			mServerCalls.onServerCallFailed();
		}

	}

}
