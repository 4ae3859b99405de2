/*
 * Robolectric tests that run the start path from SplashActivity to MainActivity against the feed
 * server. They check the home pager, the stored answers, the version dialogs, the countdown page,
 * live-score refresh, scoreboards and back navigation. Before each test AppRun.serve serves the
 * sample feeds and resets the app's static state. Many tests then serve a copy of the feeds with
 * one file replaced or removed, made by AppRun.feedsWith. Waits go through AppRun.waitFor, which
 * idles the main looper until the background calls have come back. Assertions on statics such as
 * BaseActivity.appPrefs and DataPreference fields read whatever the most recent activity wrote.
 */
package gs.app.cricket.mania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;

import feedserver.FeedServer;
import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.DataPreference;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	/**
	 * The toast text that both an "Error" answer and a failed call are expected to produce.
	 */
	private static final String SERVER_ERROR = AppConstants.Messages.SERVER_ERROR;

	@Before
	public void serveSampleFeeds() throws Exception {
		AppRun.serve(FeedServer.SAMPLE_FEEDS);
	}

	/**
	 * Gets the fragment at a pager position from the pager's adapter, so a test can read that
	 * page's view.
	 */
	private static Fragment page(MainActivity main, int position) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.myPager);
		return (Fragment) pager.getAdapter().instantiateItem(pager, position);
	}

	/**
	 * Builds a "check" answer with the given level and message. The tests use level 1 for a plain
	 * message, 2 for a blocked version and 3 for an update. current_package is the value later
	 * expected in BaseActivity.APP_URL and in the store link.
	 */
	private static String checkAnswer(int level, String message) {
		return "{\"AppVersionMangement\":{\"AppVersionLevel\":{\"Level\":" + level + ",\"Msg\":{\"message\":\"" + message
				+ "\",\"current_package\":\"gs.app.cricket.other\"}}}}";
	}

	/**
	 * Changes only the countdown target in the sample main answer, by text replacement. It has an
	 * effect only while the sample holds exactly the replaced text.
	 */
	private static String mainAnswerWith(String battleBegin) throws Exception {
		String sample = new String(Files.readAllBytes(FeedServer.SAMPLE_FEEDS.resolve("check.json")), "UTF-8");
		return sample.replace("14.02.2026, 09:00:00", battleBegin);
	}

	/**
	 * The sample feeds give three pages: the upcoming list first, then one page per live match.
	 */
	@Test
	public void startShowsTheFeedsInTheHomePager() throws Exception {
		MainActivity main = AppRun.startApp();
		ViewPager pager = AppRun.homePager(main, 3);

		assertEquals("UpComing Matches", pager.getAdapter().getPageTitle(0));
		assertEquals("IND vs PAK", pager.getAdapter().getPageTitle(1));
		assertEquals("AUS vs ENG", pager.getAdapter().getPageTitle(2));
		List<String> shown = AppRun.shownTexts(main.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("India V Pakistan"));
		assertTrue(shown.toString(), shown.contains("Pakistan need 181 runs"));
		assertEquals("Home", main.getActionBar().getTitle().toString());
	}

	/**
	 * Splash stores the check answer and takes level, message and URL from it. MainActivity stores
	 * the main answer and takes the countdown time and the two coming matches from it.
	 */
	@Test
	public void splashKeepsTheCheckAnswerAndMainKeepsTheMainAnswer() throws Exception {
		AppRun.serve(AppRun.feedsWith("check_version/YOUR_APP_KEY.json", checkAnswer(1, "Hello fans")));
		MainActivity main = AppRun.startApp();
		AppRun.homePager(main, 3);

		assertTrue(BaseActivity.appPrefs.getCheckJson().contains("Hello fans"));
		assertEquals(1, BaseActivity.appPrefs.getAppLevel());
		assertEquals("Hello fans", BaseActivity.mMsg);
		assertEquals("gs.app.cricket.other", BaseActivity.APP_URL);
		assertTrue(BaseActivity.appPrefs.getHomeJson().contains("coming_matches"));
		assertEquals("14.02.2026, 09:00:00", DataPreference.remaining_time);
		assertEquals(2, DataPreference.comming_matches.length());
	}

	/**
	 * A seeded check answer stands in for the server's. First the check file is removed, so the
	 * server answers with a status other than 200 and splash shows SERVER_ERROR but still opens
	 * MainActivity with the cached message.
	 */
	@Test
	public void splashGoesOnToMainOnAnErrorAnswerAndOnAFailedCallWithTheCachedAnswer() throws Exception {
		new DataPreference(RuntimeEnvironment.getApplication()).setCheckJson(checkAnswer(1, "Cached answer"));
		AppRun.serve(AppRun.feedsWith("check_version/YOUR_APP_KEY.json", null));
		assertEquals(MainActivity.class.getName(), AppRun.splashToMain().getComponent().getClassName());
		assertTrue(ShadowToast.showedToast(SERVER_ERROR));
		assertEquals("Cached answer", BaseActivity.mMsg);

		// mMsg is cleared so the next assertion shows that the failed-call path sets it again from
		// the cache.
		BaseActivity.mMsg = null;
		FeedServer.stop();
		assertEquals(MainActivity.class.getName(), AppRun.splashToMain().getComponent().getClassName());
		assertEquals("Cached answer", BaseActivity.mMsg);
	}

	@Test
	public void offlineStartUsesTheCachedAnswersAndGoesOnWithoutThem() throws Exception {
		// With no connection and nothing cached, splash shows no offline toast, and MainActivity
		// reports that nothing is saved and leaves remaining_time null.
		AppRun.goOffline();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertFalse(ShadowToast.showedToast("Application is Running Offline"));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Robolectric.buildActivity(MainActivity.class, next).setup();
		assertTrue(ShadowToast.showedToast("No Data Saved in Pereferences"));
		assertNull(DataPreference.remaining_time);

		// Now cached answers exist, so the offline start reads level 3 and the countdown time from
		// them, and the home pager ends up with just the upcoming page.
		DataPreference prefs = new DataPreference(RuntimeEnvironment.getApplication());
		prefs.setCheckJson(checkAnswer(3, "Cached"));
		prefs.setHomeJson(mainAnswerWith("01.01.2026, 10:00:00"));
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(ShadowToast.showedToast("Application is Running Offline"));
		assertEquals(3, prefs.getAppLevel());
		next = shadowOf(splash).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals("01.01.2026, 10:00:00", DataPreference.remaining_time);
		assertEquals("UpComing Matches", AppRun.homePager(main, 1).getAdapter().getPageTitle(0));
	}

	/**
	 * Removing check.json makes MainActivity's own call get an "Error" answer. It toasts, hides
	 * the progress dialog and leaves the stored main answer empty.
	 */
	@Test
	public void mainReportsAnErrorAnswerAndAFailedCall() throws Exception {
		AppRun.serve(AppRun.feedsWith("check.json", null));
		MainActivity main = AppRun.startApp();
		AppRun.waitFor(() -> ShadowToast.showedToast(SERVER_ERROR));
		assertFalse(main.prog.isShowing());
		assertEquals("", BaseActivity.appPrefs.getHomeJson());

		// Splash runs against a live server to get the intent, and the server is stopped before
		// MainActivity starts, so its call fails instead.
		FeedServer.serve(FeedServer.SAMPLE_FEEDS);
		Intent next = AppRun.splashToMain();
		FeedServer.stop();
		ShadowToast.reset();
		MainActivity failed = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		AppRun.waitFor(() -> ShadowToast.showedToast(SERVER_ERROR));
		assertFalse(failed.prog.isShowing());
	}

	/**
	 * Level 2 must give a dialog that back cannot dismiss. Its button opens the store page built
	 * from current_package and finishes MainActivity.
	 */
	@Test
	public void blockedLevelShowsAStickyDialogThatOpensTheStoreAndCloses() throws Exception {
		AppRun.serve(AppRun.feedsWith("check_version/YOUR_APP_KEY.json", checkAnswer(2, "This version is blocked")));
		MainActivity main = AppRun.startApp();
		AlertDialog dialog = AppRun.waitFor(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());

		assertEquals("This version is blocked", shadowOf(dialog).getMessage().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals("https://play.google.com/store/apps/details?id=gs.app.cricket.other", store.getDataString());
		assertTrue(main.isFinishing());
	}

	/**
	 * With level 3 and an empty message, the dialog text begins with AlertMessage_App_Update.
	 * "Later" only dismisses it, and the activity keeps running.
	 */
	@Test
	public void updateLevelOffersTheStoreOrLater() throws Exception {
		AppRun.serve(AppRun.feedsWith("check_version/YOUR_APP_KEY.json", checkAnswer(3, "")));
		MainActivity main = AppRun.startApp();
		AlertDialog dialog = AppRun.waitFor(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());

		assertTrue(shadowOf(dialog).getMessage().toString().startsWith(AppConstants.Messages.AlertMessage_App_Update));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void countdownPageWritesEveryUnitUntilTheStart() throws Exception {
		// The start is rounded down to a whole second before two hours are added, so the formatted
		// text loses nothing. For example, a clock of 1000500 ms gives (1000 + 7200) * 1000 =
		// 8200000.
		long start = (System.currentTimeMillis() / 1000 + 2 * 60 * 60) * 1000;
		String battleBegin = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss").format(new Date(start));
		AppRun.serve(AppRun.feedsWith("check.json", mainAnswerWith(battleBegin)));
		MainActivity main = AppRun.startApp();
		ViewPager pager = AppRun.homePager(main, 3);
		assertEquals("World Cup", pager.getAdapter().getPageTitle(0));
		View countdown = page(main, 0).getView();

		// Just under two hours remain, so the page reads 00 days, 01 hours and 59 minutes.
		assertEquals("00", AppRun.text(countdown, R.id.days_text));
		assertEquals("01", AppRun.text(countdown, R.id.hours_text));
		assertEquals("59", AppRun.text(countdown, R.id.mins_text));

		// Idling the looper to about three seconds before the start leaves only seconds on the
		// page, a single digit shown with a leading 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start - System.currentTimeMillis() - 3000));
		assertEquals("00", AppRun.text(countdown, R.id.hours_text));
		assertEquals("00", AppRun.text(countdown, R.id.mins_text));
		assertEquals("0", AppRun.text(countdown, R.id.sec_text).substring(0, 1));
		// Idling on to about the start ends the timer, and the first page becomes the upcoming
		// list again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start - System.currentTimeMillis() - 200));
		assertTrue(DataPreference.isTimerEnd);
		assertEquals("UpComing Matches", AppRun.homePager(main, 3).getAdapter().getPageTitle(0));
	}

	/**
	 * After a section replaces the home pager, three idle seconds must leave the seconds text
	 * unchanged, so the countdown no longer ticks.
	 */
	@Test
	public void countdownStopsWhenTheHomePagerIsLeft() throws Exception {
		long start = System.currentTimeMillis() + 2 * 60 * 60 * 1000;
		AppRun.serve(AppRun.feedsWith("check.json", mainAnswerWith(new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss").format(new Date(start)))));
		MainActivity main = AppRun.startApp();
		AppRun.homePager(main, 3);
		View countdown = page(main, 0).getView();
		String seconds = AppRun.text(countdown, R.id.sec_text);

		AppRun.openSection(main, AppConstants.FLOW_ID_VENUE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(seconds, AppRun.text(countdown, R.id.sec_text));
	}

	@Test
	public void tappingAnUpcomingMatchOpensItsDetails() throws Exception {
		MainActivity main = AppRun.startApp();
		AppRun.homePager(main, 3);
		ListView upcoming = (ListView) page(main, 0).getView().findViewById(R.id.fixtures_list);
		// Row 1 is the second upcoming match in the sample; its detail screen must show that
		// match's team, venue and date.
		shadowOf(upcoming).performItemClick(1);

		MatchDetailActivity detail = AppRun.follow(main, MatchDetailActivity.class);
		assertEquals("Australia", AppRun.text(detail.getWindow().getDecorView(), R.id.team_a_textview));
		assertEquals("Melbourne Cricket Ground, Melbourne, Australia",
				AppRun.text(detail.getWindow().getDecorView(), R.id.venue_textview_commingup));
		assertEquals("Monday, 16 Feb 2027", AppRun.text(detail.getWindow().getDecorView(), R.id.date_textview_commingup));
	}

	@Test
	public void liveMatchPageShowsTheScoreAndTheRefreshButtonFetchesAgain() throws Exception {
		MainActivity main = AppRun.startApp();
		AppRun.homePager(main, 3);
		View live = page(main, 1).getView();
		// These values come from the first live match in the sample live scores.
		assertEquals("Pakistan", AppRun.text(live, R.id.team_a_textview));
		assertEquals("120/3", AppRun.text(live, R.id.live_score_textview));
		assertEquals("25.2 overs", AppRun.text(live, R.id.live_overs_textview));
		assertEquals("RR: 4.74", AppRun.text(live, R.id.live_rr_textview));
		assertEquals("301", AppRun.text(live, R.id.target_textview));
		assertEquals("7.30", AppRun.text(live, R.id.rrr_textview));
		assertEquals("Pakistan need 181 runs", AppRun.text(live, R.id.result_textview));

		// Compared by identity: a finished refresh must leave DataPreference.live_match pointing
		// to a different list object.
		Object before = DataPreference.live_match;
		main.findViewById(R.id.refresh_btn).performClick();
		// While the refresh runs, the progress view shows and the button hides; once it ends, the
		// reverse holds.
		assertEquals(View.VISIBLE, main.findViewById(R.id.progress_layout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.refresh_btn).getVisibility());
		AppRun.homePager(main, 3);
		assertTrue(before != DataPreference.live_match);
		assertEquals(View.GONE, main.findViewById(R.id.progress_layout).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.refresh_btn).getVisibility());
	}

	@Test
	public void timedRefreshFetchesTheLiveScoresAgainUntilMainIsDestroyed() throws Exception {
		// A 100 ms interval lets the timed refresh run several times within one wait. Two separate
		// replacements of live_match show that it repeats.
		AppConstants.call_interval = 100;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, AppRun.splashToMain()).setup();
		AppRun.homePager(controller.get(), 3);
		final Object first = DataPreference.live_match;
		AppRun.waitFor(() -> DataPreference.live_match != first);
		final Object second = DataPreference.live_match;
		AppRun.waitFor(() -> DataPreference.live_match != second);

		// The private timer is read by reflection. java.util.Timer throws IllegalStateException on
		// schedule once cancelled, which proves destroy cancels it.
		Field field = MainActivity.class.getDeclaredField("timer");
		field.setAccessible(true);
		Timer timer = (Timer) field.get(controller.get());
		controller.pause().stop().destroy();
		try {
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
				}
			}, 1000);
			fail("the refresh timer outlives MainActivity");
		} catch (IllegalStateException cancelled) {
			// the timer was cancelled with the activity
		}
	}

	@Test
	public void aMatchWithoutASecondInningsKeepsTheMatchesAfterIt() throws Exception {
		JSONObject live = new JSONObject(new String(Files.readAllBytes(FeedServer.SAMPLE_FEEDS.resolve("live_scores.json")), "UTF-8"));
		// The first live match loses its second innings. The third page must still be titled after
		// the second live match, so the matches after it are still read.
		live.getJSONArray("live_scores").getJSONObject(0).getJSONObject("live_score").getJSONObject("scorecard").remove("round_2");
		AppRun.serve(AppRun.feedsWith("live_scores.json", live.toString()));
		MainActivity main = AppRun.startApp();
		assertEquals("AUS vs ENG", AppRun.homePager(main, 3).getAdapter().getPageTitle(2));
	}

	@Test
	public void liveScoreErrorAnswerAndFailedCallEndTheRefresh() throws Exception {
		MainActivity main = AppRun.startApp();
		AppRun.homePager(main, 3);
		// With the live-scores file removed the server answers "Error", and the refresh still ends
		// with the button back and the progress hidden.
		FeedServer.serve(AppRun.feedsWith("live_scores.json", null));
		main.findViewById(R.id.refresh_btn).performClick();
		AppRun.waitFor(() -> !MainActivity.isRefreshing);
		assertEquals(View.VISIBLE, main.findViewById(R.id.refresh_btn).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.progress_layout).getVisibility());

		// With the server stopped the call fails. isRefreshing is already true straight after the
		// click, and the end of the refresh brings the toast and the button back.
		FeedServer.stop();
		ShadowToast.reset();
		main.findViewById(R.id.refresh_btn).performClick();
		assertTrue(MainActivity.isRefreshing);
		AppRun.waitFor(() -> !MainActivity.isRefreshing);
		assertTrue(ShadowToast.showedToast(SERVER_ERROR));
		assertEquals(View.VISIBLE, main.findViewById(R.id.refresh_btn).getVisibility());
	}

	@Test
	public void scoreboardShowsEachInningsAndSaysWhenASideHasNoCard() throws Exception {
		MainActivity main = AppRun.startApp();
		AppRun.homePager(main, 3);
		page(main, 1).getView().findViewById(R.id.scorboard_btn).performClick();
		ScoreBoardActivity board = AppRun.follow(main, ScoreBoardActivity.class);
		View screen = board.getWindow().getDecorView();
		// The list's first children belong to a different card than the one team A's button shows.
		// After the button, the first child becomes "Opener One".
		ExpandableListView list = (ExpandableListView) board.findViewById(R.id.lvExp);

		assertEquals("PAK", AppRun.text(screen, R.id.team_a_name));
		assertEquals("120/3", AppRun.text(screen, R.id.team_a_score));
		assertEquals("Opener Three", list.getExpandableListAdapter().getChild(0, 0));
		assertEquals("Bowler One", list.getExpandableListAdapter().getChild(1, 0));
		assertEquals("Opener Four", list.getExpandableListAdapter().getChild(2, 0));
		assertEquals("0", list.getExpandableListAdapter().getChild(3, 0));
		((Button) board.findViewById(R.id.team_a_scoreboard_btn)).performClick();
		assertEquals("Opener One", list.getExpandableListAdapter().getChild(0, 0));

		ViewPager pager = (ViewPager) main.findViewById(R.id.myPager);
		// The page must be selected and the looper idled so that page 2 has a view to click.
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		page(main, 2).getView().findViewById(R.id.scorboard_btn).performClick();
		ScoreBoardActivity second = AppRun.follow(main, ScoreBoardActivity.class);
		ExpandableListView secondList = (ExpandableListView) second.findViewById(R.id.lvExp);
		assertEquals("Captain Three", secondList.getExpandableListAdapter().getChild(0, 0));
		ShadowToast.reset();
		((Button) second.findViewById(R.id.team_b_scoreboard_btn)).performClick();
		assertTrue(ShadowToast.showedToast(AppConstants.Messages.NO_SCORECARD));
		assertEquals("Captain Three", secondList.getExpandableListAdapter().getChild(0, 0));
	}

	@Test
	public void backReturnsHomeFromASectionAndAsksBeforeLeaving() throws Exception {
		MainActivity main = AppRun.startApp();
		AppRun.homePager(main, 3);
		AppRun.openSection(main, AppConstants.FLOW_ID_VENUE);
		AppRun.waitFor(() -> main.findViewById(R.id.venues_list) != null);

		// The first back from a section returns to the home pager with the "Home" title. The
		// second, on home, asks before closing, and Yes finishes MainActivity.
		main.onBackPressed();
		AppRun.homePager(main, 3);
		assertEquals("Home", main.getActionBar().getTitle().toString());
		main.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(AppConstants.Messages.AlertMessage_close, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
