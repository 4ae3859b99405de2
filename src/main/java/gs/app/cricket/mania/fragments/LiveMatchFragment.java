/*
 * Shows one live cricket match on a pager page: the batting side's score, overs and run rate, both
 * teams' summary lines, the result text and a button that opens the full scoreboard. The page
 * number given at construction is stored in the arguments and read back in onCreate. onCreateView
 * then uses it to pick the match from DataPreference.live_match, where page 1 maps to index 0.
 * onAttach must run before onCreate, because onCreate reads resources through the attached
 * activity. set_data decides which team is batting from team B's score and writes into the views
 * bound by init_component, so init_component has to run first.
 */
package gs.app.cricket.mania.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import gs.app.cricket.mania.MainActivity;
import gs.app.cricket.mania.R;
import gs.app.cricket.mania.ScoreBoardActivity;
import gs.app.cricket.mania.lazyloading.ImageLoader;
import gs.app.cricket.mania.models.LiveScore;
import gs.app.cricket.mania.models.ScoreCard;
import gs.app.cricket.mania.models.Teams;
import gs.app.cricket.mania.ui.components.IFragmentInvalidator;
import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.DataPreference;

/**
 * LiveMatchFragment is responsible for showing the Live Match Score.
 */
public class LiveMatchFragment extends BaseFragment
{

    /**
     * A 1-based page index: onCreateView reads DataPreference.live_match at pager_num - 1, so page
     * 1 shows element 0. A value of 0, or one past the list size, throws; onCreateView catches
     * that and shows an error toast.
     */
    private int pager_num = 0;
    private ImageView team_A_imageview, team_B_imageview;
    private TextView team_A_textview, team_B_textview, playing_team_textview,
            live_score_textview, live_overs_textview,
            live_rr_textview, team_A_name_textview,
            team_A_score_textview, team_A_overs_textview,
            team_B_name_textview, team_B_target_textview, team_B_rrr_textview,
            result_textview,
            last_update_textview;

    private Button scoreboard_btn;
    /**
     * Filled by set_data from the match's two teams; the empty defaults only last until the first
     * set_data call.
     */
    private String team_a_image = "", team_b_image = "", team_a_full_name = "",
            team_b_full_name = "";

    /**
     * Set in onAttach; onCreate reads the action bar colour through it.
     */
    private FragmentActivity mActivity;
    /**
     * Created in the constructor, or in onAttach for a fragment rebuilt through the no-argument
     * constructor; set_data loads both team logos through it.
     */
    private ImageLoader image_loader;
    /**
     * Holds the match passed to the constructor, or placeholder data when that is null. In the
     * shown code it is read only for the analytics screen name, while the views are filled from
     * DataPreference.live_match.
     */
    private LiveScore liveScoreObj;

    /**
     * Constuctor which accepts the object and the index.
     *
     * @param liveScoreObj object
     * @param pager_num    number
     * @param activity     Activity
     */
    public LiveMatchFragment(LiveScore liveScoreObj, final int pager_num, IFragmentInvalidator fragmentInvalidator, Activity activity)
    {
        this.pager_num = pager_num;
        Bundle args = new Bundle();
        args.putInt("pager_num", pager_num);
        // The page number also goes into the arguments, so onCreate can restore it when the system
        // recreates the fragment with the no-argument constructor.
        setArguments(args);

        this.liveScoreObj = liveScoreObj;
        // A null match is replaced before the analytics call below, which reads the match's title.
        if (liveScoreObj == null)
        {
            populateDummuData();

        }

        image_loader = new ImageLoader(activity);

        ((MainActivity) activity).setAnalytics(AppConstants.ScreenNames.LIVE_MTACH_SCORE + ":" + this.liveScoreObj.getTitle());
    }

    /**
     * Used when the system recreates the fragment; onCreate reads the page number back from the
     * arguments, and onAttach makes the image loader.
     */
    public LiveMatchFragment()
    {
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        mActivity = (FragmentActivity) activity;
        // Needed only when the parameterised constructor did not run, as for a recreated fragment;
        // a loader made in the constructor is kept.
        if (image_loader == null)
        {
            image_loader = new ImageLoader(activity);
        }
    }

    private void populateDummuData()
    {
        // Builds a placeholder match whose texts are N/A or zero and whose score card holds only
        // nulls, so the constructor has an object whose title it can read.
        this.liveScoreObj = new LiveScore("N/A", "N/A", new Teams("", "N/A", "N/A", "0", "0", "0.0", "0.0"), new Teams("", "N/A", "N/A", "0", "0", "0.0", "0.0"), "N/A", "0", "",
                "", "0.0", "0.0", new ScoreCard(null, null, null, null, null, null, null, null));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            // Restores the page number saved by the parameterised constructor; any exception in
            // this block is discarded without a message.
            pager_num = getArguments().getInt("pager_num");
            // Clears every screen flag in AppConstants.Global, so while this page is shown none of
            // the other sections is marked active.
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
            // mActivity was set in onAttach, which the framework calls before onCreate.
            setActionBarColor(mActivity.getResources()
                    .getColor(R.color.actionbar_color));
        }
        catch (Exception ex)
        {
            ex.getMessage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.live_match_fragment, container,
                false);

        try
        {
            init_component(view);
            // Views must be bound before set_data writes to them. An exception in either step,
            // such as a bad page index or a non-numeric team A score, is caught below. The layout
            // is then returned partly filled and the fragment error toast is shown.
            set_data(DataPreference.live_match.get(pager_num - 1));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            showToast(AppConstants.Messages.ErrorMessage_Fragments);
        }
        return view;
    }

    /**
     * Method to initialise all the UI components(TextViews,Button,ImageViews
     * etc)
     *
     * @param view View
     */
    private void init_component(View view)
    {

        team_A_textview = (TextView) view.findViewById(R.id.team_a_textview);
        setTextFont(team_A_textview, "jesayabk.ttf");
        team_B_textview = (TextView) view.findViewById(R.id.team_b_textview);
        setTextFont(team_B_textview, "jesayabk.ttf");

        team_A_imageview = (ImageView) view
                .findViewById(R.id.team_a_imageview);
        team_B_imageview = (ImageView) view
                .findViewById(R.id.team_b_imageview);
        playing_team_textview = (TextView) view
                .findViewById(R.id.playing_team_textview);
        setTextFont(playing_team_textview, "jesayabk.ttf");
        live_score_textview = (TextView) view
                .findViewById(R.id.live_score_textview);
        setTextFont(live_score_textview, "Testament.otf");
        live_overs_textview = (TextView) view
                .findViewById(R.id.live_overs_textview);
        setTextFont(live_overs_textview, "jesayabk.ttf");
        live_rr_textview = (TextView) view.findViewById(R.id.live_rr_textview);
        setTextFont(live_rr_textview, "jesayabk.ttf");
        team_A_name_textview = (TextView) view
                .findViewById(R.id.team_name_1_textview);
        setTextFont(team_A_name_textview, "rakeslybd.ttf");
        team_A_score_textview = (TextView) view
                .findViewById(R.id.score_textview);
        setTextFont(team_A_score_textview, "jesayabk.ttf");
        team_A_overs_textview = (TextView) view
                .findViewById(R.id.over_textview);
        setTextFont(team_A_overs_textview, "jesayabk.ttf");
        team_B_name_textview = (TextView) view
                .findViewById(R.id.team_name_2_textview);
        setTextFont(team_B_name_textview, "rakeslybd.ttf");
        team_B_target_textview = (TextView) view
                .findViewById(R.id.target_textview);
        setTextFont(team_B_target_textview, "jesayabk.ttf");
        team_B_rrr_textview = (TextView) view.findViewById(R.id.rrr_textview);
        setTextFont(team_B_rrr_textview, "jesayabk.ttf");
        result_textview = (TextView) view.findViewById(R.id.result_textview);
        setTextFont(result_textview, "rakeslybd.ttf");

        // The button and the date label keep the default font.
        scoreboard_btn = (Button) view.findViewById(R.id.scorboard_btn);
        last_update_textview = (TextView) view
                .findViewById(R.id.last_update_textview);

    }

    /**
     * Method which parse the LiveScore Object and populates it to the UI
     * components
     *
     * @param liveScoreObj score Object
     */
    private void set_data(final LiveScore liveScoreObj)
    {

        // The listener captures the match passed to set_data, so the scoreboard opens for the same
        // object this page was filled from.
        scoreboard_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // While MainActivity reports a refresh in progress, the scoreboard is not opened
                // and a data fetching toast is shown instead.
                if (!MainActivity.isRefreshing)
                {
                    Intent intent = new Intent(getActivity(),
                            ScoreBoardActivity.class);
                    Gson gS = new Gson();
                    // The whole match is serialised to JSON with Gson and handed to
                    // ScoreBoardActivity under the key "ScoreCard Object".
                    String target = gS.toJson(liveScoreObj);
                    bundle.putString("ScoreCard Object", target);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else
                {
                    showToast(AppConstants.Messages.DATA_FETCHING_ERROR);
                }

            }
        });

        last_update_textview.setText("Match Date: "
                + liveScoreObj.getMatchCreatedDate());

        team_a_full_name = liveScoreObj.getTeamA().getTeamName();
        team_b_full_name = liveScoreObj.getTeamB().getTeamName();

        team_a_image = liveScoreObj.getTeamA().getTeamImage();

        team_b_image = liveScoreObj.getTeamB().getTeamImage();

        // When team B's score is the text "null", the first-innings layout is used: team A is
        // shown as the batting side and no target or required rate is shown. Otherwise team B is
        // treated as batting, the top slots swap so team B appears first, and the target is
        // derived from team A's score.
        if (liveScoreObj.getTeamB().getTeamScore().equals("null"))
        {
            team_A_textview.setText(team_a_full_name);
            team_B_textview.setText(team_b_full_name);
            image_loader.DisplayImage(team_a_image, team_A_imageview, "web");
            image_loader.DisplayImage(team_b_image, team_B_imageview, "web");

            playing_team_textview.setText(liveScoreObj.getTeamA()
                    .getShortTeamName());
            // In the first innings, team A's score, team A's overs and the run rate each fall back
            // on their own to 0/0 or N/A when they are the text "null". A match that has not
            // started therefore shows zeros rather than "null/null".
            if (liveScoreObj.getTeamA().getTeamScore().equals("null"))
            {
                live_score_textview.setText("0/0");
            }
            else
            {
                live_score_textview.setText(liveScoreObj.getTeamA()
                        .getTeamScore() + "/" + liveScoreObj.getTeamA().getTeamWickets());
            }

            if (liveScoreObj.getTeamA().getTeamOvers().equals("null"))
            {
                live_overs_textview.setText("N/A overs");
            }
            else
            {
                live_overs_textview.setText(liveScoreObj.getTeamA()
                        .getTeamOvers() + " overs");
            }

            if (liveScoreObj.getRunRate().equals("null"))
            {
                live_rr_textview.setText("RR: N/A");
            }
            else
            {
                live_rr_textview.setText("RR: " + liveScoreObj.getRunRate());
            }

            if (liveScoreObj.getTeamA().getTeamScore().equals("null"))
            {
                team_A_score_textview.setText("0/0");
            }
            else
            {
                team_A_score_textview.setText(liveScoreObj.getTeamA()
                        .getTeamScore() + "/" + liveScoreObj.getTeamA().getTeamWickets());
            }

            if (liveScoreObj.getTeamA().getTeamOvers().equals("null"))
            {
                team_A_overs_textview.setText("N/A");
            }
            else
            {
                team_A_overs_textview.setText(liveScoreObj.getTeamA()
                        .getTeamOvers());
            }
            // No chase is under way yet, so both chase fields show N/A.
            team_B_target_textview.setText("N/A");
            team_B_rrr_textview.setText("N/A");
        }
        else
        {
            // The top slots are swapped: the team A views show team B, the side batting, and the
            // team B views show team A.
            team_A_textview.setText(team_b_full_name);
            team_B_textview.setText(team_a_full_name);
            image_loader.DisplayImage(team_b_image, team_A_imageview, "web");
            image_loader.DisplayImage(team_a_image, team_B_imageview, "web");

            playing_team_textview.setText(liveScoreObj.getTeamB()
                    .getShortTeamName());
            live_score_textview.setText(liveScoreObj.getTeamB().getTeamScore()
                    + "/" + liveScoreObj.getTeamB().getTeamWickets());
            live_overs_textview.setText(liveScoreObj.getTeamB().getTeamOvers()
                    + " overs");
            live_rr_textview.setText("RR: " + liveScoreObj.getRunRate());
            team_A_score_textview.setText(liveScoreObj.getTeamA().getTeamScore()
                    + "/" + liveScoreObj.getTeamA().getTeamWickets());
            team_A_overs_textview.setText(liveScoreObj.getTeamA().getTeamOvers()
                    + " overs");
            // The target is team A's total plus one. For a score of "245", parseInt gives 245 and
            // adding 1 gives 246; only then does concatenating "" turn it into the text "246". A
            // non-numeric score throws NumberFormatException, which onCreateView catches.
            team_B_target_textview.setText(Integer.parseInt(liveScoreObj
                    .getTeamA().getTeamScore())
                    + 1 + "");
            team_B_rrr_textview.setText(liveScoreObj.getRequiredRunRate());

        }

        // These summary names are not swapped; they show team A then team B whichever branch ran.
        team_A_name_textview.setText(team_a_full_name);
        team_B_name_textview.setText(team_b_full_name);
        result_textview.setText(liveScoreObj.getResult());

    }
}
