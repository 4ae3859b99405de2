/*
 * Shows the list of teams with a pool filter, loading the data from JSON cached in the app
 * preferences or from a server call named "teams". onCreate reads the time stamp from the
 * arguments, sets the global screen flags and records the display size. onCreateView keeps the
 * root view in myView and calls processRequest, which needs myView to be set. Both load paths run
 * the same chain: the JSON is parsed into team_list and a map of team name to players, the list
 * view and its click handler are set up, and then the pool spinner is set up, whose selection
 * rebuilds teams_filtered_list and the list adapter.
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
import android.widget.Spinner;

import gs.app.cricket.mania.BaseActivity;
import gs.app.cricket.mania.BaseNetworkActivity;
import gs.app.cricket.mania.MainActivity;
import gs.app.cricket.mania.R;
import gs.app.cricket.mania.TeamSquadActivity;
import gs.app.cricket.mania.adapters.SpinnerAdapter;
import gs.app.cricket.mania.adapters.TeamsFragmentAdapter;
import gs.app.cricket.mania.controller.IServerCalls;
import gs.app.cricket.mania.models.HttpResponseWrapper;
import gs.app.cricket.mania.models.Teams;
import gs.app.cricket.mania.network.HttpAsyncTask;
import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.CWCLogger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamsFragment extends BaseNetworkFragment {

	/**
	 * Version key for the data: if it equals the teams time stored in preferences, the cached JSON
	 * is used; otherwise the server is asked and this value is stored once the new JSON has been
	 * cached.
	 */
	private long time_stamp;
	private BaseNetworkActivity mMain;
	/**
	 * Screen metrics written in onCreate from the default display; because they are static, every
	 * instance and any other class sees the last values written, and size always equals width.
	 */
	public static int width = 0;
	public static int height = 0;
	public static int size = 0;
	private ArrayList<Teams> team_list;
	private View myView;
	private String[] mPoolsArray;
	private String pool;
	/**
	 * Teams shown in the list; the adapter from setAllTeamsData wraps this list, which stays empty
	 * until applyFilter fills it from team_list.
	 */
	private ArrayList<Teams> teams_filtered_list;
	/**
	 * Team name to that team's players JSON array, passed on to the squad screen when a row is
	 * tapped.
	 */
	private HashMap<String, JSONArray> players_hashmap = null;
	/**
	 * Team objects in the order of the JSON array; getDataFromJsonObject reads names from it to
	 * walk the map in that order, so converJsonToDataObject must fill it first.
	 */
	private JSONObject team_detail_object[] = null;
	private ListView all_team_list;

	/**
	 * Used when the system recreates the fragment; onCreate reads the time stamp back from the
	 * arguments.
	 */
	public TeamsFragment() {
		super();
	}

	/**
	 * Stores the time stamp both in the field and in the arguments bundle, so onCreate can read it
	 * back after the fragment is recreated.
	 */
	public TeamsFragment(long time_Stamp) {
		super();
		this.time_stamp = time_Stamp;
		Bundle args = new Bundle();
		args.putLong("time_stamp", time_Stamp);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Needs arguments set by the other constructor; without them the exception is caught
			// here, a toast is shown and the lists stay null.
			time_stamp = getArguments().getLong("time_stamp");
			setActiveFragmentsFlags();
			team_list = new ArrayList<Teams>();
			teams_filtered_list = new ArrayList<Teams>();
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(displaymetrics);
			width = displaymetrics.widthPixels;
			size = displaymetrics.widthPixels;
			height = displaymetrics.heightPixels;
			setActionBarColor(getActivity().getResources().getColor(
					R.color.actionbar_color));

		} catch (Exception e) {
			e.getMessage();
			showToast(AppConstants.Messages.ErrorMessage_Fragments);
		}
	}

	/**
	 * Sets isFragmentActive, isHomeFragmentActive and isTeamFragmentActive to true and the other
	 * flags listed here to false, so code reading AppConstants.Global sees the team screen as
	 * current.
	 */
	private void setActiveFragmentsFlags() {
		AppConstants.Global.isFragmentActive = true;
		AppConstants.Global.isFixtureFragmentActive = false;
		AppConstants.Global.isHomeFragmentActive = true;
		AppConstants.Global.isTeamFragmentActive = true;
		AppConstants.Global.isVenueFragmentActive = false;
		AppConstants.Global.isLiveStreamingFragmentActive = false;
		AppConstants.Global.isPointTableFragment = false;
		AppConstants.Global.isRanking = false;
		AppConstants.Global.isGames = false;
		AppConstants.Global.isHistory = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.teams_fragment, container,
				false);

		try {
			// Must be stored before processRequest, because the parse, list and spinner setup all
			// look up views through myView.
			myView = rootView;
			processRequest();
		} catch (Exception e) {
			CWCLogger.e(e);
			showToast(AppConstants.Messages.ErrorMessage_Fragments_Teams);

		}

		return rootView;
	}

	/*
	 * Loads the teams from the saved preferences when the stored timestamp
	 * matches, otherwise fetches them from the server and caches the response.
	 */
	@Override
	public void processRequest() {

		// A match means the JSON saved in preferences belongs to this time stamp.
		if (time_stamp == BaseActivity.appPrefs.getTeamsTime()) { // saved data
																	// is
																	// current

			if (BaseActivity.appPrefs.getTeamsJson() != "") {
				players_hashmap = converJsonToDataObject(BaseActivity.appPrefs
						.getTeamsJson());
				setAllTeamsData(teams_filtered_list, players_hashmap);
				init_spinners(myView);
			} else {
				showToast("No Data Saved in Pereferences");
				// Resetting the saved time to -1 makes the next creation with any other time stamp
				// miss the cache and fetch from the server.
				BaseActivity.appPrefs.setTeamsTime(-1L);
			}
		} else {

			// Get Data From server
			if (!haveInternet()) {
				showToast("Internet/Network not available, Please verify Connectivity");
			} else {
				try {

					new HttpAsyncTask(mMain, new IServerCalls() {

						@Override
						public void onServerCallStarted() {
							showLoading("Please Wait", "Getting Data...");
						}

						@Override
						public void onServerCallResult(
								HttpResponseWrapper requestResponse_data) {

							hideLoading();

							// A response of exactly "Error" is treated as a server failure; an
							// empty response changes nothing beyond hiding the loading dialog.
							if (requestResponse_data.getJsonResponse().equals(
									"Error")) {
								showToast("Internal Server Error/Error While Getting Data from Server");
							} else if (!requestResponse_data.getJsonResponse()
									.equals("")) {
								BaseActivity.appPrefs
										.setTeamsJson(requestResponse_data
												.getJsonResponse());
								players_hashmap = converJsonToDataObject(requestResponse_data
										.getJsonResponse());

								// The JSON is cached before the time stamp is saved, so the stored
								// time only marks JSON that has been written.
								BaseActivity.appPrefs.setTeamsTime(time_stamp);
								setAllTeamsData(teams_filtered_list,
										players_hashmap);
								// The spinner is set up after the list, because its selection
								// listener swaps the adapter on all_team_list.
								init_spinners(myView);
							}

						}

						@Override
						public void onServerCallFailed() {
							showToast("Internal Server Error/Error While Getting Data from Server");
							hideLoading();
						}
					}, "teams").execute();
				} catch (Exception e) {
					CWCLogger.e(e);
				}

			}
		}
	}

	/*
	 * This method parses jsonresponse to its obj List
	 */
	private HashMap<String, JSONArray> converJsonToDataObject(String json) {

		// Parses {"teams":[{"team":{...}}, ...]} into a map of team name to team object. Null JSON
		// leaves the map empty; a parse error is logged and keeps the entries added before it. In
		// every case the map goes on to getDataFromJsonObject.
		HashMap<String, JSONObject> teams_hashmap = new HashMap<String, JSONObject>();

		if (json != null) {
			try {
				JSONObject result = new JSONObject(json);
				JSONArray teams_array = result.getJSONArray("teams");
				if (teams_array.length() > 0) {
					// Replaced only when the array has entries; with an empty array the old value
					// stays, but the empty map keeps getDataFromJsonObject from reading it.
					team_detail_object = new JSONObject[teams_array.length()];
					for (int i = 0; i < teams_array.length(); i++) {
						JSONObject match = teams_array.getJSONObject(i);
						team_detail_object[i] = match.getJSONObject("team");
						// A repeated name overwrites the earlier entry, so the map can hold fewer
						// entries than the array.
						teams_hashmap.put(
								team_detail_object[i].getString("name"),
								team_detail_object[i]);
					}
				}
			} catch (IndexOutOfBoundsException e) {
				CWCLogger.e(e);
			} catch (Exception e) {
				CWCLogger.e(e);
			}
		}
		return getDataFromJsonObject(teams_hashmap);
	}

	/*
	 * This method sequentially add data to arrayList from JsonObject
	 * 
	 * @params takes a map of team name to team JSON object
	 */
	private HashMap<String, JSONArray> getDataFromJsonObject(
			HashMap<String, JSONObject> teams_hashmap) {
		HashMap<String, JSONArray> players_hashmap = new HashMap<String, JSONArray>();
		try {

			// Rebuilds the array order from team_detail_object. Example: names A, B, A give a map
			// of size 2 and an array of length 3, so i runs over 0 and 1 and yields [last A
			// object, B].
			JSONObject[] teams_array = new JSONObject[teams_hashmap.size()];
			// Cleared even when nothing parses, so null or unparsable JSON leaves team_list empty.
			team_list.clear();

			for (int i = 0; i < teams_hashmap.size(); i++) {

				teams_array[i] = teams_hashmap.get(team_detail_object[i]
						.getString("name"));
			}

			if (teams_array != null && teams_array.length > 0) {

				for (int i = 0; i < teams_array.length; i++) {

					// Each team needs name, logo, pool, description and a players array. A missing
					// key throws and is logged, so only the teams before it are kept. team_list is
					// cleared first, so a parse after the view is recreated does not add them twice.
					team_list.add(new Teams(teams_array[i].getString("name"),
							teams_array[i].getString("logo"),
							teams_array[i].getString("pool"),
							teams_array[i].getString("description")));
					// Stored under the same name key that the click handler uses to look up the
					// players.
					players_hashmap.put(teams_array[i].getString("name"),
							teams_array[i].getJSONArray("players"));
				}

			}
		} catch (Exception e) {
			CWCLogger.e(e);
		}

		// This local map hides the field; the caller assigns the result to the field.
		return players_hashmap;

	}

	private void setAllTeamsData(ArrayList<Teams> team_list,
			HashMap<String, JSONArray> players_hashmap) {

		try {

			// Kept in a field because applyFilter later swaps the adapter on this same ListView.
			all_team_list = (ListView) myView.findViewById(R.id.teams_list);
			// The team_list parameter hides the field; callers pass teams_filtered_list, so the
			// adapter shows the filtered teams.
			final TeamsFragmentAdapter item_Adapter = new TeamsFragmentAdapter(
					myView.getContext(), R.id.team_name, team_list);
			all_team_list.setAdapter(item_Adapter);
			all_team_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					try {
						Intent i = new Intent(TeamsFragment.this.getActivity(),
								TeamSquadActivity.class);
						// Passes the team's players array as a JSON string, plus the team's name
						// and description, to TeamSquadActivity. Here team_list and
						// players_hashmap are the method parameters, so position indexes
						// teams_filtered_list throughout.
						bundle.putString(
								"Players Array",
								players_hashmap.get(
										teams_filtered_list.get(position)
												.getTeamName()).toString());
						bundle.putString(
								"team_name",
								team_list.get(position).getTeamName());
						bundle.putString(
								"team_stats",
								team_list.get(position).getTeamDescription());
						i.putExtras(bundle);
						((MainActivity) getActivity()).setAnalytics(
								AppConstants.ScreenNames.TEAMS + " : "
										+ team_list.get(position).getTeamName());
						startActivity(i);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});

		} catch (Exception e) {

			e.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_fragment_list_loading_Teams);
		}

	}

	private void init_spinners(View rootView) {

		try {
			// Pool names come from the pools_array resource, and the spinner position indexes this
			// same array, so these strings are what applyFilter matches against team pools.
			mPoolsArray = this.getResources().getStringArray(
					R.array.pools_array);

			Spinner spinner_pools = (Spinner) rootView
					.findViewById(R.id.pools_spinner);
			SpinnerAdapter adapter_pools = new SpinnerAdapter(
					rootView.getContext(), android.R.layout.simple_spinner_item,
					mPoolsArray);
			adapter_pools
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			spinner_pools.setAdapter(adapter_pools);
			spinner_pools
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(
								AdapterView<?> parent,
								View view, int position, long id) {

							pool = mPoolsArray[position];

							applyFilter(pool);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}

					});
		} catch (Exception e) {
			e.getMessage();
			showToast(AppConstants.Messages.ErrorMessage_Fragments_Fixture_Spinner);
		}
	}

	private void applyFilter(String pool_name) {
		// Clears and refills the list in place, so the list object the click handler reads stays
		// current. Example: "All Pools" in any case keeps every team, while "pool a" keeps a team
		// whose pool is "Pool A".
		teams_filtered_list.clear();

		for (int i = 0; i < team_list.size(); i++) {
			if (pool_name.equalsIgnoreCase("All Pools")) {
				teams_filtered_list.add(team_list.get(i));
			} else if (pool_name.equalsIgnoreCase(team_list.get(i)
					.getTeamPool())) {
				teams_filtered_list.add(team_list.get(i));
			}

		}
		if (teams_filtered_list.size() > 0) {
			// A new adapter is set on every filter, so the view redraws from the refilled list.
			all_team_list.setAdapter(new TeamsFragmentAdapter(myView
					.getContext(), R.id.team_name, teams_filtered_list));
		} else {
			all_team_list.setAdapter(new TeamsFragmentAdapter(myView
					.getContext(), R.id.team_name, teams_filtered_list));
		}

	}

}
