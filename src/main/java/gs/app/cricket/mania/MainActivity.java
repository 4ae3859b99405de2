/*
 * Hosts the main screen: a navigation drawer that swaps content fragments, a home pager, and a
 * live-score refresh button with a progress bar. At startup it fetches the home JSON, or reuses
 * the cached copy when offline. From that JSON it reads per-section timestamps, the refresh
 * interval and a countdown target, then starts a repeating Timer and an immediate live-score
 * fetch. Live fetches report back through onLiveMatchResult, which restores the refresh button and
 * rebuilds the home page. The isSchedulerRunning and mIsServerCallInProcess flags gate both the
 * timer ticks and the countdown ticks, and the lifecycle, drawer and back-press handlers flip the
 * scheduler flag as the user leaves or returns home.
 */
package gs.app.cricket.mania;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import gs.app.cricket.mania.appfragment.NavigationDrawerFragment;
import gs.app.cricket.mania.controller.IServerCalls;
import gs.app.cricket.mania.fragments.FixturesFragment;
import gs.app.cricket.mania.fragments.HistoryFragment;
import gs.app.cricket.mania.fragments.PointTableFragment;
import gs.app.cricket.mania.fragments.TeamsFragment;
import gs.app.cricket.mania.fragments.VenuesFragment;
import gs.app.cricket.mania.fragments.ViewPagerFragment;
import gs.app.cricket.mania.manager.LiveScoreDataManager;
import gs.app.cricket.mania.models.HttpResponseWrapper;
import gs.app.cricket.mania.models.LiveScore;
import gs.app.cricket.mania.network.HttpAsyncTask;
import gs.app.cricket.mania.pushnotificationutil.RegisterDeviceGCM;
import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.AppConstants.Global;
import gs.app.cricket.mania.util.CWCLogger;
import gs.app.cricket.mania.util.DataPreference;
import gs.app.cricket.mania.util.IntertialAds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class MainActivity extends BaseNetworkActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks,IServerCalls
{
    /**
     * Timestamps passed to each section fragment's constructor. The initial values stay until
     * getDataFromJsonObject reads matches, venues, teams, histories and point_tables from the home
     * JSON.
     */
    private long fixture_time=54545,venues_time=45445,teams_time=84848,history_time=54543,point_tables_time=545943;
    private RegisterDeviceGCM mRegisterDeviceGCM;

    /**
     * While true, timer ticks and countdown ticks do nothing. In this file only the public setter
     * changes it.
     */
    private boolean mIsServerCallInProcess=false;
    /**
     * Cleared by onPause and whenever a non-home section opens; set again by onResume and on
     * returning home. The Timer keeps firing meanwhile, but each tick skips its fetch.
     */
    private boolean isSchedulerRunning=false;
    private ImageButton refresh_btn;
    private LinearLayout progressLayout;
    private boolean isSchedulerStartedFirstTime=true;
    private Timer timer;
    /**
     * True from the start of a live-score fetch until onLiveMatchResult. It is static, so all
     * instances share it, and while it is set, drawer selections are refused.
     */
    public static boolean isRefreshing=false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	// Any exception during setup skips the remaining steps, including processRequest, and only a
	// toast is shown.
	try
	{

	    super.onCreate(savedInstanceState);
	    //Screen Animation
	    overridePendingTransition(R.anim.righttoleft, R.anim.lefttoright);
	    /* Prevent to Screen from Sleep */
	    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    setContentView(R.layout.activity_main);
	    // The drawer fragment is declared in the layout, so setContentView must run first or
	    // findFragmentById returns null.
	    mNavigationDrawerFragment =(NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
	    if(mNavigationDrawerFragment.isVisible())
	    {
		mNavigationDrawerFragment.setMenuVisibility(false);
	    }
	    setActionBarColor(getResources().getColor(R.color.actionbar_color));
	    // The platform action bar title view is looked up by resource name in the android package
	    // so its typeface can be set; the font is only applied on Honeycomb and later.
	    int titleId = getResources().getIdentifier("action_bar_title", "id",
		    "android");
	    TextView title_textview = (TextView) findViewById(titleId);
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
	    {
		setTextFont(title_textview, "SonsieOne-Regular.ttf");
	    }
	    // Set up the drawer.
	    mNavigationDrawerFragment.setUp(R.id.navigation_drawer,(DrawerLayout) findViewById(R.id.drawer_layout));
	    refresh_btn=(ImageButton)findViewById(R.id.refresh_btn);
	    refresh_btn.setOnClickListener(new View.OnClickListener()
	    {

		@Override
		public void onClick(View v)
		{
		    processLiveMatchRequest();
		}
	    });
	    progressLayout=(LinearLayout)findViewById(R.id.progress_layout);
	    // Kept in a field so onDestroy can unregister its receiver.
	    mRegisterDeviceGCM = new RegisterDeviceGCM(this);
	    setAds();
	    // Runs last, so the refresh button, progress layout and drawer that its callbacks touch
	    // already exist.
	    processRequest();

	}
	catch (Exception ex)
	{
	   ex.printStackTrace();
	    showToast(AppConstants.Messages.ErrorMessage);
	}

    }

    /**
     * Starts the repeating live-score refresh in place of any earlier one; onDestroy cancels it.
     * The Handler binds to the looper of the calling thread, so the fetch runs there rather than
     * on the Timer thread.
     */
    private void autoServerCall(int refresh_time )
    {
	setSchedulerStartedFirstTime(false);
	final Handler handler = new Handler();
	if(timer!=null)
	{
	    timer.cancel();
	}
	timer = new Timer();
	final Runnable refreshRunnable =new Runnable()
	{
	    @Override
	    public void run()
	    {
		CWCLogger.v("Auto Refresh", "Schedular Started");
		processLiveMatchRequest();

	    }
	};
	TimerTask doAsynchronousTask = new TimerTask()
	{
	    @Override
	    public void run()
	    {
		// Runs on the Timer's background thread: the flag and connectivity checks happen there,
		// and only the fetch itself is posted to the Handler.
		if(isSchedulerRunning()&&!ismIsServerCallInProcess())
		{
		    if(haveInternet())
		    {
			handler.post(refreshRunnable);
		    }
		}
	    }
	};
	// Delay and period are both refresh_time*call_interval milliseconds. For example, refresh_time
	// 1 (the default when update_after is not read) waits call_interval ms, then ticks every
	// call_interval ms. Timer.schedule throws IllegalArgumentException if the delay is negative or
	// the period is not positive, as with update_after 0.
	timer.schedule(doAsynchronousTask, refresh_time*AppConstants.call_interval,refresh_time*AppConstants.call_interval);


    }

    @Override
    public void onPause()
    {
	// Only the flag is cleared; the Timer stays scheduled until onDestroy.
	setSchedulerRunning(false);
	super.onPause();
    }
    @Override
    public void onResume()
    {
	setSchedulerRunning(true);
	super.onResume();
    }
    @SuppressLint("SimpleDateFormat")
    private void worldcup_remainig_time()
    {
	try
	{
	    // Non-lenient parsing rejects out-of-range fields instead of rolling them over. A string
	    // not matching dd.MM.yyyy, HH:mm:ss, or a null remaining_time, lands in the catch and
	    // shows the timer error toast.
	    SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
	    formatter.setLenient(false);
	    Date curDate_rightnow = new Date();
	    long cur_date_stamp = curDate_rightnow.getTime();
	    Date remaining_date = formatter.parse(DataPreference.remaining_time);
	    long remaining_date_stamp = remaining_date.getTime();
	    long date_diff_long=remaining_date_stamp-cur_date_stamp;
	    // A target already in the past marks the timer as ended at once. The CountDownTimer built
	    // with this negative length finishes immediately, and its empty onFinish does nothing.
	    if(date_diff_long<0)
	    {
		DataPreference.isTimerEnd=true;
		CWCLogger.e("Timer Finished");
	    }
	    CountDownTimer countdowntime=new CountDownTimer(date_diff_long, 1000)
	    {
		public void onTick(long millisUntilFinished)
            {

		    // Ticks arrive about once a second. The home page is shown once 2000 ms or less
		    // remain, but only while the scheduler runs and no server call is in process.
		    if(isSchedulerRunning()&&!ismIsServerCallInProcess())
		    {
		    if(millisUntilFinished<=2000)
		    {
			DataPreference.isTimerEnd=true;
			CWCLogger.e("Timer Finished");
			showHomePage();

		    }
		    }
            }
	    public void onFinish()
	    {

            }
	    };
	    countdowntime.start();

	}
	catch (Exception ex)
	{
	    ex.printStackTrace();
	    showToast(AppConstants.Messages.ErrorMessage_Timer);

	}

    }


    @Override
    public void onNavigationDrawerItemSelected(int position)
    {
	// update the main content by replacing fragments
	try
	{
	    // While a live fetch is running, every selection is refused with a toast and the title is
	    // reset to Home.
	    if(!isRefreshing)
	    {
		Fragment fragment=null;
		// Cases 1 to 5 share one pattern. A section opens when its cached JSON is present or,
		// failing that, when the network is up, and only if its Global flag is not already set.
		// Opening pauses the scheduler, hides the refresh button, sets the flag, passes the
		// matching timestamp and shows an interstitial ad. With no cache and no network,
		// show_dialog appears instead. Cases 6 to 8 only toast a coming-soon message and leave
		// fragment null.
		switch (position)
		{
		case 0:
		    {
			setAnalytics(AppConstants.ScreenNames.HOME_PAGE);
			mTitle="Home";
			// Home is rebuilt at page 0 only when Global.isHomeFragmentActive is true, and the
			// flag is cleared at the same time.
			if(Global.isHomeFragmentActive)
			{
			    setSchedulerRunning(true);
			    if(refresh_btn!=null)
			    {
				refresh_btn.setVisibility(View.VISIBLE);
			    }
			    Global.isHomeFragmentActive=false;
			    fragment=ViewPagerFragment.newInstance(getTitle().toString(),0);
			    mTitle="Home";

			}

		    }
		    break;

		case 1:
		    setAnalytics(AppConstants.ScreenNames.FIXTURES);
		    if(appPrefs.getFixtureJson()!="")
		    {
			if(!Global.isFixtureFragmentActive)
			{
			    setSchedulerRunning(false);
			    if(refresh_btn!=null)
			    {
				refresh_btn.setVisibility(View.GONE);
			    }
			    Global.isFixtureFragmentActive=true;
			    mTitle="Fixtures";
			    fragment=new FixturesFragment(fixture_time);
			    new IntertialAds(this).setAd();
			}
		    }
		    else
		    {
			if (haveInternet())
			{
			    if(!Global.isFixtureFragmentActive)
			    {
				setSchedulerRunning(false);
				if(refresh_btn!=null)
				{
				    refresh_btn.setVisibility(View.GONE);
				}
				Global.isFixtureFragmentActive=true;
				mTitle="Fixtures";
				fragment= new FixturesFragment(fixture_time);
				new IntertialAds(this).setAd();
			    }
			}
			else
			{
			    show_dialog(this);
			}
		    }

		    break;
		case 2:
		    setAnalytics(AppConstants.ScreenNames.TEAMS);
		    if(appPrefs.getTeamsJson()!="")
		    {
			if(!Global.isTeamFragmentActive)
			{
			    setSchedulerRunning(false);
			    if(refresh_btn!=null)
			    {
				refresh_btn.setVisibility(View.GONE);
			    }
			    Global.isTeamFragmentActive=true;
			    mTitle="Teams";
			    fragment= new TeamsFragment(teams_time);
			    new IntertialAds(this).setAd();
			}
		    }
		    else
		    {
			if (haveInternet())
			{
			    if(!Global.isTeamFragmentActive)
			    {
				setSchedulerRunning(false);
				if(refresh_btn!=null)
				{
				    refresh_btn.setVisibility(View.GONE);
				}
				Global.isTeamFragmentActive=true;
				mTitle="Teams";
				fragment= new TeamsFragment(teams_time);
				new IntertialAds(this).setAd();
			    }
			}
			else
			{
			    show_dialog(this);
			}
		    }

		    break;
		case 3:
		    setAnalytics(AppConstants.ScreenNames.VENUES);
		    if(appPrefs.getVenuesJson()!="")
		    {
			if(!Global.isVenueFragmentActive)
			{
			    setSchedulerRunning(false);
			    if(refresh_btn!=null)
			    {
				refresh_btn.setVisibility(View.GONE);
			    }
			    Global.isVenueFragmentActive=true;
			    mTitle="Venues";
			    fragment= new VenuesFragment(venues_time);
			    new IntertialAds(this).setAd();
			}
		    }
		    else
		    {
			if (haveInternet())
			{
			    if(!Global.isVenueFragmentActive)
			    {
				setSchedulerRunning(false);
				if(refresh_btn!=null)
				{
				    refresh_btn.setVisibility(View.GONE);
				}
				Global.isVenueFragmentActive=true;
				mTitle="Venues";
				fragment= new VenuesFragment(venues_time);
				new IntertialAds(this).setAd();
			    }

			}
			else
			{
			    show_dialog(this);
			}
		    }
		    break;
		case 4:
		    setAnalytics(AppConstants.ScreenNames.HISTORY);
		    if(appPrefs.getHistoryJson() !="")
		    {
			if(!Global.isHistory)
			{
			    setSchedulerRunning(false);
			    if(refresh_btn!=null)
			    {
				refresh_btn.setVisibility(View.GONE);
			    }
			    Global.isHistory=true;
			    mTitle="World Cup History";
			    fragment=new HistoryFragment(history_time);
			    new IntertialAds(this).setAd();
			}
		    }
		    else
		    {
			if(haveInternet())
			{
			    if(!Global.isHistory)
			    {
				setSchedulerRunning(false);
				if(refresh_btn!=null)
				{
				    refresh_btn.setVisibility(View.GONE);
				}
				Global.isHistory=true;
				mTitle="World Cup History";
				fragment=new HistoryFragment(history_time);
				new IntertialAds(this).setAd();

			    }
			}
			else
			{
			    show_dialog(this);
			}
		    }
		    break;
		case 5:
		    setAnalytics(AppConstants.ScreenNames.POINTTABLE);
		    if(appPrefs.getPointTableJson()!="")

		    {
			if(!Global.isPointTableFragment)
			{
			    setSchedulerRunning(false);
			    if(refresh_btn!=null)
			    {
				refresh_btn.setVisibility(View.GONE);
			    }
			    Global.isPointTableFragment=true;
			    mTitle="Point Table";
			    fragment=new PointTableFragment(point_tables_time);
			    new IntertialAds(this).setAd();

			}
		    }
		    else
		    {
			if(haveInternet())
			{
			    if(!Global.isPointTableFragment)
			    {
				setSchedulerRunning(false);
				if(refresh_btn!=null)
				{
				    refresh_btn.setVisibility(View.GONE);
				}
				Global.isPointTableFragment=true;
				mTitle="Point Table";
				fragment=new PointTableFragment(point_tables_time);
				new IntertialAds(this).setAd();
			    }
			}
			else
			{
			    show_dialog(this);
			}
		    }
		    break;
		case 6:
		    setAnalytics(AppConstants.ScreenNames.Ranking);
		    if(!Global.isRanking)
		    {
			showToast("Ranking "+AppConstants.Messages.AlertMessage_Comingsoon);

		    }
		    break;
		case 7:
		    setAnalytics(AppConstants.ScreenNames.LIVESTREAMING);
		    if(!Global.isLiveStreamingFragmentActive)
		    {
			showToast("Live Streaming "+AppConstants.Messages.AlertMessage_Comingsoon);
		    }
		    break;
		case 8:
		    if(!Global.isGames)
		    {
			showToast("Fantasy Games "+AppConstants.Messages.AlertMessage_Comingsoon);
		    }
		    break;


		default:
		    mTitle="Home";
		    break;
		}
		// Reached from every branch, including those that leave fragment null.
		setFragmentTransaction(fragment);
	    }
	    else
	    {
		mTitle="Home";
		showToast(AppConstants.Messages.DATA_FETCHING_ERROR);

	    }
	}

	catch (Exception ex)
	{
	    ex.printStackTrace();
	    showToast(AppConstants.Messages.ErrorMessage_Fragments);
	}
    }




    /**
     * Offline, the last cached home JSON is parsed and the countdown started, as online, so the
     * timestamps and countdown data still load; online, the result arrives in onServerCallResult
     * or onServerCallFailed.
     */
    @Override
    public void processRequest()
    {
	if(!haveInternet())
	{
	    showToast("Internet/Network not available, Please verify Connectivity");
	    if(appPrefs.getHomeJson()!="")
	    {
		showToast("Application is Running Offline");
		converJsonToDataObject(appPrefs.getHomeJson());
		worldcup_remainig_time();
	    }
	    else
	    {
		showToast("No Data Saved in Pereferences");
	    }
	    // Offline, the home page is shown whether or not cached data existed.
	    showHomePage();

	}
	else
	{
	    {
		try {
		    // Exceptions from creating or starting the task are only logged, with no loading
		    // dialog or toast.
		    new HttpAsyncTask(this, this,"main").execute();
		} catch (Exception e) {
		    CWCLogger.e(e);
		}
	    }
	}
    }

    @Override
    public void onServerCallStarted() {
	showLoading("Please Wait","Getting Data From Server...");

    }

    @Override
    public void onServerCallResult(HttpResponseWrapper response) {
	{
	    hideLoading();
	    // The literal "Error" marks failure. In that case nothing is cached or parsed, and neither
	    // the timer nor the countdown starts.
	    if(response.getJsonResponse().equals("Error"))
	    {
		showToast("Internal Server Error/Error While Getting Data from Server");

	    }
	    else
	    {
		// Cached before parsing, so the next offline start in processRequest can reuse this
		// response even if parsing fails.
		appPrefs.setHomeJson(response.getJsonResponse());
		int refresh_time = converJsonToDataObject(response.getJsonResponse());

		// The block and update levels each show mMsg with APP_URL when mMsg is non-empty, and
		// otherwise a default message with a store link built from the package name. Either way,
		// execution continues to the countdown and the timer.
		if(appPrefs.getAppLevel() ==AppConstants.AppVersionManagment.APP_STATE_BLOCK )
		{
		    if(mMsg != null && !mMsg.equals(""))
		    {
			showBlockedDialog(mMsg, false,APP_URL);

		    }
		    else{


			showBlockedDialog(AppConstants.Messages.AlertMessage_App_Block +" "
				+ "https://play.google.com/store/apps/details?id="
				+ getApplication()
				.getPackageName(),false,null);



		    }


		}
		else if(appPrefs.getAppLevel() ==AppConstants.AppVersionManagment.APP_STATE_UPDATE)
		{
		    if(mMsg != null && !mMsg.equals(""))
		    {
			showUpdateDialog(mMsg,APP_URL);

		    }
		    else{



			showUpdateDialog(AppConstants.Messages.AlertMessage_App_Update+" "
				+ "https://play.google.com/store/apps/details?id="
				+ getApplication()
				.getPackageName(),null);



		    }
		}


		worldcup_remainig_time();
		autoServerCall(refresh_time);
		// An immediate live fetch, so the first scores don't wait a whole timer period.
		processLiveMatchRequest();
	    }

	}
    }


    @Override
    public void onServerCallFailed()
    {
	showToast("Internal Server Error/Error While Getting Data from Server");
	hideLoading();
    }

    @Override
    public void processLiveMatchRequest()
    {
	if(haveInternet())
	{
	    isRefreshing=true;
	    // Swaps the button for the progress bar; onLiveMatchResult swaps them back.
	    refresh_btn.setVisibility(View.GONE);
	    progressLayout.setVisibility(View.VISIBLE);
	    // A new manager is created per request, with this activity as the callback that receives
	    // onLiveMatchResult.
	    LiveScoreDataManager liveScoreDataManager=new LiveScoreDataManager(this);
	    liveScoreDataManager.processFetchingScore();
	}
	else
	{
	    showToast("Internet/Network not available, Please verify Connectivity");
	    showHomePage();
	}
    }
    @Override
    public void onLiveMatchResult(ArrayList<LiveScore> pLiveMatchesList)
    {
	progressLayout.setVisibility(View.GONE);
	refresh_btn.setVisibility(View.VISIBLE);
	isRefreshing=false;
	// Null is treated as a connectivity failure. An empty list keeps the previous
	// DataPreference.live_match and only toasts. The home page is rebuilt in all three cases.
	if(pLiveMatchesList!=null)
	{
	    if(pLiveMatchesList.size()>0)
	    {
		DataPreference.live_match=pLiveMatchesList;
	    }
	    else
	    {
		showToast(AppConstants.Messages.No_Live_Match);
	    }
	}
	else
	{
	    showToast("Internet/Network not available, Please verify Connectivity");
	}
	showHomePage();
    }

    private void showHomePage()
    {
	setAnalytics(AppConstants.ScreenNames.HOME_PAGE);
	mTitle="Home";
	// Only when Global.isHomeFragmentActive is false, rebuilds the pager at
	// ViewPagerFragment.current_page so the user stays on the same tab.
	if(!Global.isHomeFragmentActive)
	{
	    setSchedulerRunning(true);
	    Global.isHomeFragmentActive=false;
	    Fragment fragment= ViewPagerFragment.newInstance(getTitle().toString(),ViewPagerFragment.current_page);
	    mTitle="Home";
	    setFragmentTransaction(fragment);
	}

    }
    /**
     * The root object goes into the map under check_time_stamp only when AppVersionMangement,
     * AppVersionLevel and Msg exist as nested objects. org.json's getJSONObject throws when any is
     * missing, leaving the map empty, so getDataFromJsonObject returns 1 and the fields keep their
     * values. Null or unparsable json has the same effect.
     */
    private int converJsonToDataObject(String json)
    {
    HashMap<String, JSONObject> jSonHashmap= new HashMap<String, JSONObject>();

    try
    {
	if(json != null)
	{
	    JSONObject reader = new JSONObject(json);
	    JSONObject appVersionManagment = reader.getJSONObject("AppVersionMangement");

	    JSONObject appVersionLevel = appVersionManagment.getJSONObject("AppVersionLevel");
	    JSONObject appMsg = appVersionLevel.getJSONObject("Msg");
	    if(reader != null && appVersionManagment != null && appVersionLevel != null && appMsg != null)
	    {
		jSonHashmap.put("check_time_stamp", reader);
	    }
	}
    }
    catch(IndexOutOfBoundsException e)
    {
	CWCLogger.e(e);
    }catch(Exception e)
    {
	CWCLogger.e(e);
    }


    return getDataFromJsonObject(jSonHashmap);
    }
    /**
     * Reads the section timestamps, update_after and the countdown fields from the top level of
     * the root object. Keys are read in order, so a missing or mistyped key stops the reads after
     * it but keeps those before it. refresh_time stays 1 unless update_after is reached and read.
     */
    private int getDataFromJsonObject(HashMap<String, JSONObject> homeDO)
    {int refresh_time = 1;
    try
	{


	    if(homeDO != null && homeDO.size() > 0)
	    {
		JSONObject time_stamps_obj = homeDO.get("check_time_stamp");

		fixture_time = time_stamps_obj.getLong("matches");
		venues_time = time_stamps_obj.getLong("venues");
		teams_time = time_stamps_obj.getLong("teams");
		history_time = time_stamps_obj.getLong("histories");
		point_tables_time = time_stamps_obj.getLong("point_tables");
		refresh_time = time_stamps_obj.getInt("update_after");
		DataPreference.remaining_time=time_stamps_obj.getString("battle_begin");
		DataPreference.comming_matches=time_stamps_obj.getJSONArray("coming_matches");

	    }

	}
	catch(Exception e)
	{
	    CWCLogger.e(e);
	}
    return refresh_time;
    }


    @Override
    public void onBackPressed()
    {

	// Global.isFragmentActive is set outside this file. When it is true, back closes an open
	// drawer or else returns to the home pager at page 0 and resumes the scheduler. When it is
	// false, back closes the drawer or else calls show_alert_dialog.
	if(Global.isFragmentActive)
	{
	    if(mNavigationDrawerFragment.isDrawerOpen())
	    {
		mNavigationDrawerFragment.getDrawer().closeDrawers();
	    }
	    else
	    {
		Fragment fragment= ViewPagerFragment.newInstance(getTitle().toString(),0);
		setSchedulerRunning(true);
		setFragmentTransaction(fragment);
		refresh_btn.setVisibility(View.VISIBLE);
		mTitle="Home";
		setActionBarTitle("Home");
	    }

	}
	else
	{
	    if(mNavigationDrawerFragment.isDrawerOpen())
	    {
		mNavigationDrawerFragment.getDrawer().closeDrawers();
	    }
	    else
	    {
		show_alert_dialog();
	    }

	}
    }


    public boolean ismIsServerCallInProcess()
    {
	return mIsServerCallInProcess;
    }

    public void setmIsServerCallInProcess(boolean mIsServerCallInProcess)
    {
	this.mIsServerCallInProcess = mIsServerCallInProcess;
    }

    public boolean isSchedulerRunning()
    {
	return isSchedulerRunning;
    }

    public void setSchedulerRunning(boolean isSchedulerRunning)
    {
	this.isSchedulerRunning = isSchedulerRunning;
    }

    public boolean isSchedulerStartedFirstTime()
    {
	return isSchedulerStartedFirstTime;
    }

    public void setSchedulerStartedFirstTime(boolean isSchedulerStartedFirstTime)
    {
	this.isSchedulerStartedFirstTime = isSchedulerStartedFirstTime;
    }

    @Override
    protected void onDestroy()
    {
	// The receiver is unregistered and the refresh timer cancelled before the activity is torn down.
	mRegisterDeviceGCM.removeAndUnregisterReceiver();
	if(timer!=null)
	{
	    timer.cancel();
	}
	super.onDestroy();

    }
}
