/*
 * Fills the navigation drawer list. Each row gets the label at its position, the icon resource at
 * the same position, and a text size the constructor computes once from the screen width.
 * setSelectedPosition stores an index and redraws the list.
 */
package gs.app.cricket.mania.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gs.app.cricket.mania.R;

import java.util.ArrayList;
import java.util.List;

public class DrawerFragmentAdapter extends ArrayAdapter<String>
{
	public static int id = 0;
	public static String  id_text;
	private int selectedPos = 0;

	private TextView menu_textview;
	private ImageView brand_imageView;

	private ArrayList<String> data_list = null;
	private ArrayList<Integer> icons_list = null;
	private Activity home;
	private int size = 0;

	public DrawerFragmentAdapter(Activity context, int textViewResourceId, List<String> objects, ArrayList<Integer> menu_icons)
	{
		super(context, textViewResourceId, objects);
		data_list = new ArrayList<String>();
		icons_list = new ArrayList<Integer>();
		// objects must be an ArrayList or this cast throws; labels and icons are read by the same
		// position, so menu_icons needs at least as many entries as there are labels.
		data_list = (ArrayList<String>) objects;
		icons_list = menu_icons;
		this.home = context;

		DisplayMetrics metrics = new DisplayMetrics();
		home.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// text size scales with screen width, kept within a readable range
		size = metrics.widthPixels;
		// Takes 2.5% of the width in pixels: 480 px gives 12 and is kept, 1080 px gives 27 and is
		// capped to 20, and 320 px gives 8 and is raised to 15.
		size = (int)(size *0.025f);
		if(size<12)
			size = 15;

		if(size>20)
			size=20;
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


	@SuppressLint("InflateParams") 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		View v = convertView;
		// A row is inflated only when the list has no recycled view to hand back.
		if (v == null)
		{
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.menu_row, null);
		} 

		menu_textview = (TextView) v.findViewById(R.id.menu_items_textView);
		menu_textview.setText(data_list.get(position));
		menu_textview.setTextSize(size);
		setTextFont(menu_textview, "jesayabk.ttf");

		brand_imageView = (ImageView) v.findViewById(R.id.menu_image);
		brand_imageView.setImageResource(icons_list.get(position));

		return v;  
	}
	private void setTextFont(TextView text, String mFont)
	{
		// A new Typeface is built from the asset file on every call, so each bound row loads the
		// font again.
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(),mFont);
		text.setTypeface(tf);
	}
}
