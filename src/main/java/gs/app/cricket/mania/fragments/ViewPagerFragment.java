/*
 * Hosts a tabbed pager whose pages come from ViewPagerAdapter and opens on a page number given at
 * creation. newInstance puts a message and the page number in the arguments; onCreate reads them,
 * clears the global screen flags and sets the action bar color. onCreateView builds the pager and
 * tab strip, and the selected page index is kept in the static current_page.
 */
package gs.app.cricket.mania.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gs.app.cricket.mania.R;
import gs.app.cricket.mania.adapters.ViewPagerAdapter;
import gs.app.cricket.mania.util.AppConstants;
import gs.viewpager.library.PagerSlidingTabStrip;

public class ViewPagerFragment extends BaseFragment {

	private String tag;
	private ViewPager pager;
	private PagerSlidingTabStrip tabs;
	private int pageNumber;
	/**
	 * Static, so it outlives instances; only the tab strip's page change listener changes it.
	 */
	public static int current_page = 0;

	/**
	 * Use this instead of the constructor, because onCreate reads both values from the arguments.
	 */
	public static final ViewPagerFragment newInstance(String message,
			int pageNumber) {
		ViewPagerFragment f = new ViewPagerFragment();
		Bundle bdl = new Bundle();
		bdl.putString("EXTRA_MESSAGE", message);
		bdl.putInt("Page_num", pageNumber);

		f.setArguments(bdl);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			tag = getArguments().getString("EXTRA_MESSAGE");
			pageNumber = getArguments().getInt("Page_num");
			// Every flag set here is false, so none of the single-list screens counts as active
			// while the pager is shown.
			AppConstants.Global.isFragmentActive = false;
			AppConstants.Global.isHomeFragmentActive = false;
			AppConstants.Global.isFixtureFragmentActive = false;
			AppConstants.Global.isTeamFragmentActive = false;
			AppConstants.Global.isVenueFragmentActive = false;
			AppConstants.Global.isLiveStreamingFragmentActive = false;
			AppConstants.Global.isPointTableFragment = false;
			AppConstants.Global.isRanking = false;
			AppConstants.Global.isGames = false;
			AppConstants.Global.isHistory = false;
			setActionBarColor(getActivity().getResources().getColor(
					R.color.actionbar_color));

		} catch (Exception e) {
			e.getMessage();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.view_pager_fragment,
				container, false);
		try {
			init_components(rootView);
		} catch (Exception e) {
			e.printStackTrace();
			showToast(AppConstants.Messages.ErrorMessage_Fragments);
		}
		return rootView;
	}

	private void init_components(View rootView) {

		pager = (ViewPager) rootView.findViewById(R.id.myPager);
		// Creating The PagerAdapter. Its pages belong to this fragment, so they end with it and
		// their countdown stops when the home pager is left.
		ViewPagerAdapter pageAdapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity(), pager);

		// Attaching the adapter to ViewPager

		pager.setAdapter(pageAdapter);
		// Scrolls smoothly to the requested page; this runs before the listener below is
		// registered, so this first move is not passed to it.
		pager.setCurrentItem(pageNumber, true);

		tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		// Attach the view pager to the tab strip
		tabs.setViewPager(pager);
		tabs.setBackgroundColor(getResources().getColor(R.color.dark_grey_4));
		tabs.setTextColor(getResources().getColor(R.color.white));
		tabs.setIndicatorColor(getResources().getColor(
				R.color.actionbar_color));
		// Only the selection callback does anything, storing the new page index in current_page.
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				current_page = arg0;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

	}
}
