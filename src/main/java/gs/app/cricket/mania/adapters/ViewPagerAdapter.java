package gs.app.cricket.mania.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import gs.app.cricket.mania.fragments.CommingMatchesFragment;
import gs.app.cricket.mania.fragments.HomeFragment;
import gs.app.cricket.mania.fragments.LiveMatchFragment;
import gs.app.cricket.mania.ui.components.IFragmentInvalidator;
import gs.app.cricket.mania.util.DataPreference;

public class ViewPagerAdapter extends FragmentStatePagerAdapter implements IFragmentInvalidator {
	/**
	 * The page count is one fixed first page plus one per live match; for example, 3 live matches
	 * give 4 pages. It is static, set in the constructor and again on each refresh.
	 */
	public static int NUM_ITEMS = 1;

	private FragmentActivity mMain;


	ViewPager pager;
	/** constructor **/
	public ViewPagerAdapter(FragmentManager fm, FragmentActivity activity, ViewPager pager) {
		super(fm);
		mMain = activity;
		if(DataPreference.live_match.size()>0){
			NUM_ITEMS=DataPreference.live_match.size()+1;
		}else{
			NUM_ITEMS=1;
		}
		this.pager=pager;
	}

	@Override
	public int getCount() {
		
	
		return NUM_ITEMS;
	}

	@Override
	public Fragment getItem(int position) {
		
		Fragment frag = null;

		// Which fragment page 0 shows depends on DataPreference.isTimerEnd at the moment the
		// fragment is created.
		if (position == 0) {
			if (DataPreference.isTimerEnd) {
				frag = new CommingMatchesFragment();
			} else {
				frag = new HomeFragment();

			}

		} else if (position > 0 && position <= DataPreference.live_match.size()) {
			// Page n shows live match n-1.
			frag = new LiveMatchFragment(DataPreference.live_match.get(position-1),position,this,mMain);
		}else{
		
			// This branch runs when live_match has shrunk since the count was computed. The
			// fragment then gets a null match.
			frag = new LiveMatchFragment(null,position,this,mMain);
		}

		return frag;
	}

	public void resetFragments() {
		NUM_ITEMS=DataPreference.live_match.size()+1;
		notifyDataSetChanged();
	}

	/**
	 * Every page is rebuilt on a refresh, so page 0 follows isTimerEnd and each live page its match.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
    public String getPageTitle(int position) {
		
     String title = "N/A";

        // Any page beyond the live match list keeps the title "N/A".
        if( position == 0 ) {
        	title=DataPreference.isTimerEnd?"UpComing Matches":"World Cup";
        }else if(position<=DataPreference.live_match.size()){
        	title=DataPreference.live_match.get(position-1).getTitle();
        	
        }

        return title;
    }

	@Override
	public void onFragmentInvalidate(int position) {
		
		// The position is ignored, and the whole pager is refreshed.
		NUM_ITEMS=DataPreference.live_match.size()+1;
		notifyDataSetChanged();
		pager.invalidate();
	
	}

}
