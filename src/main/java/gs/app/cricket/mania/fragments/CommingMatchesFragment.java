/*
 * Lists upcoming matches. onCreate clears the global fragment-active flags and colors the action
 * bar. onCreateView inflates the fixture layout, hides its filter bar and turns the JSON array in
 * DataPreference.comming_matches into Match objects, one from each element's "match" object, with
 * teams, three sets of start times and a venue. The list feeds a FixtureFragmentAdapter; tapping a
 * row serializes that Match with Gson into the shared bundle and opens MatchDetailActivity.
 * Failures are logged or shown as toasts and leave the list empty.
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

import gs.app.cricket.mania.MainActivity;
import gs.app.cricket.mania.MatchDetailActivity;
import gs.app.cricket.mania.R;
import gs.app.cricket.mania.adapters.FixtureFragmentAdapter;
import gs.app.cricket.mania.models.Match;
import gs.app.cricket.mania.models.Stadium;
import gs.app.cricket.mania.models.Teams;
import gs.app.cricket.mania.models.Venue;
import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.CWCLogger;
import gs.app.cricket.mania.util.DataPreference;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommingMatchesFragment extends BaseFragment {

	private ListView all_items_list;
	private View myView;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setActiveFragmentsFlags();
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            setActionBarColor(getActivity().getResources().getColor(R.color.actionbar_color));
        } catch (Exception ex) {
            ex.getMessage();
            showToast(AppConstants.Messages.ErrorMessage_Fragments);
        }
    }
    
    /**
     * Every flag listed is set to false and none to true, so no screen is marked active while this
     * one is showing.
     */
    private void setActiveFragmentsFlags() {
        AppConstants.Global.isFragmentActive = false;
        AppConstants.Global.isHomeFragmentActive = false;
        AppConstants.Global.isFixtureFragmentActive = false;
        AppConstants.Global.isTeamFragmentActive = false;
        AppConstants.Global.isVenueFragmentActive = false;
        AppConstants.Global.isLiveStreamingFragmentActive = false;
        AppConstants.Global.isPointTableFragment = false;
        AppConstants.Global.isRanking = false;
        AppConstants.Global.isGames = false;
        AppConstants.Global.isHistory = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fixture_fragment, container, false);

        try {
        	myView = view;
        	// The shared fixture layout's filter bar is hidden; this screen offers no filtering.
        	view.findViewById(R.id.filter_layout).setVisibility(View.GONE);
        	// myView must be assigned first, because setAllFixturesData finds the ListView through
        	// it.
        	converJsonToDataObject(DataPreference.comming_matches);            
        } catch(Exception ex) {
            CWCLogger.e(ex);
            showToast(AppConstants.Messages.ErrorMessage_Fragments_Fixture);
        }
        return view;
    }
    
    private void converJsonToDataObject(JSONArray matches) {
        JSONObject[] match_detail = null;
        try {        
            // An empty array leaves match_detail null, so no adapter is set and the list stays
            // blank; a null array throws inside the try with the same result.
            if(matches.length() > 0) {
                match_detail = new JSONObject[matches.length()];
                // Each element must contain a "match" object; if one lookup throws, the later
                // slots stay null, and getDataFromJsonObject then fails on the first null and
                // shows nothing.
                for (int i = 0; i < matches.length(); i++)
                    match_detail[i] = matches.getJSONObject(i).getJSONObject("match");
            }
        } catch (IndexOutOfBoundsException ex) {
            CWCLogger.e(ex);
        } catch (Exception e) {
            CWCLogger.e(e);
        }
        // Called after the catches, so it runs whether or not the conversion succeeded.
        getDataFromJsonObject(match_detail);
    }
    
    private void getDataFromJsonObject(JSONObject[] match_detail) {
        try {
        	ArrayList<Match> fixture_list = new ArrayList<>();
            if(match_detail != null && match_detail.length > 0) {
                for(int i = 0; i < match_detail.length; i++) {
                    // Every key is read with getString, which throws when the key is missing, so
                    // one incomplete match discards the whole list. "pool" feeds both teams and
                    // the match, the description is "Match " plus "index" (index 12 gives "Match
                    // 12"), and "stadium_picture" goes to both the Venue and its Stadium.
                    fixture_list.add(new Match(new Teams(match_detail[i].getString("team_1"), match_detail[i].getString("team_1_logo"), match_detail[i].getString("pool")),
                                               new Teams(match_detail[i].getString("team_2"), match_detail[i].getString("team_2_logo"), match_detail[i].getString("pool")),
                                               match_detail[i].getString("start_date"), match_detail[i].getString("start_time"), match_detail[i].getString("start_day"), match_detail[i].getString("pool"), "Match " + match_detail[i].getString("index"),
                                               match_detail[i].getString("gmt_start_date"), match_detail[i].getString("gmt_start_day"), match_detail[i].getString("gmt_start_time"),
                                               match_detail[i].getString("local_start_date"), match_detail[i].getString("local_start_day"), match_detail[i].getString("local_start_time"),
                                               new Venue(match_detail[i].getString("country"), match_detail[i].getString("venue"), match_detail[i].getString("stadium_description"), match_detail[i].getString("stadium_picture"),
                                                         new Stadium(match_detail[i].getString("stadium"), match_detail[i].getString("stadium_capacity"), match_detail[i].getString("stadium_picture")))));
                }
                // Reached only when at least one match was built.
                setAllFixturesData(fixture_list);
            }
        } catch(final Exception e) {
            CWCLogger.e(e);
        }
    }

    private void setAllFixturesData(final ArrayList<Match> fixture_list) {
        try { 

            all_items_list = (ListView) myView.findViewById(R.id.fixtures_list);
            // fixture_list is final so that the click listener below can read it.
            FixtureFragmentAdapter item_Adapter = new FixtureFragmentAdapter(
                    myView.getContext(),
                    R.id.team_name,
                    fixture_list
                    );
            all_items_list.setAdapter(item_Adapter);

            all_items_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override  
                public void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) { 
                    Intent intent = new Intent(getActivity(), MatchDetailActivity.class);
                    Gson gS = new Gson();
                    if(fixture_list.size() > 0) {
                        String target = gS.toJson(fixture_list.get(position));
                        // bundle is BaseFragment's shared Bundle, so each tap overwrites these two
                        // keys before the same bundle is passed on as extras.
                        bundle.putString("Match Object", target);
                        bundle.putInt("status", AppConstants.MatchStatus.COMMING_SOON);
                       
                    } else {
                        showToast("No fixture list fetched.");
                    }
                    
                    //set analytics tag
                    ((MainActivity) getActivity()).setAnalytics(AppConstants.ScreenNames.TEAMS + " : " + fixture_list.get(position).getMatchDiscription());
                    
                    intent.putExtras(bundle);
                    startActivity(intent); 
                } 
            }); 
        } catch(final Exception e) {
            CWCLogger.e(e);
            showToast(AppConstants.Messages.ErrorMessage_fragment_list_loading_fixtures);
        } 
    }

}
