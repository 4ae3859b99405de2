/*
 * Lists venues as rows of country, city, stadium name, stadium capacity and stadium image, where
 * the last three come from the venue's nested stadium object. Like the team adapters, its
 * constructor rewrites the shared static TeamsFragment.size, using a smaller factor and range, and
 * the picture is requested through ImageLoader. setSelectedPosition stores an index and calls
 * notifyDataSetChanged.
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
import gs.app.cricket.mania.models.Venue;

import java.util.ArrayList;

public class VenuesFragmentAdapter extends ArrayAdapter<Venue> {

	private int selectedPos = 0;
	private ViewHolder holder = null;
	private ImageLoader loader;
	private ArrayList<Venue> venue_list;
	private final Context mContext;

	public VenuesFragmentAdapter(Context context, int textViewResourceId, ArrayList<Venue> venue_list) {
		super(context, textViewResourceId, venue_list);
		this.mContext=context;
		this.venue_list=venue_list;
		// Scales by 0.02, truncates, then clamps to 14..20; for example 900 gives 18, 1500 gives
		// 30 and is capped at 20, and 500 gives 10 and is raised to 14.
		TeamsFragment.size=(int) (TeamsFragment.size*0.02);
		if(TeamsFragment.size>20){
			TeamsFragment.size=20;
		}
		if(TeamsFragment.size<14){
			TeamsFragment.size=14;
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
				convertView = infalInflater.inflate(R.layout.venues_fragment_row, parent, false);
				holder = new ViewHolder();
				holder.country_name = (TextView) convertView.findViewById(R.id.country_name);
				holder.city_name = (TextView) convertView.findViewById(R.id.city_text);
				holder.stadium_name = (TextView) convertView.findViewById(R.id.stadium_text);
				holder.capacity = (TextView) convertView.findViewById(R.id.capacity_text);
				// City and stadium get the light orange color and all four texts the same asset
				// font, only when the row is first built; recycled rows keep both.
				holder.city_name.setTextColor(getContext().getResources().getColor(R.color.light_orange));
				holder.stadium_name.setTextColor(getContext().getResources().getColor(R.color.light_orange));
				setTextFont(holder.country_name, "rakeslybd.ttf");
				setTextFont(holder.city_name, "rakeslybd.ttf");
				setTextFont(holder.stadium_name, "rakeslybd.ttf");
				setTextFont(holder.capacity, "rakeslybd.ttf");
				holder.imageview = (ImageView) convertView.findViewById(R.id.venue_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Every field is set on each bind, so a recycled row shows only the current venue's
			// values.
			holder.country_name.setText(venue_list.get(position).getVenueCountryName());
			holder.city_name.setText(venue_list.get(position).getVenueCityName());
			// getVenueStadium() supplies the last three values; a venue with a null stadium throws
			// here, and the row is returned with whatever it showed before.
			holder.stadium_name.setText(venue_list.get(position).getVenueStadium().getStadiumName());
			holder.capacity.setText(venue_list.get(position).getVenueStadium().getStadiumCapacity());
			loader.DisplayImage(venue_list.get(position).getVenueStadium().getStadiumImage(), holder.imageview, "web");
			holder.imageview.setTag(venue_list.get(position).getVenueStadium().getStadiumImage());
		} catch (Exception ex) {
			ex.getMessage();
		}

		return convertView;
	}

	/**
	 * Unlike the team adapters, this variant sets only the typeface and leaves the text size from
	 * the layout.
	 */
	private void setTextFont(TextView text, String mFont) {
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), mFont);
		text.setTypeface(tf);
	}

	class ViewHolder {
		public TextView country_name, city_name, stadium_name, capacity;
		public ImageView imageview;
	}

}
