/*
 * Lists teams as rows of a team name and a team image requested through ImageLoader. The
 * constructor converts the shared static TeamsFragment.size into a text size that getView applies
 * to the name when a row is first inflated. setSelectedPosition records an index and triggers a
 * redraw.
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
import gs.app.cricket.mania.models.Teams;

import java.util.ArrayList;

public class TeamsFragmentAdapter extends ArrayAdapter<Teams> {

	private int selectedPos = 0;
	private ViewHolder holder = null;
	private ImageLoader loader;
	private ArrayList<Teams> team_list;
	private final Context mContext;

	public TeamsFragmentAdapter(Context context, int textViewResourceId, ArrayList<Teams> team_list) {
		super(context, textViewResourceId, team_list);
		this.mContext=context;
		this.team_list=team_list;
		// Scales by 0.025, truncates, then clamps to 18..25; for example 730 gives 18.25,
		// truncated to 18, 1000 gives 25, and 300 gives 7, raised to 18.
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
				// Views are looked up and the font applied only for a new row; recycled rows reuse
				// the holder from the tag.
				convertView = infalInflater.inflate(R.layout.teams_fragment_row, parent, false);
				holder = new ViewHolder();
				holder.team_name = (TextView) convertView.findViewById(R.id.team_name);
				setTextFont(holder.team_name, "rakeslybd.ttf",TeamsFragment.size);
				holder.imageview = (ImageView) convertView.findViewById(R.id.team_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Only the team name is shown as text; the image value is passed to the loader and
			// also stored as the image view's tag.
			holder.team_name.setText(team_list.get(position).getTeamName());
			loader.DisplayImage(team_list.get(position).getTeamImage(), holder.imageview, "web");
			holder.imageview.setTag(team_list.get(position).getTeamImage());
		} catch (Exception ex) {
			ex.getMessage();
		}

		return convertView;
	}

	/**
	 * setTextSize takes the value in scaled pixels, and the typeface is read from assets on each
	 * call.
	 */
	private void setTextFont(TextView text, String mFont, float mSize) {
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), mFont);
		text.setTextSize(mSize);
		text.setTypeface(tf);
	}

	class ViewHolder {
		public TextView team_name ;
		public ImageView imageview;
	}

}
