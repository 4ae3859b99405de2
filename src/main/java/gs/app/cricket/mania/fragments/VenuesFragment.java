/*
 * Shows the list of venues from JSON cached in the app preferences or fetched by a server call
 * named "venues", and opens a detail screen for the tapped venue. onCreate reads the time stamp
 * and sets the screen flags and display size. onCreateView stores the root view in myView before
 * calling processRequest. Each load path parses the JSON into venue_list and then builds the list
 * view over it; a matching stored venues time selects the cache.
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
import gs.app.cricket.mania.MainActivity;
import gs.app.cricket.mania.R;
import gs.app.cricket.mania.VenueDetailActivity;
import gs.app.cricket.mania.adapters.VenuesFragmentAdapter;
import gs.app.cricket.mania.controller.IServerCalls;
import gs.app.cricket.mania.models.HttpResponseWrapper;
import gs.app.cricket.mania.models.Stadium;
import gs.app.cricket.mania.models.Venue;
import gs.app.cricket.mania.network.HttpAsyncTask;
import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.CWCLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VenuesFragment extends BaseNetworkFragment {

	/**
	 * Compared with the venues time stored in preferences to choose between the cached JSON and a
	 * server fetch; after a fetch, it is stored as the new venues time.
	 */
	private long time_stamp;
	private BaseNetworkActivity mMain;
	/**
	 * Screen metrics written in onCreate; because they are static, they are shared across
	 * instances and classes, and size always equals width.
	 */
	public static int width = 0;
	public static int height = 0;
	public static int size = 0;
	/**
	 * Parsed venues in JSON array order; both the adapter and the click handler read this list, so
	 * it is cleared and refilled in place.
	 */
	private ArrayList<Venue> venue_list;
	private View myView;

	/**
	 * Used when the system recreates the fragment; onCreate reads the time stamp back from the
	 * arguments.
	 */
	public VenuesFragment() {
		super();
	}

	/**
	 * Keeps the time stamp in the arguments as well, so onCreate can read it after the fragment is
	 * recreated.
	 */
	public VenuesFragment(long time_Stamp) {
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
			// Needs arguments set by the other constructor; without them the exception is caught,
			// a toast is shown and venue_list stays null.
			time_stamp = getArguments().getLong("time_stamp");
			setActiveFragmentsFlags();
			venue_list = new ArrayList<Venue>();
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(displaymetrics);
			width = displaymetrics.widthPixels;
			size = displaymetrics.widthPixels;
			height = displaymetrics.heightPixels;
			setActionBarColor(getActivity().getResources().getColor(
					R.color.actionbar_color));

		} catch (Exception e) {
			CWCLogger.e(e);
			showToast(AppConstants.Messages.ErrorMessage_Fragments);
		}
	}

	/**
	 * Sets isFragmentActive, isHomeFragmentActive and isVenueFragmentActive to true and the other
	 * flags listed here to false.
	 */
	private void setActiveFragmentsFlags() {
		AppConstants.Global.isFragmentActive = true;
		AppConstants.Global.isFixtureFragmentActive = false;
		AppConstants.Global.isHomeFragmentActive = true;
		AppConstants.Global.isTeamFragmentActive = false;
		AppConstants.Global.isVenueFragmentActive = true;
		AppConstants.Global.isLiveStreamingFragmentActive = false;
		AppConstants.Global.isPointTableFragment = false;
		AppConstants.Global.isRanking = false;
		AppConstants.Global.isGames = false;
		AppConstants.Global.isHistory = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.venues_fragment, container,
				false);

		try {
			myView = rootView;
			processRequest();
		} catch (Exception e) {
			CWCLogger.e(e);
			showToast(AppConstants.Messages.ErrorMessage_Fragments_Venues);
		}

		return rootView;
	}

	/*
	 * Loads the venues from the saved preferences when the stored timestamp
	 * matches, otherwise fetches them from the server and caches the response.
	 */
	@Override
	public void processRequest() {

		// A match means the JSON saved in preferences belongs to this time stamp.
		if (time_stamp == BaseActivity.appPrefs.getVenuesTime()) { // saved data
																	// is
																	// current

			if (BaseActivity.appPrefs.getVenuesJson() != "") {
				converJsonToDataObject(BaseActivity.appPrefs.getVenuesJson());
				setAllVenuesData(venue_list);
			} else {
				showToast("No Data Saved in Pereferences");
				// Saving -1 as the time makes the next creation with any other time stamp go to
				// the server.
				BaseActivity.appPrefs.setVenuesTime(-1L);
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

							// A response of exactly "Error" is shown as a server failure; an empty
							// response leaves the list untouched.
							if (requestResponse_data.getJsonResponse().equals(
									"Error")) {
								showToast("Internal Server Error/Error While Getting Data from Server");
							} else if (!requestResponse_data.getJsonResponse()
									.equals("")) {
								BaseActivity.appPrefs
										.setVenuesJson(requestResponse_data
												.getJsonResponse());
								converJsonToDataObject(requestResponse_data
										.getJsonResponse());
								// The JSON is cached before its time stamp is saved, so the stored
								// time only marks JSON that has been written.
								BaseActivity.appPrefs.setVenuesTime(time_stamp);
								setAllVenuesData(venue_list);
							}

						}

						@Override
						public void onServerCallFailed() {
							showToast("Internal Server Error/Error While Getting Data from Server");
							hideLoading();
						}
					}, "venues").execute();
				} catch (Exception e) {
					CWCLogger.e(e);
				}

			}
		}
	}

	/*
	 * This method parses jsonresponse to its obj List
	 */
	private void converJsonToDataObject(String json) {

		// Stays null for null JSON, an empty "stadia" array, or an error before the array is
		// allocated; getDataFromJsonObject then leaves venue_list as it was.
		JSONObject[] venuesArray = null;

		if (json != null) {
			try {
				JSONObject result = new JSONObject(json);
				JSONArray venues_Array = result.getJSONArray("stadia");
				if (venues_Array.length() > 0) {
					venuesArray = new JSONObject[venues_Array.length()];
					for (int i = 0; i < venues_Array.length(); i++) {

						JSONObject venuesObject = venues_Array.getJSONObject(i);

						// Expects {"stadia":[{"stadium":{...}}]}; an error partway through leaves
						// the later slots null.
						venuesArray[i] = venuesObject.getJSONObject("stadium");

					}
				}
			} catch (IndexOutOfBoundsException e) {
				CWCLogger.e(e);
			} catch (Exception e) {
				CWCLogger.e(e);
			}
		}
		getDataFromJsonObject(venuesArray);
	}

	/*
	 * This method sequentially add data to arrayList from JsonObject
	 * 
	 * @params takes List of JSON objects
	 */
	private void getDataFromJsonObject(JSONObject[] allVenuesDO) {

		try {

			if (allVenuesDO != null && allVenuesDO.length > 0) {

				// Each venue needs country_name, city_name, description, country_logo, name,
				// capacity and picture as strings. A missing key or a null slot throws and is
				// logged, so only the venues before it are kept. venue_list is cleared first, so a
				// parse after the view is recreated does not add them twice.
				venue_list.clear();
				for (int i = 0; i < allVenuesDO.length; i++) {
					venue_list
							.add(new Venue(
									allVenuesDO[i].getString("country_name"),
									allVenuesDO[i].getString("city_name"),
									allVenuesDO[i].getString("description"),
									allVenuesDO[i].getString("country_logo"),
									new Stadium(
											allVenuesDO[i].getString("name"),
											allVenuesDO[i].getString("capacity"),
											allVenuesDO[i].getString("picture"))));

				}

			}
		} catch (Exception e) {
			CWCLogger.e(e);
		}

	}

	/**
	 * The venue_list parameter hides the field; it is always called with the field itself.
	 */
	private void setAllVenuesData(ArrayList<Venue> venue_list) {

		try {

			ListView all_venues_list = (ListView) myView
					.findViewById(R.id.venues_list);
			VenuesFragmentAdapter item_Adapter = new VenuesFragmentAdapter(
					myView.getContext(), R.id.country_name, venue_list);
			all_venues_list.setAdapter(item_Adapter);

			all_venues_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					Intent i = new Intent(VenuesFragment.this.getActivity(),
							VenueDetailActivity.class);
					// The tapped Venue, together with its Stadium, is turned into a JSON string by
					// Gson, so VenueDetailActivity receives it as one string extra under "Venue
					// Object".
					Gson gS = new Gson();
					String venue_object = gS.toJson(venue_list.get(position));
					bundle.putString("Venue Object", venue_object);
					((MainActivity) getActivity()).setAnalytics(
							AppConstants.ScreenNames.VENUES + " : "
									+ venue_list.get(position)
											.getVenueStadium().getStadiumName());
					i.putExtras(bundle);

					startActivity(i);
				}

			});
		} catch (Exception e) {
			CWCLogger.e(e);
			showToast(AppConstants.Messages.ErrorMessage_fragment_list_loading_Venues);
		}

	}
}
