/*
 * Shows the details of one cricket match passed in as a JSON string in the launching intent's
 * extras. onCreate parses that string with Gson into a History object. It then calls
 * init_previous_match_components before init_components, because init_components writes into the
 * date, time, score and venue views that the first method looks up; in the other order those
 * fields would still be null. The score and venue sections start hidden and are shown only when
 * the status extra equals AppConstants.MatchStatus.PREVIOUS. Each stage catches its own exceptions
 * and shows an error toast instead of crashing.
 */
package gs.app.cricket.mania;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import gs.app.cricket.mania.lazyloading.ImageLoader;
import gs.app.cricket.mania.models.History;
import gs.app.cricket.mania.util.AppConstants;

public class HistoryDetailActivity extends BaseActivity {

	private ImageLoader image_loader;
	private TextView time_textview_previous_heading,venue_heading_textview_previuos,info_heading_textview_previous, match_desc_textview, team_a_textview, team_b_textview,date_textview_previous,time_textview_previous,
	capacity_textview_previuos,venue_textview_previuos,team_name_1_previous, team_name_2_previous,team_1_score_previous, team_2_score_previous, team_1_over_previous,
	team_2_over_previous,team_won_textview,man_of_the_match_textview;
	private ImageView team_a_imageview,team_b_imageview,winner_team_imageview;
	/**
	 * Holds the parsed match; it is set only when extras exist, yet init_components uses it
	 * without a null check, so a missing match ends in that method's catch and toast.
	 */
	private History match;
	private LinearLayout venue_layout_previous, score_layout_previous;
	/**
	 * Chooses, in the switch in init_components, whether the score and venue sections are filled
	 * in and shown.
	 */
	private int status;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// Set before super.onCreate so the value is already in place when BaseActivity's
			// onCreate runs.
			drawer_flag = false;
			super.onCreate(savedInstanceState);
			// Entry animation; finish sets the matching exit animation.
			overridePendingTransition(R.anim.righttoleft, R.anim.lefttoright); 
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			setContentView(R.layout.history_detail_activity);
			setActionBarColor(getResources().getColor(R.color.actionbar_color));
			// Looks up the platform's own action bar title view by resource name, since the app
			// has no R id for it.
			final int action_bar_title = getResources().getIdentifier("action_bar_title", "id", "android");
			TextView title_textview = (TextView) findViewById(action_bar_title);
			// The custom title font is applied only on Honeycomb and later.
			if ( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				setTextFont(title_textview, "SonsieOne-Regular.ttf");
			}
			bundle = getIntent().getExtras();
			if(bundle!=null)
			{
				// Gson returns null for a null string, so a missing "History Object" extra leaves
				// match null.
				String match_detail = bundle.getString("History Object");
				Gson gson = new Gson();
				match = gson.fromJson(match_detail, History.class);
				// Without extras, status stays 0 and the score and venue sections stay hidden.
				status = bundle.getInt("status");
			}
			setActionBarTitle("Match Details");
			init_previous_match_components();
			init_components();
			setAds();
		} catch (Exception e) {
			e.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_Match_detail);
		}
	}


	/**
	 * Fills the header views, creating them here, and the date and time views. For a PREVIOUS
	 * status it also fills the score and venue views found earlier and makes their layouts
	 * visible.
	 */
	private void init_components() {
		try {
			image_loader = new ImageLoader(this);
			match_desc_textview = (TextView)findViewById(R.id.match_desc_textview);
			setTextFont(match_desc_textview, "rakeslybd.ttf");
			match_desc_textview.setTextColor(getResources().getColor(R.color.light_orange));
			team_a_textview = (TextView)findViewById(R.id.team_a_textview);
			setTextFont(team_a_textview, "rakeslybd.ttf");
			team_b_textview = (TextView)findViewById(R.id.team_b_textview);
			setTextFont(team_b_textview, "rakeslybd.ttf");
			winner_team_imageview = (ImageView)findViewById(R.id.winner_team_imageview);
			team_a_imageview = (ImageView)findViewById(R.id.team_a_imageview);
			team_b_imageview = (ImageView)findViewById(R.id.team_b_imageview);
			// Builds the headline from the description and the winner; for example, "1st ODI" and
			// "India" give "1st ODI Won By India".
			match_desc_textview.setText(match.getMatchDiscription()+" " +"Won By"+" "+match.getWinner());
			team_a_textview.setText(match.getTeamA().getTeamName());
			team_b_textview.setText(match.getTeamB().getTeamName());
			// The three logos load through the same ImageLoader with source "web".
			image_loader.DisplayImage(match.getWinnerLogo(), winner_team_imageview, "web");
			image_loader.DisplayImage(match.getTeamA().getTeamImage(), team_a_imageview, "web");
			image_loader.DisplayImage(match.getTeamB().getTeamImage(), team_b_imageview, "web");
			
			// Joins day and date with a comma and space; for example, "Sat" and "12 Mar" give
			// "Sat, 12 Mar".
			date_textview_previous.setText(match.getDay()+", "+match.getDate());
			time_textview_previous_heading.setText("Time: ");
			time_textview_previous.setText(match.getTime());
			
			switch (status) {
			case AppConstants.MatchStatus.PREVIOUS:
				venue_layout_previous.setVisibility(View.VISIBLE);
				score_layout_previous.setVisibility(View.VISIBLE);
				team_name_1_previous.setText(match.getTeamA().getTeamName());
				team_name_2_previous.setText(match.getTeamB().getTeamName());
				// Shows runs over wickets; for example, a score of 250 with 7 wickets gives
				// "250/7".
				team_1_score_previous.setText(match.getTeamA().getTeamScore()+"/"+match.getTeamA().getTeamWickets());
				team_2_score_previous.setText(match.getTeamB().getTeamScore()+"/"+match.getTeamB().getTeamWickets());
				team_1_over_previous.setText(match.getTeamA().getTeamOvers());
				team_2_over_previous.setText(match.getTeamB().getTeamOvers());
				team_won_textview.setText(match.getMatchMsg());
				man_of_the_match_textview.setText(match.getManOfTheMatch());
				// The venue reads as stadium, city and country, each separated by ", ".
				venue_textview_previuos.setText(match.getVenue().getVenueStadium().getStadiumName()+", "+match.getVenue().getVenueCityName()+", "+match.getVenue().getVenueCountryName());
				capacity_textview_previuos.setText(match.getVenue().getVenueStadium().getStadiumCapacity());
				break;

			// Any other status keeps both sections GONE, as set in init_previous_match_components.
			default:
				break;
			}				
		} catch (Exception e) {
			e.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_Initializing_App_contents);
		}
	}

	/**
	 * Method is used to initialize Previous Matches Components
	 */
	private void init_previous_match_components() {
		// Only looks up views and applies fonts and colours; it writes no match data, so it does
		// not depend on match being set.
		try {
			venue_layout_previous = (LinearLayout) findViewById(R.id.venue_layout_previuos);
			// Both layouts are hidden here so that only the PREVIOUS branch in init_components can
			// reveal them.
			venue_layout_previous.setVisibility(View.GONE);
			score_layout_previous = (LinearLayout) findViewById(R.id.score_layout_previous);
			score_layout_previous.setVisibility(View.GONE);
			venue_heading_textview_previuos = (TextView) findViewById(R.id.venue_heading_textview_previuos);
			setTextFont(venue_heading_textview_previuos, "rakeslybd.ttf");
			venue_textview_previuos = (TextView) findViewById(R.id.venue_textview_previuos);
			setTextFont(venue_textview_previuos, "rakeslybd.ttf");
			capacity_textview_previuos = (TextView) findViewById(R.id.capacity_textview_previuos);
			setTextFont(capacity_textview_previuos, "jesayabk.ttf");
			date_textview_previous = (TextView) findViewById(R.id.date_textview_previous);
			setTextFont(date_textview_previous, "jesayabk.ttf");
			// Unlike its neighbours, the time heading gets no custom font; its text is set in
			// init_components.
			time_textview_previous_heading = (TextView) findViewById(R.id.time_textview_previous_heading);
			time_textview_previous = (TextView) findViewById(R.id.time_textview_previous);
			setTextFont(time_textview_previous, "jesayabk.ttf");
			info_heading_textview_previous = (TextView) findViewById(R.id.info_heading_textview_previous);
			setTextFont(info_heading_textview_previous, "rakeslybd.ttf");
			team_name_1_previous = (TextView) findViewById(R.id.team_name_1_textview_previous);
			setTextFont(team_name_1_previous, "rakeslybd.ttf");
			team_name_1_previous.setTextColor(getResources().getColor(R.color.light_orange));
			team_name_2_previous = (TextView) findViewById(R.id.team_name_2_textview_previous);
			setTextFont(team_name_2_previous, "rakeslybd.ttf");
			team_name_2_previous.setTextColor(getResources().getColor(R.color.light_orange));
			team_1_score_previous = (TextView) findViewById(R.id.score_text_1_previous);
			setTextFont(team_1_score_previous, "jesayabk.ttf");
			team_2_score_previous = (TextView) findViewById(R.id.score_text_2_previous);
			setTextFont(team_2_score_previous, "jesayabk.ttf");

			team_1_over_previous = (TextView) findViewById(R.id.over_text_1_previous);
			setTextFont(team_1_over_previous, "jesayabk.ttf");
			team_2_over_previous = (TextView) findViewById(R.id.over_text_2_previous);
			setTextFont(team_2_over_previous, "jesayabk.ttf");
			man_of_the_match_textview = (TextView) findViewById(R.id.manOfTheMatch_textview_previous);
			setTextFont(man_of_the_match_textview, "jesayabk.ttf");
			team_won_textview = (TextView) findViewById(R.id.team_won_textview_previous);
			setTextFont(team_won_textview, "rakeslybd.ttf");
			team_won_textview.setTextColor(getResources().getColor(R.color.white));
		}
		catch (Exception e) {
			e.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_Match_Previous);
		}

	}
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	/**
	 * The default back handling calls finish, so this exit animation also covers the back button.
	 */
	@Override
	public void finish()
	{
		super.finish();
		 // Called after super.finish so that the flip animation replaces the default transition as
		 // the activity closes.
		 overridePendingTransition(R.anim.righttoleft_flip, R.anim.lefttoright_flip); 
	}

}
