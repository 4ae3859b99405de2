package gs.app.cricket.mania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import feedserver.FeedServer;
import gs.app.cricket.mania.fragments.ViewPagerFragment;
import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.DataPreference;
import gs.app.cricket.mania.widget.CricketWidgetProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app as it joins itself: the feed server answers the app's URLs, and the main looper is
 * idled while the app's background calls come back.
 */
public final class AppRun {

	private static final List<MainActivity> started = new ArrayList<MainActivity>();

	private AppRun() {
	}

	/** Serves the folder, and clears the process-wide state that a new app process would not hold. */
	public static void serve(Path feeds) throws IOException {
		FeedServer.serve(feeds);
		for (MainActivity main : started) {
			main.setSchedulerRunning(false);
		}
		started.clear();
		AppConstants.call_interval = 60 * 1000;
		CricketWidgetProvider.refresh_time = 0;
		try {
			Field widgetMatches = CricketWidgetProvider.class.getDeclaredField("live_matches");
			widgetMatches.setAccessible(true);
			((List<?>) widgetMatches.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		ViewPagerFragment.current_page = 0;
		DataPreference.live_match.clear();
		DataPreference.isTimerEnd = false;
		DataPreference.remaining_time = null;
		DataPreference.comming_matches = null;
		MainActivity.isRefreshing = false;
		AppConstants.Global.isHomeFragmentActive = false;
		AppConstants.Global.isFragmentActive = false;
	}

	/** Idles the main looper until the condition gives a value other than null or false. */
	public static <T> T waitFor(Callable<T> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = condition.call();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Starts the launcher activity and gives the intent with which it opens MainActivity. */
	public static Intent splashToMain() throws Exception {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		return waitFor(new Callable<Intent>() {
			@Override
			public Intent call() {
				return shadowOf(splash).getNextStartedActivity();
			}
		});
	}

	/** Starts the launcher activity and follows it to the MainActivity that it opens. */
	public static MainActivity startApp() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, splashToMain()).setup().get();
		started.add(main);
		return main;
	}

	/** Picks the section in the navigation drawer, as a tap on its row does. */
	public static void openSection(MainActivity main, int position) {
		shadowOf((ListView) main.mNavigationDrawerFragment.getView()).performItemClick(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A copy of the sample feeds where the file holds the content, or is missing for null. */
	public static Path feedsWith(String file, String content) throws IOException {
		Path folder = Files.createTempDirectory("feeds");
		try (Stream<Path> files = Files.walk(FeedServer.SAMPLE_FEEDS)) {
			for (Path from : (Iterable<Path>) files::iterator) {
				Path to = folder.resolve(FeedServer.SAMPLE_FEEDS.relativize(from).toString());
				if (Files.isDirectory(from)) {
					Files.createDirectories(to);
				} else {
					Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		if (content == null) {
			Files.delete(folder.resolve(file));
		} else {
			Files.write(folder.resolve(file), content.getBytes(StandardCharsets.UTF_8));
		}
		return folder;
	}

	/** Takes every network away, as a device without a connection has none. */
	public static void goOffline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setDefaultNetworkActive(false);
	}

	/** Waits until MainActivity shows its home pager with this many pages and no refresh runs. */
	public static ViewPager homePager(final MainActivity main, final int pages) throws Exception {
		return waitFor(new Callable<ViewPager>() {
			@Override
			public ViewPager call() {
				ViewPager pager = (ViewPager) main.findViewById(R.id.myPager);
				return pager != null && !MainActivity.isRefreshing && pager.getAdapter().getCount() == pages ? pager : null;
			}
		});
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Starts the activity that the given one started last. */
	public static <A extends Activity> A follow(Activity from, Class<A> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** The texts of the TextViews that are shown, in screen order. */
	public static List<String> shownTexts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
