/*
 * Shows a team's squad as rows holding a player text line and a photo requested through
 * ImageLoader. The constructor turns the shared static TeamsFragment.size into a text size, which
 * getView applies when a row is first inflated. setSelectedPosition stores an index and asks the
 * list to redraw.
 */
package gs.app.cricket.mania.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gs.app.cricket.mania.R;
import gs.app.cricket.mania.fragments.TeamsFragment;
import gs.app.cricket.mania.lazyloading.ImageLoader;
import gs.app.cricket.mania.models.Players;

import java.util.ArrayList;

public class TeamSquadAdapter extends ArrayAdapter<Players> {

	private int selectedPos = 0;
	private ViewHolder holder = null;
	private ImageLoader loader;
	private ArrayList<Players> players_list;
	private final Context mContext;

	public TeamSquadAdapter(Context context, int textViewResourceId, ArrayList<Players> players_list) {
		super(context, textViewResourceId, players_list);
		this.mContext=context;
		this.players_list = players_list;
		// Scales the shared size by 0.025, truncates to int, then clamps to 18..25; for example
		// 800 gives 20, 1200 gives 30 and is capped at 25, and 400 gives 10 and is raised to 18.
		TeamsFragment.size=(int) (TeamsFragment.size*0.025);
		if(TeamsFragment.size>25){
			TeamsFragment.size=25;
		}
		if(TeamsFragment.size<18){
			TeamsFragment.size=18;
		}
		loader = new ImageLoader(getContext());
	}

	public void setSelectedPosition(int pos) {
		selectedPos = pos;
		// inform the view of this change
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		try {
			holder = null;
			if (convertView == null) {
				LayoutInflater infalInflater = LayoutInflater.from(mContext);
				convertView = infalInflater.inflate(R.layout.teams_squad_row, parent, false);
				holder = new ViewHolder();
				holder.player_name = (TextView) convertView.findViewById(R.id.player_name);
				// Font and size are set only on first inflation; recycled rows keep them.
				setTextFont(holder.player_name, "rakeslybd.ttf",TeamsFragment.size);
				holder.imageview = (ImageView) convertView.findViewById(R.id.player_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Joins name, captain and wicket-keeper values with single spaces, so empty values
			// still leave their spaces in the text.
			holder.player_name.setText(players_list.get(position).getPlayerName()+" "+players_list.get(position).getCaptain()+" "+players_list.get(position).getWicketKeeper());
			loader.DisplayImage(players_list.get(position).getPlayerPic(), holder.imageview, "web");
			// The image view is tagged with the picture value after the load request is made.
			holder.imageview.setTag(players_list.get(position).getPlayerPic());
		} catch (Exception ex) {
			ex.getMessage();
		}

		return convertView;
	}

	/**
	 * setTextSize takes the value in scaled pixels, so the clamped size is an sp value.
	 */
	private void setTextFont(TextView text, String mFont, float mSize) {
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), mFont);
		text.setTextSize(mSize);
		text.setTypeface(tf);
	}

	class ViewHolder {
		public TextView player_name ;
		public ImageView imageview;
	}

}
