/*
 * Builds the drawer in code as a ListView whose adapter pairs nine section titles with nine icons
 * by index, so the row position a tap reports is the number the host activity receives. onAttach
 * casts the host activity to NavigationDrawerCallbacks, so a host without that interface fails
 * with a ClassCastException on attach. The activity has to call setUp once its layout exists, to
 * hand over the DrawerLayout and the drawer's container view. Before that, taps still reach the
 * activity but nothing closes the drawer, the home button is not handled here, and isDrawerOpen
 * reports false.
 */
package gs.app.cricket.mania.appfragment;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import gs.app.cricket.mania.R;
import gs.app.cricket.mania.adapters.DrawerFragmentAdapter;
import gs.app.cricket.mania.util.AppConstants;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The navigation drawer: one row per section, in the order of AppConstants.FLOW_ID_*. A tap
 * closes the drawer and hands the position to the activity.
 */
public class NavigationDrawerFragment extends Fragment {

	/**
	 * Implemented by the activity that holds the drawer.
	 */
	public static interface NavigationDrawerCallbacks {
		void onNavigationDrawerItemSelected(int position);
	}

	/**
	 * The host activity, set in onAttach; selectItem checks it for null, so a tap with no host is
	 * dropped.
	 */
	private NavigationDrawerCallbacks mCallbacks;
	private DrawerLayout mDrawerLayout;
	/**
	 * The view passed to openDrawer and closeDrawer; found by id in setUp, so it depends on the id
	 * the activity gives.
	 */
	private View mFragmentContainerView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mCallbacks = (NavigationDrawerCallbacks) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Both lists below must stay in the same order and length: position 3, for example, pairs
		// FRAGMENT_TITLE_VENUES with menu_venues. A new section needs an entry at the same index
		// in each list.
		ListView drawerListView = new ListView(getActivity());
		drawerListView.setBackgroundColor(getResources().getColor(R.color.dark_grey_4));
		ArrayList<String> titles = new ArrayList<String>(Arrays.asList(AppConstants.FRAGMENT_TITLE_HOME,
				AppConstants.FRAGMENT_TITLE_FIXTURES, AppConstants.FRAGMENT_TITLE_TEAMS, AppConstants.FRAGMENT_TITLE_VENUES,
				AppConstants.FRAGMENT_TITLE_HISTORY, AppConstants.FRAGMENT_TITLE_POINT_TABLE, AppConstants.FRAGMENT_TITLE_RANKING,
				AppConstants.FRAGMENT_TITLE_LIVE_STREAMING, AppConstants.FRAGMENT_TITLE_FANTASY_GAMES));
		ArrayList<Integer> icons = new ArrayList<Integer>(Arrays.asList(R.drawable.menu_home, R.drawable.menu_fixtures,
				R.drawable.menu_teams, R.drawable.menu_venues, R.drawable.menu_history, R.drawable.menu_point_table,
				R.drawable.menu_ranking, R.drawable.menu_live_streaming, R.drawable.menu_games));
		// R.id.menu_items_textView is passed as the row's text view id.
		drawerListView.setAdapter(new DrawerFragmentAdapter(getActivity(), R.id.menu_items_textView, titles, icons));
		drawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});
		return drawerListView;
	}

	/**
	 * Joins this fragment to the DrawerLayout: it opens by swipe, and by the action bar's home
	 * button.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		// Looked up on the activity, not inside this fragment, so the activity's content view must
		// already be set when setUp runs.
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;
		// Windows without an action bar get null here; only the options-menu hookup below then
		// takes effect.
		ActionBar actionBar = getActivity().getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}
		// Without this the fragment's onOptionsItemSelected never sees the home button.
		setHasOptionsMenu(true);
	}

	public boolean isDrawerOpen() {
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START);
	}

	public DrawerLayout getDrawer() {
		return mDrawerLayout;
	}

	private void selectItem(int position) {
		// The drawer close and the callback are guarded separately, so a tap before setUp still
		// selects the section.
		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(mFragmentContainerView);
		}
		if (mCallbacks != null) {
			mCallbacks.onNavigationDrawerItemSelected(position);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button toggles the drawer and is consumed with true; every other item, and home
		// before setUp, goes on to the base class.
		if (item.getItemId() == android.R.id.home && mDrawerLayout != null) {
			if (isDrawerOpen()) {
				mDrawerLayout.closeDrawer(mFragmentContainerView);
			} else {
				mDrawerLayout.openDrawer(mFragmentContainerView);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
