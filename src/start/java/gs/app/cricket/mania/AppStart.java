package gs.app.cricket.mania;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import feedserver.FeedServer;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: launches SplashActivity under Robolectric with the feed server serving
 * stubs/feeds, runs until MainActivity shows its home pager with the live scores, and prints
 * what the screen shows. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppRun.serve(FeedServer.SAMPLE_FEEDS);
		final MainActivity main = AppRun.startApp();
		final ViewPager pager = AppRun.waitFor(new Callable<ViewPager>() {
			@Override
			public ViewPager call() {
				ViewPager pager = (ViewPager) main.findViewById(R.id.myPager);
				return pager != null && !MainActivity.isRefreshing && pager.getAdapter().getCount() > 1 ? pager : null;
			}
		});
		System.out.println("== Cricket Mania: " + main.getActionBar().getTitle());
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			System.out.println("tab " + i + ": " + adapter.getPageTitle(i));
		}
		System.out.println("-- shown on the screen:");
		for (String text : AppRun.shownTexts(main.getWindow().getDecorView())) {
			System.out.println("   " + text);
		}
	}
}
