/*
 * Shows one player's profile from a JSON "Player Object" extra, with the "player_name" extra used
 * as the action bar title. onCreate parses both and styles the title, then init_components loads
 * the photo and fills the detail fields, showing "Will be Updated Soon!" for any statistic that is
 * an empty string. A failure in either step is caught and reported with a toast, and leaving the
 * screen plays a flip exit animation.
 */
package gs.app.cricket.mania;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import gs.app.cricket.mania.lazyloading.ImageLoader;
import gs.app.cricket.mania.models.Players;
import gs.app.cricket.mania.util.AppConstants;

/**
 * Player Profile activity shows the profile of a single player
 */

public class PlayerProfileActivity extends BaseActivity 
{
	/**
	 * Null when the intent has no extras; init_components then throws at its first use and shows
	 * its toast, leaving photo and text empty.
	 */
	private Players player;
	/**
	 * Used only as the action bar title.
	 */
	private String player_name;
	private ImageLoader image_loader;
	/*
	 * general fields
	 */
	private ImageView player_profile_pic;
	private TextView player_name_textview;
	private TextView player_dob_textview;
	private TextView player_type_textview;
	private TextView player_bas_textview;
	private TextView player_bos_textview;
	private TextView player_baa_textview;
	private TextView player_basr_textview;
	private TextView player_boa_textview;
	private TextView player_bosr_textview;
	private TextView player_team_textview;


	@Override
	protected void onCreate(Bundle savedInstanceState){
		try{
			drawer_flag = false;
			super.onCreate(savedInstanceState);
			overridePendingTransition(R.anim.righttoleft, R.anim.lefttoright);
			/*------
			 * Avoid Screen Blackout while viewing the profile
			 */
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			setContentView(R.layout.player_profile_activity);
			setActionBarColor(getResources().getColor(R.color.actionbar_color));
			bundle = getIntent().getExtras();																// getting the bundle
			Gson gS = new Gson();
			if(bundle != null){
				String src = bundle.getString("Player Object");												// getting output string
				player_name = bundle.getString("player_name");
				player = gS.fromJson(src, Players.class);
			}
			int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
			TextView title_textview = (TextView) findViewById(titleId);										// getting Action bar title Textview	
			// The font and the player name title are both applied only from Honeycomb on.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
				setTextFont(title_textview, "SonsieOne-Regular.ttf");
				title_textview.setText(player_name);
			}
			
			init_components();
			setAds();
		}
		catch(Exception ex){
			ex.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_Match_detail);
		}
	}
	
	/**
	 * Binds the profile views and fills them from player; must run after onCreate has parsed the
	 * extras.
	 */
	private void init_components(){
		try{
			player_profile_pic = (ImageView) findViewById(R.id.player_profile_pic);
			image_loader = new ImageLoader(PlayerProfileActivity.this);
			// The photo is requested before the text views are bound, so it still loads if a later
			// field throws.
			image_loader.DisplayImage(player.getPlayerPic(), player_profile_pic, "web");
			player_name_textview = (TextView) findViewById(R.id.player_name);
			player_dob_textview = (TextView) findViewById(R.id.player_dob);
			player_type_textview = (TextView) findViewById(R.id.player_type);
			player_bas_textview = (TextView) findViewById(R.id.player_bas);
			player_bos_textview = (TextView) findViewById(R.id.player_bos);
			player_baa_textview = (TextView) findViewById(R.id.player_baa);
			player_basr_textview = (TextView) findViewById(R.id.player_basr);
			player_boa_textview = (TextView) findViewById(R.id.player_boa);
			player_bosr_textview = (TextView) findViewById(R.id.player_bosr);
			player_team_textview = (TextView) findViewById(R.id.player_team);
			// Joins name, captain and wicket-keeper values with single spaces, so empty captain
			// and keeper values leave two trailing spaces after the name.
			player_name_textview.setText(player.getPlayerName() + " " +player.getCaptain() + " "+ player.getWicketKeeper());
			player_dob_textview.setText(player.getPlayerDOB());
			player_type_textview.setText(player.getPlayerType());
			// Each statistic shows its value, or the placeholder when the string is exactly empty;
			// a null value throws here and the catch stops filling the remaining fields.
			if(!player.getPlayerBattingStyle().equals("")){
				player_bas_textview.setText(player.getPlayerBattingStyle());
			}
			else{
				player_bas_textview.setText("Will be Updated Soon!");
			}
			if(!player.getPlayerBowlingStyle().equals("")){
				player_bos_textview.setText(player.getPlayerBowlingStyle());
			}
			else{
				player_bos_textview.setText("Will be Updated Soon!");
			}
			if(!player.getPlayerBattingAvg().equals("")){
				player_baa_textview.setText(player.getPlayerBattingAvg());
			}
			else{
				player_baa_textview.setText("Will be Updated Soon!");
			}
			if(!player.getPlayerBattingSR().equals("")){
				player_basr_textview.setText(player.getPlayerBattingSR());
			}
			else{
				player_basr_textview.setText("Will be Updated Soon!");
			}
			if(!player.getPlayerBowlingAvg().equals("")){
				player_boa_textview.setText(player.getPlayerBowlingAvg());
			}
			else{
				player_boa_textview.setText("Will be Updated Soon!");
			}
			if(!player.getPlayerBowlingSR().equals("")){
				player_bosr_textview.setText(player.getPlayerBowlingSR());
			}
			else{
				player_bosr_textview.setText("Will be Updated Soon!");
			}
			// Set last, so it stays unset if any earlier statistic check throws.
			player_team_textview.setText(player.getPlayerTeam());
		}
		catch(Exception ex){
			ex.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_Initializing_App_contents);
		}
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}

	@Override
	public void finish(){
		// Must follow super.finish() so the flip animation applies to this closing transition.
		super.finish();
		overridePendingTransition(R.anim.righttoleft_flip, R.anim.lefttoright_flip);
	}
}
