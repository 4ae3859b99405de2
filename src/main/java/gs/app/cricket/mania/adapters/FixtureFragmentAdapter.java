/*
 * Binds Match objects to fixture rows. getView inflates a row once and keeps its views in a
 * ViewHolder stored as the row's tag. It then fills team names, description with pool, day and
 * date, time and venue, and starts an ImageLoader load for each team's picture. Colours and fonts
 * are set only when a row is first inflated, because recycled rows keep them. Any exception while
 * binding is caught, and the row is returned as far as it was filled.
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
import gs.app.cricket.mania.lazyloading.ImageLoader;
import gs.app.cricket.mania.models.Match;

import java.util.ArrayList;

public class FixtureFragmentAdapter extends ArrayAdapter<Match> 
{

	private int selectedPos = 0;
	private final Context mContext;
	/**
	 * Shared by all getView calls and reset at the start of each, so it only ever refers to the
	 * row being bound.
	 */
	private ViewHolder holder = null;
	private ArrayList<Match> fixture_list;

	private ImageLoader loader;
	
	public FixtureFragmentAdapter(Context context, int textViewResourceId, ArrayList<Match> fixture_list) {
		super(context, textViewResourceId, fixture_list);
		this.mContext = context;
		this.fixture_list =  fixture_list;
		
		// One loader serves every row of this list.
		loader = new ImageLoader(getContext());
	}

	public void setSelectedPosition(int pos)
	{
		selectedPos = pos;
		notifyDataSetChanged();
	}

	public int getSelectedPosition()
	{
		return selectedPos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		holder = null;
		
		try
		{
			if (convertView == null)
			{
				// Passing parent with attachToRoot false applies the row layout's params without
				// adding the row to the list.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.fixture_fragment_row, parent, false);

				holder = new ViewHolder();
				
				holder.team_name = (TextView) convertView.findViewById(R.id.team_name);
				holder.match_desc = (TextView) convertView.findViewById(R.id.item_description);
				holder.match_date = (TextView) convertView.findViewById(R.id.date_text);
				holder.match_time = (TextView) convertView.findViewById(R.id.time_text);
				holder.match_venue	= (TextView) convertView.findViewById(R.id.venue_text);
				
				holder.match_date.setTextColor(getContext().getResources().getColor(R.color.light_orange));
				holder.match_time.setTextColor(getContext().getResources().getColor(R.color.bage));
				holder.match_desc.setTextColor(getContext().getResources().getColor(R.color.light_orange));
				
				setTextFont(holder.team_name, "rakeslybd.ttf");
				setTextFont(holder.match_desc, "rakeslybd.ttf");
				setTextFont(holder.match_date, "rakeslybd.ttf");
				setTextFont(holder.match_time, "rakeslybd.ttf");
				setTextFont(holder.match_venue, "jesayabk.ttf");
				
				holder.imageview_a = (ImageView) convertView.findViewById(R.id.team_image_a);
				holder.imageview_b = (ImageView) convertView.findViewById(R.id.team_image_b);

				// The tag carries the holder, so a recycled row skips the view lookups and
				// styling.
				convertView.setTag(holder);

			} 
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}

			// Produces "description, pool"; the next lines produce "TeamA V TeamB", "day, date",
			// the time, and "stadium, city, country".
			holder.match_desc.setText(fixture_list.get(position).getMatchDiscription() + ", " +fixture_list.get(position).getPool());
			holder.team_name.setText(fixture_list.get(position).getTeamA().getTeamName() + " V "+fixture_list.get(position).getTeamB().getTeamName());
			holder.match_date.setText(fixture_list.get(position).getDay()+", "+fixture_list.get(position).getDate());
			holder.match_time.setText(fixture_list.get(position).getTime());
			holder.match_venue.setText(fixture_list.get(position).getVenue().getVenueStadium().getStadiumName()+", "+fixture_list.get(position).getVenue().getVenueCityName()+", "+fixture_list.get(position).getVenue().getVenueCountryName());
			
			// "null" marks a team without an image; fall back to the bundled drawable
			if(!"null".equals(fixture_list.get(position).getTeamA().getTeamImage()))
			{
				// An image value that is Java null is not equal to "null", so it also takes this
				// branch and is handed to the loader unchanged.
				loader.DisplayImage(fixture_list.get(position).getTeamA().getTeamImage(), holder.imageview_a,"web");
				// The view's tag records which image was last requested for it, the URL here or
				// the fixed string below.
				holder.imageview_a.setTag(fixture_list.get(position).getTeamA().getTeamImage());
			}
			
			else
			{
				// The fixed string goes to the loader with the "res" source instead of "web".
				loader.DisplayImage("2130837597", holder.imageview_a,"res");
				holder.imageview_a.setTag("2130837597");
			}

			// Same choice for the second team, written to imageview_b.
			if(!"null".equals(fixture_list.get(position).getTeamB().getTeamImage()))
			{
				loader.DisplayImage(fixture_list.get(position).getTeamB().getTeamImage(), holder.imageview_b,"web");
				holder.imageview_b.setTag(fixture_list.get(position).getTeamB().getTeamImage());
			}
			
			else
			{
				loader.DisplayImage("2130837597", holder.imageview_b,"res");
				holder.imageview_b.setTag("2130837597");
			}
			
			
		}catch(Exception ex)
		{
			ex.getMessage();
		}
		
		return convertView;
	}
	
	private void setTextFont(TextView text, String mFont)
	{
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(),mFont);
		text.setTypeface(tf);
	}

	class ViewHolder 
	{
		public TextView team_name, match_desc, match_date,match_time,match_venue;
		public ImageView imageview_a, imageview_b;
	}
}
