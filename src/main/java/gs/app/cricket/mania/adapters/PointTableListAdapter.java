/*
 * Binds PointTable entries to points-table rows. getView inflates a row once and caches its eight
 * text views in a ViewHolder kept as the row's tag. On each call it writes the team name and the
 * played, won, lost, draw, nr, points and nrr values. Every cell uses one font, set only on
 * inflation. Exceptions while binding are caught, and the row is returned as it stands.
 */
package gs.app.cricket.mania.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import gs.app.cricket.mania.R;
import gs.app.cricket.mania.models.PointTable;

import java.util.ArrayList;

public class PointTableListAdapter extends ArrayAdapter<PointTable> 
{

	private int selectedPos = 0;
	private final Context mContext;
	/**
	 * Reset at the start of each getView, so it refers only to the row being bound.
	 */
	private ViewHolder holder = null;
	private ArrayList<PointTable> pointTable_list;

	public PointTableListAdapter(Context context, int textViewResourceId, ArrayList<PointTable> pointTable_list) {
		super(context, textViewResourceId, pointTable_list);
		this.mContext = context;
		this.pointTable_list =  pointTable_list;
	}

	/**
	 * Stores the index and asks the list to redraw its rows.
	 */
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
				// Inflated against parent without attaching, so the row layout's params apply.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.pointslist_row, parent, false);

				holder = new ViewHolder();
				
				holder.team_name = (TextView) convertView.findViewById(R.id.name);
				
				holder.played = (TextView) convertView.findViewById(R.id.played);
				holder.won = (TextView) convertView.findViewById(R.id.Won);
				holder.lost = (TextView) convertView.findViewById(R.id.Lost);
				holder.draw = (TextView) convertView.findViewById(R.id.Draw);
				holder.nr = (TextView) convertView.findViewById(R.id.Nr);
				holder.lost = (TextView) convertView.findViewById(R.id.Lost);
				holder.points = (TextView) convertView.findViewById(R.id.Points);
				holder.nrr = (TextView) convertView.findViewById(R.id.Nrr);
			
				setTextFont(holder.team_name, "jesayabk.ttf");
				
				setTextFont(holder.played, "jesayabk.ttf");
				setTextFont(holder.won, "jesayabk.ttf");
				setTextFont(holder.lost, "jesayabk.ttf");
				setTextFont(holder.draw, "jesayabk.ttf");
				setTextFont(holder.nr, "jesayabk.ttf");
				setTextFont(holder.points, "jesayabk.ttf");
				setTextFont(holder.nrr, "jesayabk.ttf");

				// Keeping the holder as the tag lets a recycled row reuse the looked-up views and
				// their fonts.
				convertView.setTag(holder);

			} 
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}

			// Each cell is read from the entry at position, so the list must still hold that
			// index; an out-of-range position throws and is caught below.
			holder.team_name.setText(pointTable_list.get(position).getTeamName());
			holder.played.setText(pointTable_list.get(position).getPlayed());
			holder.won.setText(pointTable_list.get(position).getWon());
			holder.lost.setText(pointTable_list.get(position).getLost());
			holder.draw.setText(pointTable_list.get(position).getDraw());
			holder.nr.setText(pointTable_list.get(position).getNr());
			holder.points.setText(pointTable_list.get(position).getPoints());
			holder.nrr.setText(pointTable_list.get(position).getNrr());

		}catch(Exception ex)
		{
			ex.getMessage();
		}
		return convertView;
	}
	
	/**
	 * Builds a new Typeface from the asset on every call, eight times for each newly inflated row.
	 */
	private void setTextFont(TextView text, String mFont)
	{
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(),mFont);
		text.setTypeface(tf);
	}

	class ViewHolder 
	{
		public TextView team_name,played,won,lost,draw,nr,points,nrr;
	}
}
