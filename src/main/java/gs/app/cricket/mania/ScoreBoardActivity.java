/*
 * Shows the batting, bowling, fall-of-wickets and extras tables of one innings in an expandable
 * list. Above the list is a header with both teams' scores and two buttons that switch between the
 * innings. onCreate parses the LiveScore JSON passed in the intent. initComponent then binds the
 * header views and buttons, and setData fills the headers and opens one innings; setData must run
 * second because it writes to the views initComponent looks up. setTeamAscoreCard and
 * setTeamBscoreCard share listDataHeader, listDataChild and the two click flags, refilling both
 * collections and setting a new adapter whenever a card is built.
 */
package gs.app.cricket.mania;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;

import gs.app.cricket.mania.adapters.ScoreBoardListAdapter;
import gs.app.cricket.mania.models.Batting;
import gs.app.cricket.mania.models.Bowling;
import gs.app.cricket.mania.models.Extras;
import gs.app.cricket.mania.models.FallOfWickets;
import gs.app.cricket.mania.models.LiveScore;
import gs.app.cricket.mania.models.ScoreCard;
import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.CWCLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class ScoreBoardActivity extends BaseActivity {

	private ScoreBoardListAdapter listAdapter;
	private ExpandableListView expListView;
	/**
	 * One String[] per list group: element 0 is the group title and also its key in listDataChild,
	 * element 1 a team short name, and elements 2 to 5 column labels.
	 */
	private ArrayList<String[]> listDataHeader;
	/**
	 * Maps each group title to that group's rows: a Batting list, a Bowling list, a FallOfWickets
	 * list or a one-item Extras list.
	 */
	private HashMap<String, Object> listDataChild;
	private LiveScore liveScore;
	private TextView team_a_name_textview_header, team_a_score_textview_header,
			team_a_overs_textview_header;
	private TextView team_b_name_textview_header, team_b_score_textview_header,
			team_b_overs_textview_header;
	private Button team_a_scoreboard_btn, team_b_scoreboard_btn;

	private ScoreCard scoreCard;
	/**
	 * True for the innings whose card is on screen; set only when a card is actually built, and
	 * checked by the button listeners so the card already shown is not rebuilt.
	 */
	private boolean isTeamAClicked = false, isTeamBClicked = false;

	/**
	 * this method called first automatically at the time of activity creation
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// animation set to the activity view
			overridePendingTransition(R.anim.righttoleft, R.anim.lefttoright);

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			setContentView(R.layout.scoreboard_activity);

			bundle = getIntent().getExtras();

			// Convert Json To LiveScore Object
			Gson gS = new Gson();

			if (bundle != null) {
				// The extra holds a whole LiveScore serialized as JSON; its score card supplies
				// the rows for both innings.
				String src = bundle.getString("ScoreCard Object");
				liveScore = gS.fromJson(src, LiveScore.class);

				scoreCard = liveScore.getScoreCard();
			}

			initComponent();
			setData();
			setAds();
		} catch (Exception ex) {
			showToast(AppConstants.Messages.ErrorMessage_Activity);
			CWCLogger.e(ex);
		}
	}

	private void initComponent() {

		try {

			// Team a Name Text View
			team_a_name_textview_header = (TextView) findViewById(R.id.team_a_name);
			setTextFont(team_a_name_textview_header, "jesayabk.ttf");
			// Team a Score Text View
			team_a_score_textview_header = (TextView) findViewById(R.id.team_a_score);
			setTextFont(team_a_score_textview_header, "Testament.otf");
			// Team a Overs Text View
			team_a_overs_textview_header = (TextView) findViewById(R.id.team_a_overs);
			setTextFont(team_a_overs_textview_header, "jesayabk.ttf");
			// Team b Name Text View
			team_b_name_textview_header = (TextView) findViewById(R.id.team_b_name);
			setTextFont(team_b_name_textview_header, "jesayabk.ttf");
			// Team b Score Text View
			team_b_score_textview_header = (TextView) findViewById(R.id.team_b_score);
			setTextFont(team_b_score_textview_header, "Testament.otf");
			// Team b Overs Text View
			team_b_overs_textview_header = (TextView) findViewById(R.id.team_b_overs);
			setTextFont(team_b_overs_textview_header, "jesayabk.ttf");
			// Team A Score card Button
			team_a_scoreboard_btn = (Button) findViewById(R.id.team_a_scoreboard_btn);
			// Team B Score Card Button
			team_b_scoreboard_btn = (Button) findViewById(R.id.team_b_scoreboard_btn);
		} catch (Exception ex) {
			showToast(AppConstants.Messages.ErrorMessage_Activity);
			CWCLogger.e(ex);
		}
	}

	private void setData() {
		try {

			listDataHeader = new ArrayList<String[]>();
			listDataChild = new HashMap<String, Object>();

			expListView = (ExpandableListView) findViewById(R.id.lvExp);
			expListView.setGroupIndicator(null);
			// The listener returns true, consuming every group tap, so the list's default expand
			// or collapse on tap does not happen; the group indicator is hidden as well.
			expListView
					.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()

					{

						public boolean onGroupClick(ExpandableListView parent,
								View v, int groupPosition, long id) {
							return true;
						}
					});

			// Team B's score being the literal text "null" is taken to mean it has no score yet.
			// The headers then show team A and then team B with "0/0" and "N/A overs", and the
			// round 1 card opens. Otherwise the "team A" header views show team B's figures, the
			// "team B" views show team A's, and the round 2 card opens.
			if (liveScore.getTeamB().getTeamScore().equals("null")) {
				// Team A Score
				team_a_name_textview_header.setText(liveScore.getTeamA()
						.getShortTeamName());
				// Scores are built as runs/wickets: score "245" and wickets "6" give "245/6", and
				// overs "50" gives "50 overs"; a "null" score shows "0/0".
				if (liveScore.getTeamA().getTeamScore().equals("null"))
					team_a_score_textview_header.setText("0/0");
				else
					team_a_score_textview_header.setText(liveScore.getTeamA()
							.getTeamScore()
							+ "/"
							+ liveScore.getTeamA().getTeamWickets());
				if (liveScore.getTeamA().getTeamOvers().equals("null"))
					team_a_overs_textview_header.setText("N/A overs");
				else
					team_a_overs_textview_header.setText(liveScore.getTeamA()
							.getTeamOvers() + " overs");

				// Team B Score
				team_b_name_textview_header.setText(liveScore.getTeamB()
						.getShortTeamName());
				team_b_score_textview_header.setText("0/0");
				team_b_overs_textview_header.setText("N/A overs");

				setTeamAscoreCard();
			} else {
				// Team A Score
				team_a_name_textview_header.setText(liveScore.getTeamB()
						.getShortTeamName());
				team_a_score_textview_header.setText(liveScore.getTeamB()
						.getTeamScore()
						+ "/" + liveScore.getTeamB().getTeamWickets());
				team_a_overs_textview_header.setText(liveScore.getTeamB()
						.getTeamOvers() + " overs");

				// Team B Score
				team_b_name_textview_header.setText(liveScore.getTeamA()
						.getShortTeamName());
				team_b_score_textview_header.setText(liveScore.getTeamA()
						.getTeamScore()
						+ "/" + liveScore.getTeamA().getTeamWickets());
				team_b_overs_textview_header.setText(liveScore.getTeamA()
						.getTeamOvers() + " overs");

				setTeamBscoreCard();
			}

			// The buttons carry the full team names, while the headers use the short names.
			team_a_scoreboard_btn.setText(liveScore.getTeamA().getTeamName());
			team_a_scoreboard_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the button of the card already on screen does nothing.
					if (!isTeamAClicked)
						setTeamAscoreCard();

				}
			});

			team_b_scoreboard_btn.setText(liveScore.getTeamB().getTeamName());
			team_b_scoreboard_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!isTeamBClicked)
						setTeamBscoreCard();
				}
			});

		} catch (Exception e) {
			CWCLogger.e(e);
		}
	}

	@SuppressWarnings("unchecked")
	private void setTeamAscoreCard() {
		// Round 1 is team A's innings: team A bats and team B bowls, so the bowling header carries
		// team B's short name.
		String[] batting_arr = { "Batting",
				liveScore.getTeamA().getShortTeamName(), "R(B)", "4s", "6s",
				"SR" };
		String[] bowling_arr = { "Bowling",
				liveScore.getTeamB().getShortTeamName(), "O", "M", "R", "W" };
		String[] fow_arr = { "Fall of Wickets",
				liveScore.getTeamA().getShortTeamName(), "Wkt", "Runs",
				"Overs", "" };
		String[] extras_arr = { "Extras",
				liveScore.getTeamA().getShortTeamName(), "b", "lb", "wb", "nb" };

		ArrayList<Batting> batting = scoreCard.getRound1BattingList();
		ArrayList<Bowling> bowling = scoreCard.getRound1BowlingList();
		ArrayList<FallOfWickets> fallOfWickets = scoreCard
				.getRound1FallOfWicketsList();
		Extras extrasObj = scoreCard.getRound1Extras();

		// Extras is a single object, wrapped in a one-item list so that every value in
		// listDataChild is a list.
		ArrayList<Extras> extras = new ArrayList<Extras>();
		extras.add(extrasObj);

		// Without batting or bowling rows nothing changes: the previous card, flags and button
		// colours stay, and only a toast is shown. A missing fall-of-wickets list, by contrast, is
		// replaced by an empty one.
		if (batting != null && bowling != null) {

			// Both collections are reused for every card, so they are cleared before being
			// refilled.
			listDataHeader.clear();
			listDataChild.clear();

			if (fallOfWickets == null)
				fallOfWickets = new ArrayList<FallOfWickets>();

			isTeamAClicked = true;
			isTeamBClicked = false;

			// The shown innings' button gets the clicked colour and the other button the normal
			// colour.
			team_b_scoreboard_btn.setBackgroundColor(getResources().getColor(
					R.color.button_normal_color));
			team_a_scoreboard_btn.setBackgroundColor(getResources().getColor(
					R.color.button_clicked_color));

			listDataHeader.add(batting_arr);
			listDataHeader.add(bowling_arr);
			listDataHeader.add(fow_arr);
			listDataHeader.add(extras_arr);

			// Keys are the group titles, so "Batting" maps to the batting list, "Bowling" to the
			// bowling list, and so on.
			listDataChild.put(listDataHeader.get(0)[0], batting);
			listDataChild.put(listDataHeader.get(1)[0], bowling);
			listDataChild.put(listDataHeader.get(2)[0], fallOfWickets);
			listDataChild.put(listDataHeader.get(3)[0], extras);

			/*
			 * UPDATE THE EXPANDABLELIST VIEW EVERY TIME USING SCOREBOARDLISTADAPTER
			 */
			listAdapter = new ScoreBoardListAdapter(this, listDataHeader,
					listDataChild);
			// A new adapter is built and set each time a card is shown.
			expListView.setAdapter(listAdapter);
		} else {
			showToast("No Score Card for this Match!");
		}
	}

	@SuppressWarnings("unchecked")
	private void setTeamBscoreCard() {
		String[] batting_arr = { "Batting",
				liveScore.getTeamB().getShortTeamName(), "R(B)", "4s", "6s",
				"SR" };
		String[] bowling_arr = { "Bowling",
				liveScore.getTeamA().getShortTeamName(), "O", "M", "R", "W" };
		String[] fow_arr = { "Fall of Wickets",
				liveScore.getTeamB().getShortTeamName(), "Wkt", "Runs",
				"Overs", "" };
		String[] extras_arr = { "Extras",
				liveScore.getTeamB().getShortTeamName(), "b", "lb", "wb", "nb" };

		// Same steps as setTeamAscoreCard but for round 2: team B bats, team A bowls, and the
		// flags and button colours are set the other way round.
		ArrayList<Batting> batting = scoreCard.getRound2BattingList();
		ArrayList<Bowling> bowling = scoreCard.getRound2BowlingList();
		ArrayList<FallOfWickets> fallOfWickets = scoreCard
				.getRound2FallOfWicketsList();
		Extras extrasObj = scoreCard.getRound2Extras();

		ArrayList<Extras> extras = new ArrayList<Extras>();
		extras.add(extrasObj);

		if (batting != null && bowling != null) {

			listDataHeader.clear();
			listDataChild.clear();

			if (fallOfWickets == null)
				fallOfWickets = new ArrayList<FallOfWickets>();

			isTeamAClicked = false;
			isTeamBClicked = true;

			team_a_scoreboard_btn.setBackgroundColor(getResources().getColor(
					R.color.button_normal_color));
			team_b_scoreboard_btn.setBackgroundColor(getResources().getColor(
					R.color.button_clicked_color));

			listDataHeader.add(batting_arr);
			listDataHeader.add(bowling_arr);
			listDataHeader.add(fow_arr);
			listDataHeader.add(extras_arr);

			listDataChild.put(listDataHeader.get(0)[0], batting);
			listDataChild.put(listDataHeader.get(1)[0], bowling);
			listDataChild.put(listDataHeader.get(2)[0], fallOfWickets);
			listDataChild.put(listDataHeader.get(3)[0], extras);

			/*
			 * UPDATE THE EXPANDABLELIST VIEW EVERY TIME USING SCOREBOARDLISTADAPTER
			 */
			listAdapter = new ScoreBoardListAdapter(this, listDataHeader,
					listDataChild);
			expListView.setAdapter(listAdapter);
		} else {
			showToast("No Score Card for this Match!");
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	public void finish() {
		super.finish();
		// Called after super.finish, so leaving this screen uses the flip animations.
		overridePendingTransition(R.anim.righttoleft_flip,
				R.anim.lefttoright_flip);
	}
}
