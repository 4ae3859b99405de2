/*
 * Shows the tournament points table as a tabbed pager with one tab per pool. processRequest reuses
 * JSON cached in BaseActivity.appPrefs when the fragment's time stamp equals the stored one.
 * Otherwise it downloads the data through HttpAsyncTask and caches the body together with the time
 * stamp. converJsonToDataObject groups the team arrays by pool name, getDataFromJsonObject turns
 * the Pool A and Pool B arrays into PointTable lists, and initComponents hands them to the pager
 * adapter. onCreateView must store the inflated view in myView before processRequest runs, because
 * the parse ends by building the pager inside that view.
 */
package gs.app.cricket.mania.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gs.app.cricket.mania.BaseActivity;
import gs.app.cricket.mania.BaseNetworkActivity;
import gs.app.cricket.mania.R;
import gs.app.cricket.mania.adapters.PointTableAdapter;
import gs.app.cricket.mania.controller.IServerCalls;
import gs.app.cricket.mania.models.HttpResponseWrapper;
import gs.app.cricket.mania.models.PointTable;
import gs.app.cricket.mania.network.HttpAsyncTask;
import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.CWCLogger;
import gs.viewpager.library.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PointTableFragment will show the Point Table information
 */

public class PointTableFragment extends BaseNetworkFragment
{

    private View myView;
    /**
     * Created in onCreate and refilled on every parse; these same list objects go into the map
     * given to the adapter.
     */
    private ArrayList<PointTable> team_list_A, team_list_B;

    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private BaseNetworkActivity mMain;
    /**
     * Compared with the stored point table time to choose between cached JSON and a new download;
     * a successful download stores this value.
     */
    private long time_stamp;

    /**
     * Screen width in pixels, taken from the display metrics in onCreate; size is set to the same
     * value.
     */
    public static int width = 0;
    public static int height = 0;

    public static int size = 0;

    /**
     * Constructor which initilise the timeStamp
     */
    public PointTableFragment(long time)
    {
        time_stamp = time;
        Bundle args = new Bundle();
        args.putLong("time_stamp", time);
        // Kept in the arguments so onCreate can restore the time stamp after the system rebuilds
        // the fragment through the no-argument constructor.
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; onCreate reads the time stamp back from the
     * arguments.
     */
    public PointTableFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            time_stamp = getArguments().getLong("time_stamp");
            // Marks the generic, home and points table flags active and clears all the others.
            setActiveFragmentsFlags();
            team_list_A = new ArrayList<PointTable>();
            team_list_B = new ArrayList<PointTable>();

            DisplayMetrics metrics = new DisplayMetrics();

            // Fills metrics with the default display's size, which feeds the static width, size
            // and height fields.
            getActivity().getWindowManager().getDefaultDisplay()
                    .getMetrics(metrics);

            width = metrics.widthPixels;
            size = metrics.widthPixels;

            height = metrics.heightPixels;

            setActionBarColor(getActivity().getResources().getColor(R.color.actionbar_color));
        }
        catch (Exception ex)
        {
            ex.getMessage();
            showToast(AppConstants.Messages.ErrorMessage_Fragments);
        }
    }

    /**
     * set the flags for the fragments
     */
    private void setActiveFragmentsFlags()
    {
        // Unlike LiveMatchFragment, which clears every flag, this method sets three flags to true:
        // isFragmentActive, isHomeFragmentActive and isPointTableFragment.
        AppConstants.Global.isFragmentActive = true;
        AppConstants.Global.isFixtureFragmentActive = false;
        AppConstants.Global.isHomeFragmentActive = true;
        AppConstants.Global.isTeamFragmentActive = false;
        AppConstants.Global.isVenueFragmentActive = false;
        AppConstants.Global.isLiveStreamingFragmentActive = false;
        AppConstants.Global.isPointTableFragment = true;
        AppConstants.Global.isRanking = false;
        AppConstants.Global.isGames = false;
        AppConstants.Global.isHistory = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.pointtable_fragment, container,
                false);
        try
        {

            // Saved before processRequest because both paths build the pager inside myView: the
            // cached path parses at once, and the download path parses later in the server
            // callback.
            myView = view;
            processRequest();
        }
        catch (Exception ex)
        {
            CWCLogger.e(ex);
            showToast(AppConstants.Messages.ErrorMessage_Fragments_PointTable);
        }

        return view;
    }

    /**
     * Method to initialise the UI components(ViewPager, tabs)
     *
     * @param view                Fragment View
     * @param pointtable_hashmap, hashmap of Pointtable list
     */
    private void initComponents(View view,
            HashMap<String, ArrayList<PointTable>> pointtable_hashmap)
    {
        pager = (ViewPager) view.findViewById(R.id.pointTablePager);
        // The adapter receives the map keyed "PoolA" and "PoolB"; a pool with no teams has no
        // entry.
        PointTableAdapter pageAdapter = new PointTableAdapter(getActivity()
                .getSupportFragmentManager(), pointtable_hashmap);
        pager.setAdapter(pageAdapter);

        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.pointTabletabs);
        // The strip is bound to the pager that already has its adapter, then given its background,
        // text and indicator colours.
        tabs.setViewPager(pager);
        tabs.setBackgroundColor(getResources().getColor(R.color.dark_grey_4));
        tabs.setTextColor(getResources().getColor(R.color.white));
        tabs.setIndicatorColor(getResources().getColor(R.color.actionbar_color));

    }

    @Override
    public void processRequest()
    {
        // Equal time stamps mean the cached JSON belongs to this request, so it is parsed without
        // a network call.
        if (time_stamp == BaseActivity.appPrefs.getPointTableTime())
        {
            // An empty cache resets the stored time to -1, so the next request with the same time
            // stamp no longer matches and goes to the network, unless the time stamp itself is -1.
            if (!"".equals(BaseActivity.appPrefs.getPointTableJson()))
            {
                converJsonToDataObject(BaseActivity.appPrefs.getPointTableJson());
            }
            else
            {
                showToast("No Data Saved in Pereferences");
                BaseActivity.appPrefs.setPointTableTime(-1L);
            }

        }
        else
        {
            if (haveInternet())
            {
                try
                {
                    // The callbacks show a loading dialog while the call runs and hide it on both
                    // result and failure.
                    new HttpAsyncTask(mMain, new IServerCalls()
                    {
                        @Override
                        public void onServerCallStarted()
                        {
                            showLoading("Please Wait", "Getting Data...");
                        }

                        @Override
                        public void onServerCallResult(HttpResponseWrapper response)
                        {
                            hideLoading();
                            // A body of exactly "Error" counts as a server failure. An empty body
                            // only closes the dialog and leaves the cache and stored time
                            // unchanged.
                            if (response.getJsonResponse().equals("Error"))
                            {
                                showToast("Internal Server Error/Error While Getting Data from Server");
                            }
                            else if (!response.getJsonResponse().equals(""))
                            {
                                // The body is cached before the time stamp is stored, so a later
                                // request with the same time stamp finds matching JSON; then it is
                                // parsed.
                                BaseActivity.appPrefs.setPointTableJson(response
                                        .getJsonResponse());
                                BaseActivity.appPrefs.setPointTableTime(time_stamp);
                                converJsonToDataObject(response.getJsonResponse());
                            }
                        }

                        @Override
                        public void onServerCallFailed()
                        {
                            showToast("Internal Server Error/Error While Getting Data from Server");
                            hideLoading();
                        }
                    }, "pointtable").execute();
                }
                catch (Exception e)
                {
                    CWCLogger.e(e);
                }
            }
            else
            {
                showToast("Internet/Network not available, Please verify Connectivity");
            }
        }
    }

    /**
     * Method parses the JSON data into a hashMap, where the key is the name
     * of the pool (Pool A, Pool B) and the value is the JSONArray of its
     * teams, then converts it into the Point Table lists.
     *
     * @param data, String
     * @return HashMap data
     */
    private HashMap<String, ArrayList<PointTable>> converJsonToDataObject(String data)
    {
        // Maps each pool's name field to its teams array; a repeated name keeps the last array.
        HashMap<String, JSONArray> points_hashmap = new HashMap<String, JSONArray>();

        // The call below is outside the try, so null data, a parse error or an empty point_table
        // all still reach getDataFromJsonObject with whatever the map holds.
        if (data != null)
        {
            try
            {
                JSONObject json_obj = new JSONObject(data);

                JSONArray point_table = json_obj.getJSONArray("point_table");
                // Expects a shape like {"point_table":[{"name":"Pool A","teams":[...]}]}. An entry
                // without name or teams throws and ends the loop, keeping the pools added before
                // it.
                if (point_table.length() > 0)
                {
                    JSONArray[] point_teams_arr = new JSONArray[point_table
                            .length()];
                    for (int i = 0; i < point_table.length(); i++)
                    {
                        JSONObject teams = point_table.getJSONObject(i);
                        point_teams_arr[i] = teams.getJSONArray("teams");
                        points_hashmap.put(teams.getString("name"),
                                point_teams_arr[i]);
                    }
                }

            }
            catch (IndexOutOfBoundsException ex)
            {
                CWCLogger.e(ex);
            }
            catch (Exception e)
            {
                CWCLogger.e(e);
            }

        }
        return getDataFromJsonObject(points_hashmap);
    }

    /**
     * Method parses the team JSONArrays and populates the data into a hashMap,
     * where key will be the name of the pool and value will be the list of
     * objects which model the Points Table, then initialises the UI with it.
     *
     * @param teams_hashmap
     * @return HashMap data
     */
    private HashMap<String, ArrayList<PointTable>> getDataFromJsonObject(
            HashMap<String, JSONArray> teams_hashmap)
    {
        // The output keys are "PoolA" and "PoolB", without the space used in the JSON pool names.
        HashMap<String, ArrayList<PointTable>> pointable_hashmap = new HashMap<>();

        try
        {
            // Both pools must be present: a missing one yields null, the length call below throws,
            // the exception is logged and the pager is not built.
            JSONArray poolAarr = teams_hashmap.get("Pool A");
            JSONArray poolBarr = teams_hashmap.get("Pool B");

            team_list_A.clear();
            team_list_B.clear();
            // Each team entry's team_points object is pulled out first; an entry without it
            // throws, so no pager is built for that response.
            JSONObject[] team_detail_poolA = new JSONObject[poolAarr.length()];
            JSONObject[] team_detail_poolB = new JSONObject[poolBarr.length()];

            for (int i = 0; i < poolAarr.length(); i++)
            {
                team_detail_poolA[i] = poolAarr.getJSONObject(i).getJSONObject(
                        "team_points");

            }

            for (int i = 0; i < poolBarr.length(); i++)
            {
                team_detail_poolB[i] = poolBarr.getJSONObject(i).getJSONObject(
                        "team_points");
            }

            // A pool whose array is empty gets no map entry, so the adapter only sees pools that
            // have teams.
            if (team_detail_poolA != null && team_detail_poolA.length > 0)
            {
                for (int i = 0; i < team_detail_poolA.length; i++)
                {
                    // The lists are created once in onCreate and cleared above, so a parse after
                    // the view is recreated does not add the teams twice.
                    team_list_A.add(new PointTable(team_detail_poolA[i]
                            .getString("team"), team_detail_poolA[i]
                            .getString("team_logo"), team_detail_poolA[i]
                            .getString("play"), team_detail_poolA[i]
                            .getString("won"), team_detail_poolA[i]
                            .getString("lost"), team_detail_poolA[i]
                            .getString("tied"),
                            team_detail_poolA[i].getString("nr"),
                            team_detail_poolA[i].getString("points"),
                            team_detail_poolA[i].getString("nrr")));
                }

                pointable_hashmap.put("PoolA", team_list_A);
            }
            if (team_detail_poolB != null && team_detail_poolB.length > 0)
            {
                for (int i = 0; i < team_detail_poolB.length; i++)
                {
                    // All nine values, including points and net run rate, are read with getString,
                    // which turns JSON numbers into text; a missing key throws and stops the whole
                    // parse.
                    team_list_B.add(new PointTable(team_detail_poolB[i]
                            .getString("team"), team_detail_poolB[i]
                            .getString("team_logo"), team_detail_poolB[i]
                            .getString("play"), team_detail_poolB[i]
                            .getString("won"), team_detail_poolB[i]
                            .getString("lost"), team_detail_poolB[i]
                            .getString("tied"),
                            team_detail_poolB[i].getString("nr"),
                            team_detail_poolB[i].getString("points"),
                            team_detail_poolB[i].getString("nrr")));
                }

                pointable_hashmap.put("PoolB", team_list_B);
            }
            // Runs only when both pools parsed without error, and again on every later successful
            // parse, each time giving the pager a new adapter.
            initComponents(myView, pointable_hashmap);

        }

        catch (Exception ex)
        {
            CWCLogger.e(ex);
        }

        return pointable_hashmap;

    }

}
