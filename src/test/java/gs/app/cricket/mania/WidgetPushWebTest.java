/*
 * Checks the home screen widget, push registration, WebActivity and the ad views against feeds
 * from FeedServer. Widgets are created through the ShadowAppWidgetManager captured before each
 * test. PartialWidgetUpdates reapplies the provider's partial updates to the view that getViewFor
 * returns, so a View fetched once shows later changes. The test adds a widget, enables its
 * provider and waits for the first fetch; serveFirstScore then changes the live score that later
 * refreshes should bring in.
 */
package gs.app.cricket.mania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import feedserver.FeedServer;
import gs.app.cricket.mania.pushnotificationutil.RegisterDeviceGCM;
import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.DataPreference;
import gs.app.cricket.mania.widget.CricketWidgetProvider;
import gs.app.cricket.mania.widget.WidgetService;

import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Registers the shadow that makes partiallyUpdateAppWidget change the widget views this test
 * reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PartialWidgetUpdates.class)
public class WidgetPushWebTest {

	private Application app;
	/**
	 * Shadow of the app's AppWidgetManager, used to create widgets, reach their providers and read
	 * their views.
	 */
	private ShadowAppWidgetManager widgets;

	@Before
	public void serveSampleFeeds() throws Exception {
		AppRun.serve(FeedServer.SAMPLE_FEEDS);
		app = RuntimeEnvironment.getApplication();
		widgets = shadowOf(AppWidgetManager.getInstance(app));
	}


	/** Adds a widget as a home screen does: the provider is updated for the new id and enabled. */
	private int addWidget() throws Exception {
		// Sends the enabled broadcast straight to the provider. It then waits until team A's text
		// is non-empty, which means the first fetch has been drawn.
		final int id = widgets.createWidget(CricketWidgetProvider.class, R.layout.widget_layout);
		widgets.getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
		AppRun.waitFor(() -> AppRun.text(widgets.getViewFor(id), R.id.team_a_textview).length() > 0);
		return id;
	}

	/** Serves live scores in which the first match's batting side has the given score. */
	private static void serveFirstScore(String score) throws Exception {
		String live = new String(Files.readAllBytes(FeedServer.SAMPLE_FEEDS.resolve("live_scores.json")), "UTF-8");
		// Replaces every quoted "120" in the sample live scores. Example: passing "131" makes the
		// first match read 131/3 instead of 120/3.
		FeedServer.serve(AppRun.feedsWith("live_scores.json", live.replace("\"120\"", "\"" + score + "\"")));
	}

	@Test
	public void widgetShowsTheLiveScoreAndItsButtonsWork() throws Exception {
		final int id = addWidget();
		// This view is read again after later clicks, which works only because partial updates are
		// reapplied to it.
		View widget = widgets.getViewFor(id);
		assertEquals("Pakistan", AppRun.text(widget, R.id.team_a_textview));
		assertEquals("India", AppRun.text(widget, R.id.team_b_textview));
		assertEquals("PAK", AppRun.text(widget, R.id.playing_team_textview));
		assertEquals("120/3", AppRun.text(widget, R.id.live_score_textview));
		assertEquals("25.2 overs", AppRun.text(widget, R.id.live_overs_textview));
		assertEquals("RR: 4.74", AppRun.text(widget, R.id.live_rr_textview));
		assertEquals("Target: 301", AppRun.text(widget, R.id.live_target_textview));
		ImageView picture = (ImageView) widget.findViewById(R.id.team_a_imageview);
		assertEquals(R.drawable.team_pak, shadowOf(picture.getDrawable()).getCreatedFromResId());

		// Next moves to the second live match, which has no target and so shows N/A. A second
		// click wraps back to Pakistan.
		widget.findViewById(R.id.next_btn).performClick();
		AppRun.waitFor(() -> AppRun.text(widgets.getViewFor(id), R.id.team_a_textview).equals("Australia"));
		assertEquals("Target: N/A", AppRun.text(widget, R.id.live_target_textview));
		widget.findViewById(R.id.next_btn).performClick();
		AppRun.waitFor(() -> AppRun.text(widgets.getViewFor(id), R.id.team_a_textview).equals("Pakistan"));

		serveFirstScore("131");
		widget.findViewById(R.id.refresh_btn).performClick();
		// Running a single task shows the state while the fetch is still going on: the progress
		// bar is visible.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(View.VISIBLE, widget.findViewById(R.id.refresh_progressBar).getVisibility());
		AppRun.waitFor(() -> AppRun.text(widgets.getViewFor(id), R.id.live_score_textview).equals("131/3"));
		// Once the new score has arrived, the refresh button returns and the progress bar is
		// hidden again.
		assertEquals(View.VISIBLE, widget.findViewById(R.id.refresh_btn).getVisibility());
		assertEquals(View.INVISIBLE, widget.findViewById(R.id.refresh_progressBar).getVisibility());

		widget.findViewById(R.id.full_widget).performClick();
		// Tapping the whole widget starts SplashActivity.
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void aFullUpdateAsOnADeviceKeepsTheMatchAndTheButtons() throws Exception {
		// With views rebuilt on every update, the test calls getViewFor again each time instead of
		// keeping one view.
		widgets.setAlwaysRecreateViewsDuringUpdate(true);
		final int id = addWidget();
		widgets.getViewFor(id).findViewById(R.id.refresh_btn).performClick();
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.refresh_progressBar).getVisibility());
		assertEquals("Pakistan", AppRun.text(widgets.getViewFor(id), R.id.team_a_textview));
		AppRun.waitFor(() -> widgets.getViewFor(id).findViewById(R.id.refresh_btn).getVisibility() == View.VISIBLE);
		// A full update during and after the refresh keeps the same match in view.
		assertEquals("Pakistan", AppRun.text(widgets.getViewFor(id), R.id.team_a_textview));

		// Next still works after a full update, so its click handling survives the rebuild.
		widgets.getViewFor(id).findViewById(R.id.next_btn).performClick();
		AppRun.waitFor(() -> AppRun.text(widgets.getViewFor(id), R.id.team_a_textview).equals("Australia"));
	}

	@Test
	public void removingTheLastWidgetStopsTheTimedFetch() throws Exception {
		final int id = addWidget();
		serveFirstScore("131");
		// Idling for three call intervals lets the timed fetch run and bring in the new score.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * AppConstants.call_interval));
		AppRun.waitFor(() -> AppRun.text(widgets.getViewFor(id), R.id.live_score_textview).equals("131/3"));

		serveFirstScore("142");
		// Disabling the provider, as happens when the last widget is removed, must stop the timed
		// fetch, so 142 is never shown.
		widgets.getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * AppConstants.call_interval));
		// Twenty rounds of 50 ms real sleep give any fetch still running in the background time to
		// deliver before the final check.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("131/3", AppRun.text(widgets.getViewFor(id), R.id.live_score_textview));
	}

	@Test
	public void aFailedWidgetFetchOrAnEmptyAnswerLetsTheNextRefreshThrough() throws Exception {
		final int id = addWidget();
		FeedServer.stop();
		widgets.getViewFor(id).findViewById(R.id.refresh_btn).performClick();
		// A failed fetch still brings the refresh button back and hides the progress bar, so the
		// widget is not left stuck.
		AppRun.waitFor(() -> widgets.getViewFor(id).findViewById(R.id.refresh_btn).getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, widgets.getViewFor(id).findViewById(R.id.refresh_progressBar).getVisibility());

		FeedServer.serve(AppRun.feedsWith("live_scores.json", "{\"live_scores\": []}"));
		widgets.getViewFor(id).findViewById(R.id.refresh_btn).performClick();
		AppRun.waitFor(() -> widgets.getViewFor(id).findViewById(R.id.refresh_btn).getVisibility() == View.VISIBLE);
		// An empty live_scores answer leaves the last score in place.
		assertEquals("120/3", AppRun.text(widgets.getViewFor(id), R.id.live_score_textview));

		serveFirstScore("131");
		widgets.getViewFor(id).findViewById(R.id.refresh_btn).performClick();
		// A later refresh with real data still goes through and updates the score.
		AppRun.waitFor(() -> AppRun.text(widgets.getViewFor(id), R.id.live_score_textview).equals("131/3"));
	}

	@Test
	public void nextWithNoMatchesLoadedStartsTheScheduler() throws Exception {
		// Created without the enabled broadcast, so nothing has been fetched and team A is blank.
		final int id = widgets.createWidget(CricketWidgetProvider.class, R.layout.widget_layout);
		assertEquals("", AppRun.text(widgets.getViewFor(id), R.id.team_a_textview));
		widgets.getViewFor(id).findViewById(R.id.next_btn).performClick();
		// Next with no matches loaded starts fetching and shows the first match.
		AppRun.waitFor(() -> AppRun.text(widgets.getViewFor(id), R.id.team_a_textview).equals("Pakistan"));
	}

	@Test
	public void widgetServiceWritesIntoItsWidget() throws Exception {
		final int id = widgets.createWidget(CricketWidgetProvider.class, R.layout.widget_layout);
		// The service is given the widget id through the extra and writes into that widget's view.
		Intent start = new Intent(app, WidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		Robolectric.buildService(WidgetService.class, start).create().startCommand(0, 1);
		AppRun.waitFor(() -> AppRun.text(widgets.getViewFor(id), R.id.team_b_textview).equals("test"));
	}

	@Test
	public void mainRegistersForPushMessagesWhileItLives() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppRun.splashToMain()).setup();
		// Setting up MainActivity starts a registration service carrying the register action and
		// the sender id.
		Intent register = shadowOf(app).getNextStartedService();
		assertEquals(RegisterDeviceGCM.ACTION_REGISTER, register.getAction());
		assertEquals(RegisterDeviceGCM.SENDER_ID, register.getStringExtra("sender"));

		// The registration broadcast stores the id and the app version in DataPreference.
		app.sendBroadcast(new Intent(RegisterDeviceGCM.ACTION_REGISTRATION).putExtra("registration_id", "device-7"));
		shadowOf(Looper.getMainLooper()).idle();
		DataPreference prefs = new DataPreference(app);
		assertEquals("device-7", prefs.getGcmRegID());
		assertEquals("1", prefs.getAppVersion());

		// While the activity lives, a received message is shown as a toast.
		app.sendBroadcast(new Intent(RegisterDeviceGCM.ACTION_RECEIVE).putExtra("message", "Toss won by India"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.showedToast("Toss won by India"));

		// Once the activity is destroyed, a received message no longer produces a toast.
		main.pause().stop().destroy();
		app.sendBroadcast(new Intent(RegisterDeviceGCM.ACTION_RECEIVE).putExtra("message", "Match started"));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowToast.showedToast("Match started"));
	}

	@Test
	public void webActivityLoadsItsLinkAndStaysBlankWithout() {
		// The link extra is the page the WebView loads.
		Intent withLink = new Intent(app, WebActivity.class).putExtra("link", "http://www.provider.example/live.html");
		WebActivity page = Robolectric.buildActivity(WebActivity.class, withLink).setup().get();
		assertEquals("http://www.provider.example/live.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

		// Started without extras, the WebView loads nothing.
		WebActivity blank = Robolectric.buildActivity(WebActivity.class).setup().get();
		assertNull(shadowOf((WebView) blank.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void screensAndSectionsRunThroughTheAdStandInWithoutAnError() throws Exception {
		MainActivity main = AppRun.startApp();
		AppRun.homePager(main, 3);
		assertTrue(main.findViewById(R.id.adView) instanceof AdView);
		// Four rounds of opening Venues and going back must not raise the fragment error toast.
		for (int round = 0; round < 4; round++) {
			AppRun.openSection(main, AppConstants.FLOW_ID_VENUE);
			AppRun.waitFor(() -> main.findViewById(R.id.venues_list) != null);
			main.onBackPressed();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(ShadowToast.showedToast(AppConstants.Messages.ErrorMessage_Fragments));
		// ScoreBoardActivity also carries an AdView under the same id.
		ScoreBoardActivity board = Robolectric.buildActivity(ScoreBoardActivity.class).setup().get();
		assertTrue(board.findViewById(R.id.adView) instanceof AdView);
	}
}
