package gs.app.cricket.mania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import feedserver.FeedServer;
import gs.app.cricket.mania.util.DataPreference;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@Before
	public void serveSampleFeeds() throws Exception {
		AppRun.serve(FeedServer.SAMPLE_FEEDS);
	}

	private static ViewPager homePager(final MainActivity main, final int pages) throws Exception {
		return AppRun.waitFor(new Callable<ViewPager>() {
			@Override
			public ViewPager call() {
				ViewPager pager = (ViewPager) main.findViewById(R.id.myPager);
				return pager != null && !MainActivity.isRefreshing && pager.getAdapter().getCount() == pages ? pager : null;
			}
		});
	}

	@Test
	public void startShowsTheFeedsInTheHomePager() throws Exception {
		MainActivity main = AppRun.startApp();
		ViewPager pager = homePager(main, 3);

		assertEquals("IND vs PAK", pager.getAdapter().getPageTitle(1));
		assertEquals("AUS vs ENG", pager.getAdapter().getPageTitle(2));
		assertEquals(2, DataPreference.live_match.size());
		List<String> shown = AppRun.shownTexts(main.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("India V Pakistan"));
		assertTrue(shown.toString(), shown.contains("Pakistan need 181 runs"));
	}
}
