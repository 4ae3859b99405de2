/*
 * Fetches live-match scores from the server on a background HTTP task and turns the JSON answer
 * into LiveScore objects for the calling activity. processFetchingScore starts the request, and
 * its callback either reports failure with a null result or passes the response text to
 * convertJsonToDataObject. That method picks out each match's details and stores each innings'
 * scorecard sections in a map keyed by match title. getDataFromJsonObject then reads the map back,
 * builds the section lists for up to two innings, and wraps them with team and rate data into one
 * LiveScore per match. Parse errors are logged rather than thrown, so the activity gets the
 * matches built before a failure.
 */
package gs.app.cricket.mania.manager;

import gs.app.cricket.mania.BaseNetworkActivity;
import gs.app.cricket.mania.controller.IServerCalls;
import gs.app.cricket.mania.models.Batting;
import gs.app.cricket.mania.models.Bowling;
import gs.app.cricket.mania.models.Extras;
import gs.app.cricket.mania.models.FallOfWickets;
import gs.app.cricket.mania.models.HttpResponseWrapper;
import gs.app.cricket.mania.models.LiveScore;
import gs.app.cricket.mania.models.ScoreCard;
import gs.app.cricket.mania.models.Teams;
import gs.app.cricket.mania.network.HttpAsyncTask;
import gs.app.cricket.mania.util.CWCLogger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveScoreDataManager {
	
	/**
	 * Receiver of every outcome: toasts, hiding the loading indicator, and the final
	 * onLiveMatchResult call.
	 */
	private BaseNetworkActivity mMain;
	/**
	 * Holds the last parsed result. It is cleared when a fetch starts and replaced by a new list
	 * when a successful answer arrives, so it is not filled in place.
	 */
	private ArrayList<LiveScore> mScoreList;
	
	public LiveScoreDataManager(BaseNetworkActivity pMain) {
		super();
		this.mMain = pMain;
		mScoreList = new ArrayList<LiveScore>();
	}

	/**
	 * Only starts the request and returns at once. The result reaches the activity later through
	 * onLiveMatchResult: a list (possibly empty) on success, or null when the server answers
	 * "Error" or the call fails.
	 */
	public void processFetchingScore(){
		try{
			mScoreList.clear();
			try {
				new HttpAsyncTask(mMain, new IServerCalls() {
					@Override
					public void onServerCallStarted() {
					}
					@Override
					public void onServerCallResult(HttpResponseWrapper response) {
						// The literal body "Error" is how the server answer signals failure; any
						// other text is treated as JSON.
						if(response.getJsonResponse().equals("Error")){
							mMain.showToast("Internal Server Error/Error While Getting Data from Server");
							mMain.hideLoading();
							mMain.onLiveMatchResult(null);
						} else{
							// Parsing runs inside the callback, so the activity receives the list
							// only after convertJsonToDataObject and getDataFromJsonObject have
							// both finished.
							mScoreList = convertJsonToDataObject(response.getJsonResponse());
							mMain.onLiveMatchResult(mScoreList);
						} 
					} 
					@Override
					public void onServerCallFailed() {
						mMain.showToast("Internal Server Error/Error While Getting Data from Server");
						// Like the "Error" answer, the failure path dismisses the loading indicator.
						mMain.hideLoading();
						mMain.onLiveMatchResult(null);
					}
				}, "liveScore").execute();
		   }catch(Exception e){
			   CWCLogger.e(e);
		   }	
		}catch(Exception ex){
			CWCLogger.e(ex);
		}
	}
	
	 /**
	  * Works in two stages: it collects each match's "live_score" object by position and fills the
	  * section map, then hands both to getDataFromJsonObject. A null json, a missing "live_scores"
	  * array or an empty one leaves Live_Detail null, which yields an empty list.
	  */
	 private ArrayList<LiveScore> convertJsonToDataObject(String json){
			JSONObject reader;
			// Each array is sized to the number of matches and indexed by match position, so
			// Live_Detail[i] is the match that later becomes the i-th LiveScore.
			JSONObject[] Live_Detail = null,scoreCard = null, scoreCard_round1 = null, scoreCard_round2 = null;
			JSONArray round1_batting = null, round1_bowling = null, round1_fallOfWickets = null;
			JSONObject round1_extras = null;
			JSONArray round2_batting = null, round2_bowling = null, round2_fallOfWickets = null;
			JSONObject round2_extras = null;
			// Keys are the match title plus a section suffix, e.g. title "A vs B" gives "A vs
			// B_round_1_batting". Matches with the same title share keys, so the later match's
			// sections replace the earlier one's.
			HashMap<String,Object> scoreCard_hash = new HashMap<String, Object>();
		
			if(json != null){
				try {
					reader = new JSONObject(json);
					JSONArray live_matches = reader.getJSONArray("live_scores");
					if(live_matches.length() > 0){
						Live_Detail = new JSONObject[live_matches.length()];
						scoreCard = new JSONObject[live_matches.length()];
						scoreCard_round1 = new JSONObject[live_matches.length()];
						scoreCard_round2 = new JSONObject[live_matches.length()];
						for (int i = 0; i < live_matches.length(); i++) {
							JSONObject match =  live_matches.getJSONObject(i);
							// Unlike the scorecard lookups, this is required: a match without
							// "live_score" throws, ends the loop, and leaves this and later
							// entries of Live_Detail null.
							Live_Detail[i] = match.getJSONObject("live_score");
							// A scorecard, an innings or a section may be absent, e.g. before the
							// second innings: it stays null, and so does its entry in the map.
							round1_batting = null; round1_bowling = null; round1_fallOfWickets = null; round1_extras = null;
							round2_batting = null; round2_bowling = null; round2_fallOfWickets = null; round2_extras = null;
							// opt returns null instead of throwing, so a match with no scorecard
							// adds no map entries, and later lookups for it simply find nothing.
							scoreCard[i] = Live_Detail[i].optJSONObject("scorecard");
							if(scoreCard[i] != null){
								scoreCard_round1[i] = scoreCard[i].optJSONObject("round_1");
								scoreCard_round2[i] = scoreCard[i].optJSONObject("round_2");
								if(scoreCard_round1[i] != null){
									round1_batting = scoreCard_round1[i].optJSONArray("batting");
									round1_bowling = scoreCard_round1[i].optJSONArray("bowling");
									round1_fallOfWickets = scoreCard_round1[i].optJSONArray("fall_of_wickets");
									round1_extras    = scoreCard_round1[i].optJSONObject("extras");
								}
								
								if(scoreCard_round2[i] != null){
									round2_batting = scoreCard_round2[i].optJSONArray("batting");
									round2_bowling = scoreCard_round2[i].optJSONArray("bowling");
									round2_fallOfWickets = scoreCard_round2[i].optJSONArray("fall_of_wickets");
									round2_extras    = scoreCard_round2[i].optJSONObject("extras");
								}
									
								// The title is read again for every key; a match without "title"
								// throws here and stops parsing of it and of all later matches.
								scoreCard_hash.put(Live_Detail[i].getString("title")+"_round_1_batting", round1_batting);
								scoreCard_hash.put(Live_Detail[i].getString("title")+"_round_1_bowling", round1_bowling);
								scoreCard_hash.put(Live_Detail[i].getString("title")+"_round_1_fow", round1_fallOfWickets);
								scoreCard_hash.put(Live_Detail[i].getString("title")+"_round_1_extras", round1_extras);
								scoreCard_hash.put(Live_Detail[i].getString("title")+"_round_2_batting", round2_batting);
								scoreCard_hash.put(Live_Detail[i].getString("title")+"_round_2_bowling", round2_bowling);
								scoreCard_hash.put(Live_Detail[i].getString("title")+"_round_2_fow", round2_fallOfWickets);
								scoreCard_hash.put(Live_Detail[i].getString("title")+"_round_2_extras", round2_extras);
							}
						}
					}
				}catch (IndexOutOfBoundsException ex) {
					CWCLogger.e(ex);
				}catch(Exception e){
					CWCLogger.e(e);
				}
			}
			
			// Called even after a failure. Entries left null by a failure make the next method
			// stop at the first of them and keep only the matches before it.
			return getDataFromJsonObject(Live_Detail, scoreCard_hash);
	 }
	 
	 
	 /**
	  * Rebuilds model objects match by match in array order. Each section is looked up by the same
	  * title-based keys, converted if present, and passed to ScoreCard with null for any section
	  * that is absent. Any exception ends the whole loop, so the returned list holds only the
	  * matches completed before it. The list is never null.
	  */
	 private ArrayList<LiveScore> getDataFromJsonObject(JSONObject[] JSON_LiveMatch, HashMap<String,Object> scoreCard_hash){
			JSONArray round1_batting_arr, round1_bowling_arr, round1_fallOfWickets_arr;
			JSONObject round1_extras_obj, round1_batting[], round1_bowling[], round1_fallOfWickets[];
			ArrayList<Batting> round1_batsman_arr = null;
			ArrayList<Bowling> round1_bowlers_arr = null;
			ArrayList<FallOfWickets> round1_fow_arr = null;
			Extras round1_extras = null;
			JSONArray round2_batting_arr, round2_bowling_arr, round2_fallOfWickets_arr;
			JSONObject round2_extras_obj, round2_batting[], round2_bowling[], round2_fallOfWickets[];
			ArrayList<Batting> round2_batsman_arr = null;
			ArrayList<Bowling> round2_bowlers_arr = null;
			ArrayList<FallOfWickets> round2_fow_arr = null;
			Extras round2_extras = null;
			
			ArrayList<LiveScore> scoreList = new ArrayList<LiveScore>();
			
			if(JSON_LiveMatch != null){
				try{
					if(JSON_LiveMatch.length > 0){
						for (int i = 0; i < JSON_LiveMatch.length; i++) {
							// Each match starts with no innings, so an empty section is not filled from the match before.
							round1_batsman_arr = null; round1_bowlers_arr = null; round1_fow_arr = null; round1_extras = null;
							round2_batsman_arr = null; round2_bowlers_arr = null; round2_fow_arr = null; round2_extras = null;
							// Map values are a JSONArray, a JSONObject or null, and these casts
							// match what convertJsonToDataObject stored under each suffix. A
							// missing key also gives null.
							round1_batting_arr = (JSONArray) scoreCard_hash.get(JSON_LiveMatch[i].getString("title")+"_round_1_batting");
							round1_bowling_arr = (JSONArray) scoreCard_hash.get(JSON_LiveMatch[i].getString("title")+"_round_1_bowling");
							round1_fallOfWickets_arr = (JSONArray) scoreCard_hash.get(JSON_LiveMatch[i].getString("title")+"_round_1_fow");
							round1_extras_obj = (JSONObject) scoreCard_hash.get(JSON_LiveMatch[i].getString("title")+"_round_1_extras");
							
							round2_batting_arr = (JSONArray) scoreCard_hash.get(JSON_LiveMatch[i].getString("title")+"_round_2_batting");
							round2_bowling_arr = (JSONArray) scoreCard_hash.get(JSON_LiveMatch[i].getString("title")+"_round_2_bowling");
							round2_fallOfWickets_arr = (JSONArray) scoreCard_hash.get(JSON_LiveMatch[i].getString("title")+"_round_2_fow");
							round2_extras_obj = (JSONObject) scoreCard_hash.get(JSON_LiveMatch[i].getString("title")+"_round_2_extras");
							
							// An empty array is treated like a missing one, so the ScoreCard gets
							// null rather than an empty list for that innings.
							if(round1_batting_arr != null && round1_batting_arr.length() > 0){
								round1_batting = new JSONObject[round1_batting_arr.length()];
								round1_batsman_arr = new ArrayList<Batting>();
								for (int batsman1 = 0; batsman1 < round1_batting_arr.length(); batsman1++) {
									round1_batting[batsman1] = round1_batting_arr.getJSONObject(batsman1);
									// Every row must carry all six keys; one missing key throws
									// and drops this match and every later one from the result.
									round1_batsman_arr.add(new Batting("Batting", round1_batting[batsman1].getString("Batsman"), round1_batting[batsman1].getString("R(B)"),
											round1_batting[batsman1].getString("4s"), round1_batting[batsman1].getString("6s"), round1_batting[batsman1].getString("SR"),
											round1_batting[batsman1].getString("result")));
								}
							}
							
							if(round1_bowling_arr != null && round1_bowling_arr.length() > 0){
								round1_bowling = new JSONObject[round1_bowling_arr.length()];
								round1_bowlers_arr = new ArrayList<Bowling>();
								for (int Bowler1 = 0; Bowler1 < round1_bowling_arr.length(); Bowler1++) {
									round1_bowling[Bowler1] = round1_bowling_arr.getJSONObject(Bowler1);
									// "Bowler", "O", "M", "R" and "W" are all required per row,
									// the same as the batting fields above.
									round1_bowlers_arr.add(new Bowling("Bowling", round1_bowling[Bowler1].getString("Bowler"), round1_bowling[Bowler1].getString("O"),
											round1_bowling[Bowler1].getString("M"), round1_bowling[Bowler1].getString("R"), round1_bowling[Bowler1].getString("W")));
								}
							}
							
							if(round1_fallOfWickets_arr != null && round1_fallOfWickets_arr.length() > 0){
								round1_fallOfWickets = new JSONObject[round1_fallOfWickets_arr.length()];
								round1_fow_arr = new ArrayList<FallOfWickets>();
								for (int Fow1 = 0; Fow1 < round1_fallOfWickets_arr.length(); Fow1++) {
									round1_fallOfWickets[Fow1] = round1_fallOfWickets_arr.getJSONObject(Fow1);
									// Each row needs "Wkt", "Runs", "Ovs" and "Batsman", read in
									// that order into FallOfWickets.
									round1_fow_arr.add(new FallOfWickets("Fall of Wickets", round1_fallOfWickets[Fow1].getString("Wkt"), round1_fallOfWickets[Fow1].getString("Runs"),
											round1_fallOfWickets[Fow1].getString("Ovs"), round1_fallOfWickets[Fow1].getString("Batsman")));
								}
							}
							
							// Unlike the lists, extras fields are optional one by one: only keys
							// present in the JSON are set, and the rest stay as Extras leaves
							// them.
							if(round1_extras_obj != null){
								round1_extras = new Extras();
								round1_extras.setHeader("Extras");
								if(round1_extras_obj.has("b"))
									round1_extras.setB(round1_extras_obj.getString("b"));
								if(round1_extras_obj.has("lb"))
									round1_extras.setLb(round1_extras_obj.getString("lb"));
								if(round1_extras_obj.has("w"))
								    round1_extras.setW(round1_extras_obj.getString("w"));
								if(round1_extras_obj.has("nb"))
								    round1_extras.setNb(round1_extras_obj.getString("nb"));
								if(round1_extras_obj.has("total"))
									round1_extras.setTotal(round1_extras_obj.getString("total"));
							}
							
							// The second innings is handled exactly like the first, under the
							// "_round_2" keys.
							if(round2_batting_arr != null && round2_batting_arr.length() > 0){
								round2_batting = new JSONObject[round2_batting_arr.length()];
								round2_batsman_arr = new ArrayList<Batting>();
								for (int batsman2 = 0; batsman2 < round2_batting_arr.length(); batsman2++) {
									round2_batting[batsman2] = round2_batting_arr.getJSONObject(batsman2);
									round2_batsman_arr.add(new Batting("Batting", round2_batting[batsman2].getString("Batsman"), round2_batting[batsman2].getString("R(B)"),
											round2_batting[batsman2].getString("4s"), round2_batting[batsman2].getString("6s"), round2_batting[batsman2].getString("SR"),
											round2_batting[batsman2].getString("result")));
								}
							}
							
							if(round2_bowling_arr != null && round2_bowling_arr.length() > 0){
								round2_bowling = new JSONObject[round2_bowling_arr.length()];
								round2_bowlers_arr = new ArrayList<Bowling>();
								for (int Bowler2 = 0; Bowler2 < round2_bowling_arr.length(); Bowler2++) {
									round2_bowling[Bowler2] = round2_bowling_arr.getJSONObject(Bowler2);
									round2_bowlers_arr.add(new Bowling("Bowling", round2_bowling[Bowler2].getString("Bowler"), round2_bowling[Bowler2].getString("O"),
											round2_bowling[Bowler2].getString("M"), round2_bowling[Bowler2].getString("R"), round2_bowling[Bowler2].getString("W")));
								}
							}
							
							if(round2_fallOfWickets_arr != null && round2_fallOfWickets_arr.length() > 0){
								round2_fallOfWickets = new JSONObject[round2_fallOfWickets_arr.length()];
								round2_fow_arr = new ArrayList<FallOfWickets>();
								for (int Fow2 = 0; Fow2 < round2_fallOfWickets_arr.length(); Fow2++) {
									round2_fallOfWickets[Fow2] = round2_fallOfWickets_arr.getJSONObject(Fow2);
									round2_fow_arr.add(new FallOfWickets("Fall of Wickets", round2_fallOfWickets[Fow2].getString("Wkt"), round2_fallOfWickets[Fow2].getString("Runs"),
											round2_fallOfWickets[Fow2].getString("Ovs"), round2_fallOfWickets[Fow2].getString("Batsman")));
								}
							}
							
							// As with the first innings, a null extras object leaves round2_extras
							// null in the ScoreCard.
							if(round2_extras_obj != null){
								round2_extras = new Extras();
								round2_extras.setHeader("Extras");
								if(round2_extras_obj.has("b"))
									round2_extras.setB(round2_extras_obj.getString("b"));
								if(round2_extras_obj.has("lb"))
									round2_extras.setLb(round2_extras_obj.getString("lb"));
								if(round2_extras_obj.has("w"))
								    round2_extras.setW(round2_extras_obj.getString("w"));
								if(round2_extras_obj.has("nb"))
								    round2_extras.setNb(round2_extras_obj.getString("nb"));
								if(round2_extras_obj.has("total"))
									round2_extras.setTotal(round2_extras_obj.getString("total"));
							}
							
							// The LiveScore is added only after all of its sections have parsed.
							// Every top-level field read here, such as "crr" and "rr", is
							// required, and any one missing drops this match and all later ones.
							scoreList.add(new LiveScore(
									JSON_LiveMatch[i].getString("title"),
									JSON_LiveMatch[i].getString("result"),
									new Teams(JSON_LiveMatch[i].getString("team_1_logo"),
											JSON_LiveMatch[i].getString("team_1"), JSON_LiveMatch[i].getString("team_1_name"),
											JSON_LiveMatch[i].getString("team_1_score"), JSON_LiveMatch[i].getString("team_1_wickets"),
											JSON_LiveMatch[i].getString("team_1_overs"), ""),
									new Teams(JSON_LiveMatch[i].getString("team_2_logo"),
											JSON_LiveMatch[i].getString("team_2"), JSON_LiveMatch[i].getString("team_2_name"),
											JSON_LiveMatch[i].getString("team_2_score"), JSON_LiveMatch[i].getString("team_2_wickets"), 
											JSON_LiveMatch[i].getString("team_2_overs"), ""),
									JSON_LiveMatch[i].getString("link"), JSON_LiveMatch[i].getString("update_after"),
									JSON_LiveMatch[i].getString("last_update"), JSON_LiveMatch[i].getString("created_at"), 
									JSON_LiveMatch[i].getString("crr"), JSON_LiveMatch[i].getString("rr"),
									new ScoreCard(round1_batsman_arr,round1_bowlers_arr,round1_fow_arr,round1_extras,
											round2_batsman_arr,round2_bowlers_arr,round2_fow_arr,round2_extras)));
						}
					}
				}catch(Exception e){
					CWCLogger.e(e);
				}
			}
			// Empty, not null, when there were no matches or the first match failed;
			// processFetchingScore passes it on unchanged.
			return scoreList;
		}
}
