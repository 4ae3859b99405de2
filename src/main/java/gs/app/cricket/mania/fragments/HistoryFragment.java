/*
 * Shows a list of past World Cup matches for a given time stamp. onCreate reads the time stamp
 * from the arguments, sets the global screen flags, creates history_list and records the display
 * size. onCreateView inflates the layout and calls processRequest. If the time saved in the app
 * preferences matches this fragment's time stamp, processRequest parses the cached JSON; otherwise
 * it fetches "history" from the server and caches the response and the time. Parsing runs
 * converJsonToDataObject, then getDataFromJsonObject, into history_list, which setAllHistoryData
 * binds to the ListView; tapping a row opens the detail screen with that match as JSON.
 */
package gs.app.cricket.mania.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;

import gs.app.cricket.mania.BaseActivity;
import gs.app.cricket.mania.BaseNetworkActivity;
import gs.app.cricket.mania.HistoryDetailActivity;
import gs.app.cricket.mania.MainActivity;
import gs.app.cricket.mania.R;
import gs.app.cricket.mania.adapters.HistoryFragmentAdapter;
import gs.app.cricket.mania.controller.IServerCalls;
import gs.app.cricket.mania.models.History;
import gs.app.cricket.mania.models.HttpResponseWrapper;
import gs.app.cricket.mania.models.Stadium;
import gs.app.cricket.mania.models.Teams;
import gs.app.cricket.mania.models.Venue;
import gs.app.cricket.mania.network.HttpAsyncTask;
import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.CWCLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryFragment extends BaseNetworkFragment {

	/**
	 * Static, so the last onCreate of any instance decides these values; size is always set equal
	 * to width.
	 */
	public static int width = 0;
	public static int height = 0;
	public static int size = 0;

	/**
	 * Compared with the preference history time in processRequest to choose between the cached
	 * JSON and a network call.
	 */
	private long time_stamp = -1;

	/**
	 * The time is also put in the arguments so that onCreate can restore it after the system
	 * recreates the fragment through the no-arg constructor.
	 */
	public HistoryFragment(long time) {
		super();
		this.time_stamp = time;
		Bundle args = new Bundle();
		args.putLong("time_stamp", time);
		setArguments(args);
	}

	/**
	 * Used when the system recreates the fragment; onCreate reads the time stamp back from the
	 * arguments.
	 */
	public HistoryFragment() {
		super();
	}

	private ArrayList<History> history_list;
	private View myView;
	private ListView all_items_list;
	private BaseNetworkActivity mMain;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// With no arguments this throws; the catch below then skips the rest of this block,
			// including the creation of history_list.
			time_stamp = getArguments().getLong("time_stamp");
			setActiveFragmentsFlags();
			// Must exist before processRequest runs, because getDataFromJsonObject clears and
			// refills this same list.
			history_list = new ArrayList<History>();
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);

			width = metrics.widthPixels;
			size = metrics.widthPixels;
			height = metrics.heightPixels;

			setActionBarColor(getActivity().getResources().getColor(R.color.actionbar_color));
		}

		catch (Exception ex) {
			CWCLogger.e(ex);
			showToast(AppConstants.Messages.ErrorMessage_Fragments);
		}
	}

	/**
	 * Marks history as the current screen and also sets isFragmentActive and isHomeFragmentActive
	 * to true; every other section flag is set to false.
	 */
	private void setActiveFragmentsFlags() {
		AppConstants.Global.isFragmentActive = true;
		AppConstants.Global.isFixtureFragmentActive = false;
		AppConstants.Global.isHomeFragmentActive = true;
		AppConstants.Global.isTeamFragmentActive = false;
		AppConstants.Global.isVenueFragmentActive = false;
		AppConstants.Global.isLiveStreamingFragmentActive = false;
		AppConstants.Global.isPointTableFragment = false;
		AppConstants.Global.isRanking = false;
		AppConstants.Global.isGames = false;
		AppConstants.Global.isHistory = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.history_fragment, container,
				false);
		try {
			myView = view;
			// Runs after myView is set, because setAllHistoryData looks up the ListView inside
			// myView.
			processRequest();
		}

		catch (Exception ex) {
			CWCLogger.e(ex);
			showToast(AppConstants.Messages.ErrorMessage_Fragments_Fixture);
		}
		return view;
	}

	@Override
	public void processRequest() {
			// use the cached JSON when it belongs to the requested time stamp
			if (time_stamp == BaseActivity.appPrefs.getHistoryTime()) {
				// An empty cached JSON resets the saved time to -1, so a later call with any time
				// stamp other than -1 goes to the network.
				if (!"".equals(BaseActivity.appPrefs.getHistoryJson())) {
					converJsonToDataObject(BaseActivity.appPrefs.getHistoryJson());
					setAllHistoryData(history_list);
				} else {
					showToast("No Data Saved in Pereferences");
					BaseActivity.appPrefs.setHistoryTime(-1L);
				}
			} else {
				if (!haveInternet()) {
					showToast("Internet/Network not available, Please verify Connectivity");
				} else {
					try {
						// Both the cached JSON and its time are written only for a response that
						// is neither "Error" nor empty, so the next matching time stamp reuses
						// exactly that data.
						new HttpAsyncTask(mMain, new IServerCalls() {
							@Override
							public void onServerCallStarted() {
								showLoading("Please Wait", "Getting Data...");
							}

							@Override
							public void onServerCallResult(
									HttpResponseWrapper response) {
								hideLoading();
								// The literal "Error" marks a server failure; an empty response
								// only hides the loading dialog and leaves the list as it was.
								if (response.getJsonResponse().equals("Error")) {
									showToast("Internal Server Error/Error While Getting Data from Server");
								} else if (!response.getJsonResponse().equals("")) {
									BaseActivity.appPrefs.setHistoryJson(response.getJsonResponse());
									converJsonToDataObject(response.getJsonResponse());
									BaseActivity.appPrefs.setHistoryTime(time_stamp);
									setAllHistoryData(history_list);
								}
							}

							@Override
							public void onServerCallFailed() {
								showToast("Internal Server Error/Error While Getting Data from Server");
								hideLoading();
							}
						}, "history").execute();
					}

					catch (Exception e) {
						CWCLogger.e(e);
					}
				}
			}

	}

	/**
	 * Expects an object with a "world_cups" array whose elements each hold a "history" object. For
	 * example, {"world_cups":[{"history":{...}}]} gives an array of one. A null input, an empty
	 * array or a failure before the array is allocated leaves history_detail null.
	 */
	private void converJsonToDataObject(String json) {
		JSONObject[] history_detail = null;
		if (json != null) {
			try {
				JSONObject ob = new JSONObject(json);
				JSONArray worldcup_histories = ob.getJSONArray("world_cups");
				if (worldcup_histories.length() > 0) {
					history_detail = new JSONObject[worldcup_histories.length()];
					for (int i = 0; i < worldcup_histories.length(); i++) {
						history_detail[i] = worldcup_histories.getJSONObject(i)
								.getJSONObject("history");
					}
				}
			}

			catch (IndexOutOfBoundsException ex) {
				CWCLogger.e(ex);
			}

			catch (Exception e) {
				CWCLogger.e(e);
			}
		}
		// Runs even after a parse failure, so history_list is cleared every time. A failure
		// partway through the loop leaves null slots at the end of the array.
		getDataFromJsonObject(history_detail);
	}

	/**
	 * Refills history_list, cleared first. Every key is read with getString, so a missing key
	 * stops the loop at that entry and keeps earlier ones.
	 */
	private void getDataFromJsonObject(JSONObject[] JSON_History) {
		try {
			history_list.clear();
			if (JSON_History != null && JSON_History.length > 0) {
				for (int i = 0; i < JSON_History.length; i++) {
					// The match description is the year plus ", World Cup", so "1992" becomes
					// "1992, World Cup". stadium_picture is passed to both the Venue and the
					// Stadium, and each team's third field is empty.
					history_list.add(new History(new Teams(JSON_History[i]
							.getString("team_1"), JSON_History[i]
							.getString("team_1_logo"), "",
							JSON_History[i].getString("team_1_score"),
							JSON_History[i].getString("team_1_wickets"),
							JSON_History[i].getString("team_1_overs")),
							new Teams(JSON_History[i].getString("team_2"),
									JSON_History[i].getString("team_2_logo"),
									"",
									JSON_History[i].getString("team_2_score"),
									JSON_History[i].getString("team_2_wickets"),
									JSON_History[i].getString("team_2_overs")),
							JSON_History[i].getString("local_start_date"),
							JSON_History[i].getString("start_day"),
							JSON_History[i].getString("local_start_time"),
							JSON_History[i].getString("winner_team"),
							JSON_History[i].getString("winner_team_logo"),
							JSON_History[i].getString("man_of_match"), JSON_History[i].getString("year") + ", World Cup", JSON_History[i]
									.getString("match_message"), new Venue(
									JSON_History[i].getString("country"),
									JSON_History[i].getString("venue"),
									JSON_History[i]
											.getString("stadium_description"),
									JSON_History[i].getString("stadium_picture"),
									new Stadium(JSON_History[i]
											.getString("stadium"),
											JSON_History[i]
													.getString("stadium_capacity"),
											JSON_History[i]
													.getString("stadium_picture")))));
				}
			}
		}

		catch (Exception e) {
			CWCLogger.e(e);
		}
	}

	/**
	 * The parameter shadows the field and is final, so the click listener can read it.
	 */
	private void setAllHistoryData(final ArrayList<History> history_list) {
		try {
			// myView must already be set by onCreateView, or this lookup fails and the catch shows
			// the list-loading error.
			all_items_list = (ListView) myView.findViewById(R.id.history_list);
			HistoryFragmentAdapter item_Adapter = new HistoryFragmentAdapter(
					myView.getContext(), R.id.team_name, history_list);
			all_items_list.setAdapter(item_Adapter);
			all_items_list
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View v,
								int position, long id) {
							Intent intent = new Intent(getActivity(),
									HistoryDetailActivity.class);
							Gson gS = new Gson();
							if (history_list.size() > 0) {
								// The History object travels to the detail activity as a Gson JSON
								// string under "History Object", with status PREVIOUS.
								String target = gS.toJson(history_list.get(position));
								bundle.putString("History Object", target);
								bundle.putInt("status", AppConstants.MatchStatus.PREVIOUS);
							}
							((MainActivity)getActivity()).setAnalytics(AppConstants.ScreenNames.HISTORY + " : "
													+ history_list.get(position).getMatchDiscription());
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
		}

		catch (Exception ex) {
			CWCLogger.e(ex);
			showToast(AppConstants.Messages.ErrorMessage_fragment_list_loading_fixtures);
		}
	}
}
