/*
 * Pages the points table into two tabs. getItem builds a PointTableTeamView from the "PoolA" list
 * for page 0 and from the "PoolB" list for page 1. getPageTitle labels the pages "Pool A" and
 * "Pool B". resetFragments and getItemPosition together make the pager rebuild both pages from the
 * map.
 */
package gs.app.cricket.mania.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import gs.app.cricket.mania.fragments.PointTableTeamView;
import gs.app.cricket.mania.models.PointTable;

import java.util.ArrayList;
import java.util.HashMap;

public class PointTableAdapter extends FragmentStatePagerAdapter
{
	/**
	 * Matches the two cases in getItem and getPageTitle, which return null for any other position.
	 */
	private static int NUM_ITEMS = 2;
	private HashMap<String, ArrayList<PointTable>> mPointtable_hashmap;

	public PointTableAdapter(FragmentManager fragmentManager, HashMap<String, ArrayList<PointTable>> pointtable_hashmap) 
	{
		super(fragmentManager);
		// The map is kept by reference, so entries changed in it are picked up when pages are
		// rebuilt after resetFragments.
		this.mPointtable_hashmap = pointtable_hashmap;
	}

	@Override
	public int getCount() 
	{
		return NUM_ITEMS;
	}

	@Override
	public Fragment getItem(int position) 
	{
		Fragment fragment 	= null;
		switch (position)
		{
		case 0:
			// A missing key yields null from the map, which is passed to the fragment unchanged.
			fragment =  new PointTableTeamView(mPointtable_hashmap.get("PoolA"));
			break;
		case 1:
			fragment =  new PointTableTeamView(mPointtable_hashmap.get("PoolB"));
			break;
		default:
			break;
		}
		return fragment;
	}

	public void resetFragments() {
		notifyDataSetChanged();
	}

	/**
	 * Both pages are rebuilt on a reset, so they show what the map holds then.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	@Override
	public String getPageTitle(int position) 
	{
		String current_title = null;
		{
			switch (position)
			{
				case 0:
					current_title = "Pool A";
					break;
				case 1:
					current_title = "Pool B";
					break;
				default:
					break;
			}
		}
		return current_title;
	}


}
