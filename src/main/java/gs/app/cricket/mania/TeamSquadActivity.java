/*
 * Shows one team's squad as a list, with its World Cup stats above it, from data passed in the
 * intent. onCreate parses the "Players Array" JSON into the player array. init_components turns
 * each entry into a Players object for TeamSquadAdapter and splits the comma-separated stats
 * string across five text views. Tapping a row opens PlayerProfileActivity with that player
 * serialized as JSON. A parsing error ends in a printed stack trace and a toast.
 */
package gs.app.cricket.mania;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import gs.app.cricket.mania.adapters.TeamSquadAdapter;
import gs.app.cricket.mania.models.Players;
import gs.app.cricket.mania.util.AppConstants;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamSquadActivity extends BaseActivity {
	private JSONArray players_array;
	private ListView team_squad_list;
	private String team_name, stats;
	private TextView statsHeading, played_text, won_text, lost_text,
			wc_won_text, ranking_text;
	private ArrayList<Players> players_list;
	/**
	 * The inner "player" object of each array element, kept in list order.
	 */
	private JSONObject[] player;

	/*
	 * ONCREATE METHOD FOR TEAM SQUAD SCREEN FOR FULL APP TEAM SQUAD/INDIVIUAL
	 * TEAM SELECTED
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// Set before super.onCreate, so it already holds false while the base onCreate runs.
			drawer_flag = false;

			super.onCreate(savedInstanceState);

			overridePendingTransition(R.anim.righttoleft, R.anim.lefttoright);

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			setContentView(R.layout.teams_squad);
			setActionBarColor(getResources().getColor(R.color.actionbar_color));

			// The action bar's title view is looked up by name in the android package; its font
			// and text are set only from Honeycomb on.
			int titleId = getResources().getIdentifier("action_bar_title",
					"id", "android");
			TextView title_textview = (TextView) findViewById(titleId);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				setTextFont(title_textview, "SonsieOne-Regular.ttf");
				title_textview.setText("Team Squad");
			}
			// handle to intent extras
			bundle = getIntent().getExtras();

			if (bundle != null) {
				// Assigning Intent String value to players_String
				String players_String = bundle.getString("Players Array");

				team_name = bundle.getString("team_name");
				stats = bundle.getString("team_stats");
				// Converting String to JSONArray
				players_array = new JSONArray(players_String);
			}
			// Dynamictly creating players object
			player = new JSONObject[players_array.length()];
			// Each element is expected as {"player":{...}}, and only the inner object is kept; a
			// missing "player" key throws and reaches the catch below.
			for (int i = 0; i < players_array.length(); i++) {
				JSONObject player_object = players_array.getJSONObject(i);
				// only player object result
				player[i] = player_object.getJSONObject("player");
			}
			init_components();
			setAds();

		} catch (Exception ex) {
			ex.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_Match_detail);
		}
	}

	/*
	 * INITIALIZING COMPONENTS AND FILLING DATA FOR TEAM SQUAD SCREEN/
	 * INDIVIDUAL TEAM SCREEN
	 */
	private void init_components() {
		try {
			// Hero Section Components
			statsHeading = (TextView) findViewById(R.id.stats_heading);
			played_text = (TextView) findViewById(R.id.played_text);
			won_text = (TextView) findViewById(R.id.wWon_text);
			lost_text = (TextView) findViewById(R.id.lost_text);
			wc_won_text = (TextView) findViewById(R.id.worldCup_won_text);
			ranking_text = (TextView) findViewById(R.id.ranking_text);

			players_list = new ArrayList<Players>();

			// Every field is read with getString, which throws if a key such as "dob" is absent,
			// so one incomplete player stops the whole list from being built.
			for (int i = 0; i < player.length; i++) {
				players_list
						.add(new Players(player[i].getString("name"), player[i]
								.getString("dob"), player[i].getString("type"),
								player[i].getString("cp"), player[i]
										.getString("wk"), player[i]
										.getString("picture"), player[i]
										.getString("team"), player[i]
										.getString("bas"), player[i]
										.getString("bos"), player[i]
										.getString("baa"), player[i]
										.getString("basr"), player[i]
										.getString("boa"), player[i]
										.getString("bosr")));
			}

			// stats holds five comma-separated values in the order played, won, lost, World Cups
			// won, ranking: "12,8,4,1,3" gives played 12 and ranking 3. With fewer than five,
			// nextToken throws and the catch below shows a toast; with ten, the second group of
			// five overwrites the first.
			StringTokenizer stk = new StringTokenizer(stats, ",");
			String played = "", won = "", lost = "", wc_won = "", ranking = "";
			while (stk.hasMoreTokens()) {
				played = stk.nextToken();
				won = stk.nextToken();
				lost = stk.nextToken();
				wc_won = stk.nextToken();
				ranking = stk.nextToken();
			}

			statsHeading.setText(team_name + " WorldCup Stats");
			played_text.setText(played);
			won_text.setText(won);
			lost_text.setText(lost);
			wc_won_text.setText(wc_won);
			ranking_text.setText(ranking);

			team_squad_list = (ListView) findViewById(R.id.teams_squad_list);
			TeamSquadAdapter item_Adapter = new TeamSquadAdapter(this,
					R.id.team_name, players_list);

			team_squad_list.setAdapter(item_Adapter);

			/*
			 * 1. when team squad list is clicked click item from the list and
			 * pass item into new intent to player profile
			 */
			team_squad_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(TeamSquadActivity.this,
							PlayerProfileActivity.class);

					Gson gS = new Gson();

					String target = gS.toJson(players_list.get(position));

					// The activity's bundle, still holding the extras read in onCreate, gets the
					// player's JSON and name and is passed on whole.
					bundle.putString("Player Object", target);
					bundle.putString("player_name", players_list.get(position)
							.getPlayerName());

					intent.putExtras(bundle);
					startActivity(intent);
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_Initializing_App_contents);
		}

	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	public void finish() {
		super.finish();
		// Runs after super.finish, so leaving this screen uses the flip animations.
		overridePendingTransition(R.anim.righttoleft_flip,
				R.anim.lefttoright_flip);
	}

}
