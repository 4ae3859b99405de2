/*
 * Shows one cricket match that arrives as a JSON string in the launching intent, with a status
 * number choosing which of three sections (live score, finished result or upcoming schedule) is
 * revealed. onCreate reads the match and status, then runs the three section initializers, which
 * bind their views, set fonts and hide their layouts, before init_components fills the shared
 * header and unhides and fills only the section matching status. Each initializer catches its own
 * exceptions and shows its own toast, so one failing section does not stop the others from being
 * bound. Closing the screen plays a flip exit animation from finish.
 */
package gs.app.cricket.mania;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import gs.app.cricket.mania.lazyloading.ImageLoader;
import gs.app.cricket.mania.models.Match;
import gs.app.cricket.mania.util.AppConstants;

import java.util.TimeZone;

/**
 * Match Detail activity shows the details of a single live, previous or upcoming match
 */

public class MatchDetailActivity extends BaseActivity 
{

	/**
	 * Deserialized from the "Match Object" extra; it stays null when the intent carries no extras,
	 * and init_components then throws at its first use of it and shows its error toast instead of
	 * filling the screen.
	 */
	private Match match;
	/**
	 * Picks the section shown by init_components; it stays 0 when there are no extras, and
	 * Bundle.getInt also yields 0 for a missing key, so a value matching no MatchStatus case
	 * leaves every section hidden.
	 */
	private int status;
	/**
	 * Created in init_components and shared by both team logos and, for an upcoming match, the
	 * stadium image.
	 */
	private ImageLoader image_loader;
	/*
	 * general fields
	 */
	private TextView match_desc_textview;
	private TextView team_a_textview;
	private TextView team_b_textview;
	private ImageView team_a_imageview;
	private ImageView team_b_imageview;
	/*
	 * Live Match Fields
	 */
	private TextView venue_heading_textview_current;
	private TextView venue_textview_current;
	private TextView capacity_textview_current;
	private TextView innings_textview;
	private TextView team_name_textview;
	private TextView target_textview;
	private TextView rrr_textview;
	private TextView score_textview;
	private TextView overs_textview;
	private TextView batting_textview;
	private TextView player_1_name_textview;
	private TextView bowling_textview;
	private TextView player_1_runs_textview;
	private TextView player_1_balls_textview;
	private TextView player_2_name_textview;
	private TextView player_2_runs_textview;
	private TextView player_2_balls_textview;
	private TextView bowler_1_name_textview;
	private TextView bowler_1_overs_textview;
	private TextView bowler_1_wickets_textview;
	private TextView bowler_2_name_textview;
	private TextView bowler_2_overs_textview;
	private TextView bowler_2_wickets_textview;
	/**
	 * Parent layouts of the live section; both start GONE and are turned VISIBLE only in the LIVE
	 * case of init_components.
	 */
	private LinearLayout live_score_layout;
	private LinearLayout venue_layout_current;
	/*
	 * Upcoming Match Fields
	 */
	private LinearLayout venue_layout_commingup;
	private TextView venue_heading_textview_commingup;
	private TextView venue_textview_commingup;
	private TextView capacity_textview_commingup;
	private TextView date_textview_commingup;
	private TextView time_textview_commingup;
	private TextView time_gmt_textview_commingup;
	private TextView time_local_textview_commingup;
	private TextView time_textview_commingup_heading;
	/**
	 * Tapping this image opens the venue detail screen; see the listener set in
	 * init_next_match_components.
	 */
	private ImageView venue_imageview_commingup;
	/*
	 * Previous Match Fields
	 */
	private LinearLayout venue_layout_previous;
	private TextView venue_heading_textview_previuos;
	private TextView venue_textview_previuos;
	private TextView capacity_textview_previuos;
	private TextView date_textview_previous;
	private TextView time_textview_previous;
	private TextView time_textview_previous_heading;
	/**
	 * Shown together with venue_layout_previous only in the PREVIOUS case; hidden otherwise.
	 */
	private LinearLayout score_layout_previous;
	private TextView info_heading_textview_previous;
	private TextView team_name_1_previous;
	private TextView team_name_2_previous;
	private TextView team_1_score_previous;
	private TextView team_2_score_previous;
	private TextView team_1_over_previous;
	private TextView team_2_over_previous;
	private TextView man_of_the_match_textview;
	private TextView team_won_textview;
	

	@Override
	protected void onCreate(Bundle savedInstanceState){
		// Covers the direct steps such as layout inflation and JSON parsing; exceptions inside the
		// init methods are handled by their own catches and never reach here.
		try{
			drawer_flag = false;
			super.onCreate(savedInstanceState);
			// Called during onCreate so the slide animation applies to the transition into this
			// screen.
			overridePendingTransition(R.anim.righttoleft, R.anim.lefttoright);
			/*------
			 * Avoid Screen Blackout while viewing matches
			 */
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			setContentView(R.layout.match_detail_activity);
			setActionBarColor(getResources().getColor(R.color.actionbar_color));
			// Looks up the platform action bar title view by resource name, because it has no
			// public id constant; a name that is not found gives 0.
			int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
			TextView title_textview = (TextView) findViewById(titleId);										// getting Action bar title Textview	
			// The platform action bar exists from Honeycomb on, so older versions skip restyling
			// the title.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
				setTextFont(title_textview, "SonsieOne-Regular.ttf");
			}
			bundle = getIntent().getExtras();																// getting the bundle
			Gson gS = new Gson();
			if(bundle != null){
				String src = bundle.getString("Match Object");												// getting output string
				// With no "Match Object" extra, src is null and Gson returns null, which leaves
				// match null.
				match = gS.fromJson(src, Match.class);
				status = bundle.getInt("status");														// e.g. 1 = current, 2 = previous, 3 = comming soon
			}
			setActionBarTitle("Match Details");
			// The three section initializers must run before init_components. They bind the views
			// and hide every section, and init_components then makes only the one chosen by status
			// visible. In the reverse order, the switch would dereference null fields.
			init_previous_match_components();
			init_next_match_components();
			init_live_match_components();
			init_components();
			setAds();
		}
		catch(Exception ex){
			// The activity stays open with whatever views were bound before the failure.
			ex.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_Match_detail);
		}
	}

	/**
	 * Initializing common components
	 */
	private void init_components(){
		try{
			image_loader = new ImageLoader(MatchDetailActivity.this);		// initializing image Loader
			match_desc_textview = (TextView) findViewById(R.id.match_desc_textview);
			setTextFont(match_desc_textview, "rakeslybd.ttf");
			team_a_textview = (TextView) findViewById(R.id.team_a_textview);
			setTextFont(team_a_textview, "rakeslybd.ttf");
			team_b_textview = (TextView) findViewById(R.id.team_b_textview);
			setTextFont(team_b_textview, "rakeslybd.ttf");
			team_a_imageview = (ImageView) findViewById(R.id.team_a_imageview);
			team_b_imageview = (ImageView) findViewById(R.id.team_b_imageview);
			// The pool is appended only when present and not the literal text "null"; e.g.
			// description "Final" with pool "Group A" shows "Final, Group A", while a pool of
			// "null" shows just "Final".
			if(match.getPool()!=null && !match.getPool().equals("null"))
				match_desc_textview.setText(match.getMatchDiscription() + ", " +match.getPool());
			else
				match_desc_textview.setText(match.getMatchDiscription());
			team_a_textview.setText(match.getTeamA().getTeamName());
			team_b_textview.setText(match.getTeamB().getTeamName());
			image_loader.DisplayImage(match.getTeamA().getTeamImage(), team_a_imageview, "web");
			image_loader.DisplayImage(match.getTeamB().getTeamImage(), team_b_imageview, "web");
			// Only the branch for the current status unhides its layouts; the other sections keep
			// the GONE set by their initializers.
			switch(status){
			case AppConstants.MatchStatus.LIVE:
				venue_layout_current.setVisibility(View.VISIBLE);
				live_score_layout.setVisibility(View.VISIBLE);
				// The venue line joins stadium, city and country with commas, e.g. "Stadium, City,
				// Country"; every branch builds the same three-part format.
				venue_textview_current.setText(match.getVenue().getVenueStadium().getStadiumName() + ", " +match.getVenue().getVenueCityName() + ", " +match.getVenue().getVenueCountryName());
				capacity_textview_current.setText(match.getVenue().getVenueStadium().getStadiumCapacity());				
				break;
			case AppConstants.MatchStatus.PREVIOUS:
				venue_layout_previous.setVisibility(View.VISIBLE);
				score_layout_previous.setVisibility(View.VISIBLE);
				// For a finished match this branch writes the team names, venue and capacity into
				// the result section.
				team_name_1_previous.setText(match.getTeamA().getTeamName());
				team_name_2_previous.setText(match.getTeamB().getTeamName());
				venue_textview_previuos.setText(match.getVenue().getVenueStadium().getStadiumName() + ", " +match.getVenue().getVenueCityName() + ", " +match.getVenue().getVenueCountryName());
				capacity_textview_previuos.setText(match.getVenue().getVenueStadium().getStadiumCapacity());
				break;
			case AppConstants.MatchStatus.COMMING_SOON:
				venue_layout_commingup.setVisibility(View.VISIBLE);
				venue_textview_commingup.setText(match.getVenue().getVenueStadium().getStadiumName() + ", " +match.getVenue().getVenueCityName() + ", " +match.getVenue().getVenueCountryName());
				image_loader.DisplayImage(match.getVenue().getVenueStadium().getStadiumImage(), venue_imageview_commingup, "web");
				capacity_textview_commingup.setText(match.getVenue().getVenueStadium().getStadiumCapacity());
				date_textview_commingup.setText(match.getDay() + ", "+ match.getDate());
				// The heading names the device's default time zone in its long form, e.g. "Central
				// European Standard Time: ", with a colon and space added.
				time_textview_commingup_heading.setText(TimeZone.getDefault().getDisplayName() + ": ");
				time_textview_commingup.setText(match.getTime());
				time_gmt_textview_commingup.setText(match.getGmtTime());
				time_local_textview_commingup.setText(match.getLocalTime());
				break;
			}
		}
		catch(Exception ex){
			// Views set before the failure keep their values and those after it stay as the layout
			// defines them.
			ex.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_Initializing_App_contents);
		}
	}

	/**
	 * Initializes all the components needed for a previous Match Detail
	 */
	private void init_previous_match_components(){
		try{
			// The id spelling "previuos" must match the layout resource or the lookup fails.
			venue_layout_previous = (LinearLayout) findViewById(R.id.venue_layout_previuos);
			// Hidden until init_components picks the section for this status, so a failure before
			// that point leaves it hidden.
			venue_layout_previous.setVisibility(View.GONE);
			score_layout_previous = (LinearLayout) findViewById(R.id.score_layout_previous);
			score_layout_previous.setVisibility(View.GONE);
			venue_heading_textview_previuos = (TextView) findViewById(R.id.venue_heading_textview_previuos);
			setTextFont(venue_heading_textview_previuos, "rakeslybd.ttf");
			venue_textview_previuos = (TextView) findViewById(R.id.venue_textview_previuos);
			setTextFont(venue_textview_previuos, "rakeslybd.ttf");
			capacity_textview_previuos = (TextView) findViewById(R.id.capacity_textview_previuos);
			setTextFont(capacity_textview_previuos, "rakeslybd.ttf");
			date_textview_previous = (TextView) findViewById(R.id.date_textview_previous);
			setTextFont(date_textview_previous, "jesayabk.ttf");
			time_textview_previous_heading = (TextView) findViewById(R.id.time_textview_previous_heading);
			setTextFont(time_textview_previous_heading, "jesayabk.ttf");
			time_textview_previous = (TextView) findViewById(R.id.time_textview_previous);
			setTextFont(time_textview_previous,"jesayabk.ttf");
			info_heading_textview_previous = (TextView) findViewById(R.id.info_heading_textview_previous);
			setTextFont(info_heading_textview_previous, "rakeslybd.ttf");
			team_name_1_previous = (TextView) findViewById(R.id.team_name_1_textview_previous);
			setTextFont(team_name_1_previous, "rakeslybd.ttf");
			team_name_2_previous = (TextView) findViewById(R.id.team_name_2_textview_previous);
			setTextFont(team_name_2_previous, "rakeslybd.ttf");
			team_1_score_previous = (TextView) findViewById(R.id.score_text_1_previous);
			setTextFont(team_1_score_previous, "rakeslybd.ttf");
			team_2_score_previous = (TextView) findViewById(R.id.score_text_2_previous);
			setTextFont(team_2_score_previous, "rakeslybd.ttf");
			team_1_over_previous = (TextView) findViewById(R.id.over_text_1_previous);
			setTextFont(team_1_over_previous, "rakeslybd.ttf");
			team_2_over_previous = (TextView) findViewById(R.id.over_text_2_previous);
			setTextFont(team_2_over_previous, "rakeslybd.ttf");
			man_of_the_match_textview = (TextView) findViewById(R.id.manOfTheMatch_textview_previous);
			setTextFont(man_of_the_match_textview, "rakeslybd.ttf");
			team_won_textview = (TextView) findViewById(R.id.team_won_textview_previous);
			setTextFont(team_won_textview, "rakeslybd.ttf");
			
		}
		catch(Exception ex){
			ex.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_Match_Previous);
		}
	}

	/**
	 * Initializes all the components needed for a upcoming match detail
	 * Like the Venue
	 */
	private void init_next_match_components(){
		try{
			venue_layout_commingup = (LinearLayout) findViewById(R.id.venue_layout_commingup);
			// Hidden until the COMMING_SOON case of init_components reveals it.
			venue_layout_commingup.setVisibility(View.GONE);
			venue_heading_textview_commingup = (TextView) findViewById(R.id.venue_heading_textview_commingup);
			setTextFont(venue_heading_textview_commingup, "rakeslybd.ttf");
			venue_textview_commingup = (TextView) findViewById(R.id.venue_textview_commingup);
			setTextFont(venue_textview_commingup, "rakeslybd.ttf");
			venue_imageview_commingup = (ImageView) findViewById(R.id.venue_imageview_commingup);
			// Made visible here, but it is only seen when status is 3, because its parent
			// venue_layout_commingup starts GONE.
			venue_imageview_commingup.setVisibility(View.VISIBLE);
			// Opens the venue screen for the match shown here.
			venue_imageview_commingup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					Intent intent = new Intent(MatchDetailActivity.this,VenueDetailActivity.class);
					Gson gS = new Gson();
					// The venue is serialized back to JSON from the match field at tap time, so
					// the next screen receives the same venue data that was parsed in onCreate.
					String target = gS.toJson(match.getVenue());
					// This writes into the same bundle that arrived with this intent, so the venue
					// screen also receives the "Match Object" and "status" extras alongside "Venue
					// Object"; repeated taps overwrite the same key.
					bundle.putString("Venue Object", target);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			capacity_textview_commingup = (TextView) findViewById(R.id.capacity_textview_commingup);
			setTextFont(capacity_textview_commingup, "rakeslybd.ttf");
			date_textview_commingup = (TextView) findViewById(R.id.date_textview_commingup);
			setTextFont(date_textview_commingup, "jesayabk.ttf");
			// The heading gets no custom font; its text is set per match from the default time
			// zone in init_components.
			time_textview_commingup_heading = (TextView) findViewById(R.id.time_textview_commingup_heading);
			time_textview_commingup = (TextView) findViewById(R.id.time_textview_commingup);
			setTextFont(time_textview_commingup, "jesayabk.ttf");
			time_gmt_textview_commingup = (TextView) findViewById(R.id.time_gmt_textview_commingup);
			setTextFont(time_gmt_textview_commingup, "jesayabk.ttf");
			time_local_textview_commingup = (TextView) findViewById(R.id.time_local_textview_commingup);
			setTextFont(time_local_textview_commingup, "jesayabk.ttf");
		}
		catch(Exception ex){
			ex.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_Match_Next);
		}
	}

	/**
	 * Initializes all the components needed for a live match detail
	 */
	private void init_live_match_components(){
		try{
			// Binds and styles every live-section text view before the parent layouts are looked
			// up.
			venue_heading_textview_current = (TextView) findViewById(R.id.venue_heading_textview_current);
			setTextFont(venue_heading_textview_current, "rakeslybd.ttf");
			venue_textview_current = (TextView) findViewById(R.id.venue_textview_current);
			setTextFont(venue_textview_current, "rakeslybd.ttf");
			capacity_textview_current = (TextView) findViewById(R.id.capacity_textview_current);
			setTextFont(capacity_textview_current, "rakeslybd.ttf");
			innings_textview = (TextView) findViewById(R.id.innings_1st_textview);
			setTextFont(innings_textview, "rakeslybd.ttf");
			team_name_textview = (TextView) findViewById(R.id.team_name_textview);
			setTextFont(team_name_textview, "rakeslybd.ttf");
			target_textview = (TextView) findViewById(R.id.target_textview);
			setTextFont(target_textview, "rakeslybd.ttf");
			rrr_textview = (TextView) findViewById(R.id.rrr_textview);
			setTextFont(rrr_textview, "rakeslybd.ttf");
			score_textview = (TextView) findViewById(R.id.score_textview);
			setTextFont(score_textview, "rakeslybd.ttf");
			overs_textview = (TextView) findViewById(R.id.over_textview);
			setTextFont(overs_textview, "rakeslybd.ttf");
			batting_textview = (TextView) findViewById(R.id.batsman_textview);
			setTextFont(batting_textview, "rakeslybd.ttf");
			player_1_name_textview = (TextView) findViewById(R.id.player_1_name_textview);
			setTextFont(player_1_name_textview, "rakeslybd.ttf");
			player_1_runs_textview = (TextView) findViewById(R.id.player_1_runs_textview);
			setTextFont(player_1_runs_textview, "rakeslybd.ttf");
			player_1_balls_textview = (TextView) findViewById(R.id.player_1_balls_textview);
			setTextFont(player_1_balls_textview, "rakeslybd.ttf");
			player_2_name_textview = (TextView) findViewById(R.id.player_2_name_textview);
			setTextFont(player_2_name_textview, "rakeslybd.ttf");
			player_2_runs_textview = (TextView) findViewById(R.id.player_2_runs_textview);
			setTextFont(player_2_runs_textview, "rakeslybd.ttf");
			player_2_balls_textview = (TextView) findViewById(R.id.player_2_balls_textview);
			setTextFont(player_2_balls_textview, "rakeslybd.ttf");
			bowling_textview = (TextView) findViewById(R.id.bowling_textview);
			setTextFont(bowling_textview, "rakeslybd.ttf");
			bowler_1_name_textview = (TextView) findViewById(R.id.bowler_1_name_textview);
			setTextFont(bowler_1_name_textview, "rakeslybd.ttf");
			bowler_1_overs_textview = (TextView) findViewById(R.id.bowler_1_over_textview);
			setTextFont(bowler_1_overs_textview, "rakeslybd.ttf");
			bowler_1_wickets_textview = (TextView) findViewById(R.id.bowler_1_wickets_textview);
			setTextFont(bowler_1_wickets_textview, "rakeslybd.ttf");
			bowler_2_name_textview = (TextView) findViewById(R.id.bowler_2_name_textview);
			setTextFont(bowler_2_name_textview, "rakeslybd.ttf");
			bowler_2_overs_textview = (TextView) findViewById(R.id.bowler_2_over_textview);
			setTextFont(bowler_2_overs_textview, "rakeslybd.ttf");
			bowler_2_wickets_textview = (TextView) findViewById(R.id.bowler_2_wickets_textview);
			setTextFont(bowler_2_wickets_textview, "rakeslybd.ttf");

			// Unlike the other two initializers, the live layouts are hidden last, after every
			// text view lookup, so an exception above leaves them at the visibility the layout
			// defines.
			venue_layout_current = (LinearLayout) findViewById(R.id.venue_layout_current);
			venue_layout_current.setVisibility(View.GONE);
			live_score_layout = (LinearLayout) findViewById(R.id.score_table_layout);
			live_score_layout.setVisibility(View.GONE);
		}
		catch(Exception ex){
			ex.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_Match_Current);
		}
	}	

	@Override
	public void onBackPressed(){
		// Delegates unchanged to the base class.
		super.onBackPressed();
	}

	@Override
	public void finish(){
		// Must follow super.finish() so the flip animation applies to this closing transition
		// rather than the default one.
		super.finish();
		overridePendingTransition(R.anim.righttoleft_flip, R.anim.lefttoright_flip);
	}
}
