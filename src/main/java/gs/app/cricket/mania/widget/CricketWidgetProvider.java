/*
 * Keeps home-screen widgets showing one live cricket match each, refreshed from a server on a
 * repeating delay. startScheduler posts a delayed fetchData, which starts a WidgetHttpAsyncTask;
 * its callbacks swap the refresh button for a progress bar, parse the JSON into LiveScore objects,
 * redraw each widget at its own stored match index, keep the list, and post the next fetch. Each
 * widget's match index lives in a map saved through DataPreference, keyed by the widget id as a
 * string; the next button advances that index and wraps it. Static flags shared across broadcasts
 * track a call in flight, a dropped scheduled fetch, and whether all widgets are gone, and
 * together they gate the fetch chain.
 */
package gs.app.cricket.mania.widget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import gs.app.cricket.mania.R;
import gs.app.cricket.mania.SplashActivity;
import gs.app.cricket.mania.models.HttpResponseWrapper;
import gs.app.cricket.mania.models.LiveScore;
import gs.app.cricket.mania.models.ScoreCard;
import gs.app.cricket.mania.models.Teams;
import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.CWCLogger;
import gs.app.cricket.mania.util.DataPreference;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The system creates a fresh receiver object for each broadcast, so anything that must outlive one
 * callback, such as the flags, delay, images and match list, is held in static fields.
 */
public class CricketWidgetProvider extends BaseWidgetProvider implements WidgetHttpAsyncTask.IWidgetServerCalls {

	public static final String DEBUG_TAG = "CricketWidgetProvider";
	/**
	 * These action strings both label the click intents built here and are matched in onReceive,
	 * so the two uses must stay equal.
	 */
	private static final String REFRESH_BUTTON_CLICKED = "refreshButtonClick";
	private static final String NEXT_BUTTON_CLICKED = "nextButtonClick";
	/**
	 * True from onServerCallStarted until the result or failure callback ends the call; while it
	 * is set, fetchData starts no new task and next clicks are ignored.
	 */
	private static boolean isServerCallIsInProccessed = false;
	/**
	 * Set when fetchData drops a scheduled fetch because a call is in flight; the end of that call
	 * then posts the next scheduled fetch, so the periodic chain goes on.
	 */
	private static boolean isSchedulerCallDropped = false;
	/**
	 * Set by onDisabled and cleared by onEnabled; a posted scheduler run reads it only when it
	 * fires, so the chain stops after the last widget is removed.
	 */
	private static boolean isAllWidgetRemoved = false;
	/**
	 * Multiplier of AppConstants.call_interval for the delay before a scheduled fetch. It starts
	 * at 0, so the first posted fetch runs with no delay, and later it takes the update_after of a
	 * match.
	 */
	public static int refresh_time;
	/**
	 * Filled by setImage just before they are drawn. A short name with no match gets the bundled
	 * fallback picture.
	 */
	private static int team_a_image;
	private static int team_b_image;

	@Override
	public void onEnabled(Context context) {
		CWCLogger.v(DEBUG_TAG, "Enabled");
		// The posted runnable reads isAllWidgetRemoved only when it runs, after the reset two
		// lines down, so posting first does not stop the first fetch.
		startScheduler(context);
		isServerCallIsInProccessed = false;
		isAllWidgetRemoved = false;
		super.onEnabled(context);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		try {
			CWCLogger.v(DEBUG_TAG, "updated"
					+ appWidgetIds[appWidgetIds.length - 1]);

			// Each id gets a fresh layout carrying only the two button intents; match content
			// arrives later through updateWidgetContent.
			for (int appWidgetId : appWidgetIds) {
				RemoteViews remoteViews = new RemoteViews(context
						.getPackageName(), R.layout.widget_layout);

				Intent intent = new Intent(context, CricketWidgetProvider.class);
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
				intent.setAction(REFRESH_BUTTON_CLICKED);
				// The widget id is the request code because PendingIntent matching ignores extras;
				// with flags 0 and one shared code, every widget would reuse the first intent and
				// its widget id.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(
						context, appWidgetId, intent, 0);
				remoteViews.setOnClickPendingIntent(R.id.refresh_btn,
						pendingIntent);				
				
				Intent intentnext = new Intent(context, CricketWidgetProvider.class);
				intentnext.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
				intentnext.setAction(NEXT_BUTTON_CLICKED);
				// Same request code as the refresh intent, but the different action keeps the two
				// PendingIntents apart.
				pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intentnext, 0);
				remoteViews.setOnClickPendingIntent(R.id.next_btn, pendingIntent);
				

				appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
			}
			
			// The last id of the batch gets its match index reset to "0". Other ids keep
			// whatever is stored, and those with none start at "0" too.
			HashMap<String, String> map = DataPreference.loadMap(context);		
			for (int appWidgetId : appWidgetIds)
				if (!map.containsKey(appWidgetId+""))
					map.put(appWidgetId+"", "0");
			map.put(appWidgetIds[appWidgetIds.length - 1]+"", "0");
			DataPreference.saveMap(map, context);		
		} catch (Exception e) {
			CWCLogger.e(e);
		}
	}
	
	/**
	 * Builds a broadcast to this class with request code 0 and no widget id extra.
	 */
	protected PendingIntent getPendingSelfIntent(Context context, String action) {
	    Intent intent = new Intent(context, getClass());
	    intent.setAction(action);
	    return PendingIntent.getBroadcast(context, 0, intent, 0);
	  }
	
	@Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        try{        	

            CWCLogger.i("Deleted");
            
    		// Drops the stored match index of the last id in the batch, so a later fetch finds no
    		// entry for it.
    		HashMap<String, String> map = DataPreference.loadMap(context);
    		map.remove(appWidgetIds[appWidgetIds.length - 1]+"");
    		DataPreference.saveMap(map, context);
            
            super.onDeleted(context, appWidgetIds);
        }catch(Exception ex){
        	CWCLogger.v(DEBUG_TAG, "Error While Removing Widget");
        }
		
    }
	
	@Override
	public void onDisabled(Context context) {
		try {
			CWCLogger.v("Disabled", "All Widgets has been removed");			
			// Stops the scheduled chain: the next posted run sees this flag and starts no fetch.
			isAllWidgetRemoved = true;
			super.onDisabled(context);
		} catch (Exception ex) {
			CWCLogger.v(DEBUG_TAG, "Error While Removing Widget");
		}
	}
	private static String team_a_full_name = "";
    private static String team_b_full_name = "";
    
	/**
	 * Redraws one widget from a LiveScore. Team B's score being the text "null" means team B has
	 * not batted, so team A is shown as batting with fallbacks for missing values; otherwise the
	 * teams are swapped on screen and a target is shown. A widgetID of -1 pushes the views to
	 * every instance of the provider.
	 */
	public  static void updateWidgetContent(Context context, AppWidgetManager appWidgetManager, LiveScore liveScoreObj, int widgetID){   
    	
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.widget_layout);  	 	
    	
    	Intent intent = new Intent(context, SplashActivity.class);

	    // Request code 0 with FLAG_UPDATE_CURRENT makes every widget share one PendingIntent that
	    // opens SplashActivity when the widget body is tapped.
	    PendingIntent pendingIntent =   PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.full_widget, pendingIntent);
        // The redrawn views replace the widget's, so they carry the refresh and next intents of
        // onUpdate again.
        Intent refresh = new Intent(context, CricketWidgetProvider.class).setAction(REFRESH_BUTTON_CLICKED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
        remoteView.setOnClickPendingIntent(R.id.refresh_btn, PendingIntent.getBroadcast(context, widgetID, refresh, 0));
        Intent next = new Intent(context, CricketWidgetProvider.class).setAction(NEXT_BUTTON_CLICKED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
        remoteView.setOnClickPendingIntent(R.id.next_btn, PendingIntent.getBroadcast(context, widgetID, next, 0));
        
        
        // These static names are overwritten on each call, so they hold only the match drawn most
        // recently.
        team_a_full_name = liveScoreObj.getTeamA().getTeamName();
        team_b_full_name = liveScoreObj.getTeamB().getTeamName();
        
        // Must run before the image views are set, since it fills the static team_a_image and
        // team_b_image that they read.
        setImage(liveScoreObj);        
        
        // org.json's getString turns a JSON null into the text "null", which is why the values are
        // compared with that string.
        if (liveScoreObj.getTeamB().getTeamScore().equals("null")){
        
        	remoteView.setTextViewText(R.id.team_a_textview, team_a_full_name);
        	remoteView.setTextViewText(R.id.team_b_textview, team_b_full_name); 
        	
        	remoteView.setImageViewResource(R.id.team_a_imageview, team_a_image);
        	remoteView.setImageViewResource(R.id.team_b_imageview, team_b_image);
        	
        	remoteView.setTextViewText(R.id.playing_team_textview, liveScoreObj.getTeamA().getShortTeamName());
        	
        	// A team A that has not scored yet shows "0/0"; otherwise the score and wickets are
        	// joined, e.g. "120" and "3" give "120/3".
        	if (liveScoreObj.getTeamA().getTeamScore().equals("null"))
        		remoteView.setTextViewText(R.id.live_score_textview, "0/0");
        	else        	
        		remoteView.setTextViewText(R.id.live_score_textview, liveScoreObj.getTeamA().getTeamScore()+"/"
        				+liveScoreObj.getTeamA().getTeamWickets());        
        	
        	// Overs fall back to "N/A Overs"; a value such as "14.2" shows as "14.2 overs".
        	if (liveScoreObj.getTeamA().getTeamOvers().equals("null"))
        		remoteView.setTextViewText(R.id.live_overs_textview, "N/A Overs");
        	else           		
        		remoteView.setTextViewText(R.id.live_overs_textview, liveScoreObj.getTeamA().getTeamOvers()
        				+" overs");
        	
        	// A missing run rate is shown as "RR: 0".
        	if (liveScoreObj.getRunRate().equals("null"))
        		remoteView.setTextViewText(R.id.live_rr_textview, "RR: "
        				+0);        	
        	else
        		remoteView.setTextViewText(R.id.live_rr_textview, "RR: "
        				+liveScoreObj.getRunRate());
        	
        	remoteView.setTextViewText(R.id.live_target_textview, "Target: N/A");        	
        }else{
        	
        	// Team B is batting, so it takes the first slot in both text and picture, and team A
        	// moves to the second.
        	remoteView.setTextViewText(R.id.team_a_textview, team_b_full_name);
        	remoteView.setTextViewText(R.id.team_b_textview, team_a_full_name);   
        	
        	remoteView.setImageViewResource(R.id.team_a_imageview, team_b_image);
        	remoteView.setImageViewResource(R.id.team_b_imageview, team_a_image);
        	
        	remoteView.setTextViewText(R.id.playing_team_textview, liveScoreObj.getTeamB().getShortTeamName());
        	 	
        	remoteView.setTextViewText(R.id.live_score_textview, liveScoreObj.getTeamB().getTeamScore()+"/"
        			+liveScoreObj.getTeamB().getTeamWickets());
        	
        	remoteView.setTextViewText(R.id.live_overs_textview, liveScoreObj.getTeamB().getTeamOvers()
        			+" overs");
        	
        	remoteView.setTextViewText(R.id.live_rr_textview, "RR: "
        			+liveScoreObj.getRunRate());
        	
        	// The target is one more than team A's score, e.g. "187" gives "Target: 188".
        	remoteView.setTextViewText(R.id.live_target_textview, "Target: "+(Integer.parseInt(
        			liveScoreObj.getTeamA().getTeamScore())+1));        	
        }
      
        ComponentName CricketListWidget = new ComponentName(context, CricketWidgetProvider.class); 
        
        // A real id updates that widget alone; -1 sends the same views to every widget of this
        // provider through the ComponentName.
        if (widgetID != -1)
        	appWidgetManager.updateAppWidget(widgetID, remoteView);
        else
        	appWidgetManager.updateAppWidget(CricketListWidget, remoteView);
    }
	
	@SuppressLint("DefaultLocale")
	private static void setImage(LiveScore liveScoreObj) {
		// Both images are reset first so that a picture from the previous match never carries over
		// to a team with no match.
		team_a_image = R.drawable.team_default;
		team_b_image = R.drawable.team_default;
		if (liveScoreObj.getTeamA().getShortTeamName().toLowerCase().equals("afg"))			
			team_a_image = R.drawable.team_afg;
		else if (liveScoreObj.getTeamA().getShortTeamName().toLowerCase().equals("aus"))			
			team_a_image = R.drawable.team_aus;
		else if (liveScoreObj.getTeamA().getShortTeamName().toLowerCase().equals("ban"))			
			team_a_image = R.drawable.team_ban;
		else if (liveScoreObj.getTeamA().getShortTeamName().toLowerCase().equals("eng"))			
			team_a_image = R.drawable.team_eng;
		else if (liveScoreObj.getTeamA().getShortTeamName().toLowerCase().equals("ind"))			
			team_a_image = R.drawable.team_ind;
		else if (liveScoreObj.getTeamA().getShortTeamName().toLowerCase().equals("ire"))			
			team_a_image = R.drawable.team_ire;
		else if (liveScoreObj.getTeamA().getShortTeamName().toLowerCase().equals("nz"))			
			team_a_image = R.drawable.team_nz;
		else if (liveScoreObj.getTeamA().getShortTeamName().toLowerCase().equals("pak"))			
			team_a_image = R.drawable.team_pak;
		else if (liveScoreObj.getTeamA().getShortTeamName().toLowerCase().equals("rsa"))			
			team_a_image = R.drawable.team_rsa;
		else if (liveScoreObj.getTeamA().getShortTeamName().toLowerCase().equals("sco"))			
			team_a_image = R.drawable.team_sco;
		else if (liveScoreObj.getTeamA().getShortTeamName().toLowerCase().equals("sl"))			
			team_a_image = R.drawable.team_sl;
		else if (liveScoreObj.getTeamA().getShortTeamName().toLowerCase().equals("uae"))			
			team_a_image = R.drawable.team_uae;
		else if (liveScoreObj.getTeamA().getShortTeamName().toLowerCase().equals("wi"))			
			team_a_image = R.drawable.team_wi;
		else if (liveScoreObj.getTeamA().getShortTeamName().toLowerCase().equals("zim"))			
			team_a_image = R.drawable.team_zim;
		
		if (liveScoreObj.getTeamB().getShortTeamName().toLowerCase().equals("afg"))			
			team_b_image = R.drawable.team_afg;
		else if (liveScoreObj.getTeamB().getShortTeamName().toLowerCase().equals("aus"))			
			team_b_image = R.drawable.team_aus;
		else if (liveScoreObj.getTeamB().getShortTeamName().toLowerCase().equals("ban"))			
			team_b_image = R.drawable.team_ban;
		else if (liveScoreObj.getTeamB().getShortTeamName().toLowerCase().equals("eng"))			
			team_b_image = R.drawable.team_eng;
		else if (liveScoreObj.getTeamB().getShortTeamName().toLowerCase().equals("ind"))			
			team_b_image = R.drawable.team_ind;
		else if (liveScoreObj.getTeamB().getShortTeamName().toLowerCase().equals("ire"))			
			team_b_image = R.drawable.team_ire;
		else if (liveScoreObj.getTeamB().getShortTeamName().toLowerCase().equals("nz"))			
			team_b_image = R.drawable.team_nz;
		else if (liveScoreObj.getTeamB().getShortTeamName().toLowerCase().equals("pak"))			
			team_b_image = R.drawable.team_pak;
		else if (liveScoreObj.getTeamB().getShortTeamName().toLowerCase().equals("rsa"))			
			team_b_image = R.drawable.team_rsa;
		else if (liveScoreObj.getTeamB().getShortTeamName().toLowerCase().equals("sco"))			
			team_b_image = R.drawable.team_sco;
		else if (liveScoreObj.getTeamB().getShortTeamName().toLowerCase().equals("sl"))			
			team_b_image = R.drawable.team_sl;
		else if (liveScoreObj.getTeamB().getShortTeamName().toLowerCase().equals("uae"))			
			team_b_image = R.drawable.team_uae;
		else if (liveScoreObj.getTeamB().getShortTeamName().toLowerCase().equals("wi"))			
			team_b_image = R.drawable.team_wi;
		else if (liveScoreObj.getTeamB().getShortTeamName().toLowerCase().equals("zim"))			
			team_b_image = R.drawable.team_zim;
	}

	/**
	 * Expects an object whose "live_scores" array holds items that each wrap a "live_score"
	 * object. A null json or a parse error is logged, and whatever was gathered is passed on, so
	 * the caller gets a list, empty at worst, rather than an exception.
	 */
	private ArrayList<LiveScore> convertJsonToDataObject(String json) {
			
		JSONObject[] Live_Detail = null;
        
        if (json != null) {     
        	
            try {      
            	JSONArray live_matches = new JSONObject(json).getJSONArray("live_scores");
            	
            	// An empty array leaves Live_Detail null, and the loop below does not run, so the
            	// result is an empty list.
            	if (live_matches.length() > 0)            		
					Live_Detail = new JSONObject[live_matches.length()];            	
            	
            	for (int i = 0; i < live_matches.length(); i++)            		
            		Live_Detail[i] = live_matches.getJSONObject(i).getJSONObject("live_score");				
            	
            	
            } catch (IndexOutOfBoundsException ex) {                   
            	CWCLogger.e(ex);
            } catch (Exception e) {             	
            	CWCLogger.e(e);
            }
        }             
        
	return getDataFromJsonObject(Live_Detail);
	}
	
	/**
	 * Turns each live_score object into a LiveScore. A missing key or a null entry throws inside
	 * the try, which logs it and returns the matches built so far; e.g. if the third of five lacks
	 * "rr", the list holds the first two.
	 */
	private ArrayList<LiveScore> getDataFromJsonObject(JSONObject[] JSON_LiveMatch) {

		ArrayList<LiveScore> scoreList = new ArrayList<LiveScore>();	
		 
		if (JSON_LiveMatch != null){
		    try{
		    		
		    	if (JSON_LiveMatch.length > 0){		    		    		
		    		for (int i = 0; i < JSON_LiveMatch.length; i++){
		    			// The Teams arguments are positional, in the order logo, short code, full
		    			// name, score, wickets, overs, then an empty string; the score card is
		    			// built with all-null parts.
		    			scoreList.add(new LiveScore(JSON_LiveMatch[i].getString("title"), 
		    									 JSON_LiveMatch[i].getString("result"), 
		    									 new Teams(JSON_LiveMatch[i].getString("team_1_logo"), 
		    											   JSON_LiveMatch[i].getString("team_1"),
		    											   JSON_LiveMatch[i].getString("team_1_name"), 
		    											   JSON_LiveMatch[i].getString("team_1_score"),
		    											   JSON_LiveMatch[i].getString("team_1_wickets"), 
		    											   JSON_LiveMatch[i].getString("team_1_overs"),"") ,
		    									 new Teams(JSON_LiveMatch[i].getString("team_2_logo"), 
		    											   JSON_LiveMatch[i].getString("team_2"),
		    											   JSON_LiveMatch[i].getString("team_2_name"), 
		    											   JSON_LiveMatch[i].getString("team_2_score"), 
		    											   JSON_LiveMatch[i].getString("team_2_wickets"),
		    											   JSON_LiveMatch[i].getString("team_2_overs"),""),
		    									 JSON_LiveMatch[i].getString("link"), 
		    									 JSON_LiveMatch[i].getString("update_after"), 
		    									 JSON_LiveMatch[i].getString("last_update"), 
		    									 JSON_LiveMatch[i].getString("created_at"), 
		    									 JSON_LiveMatch[i].getString("crr"), 
		    									 JSON_LiveMatch[i].getString("rr"), new ScoreCard(null, null, null, null, null, null, null, null)));							
		    		}
		    			// Both returns hand back the same list, so a completed loop and an early
		    			// stop differ only in how many matches it holds.
		    			return scoreList;
		    	}		    	
		    }
		    catch(Exception e){
		    	CWCLogger.e(e); 
		    }		    
		} 
		 return scoreList;		 
	}
	
	@Override
    public void onReceive(Context context, Intent intent){
        // The base AppWidgetProvider routes the standard widget broadcasts to onUpdate, onDeleted
        // and the others; the checks below handle only the two button actions.
        super.onReceive(context, intent);
        try{
	        if(intent.getAction().equals(REFRESH_BUTTON_CLICKED)){ 
	        	
	        	CWCLogger.v("Button Clicked", "Refreshing");
	        	
	        	// With matches already loaded, a refresh fetches at once as a non-scheduled call;
	        	// with none, it posts a scheduled fetch after the current delay instead.
	        	if (getLiveScoreList().size() > 0)	        	
	        		fetchData(context, false);
	        	else
	        		startScheduler(context);
	        	
	        }else if(intent.getAction().equals(NEXT_BUTTON_CLICKED)){
	        		ArrayList<LiveScore> live_matches = getLiveScoreList();
	        		
	        		HashMap<String, String> map = DataPreference.loadMap(context);
	        		// A widget with no stored index makes parseInt receive null and throw a
	        		// NumberFormatException, which the catch below logs, so the click does
	        		// nothing.
	        		int widgetID = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
	        		int mMatchIndex = Integer.parseInt(map.get(widgetID+""));
	        		
	        		// Next clicks made while a fetch is in flight are ignored, so the index never
	        		// points into a list that is about to be replaced.
	        		if (!isServerCallIsInProccessed){	        		
		        		if (live_matches.size() > 0){
		        			
			        		// The incremented index is saved first and reset to 0 just below once
			        		// it passes the end; with 3 matches, index 1 becomes 2, while index 2
			        		// becomes 3 and then 0.
			        		map.put(widgetID+"", (mMatchIndex + 1)+"");
			        		DataPreference.saveMap(map, context);	        		
				        		
			        		// wrap around to the first match after the last one
			        		if ((mMatchIndex + 1) >= live_matches.size()){
			        			mMatchIndex = 0;
			        			map.put(widgetID+"", mMatchIndex+"");
				        		DataPreference.saveMap(map, context);
			        		}	        		
				        		
		        			// The index is read back from the map, so the widget shows the same
		        			// match that was just saved for it.
		        			updateWidgetContent(context, AppWidgetManager.getInstance(context), live_matches.get(Integer.parseInt(map.get(widgetID+""))), widgetID); 
		        		}else
		        			startScheduler(context);
	        		}
	        }
        }catch (Exception ex){
        	CWCLogger.e(ex);
        }
    }

	@Override
	public void onServerCallStarted(Context context) {
		// A partial update that only swaps the refresh button for the progress bar, applied to
		// every instance of this provider, so each keeps its match and its intents.
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		// This ComponentName lets getAppWidgetIds return every placed instance of this provider.
		ComponentName CricketWidget = new ComponentName(context, CricketWidgetProvider.class);
		remoteViews.setViewVisibility(R.id.refresh_btn, View.INVISIBLE);
		remoteViews.setViewVisibility(R.id.refresh_progressBar, View.VISIBLE);
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(AppWidgetManager.getInstance(context).getAppWidgetIds(CricketWidget), remoteViews); 
        // Set only after the progress views are sent; fetchData and the next button read it to
        // hold off further work.
        isServerCallIsInProccessed = true;
	}

	@Override
	public void onServerCallResult(HttpResponseWrapper response, Context context, boolean isSchdulerCall) {
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		ComponentName CricketWidget = new ComponentName(context, CricketWidgetProvider.class);			
		try{
	        // A null JSON body yields an empty list, so the first widget's get below throws, and
	        // the list and delay are left as they were.
	        ArrayList<LiveScore> live_matches  = convertJsonToDataObject(response.getJsonResponse());
	        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(
	        		new ComponentName(context, CricketWidgetProvider.class));
	        
    		HashMap<String, String> map = DataPreference.loadMap(context);
	        for (int i = 0; i < ids.length; i++){
        		// A widget whose stored index is missing, or past the end of the new list, throws.
        		// The catch then skips the list store; the finally block still ends the call.
        		int mMatchIndex = Integer.parseInt(map.get(ids[i]+""));
        		updateWidgetContent(context, AppWidgetManager.getInstance(context), live_matches.get(mMatchIndex), ids[i]);
	        }
	        
	        // Swaps the whole shared list, which the next and refresh buttons read afterwards.
	        setLiveScoreList(live_matches);
	        // The delay for the next scheduled fetch comes from the update_after of match
	        // AppConstants.MATCH_NUM, e.g. "30" gives 30 * call_interval ms. With fewer matches it
	        // throws and the delay stays as it was.
	        refresh_time = Integer.parseInt(live_matches.get(AppConstants.MATCH_NUM).getUpdateTime());	        
		}catch(Exception ex){
			CWCLogger.e(ex);
		}finally{
			// Whatever the answer held, the call ends: a partial update brings the refresh button
			// back over each widget's match, and the next fetch may run.
	        remoteViews.setViewVisibility(R.id.refresh_btn, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.refresh_progressBar, View.INVISIBLE);	
	        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(AppWidgetManager.getInstance(context).getAppWidgetIds(CricketWidget), remoteViews);
			isServerCallIsInProccessed = false;	
			// Only scheduler-started calls post the next one, or a click's call during which a
			// scheduled one was dropped. Refresh clicks pass false, so they never add a second chain.
			if (isSchdulerCall || isSchedulerCallDropped) {
				isSchedulerCallDropped = false;
        		startScheduler(context);
			}
		}
	}
	
	@Override
	public void onServerCallFailed(Context context, boolean isSchdulerCall) {
		// As after a result, the refresh button comes back and a failed scheduled fetch posts the
		// next one, so the periodic chain goes on.
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		remoteViews.setViewVisibility(R.id.refresh_btn, View.VISIBLE);
		remoteViews.setViewVisibility(R.id.refresh_progressBar, View.INVISIBLE);
		AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, CricketWidgetProvider.class)), remoteViews);
		isServerCallIsInProccessed = false;
		if (isSchdulerCall || isSchedulerCallDropped) {
			isSchedulerCallDropped = false;
			startScheduler(context);
		}
	}
	
	/**
	 * Runs on the main thread, since both onReceive and the scheduler's Handler post there, and
	 * execute() must be called from that thread.
	 */
	private void fetchData(Context context, boolean isSchdulerCall){
		// Drops the request while another call is in flight. A dropped scheduled one is noted, as
		// a refresh click's result alone would post no next one.
		if (!isServerCallIsInProccessed){
	    	new WidgetHttpAsyncTask(this, context, isSchdulerCall).execute();	    	
		} else if (isSchdulerCall)
			isSchedulerCallDropped = true;
	}
	
	/**
	 * The no-argument Handler binds to the calling thread's Looper. The delay is refresh_time
	 * times call_interval, so a refresh_time of 0 fires on the next pass of the loop.
	 */
	private void startScheduler(final Context context){
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The flag is read when the delay ends, not when the run is posted, so removing
				// the last widget while a run is pending still stops the chain.
				if (!isAllWidgetRemoved){
					fetchData(context, true);
				}	
			}
		}, refresh_time * AppConstants.call_interval);
	}
	
	/**
	 * Holds the last parsed match list, shared across broadcasts; it starts empty, which makes a
	 * refresh click post a scheduled fetch instead of fetching at once.
	 */
	private static ArrayList<LiveScore> live_matches = new ArrayList<LiveScore>();
	
	private ArrayList<LiveScore> getLiveScoreList(){
		return live_matches;
	}
	
	private void setLiveScoreList(ArrayList<LiveScore> live_matches){
		CricketWidgetProvider.live_matches = live_matches;
	}
}
