/*
 * Shows a list of cricket fixtures that can be narrowed by three spinners: team, host city and
 * pool. processRequest reuses the fixture JSON cached in BaseActivity.appPrefs when the stored
 * fixture time equals this fragment's time_stamp, and otherwise downloads the JSON through
 * HttpAsyncTask and caches it with that time. Both paths then parse the JSON into fixture_list and
 * the three filter arrays, bind the full list to the ListView, and build the spinners; parsing
 * must come first because the spinner adapters read the arrays it fills. A spinner selection
 * updates the shared team, city and pool fields and reruns applyFilter, which refills
 * fixture_list_filtered and rebinds the list. Tapping a row opens MatchDetailActivity with that
 * match serialized to JSON.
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

import com.google.gson.Gson;

import gs.app.cricket.mania.BaseActivity;
import gs.app.cricket.mania.BaseNetworkActivity;
import gs.app.cricket.mania.MainActivity;
import gs.app.cricket.mania.MatchDetailActivity;
import gs.app.cricket.mania.R;
import gs.app.cricket.mania.adapters.FixtureFragmentAdapter;
import gs.app.cricket.mania.adapters.SpinnerAdapter;
import gs.app.cricket.mania.controller.IServerCalls;
import gs.app.cricket.mania.models.HttpResponseWrapper;
import gs.app.cricket.mania.models.Match;
import gs.app.cricket.mania.models.Stadium;
import gs.app.cricket.mania.models.Teams;
import gs.app.cricket.mania.models.Venue;
import gs.app.cricket.mania.network.HttpAsyncTask;
import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.CWCLogger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FixturesFragment extends BaseNetworkFragment {

	/**
	 * fixture_list holds every parsed match. fixture_list_filtered is refilled on each applyFilter
	 * call, and the row click indexes into it whenever it is non-empty.
	 */
	private ArrayList<Match> fixture_list, fixture_list_filtered;
	private ListView all_items_list;
	/**
	 * Each array holds its catch-all label at index 0 and the JSON filter names after it, so a
	 * spinner position is also an index into the matching array.
	 */
	private String[] mTeamsArray, mCitiesArray, mPoolsArray;
	private View myView;
	/**
	 * These are the current spinner choices. Their starting values are the same labels that
	 * applyFilter treats as no restriction on that field.
	 */
	private String team = "All Teams";
	private String city = "Host Cities";
	private String pool = "All Pools";
	/**
	 * Compared with the stored fixture time to choose between cached JSON and a download. After a
	 * successful download, this value is saved as the new stored time.
	 */
	private long time_stamp;
	private BaseNetworkActivity mMain;

	/**
	 * Used when the system recreates the fragment; onCreate reads the time stamp back from the
	 * arguments.
	 */
	public FixturesFragment() {
		super();
	}

	/**
	 * The time is also put in the arguments, so a copy recreated through the no-argument
	 * constructor can read it back in onCreate.
	 */
	public FixturesFragment(long time) {
		super();
		time_stamp = time;
		Bundle args = new Bundle();
		args.putLong("time_stamp", time);
		setArguments(args);
	}

	/**
	 * These are written from the display metrics in onCreate and shared across all instances; size
	 * always holds the same value as width.
	 */
	public static int width = 0;
	public static int height = 0;
	public static int size = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// A fragment created with no arguments gets null from getArguments, so this line
			// throws. The catch below then shows a toast, and the lists are not created.
			time_stamp = getArguments().getLong("time_stamp");
			setActiveFragmentsFlags();
			fixture_list = new ArrayList<Match>();
			fixture_list_filtered = new ArrayList<Match>();
			// set Fragment Width
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
			FixturesFragment.width = metrics.widthPixels;
			size = metrics.widthPixels;
			FixturesFragment.height = metrics.heightPixels;
			setActionBarColor(getActivity().getResources().getColor(
					R.color.actionbar_color));

		} catch (Exception e) {
			e.getMessage();
			showToast(AppConstants.Messages.ErrorMessage_Fragments);
		}
	}

	/**
	 * Writes shared flags in AppConstants.Global: the fixture and home flags are set, and each
	 * other screen flag listed is cleared.
	 */
	private void setActiveFragmentsFlags() {
		AppConstants.Global.isFragmentActive = true;
		AppConstants.Global.isFixtureFragmentActive = true;
		AppConstants.Global.isHomeFragmentActive = true;
		AppConstants.Global.isTeamFragmentActive = false;
		AppConstants.Global.isVenueFragmentActive = false;
		AppConstants.Global.isLiveStreamingFragmentActive = false;
		AppConstants.Global.isPointTableFragment = false;
		AppConstants.Global.isRanking = false;
		AppConstants.Global.isGames = false;
		AppConstants.Global.isHistory = false;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fixture_fragment, container,
				false);
		try {
			// myView must be set before processRequest, because the list and spinner setup it
			// triggers look up their views through this field.
			myView = view;
			processRequest();
		} catch (Exception e) {
			CWCLogger.e(e);
			showToast(AppConstants.Messages.ErrorMessage_Fragments_Fixture);
		}
		return view;
	}

	@Override
	public void processRequest() {
		// Example: a stored fixture time of 1000 and a time_stamp of 1000 parse the cached JSON
		// with no network call. Any other stored value takes the download branch.
		if (time_stamp == BaseActivity.appPrefs.getFixtureTime()) {
			if (!"".equals(BaseActivity.appPrefs.getFixtureJson())) {
				converJsonToDataObject(BaseActivity.appPrefs.getFixtureJson());
				setAllFixturesData(fixture_list);
				init_spinners(myView);
			} else {
				showToast("No Data Saved in Pereferences");
				// Storing -1L means a later fragment whose time stamp is not -1 fails the
				// comparison above and downloads, instead of reaching this empty cache again.
				BaseActivity.appPrefs.setFixtureTime(-1L);
			}
		} else {
			if (!haveInternet()) {
				showToast("Internet/Network not available, Please verify Connectivity");
			} else {
				try {
					// The callbacks show the loading dialog at start and hide it on both result
					// and failure. Every branch of the result callback hides it before acting.
					new HttpAsyncTask(
							mMain, new IServerCalls() {

								@Override
								public void onServerCallStarted() {
									showLoading("Please Wait", "Getting Data...");
								}

								@Override
								public void onServerCallResult(
										HttpResponseWrapper result) {
									hideLoading();
									// The literal "Error" marks a server failure. An empty
									// response matches neither test, so the list and spinners stay
									// unbound and no message is shown.
									if (result.getJsonResponse().equals("Error"))
										showToast("Internal Server Error/Error While Getting Data from Server");
									else if (!result.getJsonResponse().equals(
											"")) {
										// The JSON is saved before the time stamp. A cache hit
										// therefore only happens once matching JSON has already
										// been stored.
										BaseActivity.appPrefs.setFixtureJson(result
												.getJsonResponse());
										converJsonToDataObject(result
												.getJsonResponse());
										BaseActivity.appPrefs.setFixtureTime(time_stamp);
										setAllFixturesData(fixture_list);
										init_spinners(myView);
									}
								}

								@Override
								public void onServerCallFailed() {
									showToast("Internal Server Error/Error While Getting Data from Server");
									hideLoading();
								}
							}, "fixtures").execute();
				} catch (Exception e) {
					CWCLogger.e(e);
				}
			}
		}
	}

	/**
	 * A fixture is added when each of team, city and pool either equals its catch-all label or
	 * matches the fixture, case-insensitively. A team matches either side's team name. Example:
	 * team "India", "Host Cities", pool "Pool B" adds India-versus-anyone matches in Pool B
	 * through the sixth branch, while an India match in Pool A reaches no adding branch. The final
	 * branch only sets result and adds nothing.
	 */
	private void applyFilter(String team, String city, String pool) {
		boolean result = false;
		fixture_list_filtered.clear();
		for (int i = 0; i < fixture_list.size(); i++) {
			if (team.equalsIgnoreCase("All Teams")
					&& city.equalsIgnoreCase("Host Cities")
					&& pool.equalsIgnoreCase("All Pools")) {
				fixture_list_filtered.add(fixture_list.get(i));
			} else if ((team.equalsIgnoreCase(fixture_list.get(i).getTeamA()
					.getTeamName()) || team.equalsIgnoreCase(fixture_list
					.get(i).getTeamB().getTeamName()))
					&& city.equalsIgnoreCase("Host Cities")
					&& pool.equalsIgnoreCase("All Pools")) {
				fixture_list_filtered.add(fixture_list.get(i));
			} else if (team.equalsIgnoreCase("All Teams")
					&& city.equalsIgnoreCase(fixture_list.get(i).getVenue()
							.getVenueCityName())
					&& pool.equalsIgnoreCase("All Pools")) {
				fixture_list_filtered.add(fixture_list.get(i));
			} else if (team.equalsIgnoreCase("All Teams")
					&& city.equalsIgnoreCase("Host Cities")
					&& pool.equalsIgnoreCase(fixture_list.get(i).getPool())) {
				fixture_list_filtered.add(fixture_list.get(i));
			} else if ((team.equalsIgnoreCase(fixture_list.get(i).getTeamA()
					.getTeamName()) || team.equalsIgnoreCase(fixture_list
					.get(i).getTeamB().getTeamName()))
					&& city.equalsIgnoreCase(fixture_list.get(i).getVenue()
							.getVenueCityName())
					&& pool.equalsIgnoreCase("All Pools")) {
				fixture_list_filtered.add(fixture_list.get(i));
			} else if ((team.equalsIgnoreCase(fixture_list.get(i).getTeamA()
					.getTeamName()) || team.equalsIgnoreCase(fixture_list
					.get(i).getTeamB().getTeamName()))
					&& city.equalsIgnoreCase("Host Cities")
					&& pool.equalsIgnoreCase(fixture_list.get(i).getPool())) {
				fixture_list_filtered.add(fixture_list.get(i));
			} else if (team.equalsIgnoreCase("All Teams")
					&& city.equalsIgnoreCase(fixture_list.get(i).getVenue()
							.getVenueCityName())
					&& pool.equalsIgnoreCase(fixture_list.get(i).getPool())) {
				fixture_list_filtered.add(fixture_list.get(i));
			}

			else if ((team.equalsIgnoreCase(fixture_list.get(i).getTeamA()
					.getTeamName()) || team.equalsIgnoreCase(fixture_list
					.get(i).getTeamB().getTeamName()))
					&& city.equalsIgnoreCase(fixture_list.get(i).getVenue()
							.getVenueCityName())
					&& pool.equalsIgnoreCase(fixture_list.get(i).getPool())) {
				fixture_list_filtered.add(fixture_list.get(i));
			} else if (!team.equalsIgnoreCase(fixture_list.get(i).getTeamA()
					.getTeamName())
					&& (!team.equalsIgnoreCase(fixture_list.get(i).getTeamB()
							.getTeamName())
							|| city.equalsIgnoreCase(fixture_list.get(i)
									.getVenue().getVenueCityName())
							|| pool.equalsIgnoreCase(fixture_list.get(i)
									.getPool()))) {
				// Once set, result stays true for the rest of the loop.
				result = true;
			}
		}
		// A new adapter is built on every call rather than updating the existing one, so the row
		// click must pick the same list this choice picks.
		if (fixture_list_filtered.size() > 0) {
			all_items_list.setAdapter(new FixtureFragmentAdapter(myView
					.getContext(), R.id.team_name, fixture_list_filtered));
		} else {
			// When nothing matched, a false result shows the whole list again. A true result, set
			// by any fixture, shows the empty filtered list with a toast. An empty fixture_list
			// skips the loop and leaves result false.
			if (!result) {
				all_items_list.setAdapter(new FixtureFragmentAdapter(myView
						.getContext(), R.id.team_name, fixture_list));
			} else {
				all_items_list.setAdapter(new FixtureFragmentAdapter(myView
						.getContext(), R.id.team_name, fixture_list_filtered));
				showToast(AppConstants.Messages.AlertMessage_No_Result);
			}
		}
	}

	/**
	 * Each spinner is backed by a SpinnerAdapter over its array, so the arrays must already be
	 * filled by getDataFromJsonObject. The listeners run applyFilter, which needs all_items_list
	 * from setAllFixturesData, so this method is called after that one.
	 */
	private void init_spinners(View myView) {
		try {
			Spinner spinner_teams = (Spinner) myView
					.findViewById(R.id.teams_spinner);
			Spinner spinner_cities = (Spinner) myView
					.findViewById(R.id.cities_spinner);
			Spinner spinner_pools = (Spinner) myView
					.findViewById(R.id.pools_spinner);
			SpinnerAdapter dataAdapter_teams = new SpinnerAdapter(
					myView.getContext(),
					android.R.layout.simple_spinner_item, mTeamsArray);
			dataAdapter_teams
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_teams.setAdapter(dataAdapter_teams);
			SpinnerAdapter dataAdapter_cities = new SpinnerAdapter(
					myView.getContext(),
					android.R.layout.simple_spinner_item, mCitiesArray);
			dataAdapter_cities
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_cities.setAdapter(dataAdapter_cities);
			SpinnerAdapter dataAdapter_pools = new SpinnerAdapter(
					myView.getContext(),
					android.R.layout.simple_spinner_item, mPoolsArray);
			dataAdapter_pools
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_pools.setAdapter(dataAdapter_pools);

			spinner_teams
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int position, long arg3) {
							// position indexes the array this adapter was built from. The other
							// two filters keep their last chosen values, so the three choices
							// combine.
							team = mTeamsArray[position];
							applyFilter(team, city, pool);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
			spinner_cities
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long arg3) {
							// The chosen city is compared in applyFilter against each match's
							// venue city name.
							city = mCitiesArray[position];
							applyFilter(team, city, pool);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
			spinner_pools
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int position, long arg3) {
							// Pool names from the filters are compared against the pool string
							// stored on each Match.
							pool = mPoolsArray[position];
							applyFilter(team, city, pool);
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

	/**
	 * all_items_list is stored here and reused by applyFilter. The parameter shadows the field,
	 * and the click listener uses this parameter as its fallback list.
	 */
	private void setAllFixturesData(final ArrayList<Match> fixture_list) {
		try {
			all_items_list = (ListView) myView.findViewById(R.id.fixtures_list);
			FixtureFragmentAdapter item_Adapter = new FixtureFragmentAdapter(
					myView.getContext(), R.id.team_name, fixture_list);
			all_items_list.setAdapter(item_Adapter);
			all_items_list
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// The intent is built for every tap, and the extras bundle is filled
							// below before the activity starts.
							Intent intent = new Intent(getActivity(),
									MatchDetailActivity.class);
							Gson gS = new Gson();
							// position refers to the list the adapter currently shows: the
							// filtered list whenever it is non-empty, else the whole list.
							ArrayList<Match> shown_list = fixture_list_filtered.size() > 0 ? fixture_list_filtered : fixture_list;
							if (shown_list.size() > 0) {
								final String json = gS
										.toJson(shown_list
												.get(position));
								bundle.putString("Match Object", json);
								// Matches opened from this list are passed to the detail screen
								// with the COMMING_SOON status.
								bundle.putInt("status", AppConstants.MatchStatus.COMMING_SOON);
							} else {
								showToast("No fixture list fetched.");
							}
							((MainActivity) getActivity())
									.setAnalytics(AppConstants.ScreenNames.TEAMS
											+ " : "
											+ shown_list.get(position)
													.getMatchDiscription());
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
		} catch (Exception e) {
			CWCLogger.e(e);
			showToast(AppConstants.Messages.ErrorMessage_fragment_list_loading_fixtures);
		}
	}

	/**
	 * Expects an object with a "matches" array of {"match": {...}} items and a "filters" object
	 * with "teams", "venues" and "pools" arrays of {"team"|"venue"|"pool": {...}} items. The four
	 * puts run only after every loop succeeds and only when all four arrays are non-empty.
	 * Otherwise the map stays empty.
	 */
	private void converJsonToDataObject(String result) {
		HashMap<String, JSONObject[]> JSON_Hash = new HashMap<String, JSONObject[]>();
		if (result != null) {
			try {
				JSONObject reader = new JSONObject(result);
				JSONArray matches = reader.getJSONArray("matches");
				JSONObject filters = reader.getJSONObject("filters");
				JSONArray filter_teams = filters.getJSONArray("teams");
				JSONArray filter_venues = filters.getJSONArray("venues");
				JSONArray filter_pools = filters.getJSONArray("pools");
				if (matches.length() > 0 && filter_teams.length() > 0
						&& filter_venues.length() > 0
						&& filter_pools.length() > 0) {
					JSONObject[] match_detail = new JSONObject[matches.length()];
					JSONObject[] filter_teams_detail = new JSONObject[filter_teams
							.length()];
					JSONObject[] filter_venues_detail = new JSONObject[filter_venues
							.length()];
					JSONObject[] filter_pools_detail = new JSONObject[filter_pools
							.length()];
					for (int i = 0; i < matches.length(); i++) {
						JSONObject match = matches.getJSONObject(i);
						match_detail[i] = match.getJSONObject("match");
					}
					for (int i = 0; i < filter_teams.length(); i++) {
						JSONObject match = filter_teams.getJSONObject(i);
						filter_teams_detail[i] = match
								.getJSONObject("team");
					}
					for (int i = 0; i < filter_venues.length(); i++) {
						JSONObject match = filter_venues.getJSONObject(i);
						filter_venues_detail[i] = match
								.getJSONObject("venue");
					}
					for (int i = 0; i < filter_pools.length(); i++) {
						JSONObject match = filter_pools.getJSONObject(i);
						filter_pools_detail[i] = match
								.getJSONObject("pool");
					}
					JSON_Hash.put("fixtures", match_detail);
					JSON_Hash.put("filter_teams", filter_teams_detail);
					JSON_Hash.put("filter_venues", filter_venues_detail);
					JSON_Hash.put("filter_pools", filter_pools_detail);
				}
			} catch (IndexOutOfBoundsException e) {
				CWCLogger.e(e);
			} catch (Exception e) {
				CWCLogger.e(e);
			}
		}
		// This runs even when parsing failed or result was null. An empty map then leaves the
		// existing lists and arrays unchanged.
		getDataFromJsonObject(JSON_Hash);
	}

	/**
	 * Builds a Match from each fixture object. The fixture's "pool" string is given to both Teams
	 * objects and to the Match itself. The description is "Match " followed by "index", so an
	 * index of "12" gives "Match 12". "stadium_picture" fills both the Venue and the Stadium.
	 */
	private void getDataFromJsonObject(HashMap<String, JSONObject[]> JSON_Hash) {
		try {
			JSONObject[] allFixturesDO = JSON_Hash.get("fixtures");
			JSONObject[] filter_teamsDO = JSON_Hash.get("filter_teams");
			JSONObject[] filter_venuesDO = JSON_Hash.get("filter_venues");
			JSONObject[] filter_poolsDO = JSON_Hash.get("filter_pools");
			if (allFixturesDO != null && allFixturesDO.length > 0
					&& filter_teamsDO != null && filter_teamsDO.length > 0
					&& filter_venuesDO != null && filter_venuesDO.length > 0
					&& filter_poolsDO != null && filter_poolsDO.length > 0) {
				// fixture_list is cleared first, so a parse after the view is recreated does not add
				// the matches twice. If a field is missing, the exception stops the loop, and any
				// matches already added stay in the list.
				fixture_list.clear();
				for (int i = 0; i < allFixturesDO.length; i++) {
					fixture_list.add(new Match(new Teams(allFixturesDO[i]
							.getString("team_1"), allFixturesDO[i]
							.getString("team_1_logo"), allFixturesDO[i]
							.getString("pool")), new Teams(allFixturesDO[i]
							.getString("team_2"), allFixturesDO[i]
							.getString("team_2_logo"), allFixturesDO[i]
							.getString("pool")), allFixturesDO[i]
							.getString("start_date"), allFixturesDO[i]
							.getString("start_time"), allFixturesDO[i]
							.getString("start_day"), allFixturesDO[i]
							.getString("pool"), "Match "
							+ allFixturesDO[i].getString("index"),
							allFixturesDO[i].getString("gmt_start_date"),
							allFixturesDO[i].getString("gmt_start_day"),
							allFixturesDO[i].getString("gmt_start_time"),
							allFixturesDO[i].getString("local_start_date"),
							allFixturesDO[i].getString("local_start_day"),
							allFixturesDO[i].getString("local_start_time"),
							new Venue(allFixturesDO[i].getString("country"),
									allFixturesDO[i].getString("venue"),
									allFixturesDO[i]
											.getString("stadium_description"),
									allFixturesDO[i]
											.getString("stadium_picture"),
									new Stadium(allFixturesDO[i]
											.getString("stadium"),
											allFixturesDO[i]
													.getString("stadium_capacity"),
											allFixturesDO[i]
													.getString("stadium_picture")))));
				}
				// Each array is one longer than its filter list. For example, three teams give
				// {"All Teams", t1, t2, t3}. If a missing field throws while matches are added,
				// these arrays are not rebuilt and keep their earlier contents, which are null on
				// a first load.
				mTeamsArray = new String[filter_teamsDO.length + 1];
				mTeamsArray[0] = "All Teams";
				for (int i = 0; i < filter_teamsDO.length; i++) {
					mTeamsArray[i + 1] = filter_teamsDO[i].getString("name");
				}
				// Host city names come from the venue filter list. These are the names that
				// applyFilter compares with each match's venue city.
				mCitiesArray = new String[filter_venuesDO.length + 1];
				mCitiesArray[0] = "Host Cities";
				for (int i = 0; i < filter_venuesDO.length; i++) {
					mCitiesArray[i + 1] = filter_venuesDO[i].getString("name");
				}
				// Pool names follow the catch-all "All Pools" in the same order as the JSON pool
				// list.
				mPoolsArray = new String[filter_poolsDO.length + 1];
				mPoolsArray[0] = "All Pools";
				for (int i = 0; i < filter_poolsDO.length; i++) {
					mPoolsArray[i + 1] = filter_poolsDO[i].getString("name");
				}
			}
		} catch (Exception e) {
			CWCLogger.e(e);
		}
	}
}
