/*
 * Runs the app's drawer sections against feeds from FeedServer and checks what each section shows
 * and which screen a tap opens. Before every test the sample feeds are served, MainActivity is
 * started and AppRun.homePager is awaited, so each test starts on the home pager. The helpers open
 * a section and wait for rows, pick spinner entries and flush the main looper, run the drawer's
 * frames, and go back home. Serving and stopping FeedServer affects everything fetched afterwards,
 * and the field main is reassigned whenever a test restarts the app or recreates the activity.
 */
package gs.app.cricket.mania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import feedserver.FeedServer;
import gs.app.cricket.mania.util.AppConstants;

import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SectionJobsTest {

	/**
	 * Parallel arrays: entry i of SECTIONS is shown by the list id at entry i of SECTION_VIEWS.
	 * The loops index both arrays with the same i, so they must keep the same length and order.
	 * The point table's entry is points_list, the list inside its pager.
	 */
	private static final int[] SECTIONS = { AppConstants.FLOW_ID_FIXTURES, AppConstants.FLOW_ID_TEAMS,
			AppConstants.FLOW_ID_VENUE, AppConstants.FLOW_ID_HISTORY, AppConstants.FLOW_ID_POINT_TABLE };
	private static final int[] SECTION_VIEWS = { R.id.fixtures_list, R.id.teams_list, R.id.venues_list, R.id.history_list,
			R.id.points_list };

	/**
	 * The activity under test. The lambdas read this field rather than a local, so after a restart
	 * or recreate they see the newest instance.
	 */
	private MainActivity main;

	@Before
	public void startApp() throws Exception {
		// Serving comes before starting, so the app's first fetches get the sample feeds.
		AppRun.serve(FeedServer.SAMPLE_FEEDS);
		main = AppRun.startApp();
		AppRun.homePager(main, 3);
	}

	/** Picks the section and waits until its list has rows. */
	private ListView open(int section, final int listId) throws Exception {
		AppRun.openSection(main, section);
		// The callable returns null until the list exists, has an adapter and has at least one
		// row. The value returned is therefore a list ready for row assertions. A section that
		// loads with no rows never meets this condition.
		return AppRun.waitFor(new Callable<ListView>() {
			@Override
			public ListView call() {
				ListView list = (ListView) main.findViewById(listId);
				return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null;
			}
		});
	}

	private static View row(ListView list, int position) {
		// Builds a fresh row from the adapter, with no recycled view. It reads the adapter's data
		// at that moment, not a child drawn on screen.
		return list.getAdapter().getView(position, null, list);
	}


	private static void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		// Idling the main looper lets the selection listener run, so the filter has been applied
		// before the caller asserts on the count.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the drawer's slide run its frames to the end. */
	private void drawFrames() {
		// Each round moves the main looper clock on by 50 ms and draws the window. Frames that
		// advance when the view is drawn therefore get run. Thirty rounds cover 1.5 s.
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			main.getWindow().getDecorView().draw(canvas);
		}
	}

	private void goHome() throws Exception {
		main.onBackPressed();
		// The back press should bring the home pager back; the wait holds until myPager is in the
		// view tree again.
		AppRun.waitFor(() -> main.findViewById(R.id.myPager) != null);
	}

	@Test
	public void drawerListsTheNineSectionsAndShowsTheOpenTitle() throws Exception {
		ListView drawer = (ListView) main.mNavigationDrawerFragment.getView();
		// Drawer items are looked up by FLOW_ID constants, so those ids also serve as positions in
		// the drawer adapter.
		assertEquals(9, drawer.getAdapter().getCount());
		assertEquals(AppConstants.FRAGMENT_TITLE_HISTORY, drawer.getAdapter().getItem(AppConstants.FLOW_ID_HISTORY));
		assertEquals(AppConstants.FRAGMENT_TITLE_FANTASY_GAMES, drawer.getAdapter().getItem(AppConstants.FLOW_ID_GAMES));

		shadowOf(main).clickMenuItem(android.R.id.home);
		drawFrames();
		assertTrue(main.mNavigationDrawerFragment.isDrawerOpen());
		open(AppConstants.FLOW_ID_TEAMS, R.id.teams_list);
		drawFrames();
		// After a section is picked, the drawer closes and the action bar shows the section's
		// title.
		assertFalse(main.mNavigationDrawerFragment.isDrawerOpen());
		assertEquals("Teams", main.getActionBar().getTitle().toString());

		// Ranking, Live Streaming and Fantasy Games open no screen. Each only shows a toast made
		// of its name and the coming-soon message.
		AppRun.openSection(main, AppConstants.FLOW_ID_RANKING);
		assertTrue(ShadowToast.showedToast("Ranking " + AppConstants.Messages.AlertMessage_Comingsoon));
		AppRun.openSection(main, AppConstants.FLOW_ID_LIVE_STREAMING);
		assertTrue(ShadowToast.showedToast("Live Streaming " + AppConstants.Messages.AlertMessage_Comingsoon));
		AppRun.openSection(main, AppConstants.FLOW_ID_GAMES);
		assertTrue(ShadowToast.showedToast("Fantasy Games " + AppConstants.Messages.AlertMessage_Comingsoon));
	}

	@Test
	public void aPickDuringALiveRefreshIsRefused() throws Exception {
		// Starts a live refresh, which sets the static MainActivity.isRefreshing.
		main.findViewById(R.id.refresh_btn).performClick();
		AppRun.openSection(main, AppConstants.FLOW_ID_VENUE);
		assertTrue(ShadowToast.showedToast(AppConstants.Messages.DATA_FETCHING_ERROR));
		AppRun.waitFor(() -> !MainActivity.isRefreshing);
		// Once the refresh is over, the venues list is still absent, so a pick made during the
		// refresh is dropped rather than queued.
		assertEquals(null, main.findViewById(R.id.venues_list));
	}

	@Test
	public void fixturesListFiltersAndOpensMatchAndVenueDetails() throws Exception {
		ListView list = open(AppConstants.FLOW_ID_FIXTURES, R.id.fixtures_list);
		assertEquals("Fixtures", main.getActionBar().getTitle().toString());
		// The sample feed yields four fixtures in the unfiltered list.
		assertEquals(4, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("India V Pakistan", AppRun.text(first, R.id.team_name));
		assertEquals("Match 1, Pool A", AppRun.text(first, R.id.item_description));
		assertEquals("Sunday, 15 Feb 2027", AppRun.text(first, R.id.date_text));
		assertEquals("14:30", AppRun.text(first, R.id.time_text));
		assertEquals("Adelaide Oval, Adelaide, Australia", AppRun.text(first, R.id.venue_text));
		ImageView fallback = (ImageView) row(list, 2).findViewById(R.id.team_image_b);
		assertEquals(0x7f02005d, shadowOf(fallback.getDrawable()).getCreatedFromResId());

		Spinner teams = (Spinner) main.findViewById(R.id.teams_spinner);
		Spinner cities = (Spinner) main.findViewById(R.id.cities_spinner);
		Spinner pools = (Spinner) main.findViewById(R.id.pools_spinner);
		// The teams, cities and pools spinners combine, and position 0 of each leaves that filter
		// off. Example: team 5 gives 2 rows; pool 2 gives 2 rows, and adding team 5 still gives 2;
		// adding city 4 narrows the list to 1 row, New Zealand V England; switching to team 1
		// gives 0 rows and the no-result toast.
		select(teams, 5);
		assertEquals(2, list.getAdapter().getCount());
		select(teams, 0);
		select(cities, 3);
		assertEquals("India V United Arab Emirates", AppRun.text(row(list, 0), R.id.team_name));
		select(cities, 0);
		select(pools, 2);
		assertEquals(2, list.getAdapter().getCount());
		select(teams, 5);
		assertEquals(2, list.getAdapter().getCount());
		select(cities, 4);
		assertEquals("New Zealand V England", AppRun.text(row(list, 0), R.id.team_name));
		assertEquals(1, list.getAdapter().getCount());
		select(teams, 1);
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(ShadowToast.showedToast(AppConstants.Messages.AlertMessage_No_Result));
		select(teams, 6);
		select(pools, 0);
		// Clears earlier toasts so the no-result assertion below can only be met by the city pick
		// that follows.
		ShadowToast.reset();
		select(cities, 1);
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(ShadowToast.showedToast(AppConstants.Messages.AlertMessage_No_Result));

		// With every filter back at position 0, the full list returns and row 1 is the second
		// match.
		select(teams, 0);
		select(cities, 0);
		select(pools, 0);
		shadowOf(list).performItemClick(1);
		MatchDetailActivity detail = AppRun.follow(main, MatchDetailActivity.class);
		View screen = detail.getWindow().getDecorView();
		assertEquals("Match 2, Pool B", AppRun.text(screen, R.id.match_desc_textview));
		assertEquals("Melbourne Cricket Ground, Melbourne, Australia", AppRun.text(screen, R.id.venue_textview_commingup));
		assertEquals("100,024", AppRun.text(screen, R.id.capacity_textview_commingup));
		// The match screen shows the GMT time next to the local one; this sample gives GMT 03:30
		// for local 14:30.
		assertEquals("GMT: 03:30", AppRun.text(screen, R.id.time_gmt_textview_commingup));
		assertEquals("Local: 14:30", AppRun.text(screen, R.id.time_local_textview_commingup));

		// Tapping the venue image goes on to that ground's venue screen.
		detail.findViewById(R.id.venue_imageview_commingup).performClick();
		VenueDetailActivity venue = AppRun.follow(detail, VenueDetailActivity.class);
		assertEquals("Melbourne Cricket Ground", AppRun.text(venue.getWindow().getDecorView(), R.id.venue_stadium_textview));
	}

	@Test
	public void aTapOnTheWholeListShownForAFilterWithoutResultOpensThatMatch() throws Exception {
		// Rewrites every match to the same team_1 and venue and serves the result. The app is then
		// restarted, because the instance from @Before has already fetched the unchanged feed.
		JSONObject feed = new JSONObject(new String(Files.readAllBytes(FeedServer.SAMPLE_FEEDS.resolve("matches.json")), "UTF-8"));
		JSONArray matches = feed.getJSONArray("matches");
		for (int i = 0; i < matches.length(); i++) {
			matches.getJSONObject(i).getJSONObject("match").put("team_1", "India").put("venue", "Perth");
		}
		AppRun.serve(AppRun.feedsWith("matches.json", feed.toString()));
		main = AppRun.startApp();
		AppRun.homePager(main, 3);
		ListView list = open(AppConstants.FLOW_ID_FIXTURES, R.id.fixtures_list);
		select((Spinner) main.findViewById(R.id.teams_spinner), 1);
		select((Spinner) main.findViewById(R.id.cities_spinner), 4);
		// After both picks the adapter still holds all four matches.
		assertEquals(4, list.getAdapter().getCount());

		// A tap on position 1 of that full list must open the second match, Match 2, Pool B.
		shadowOf(list).performItemClick(1);
		MatchDetailActivity detail = AppRun.follow(main, MatchDetailActivity.class);
		assertEquals("Match 2, Pool B", AppRun.text(detail.getWindow().getDecorView(), R.id.match_desc_textview));
	}

	@Test
	public void teamsFilterByPoolAndOpenSquadAndPlayer() throws Exception {
		ListView list = open(AppConstants.FLOW_ID_TEAMS, R.id.teams_list);
		assertEquals(4, list.getAdapter().getCount());
		// Pool 2 keeps two of the four teams, with Australia first.
		select((Spinner) main.findViewById(R.id.pools_spinner), 2);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Australia", AppRun.text(row(list, 0), R.id.team_name));

		shadowOf(list).performItemClick(0);
		TeamSquadActivity squad = AppRun.follow(main, TeamSquadActivity.class);
		View screen = squad.getWindow().getDecorView();
		assertEquals("Australia WorldCup Stats", AppRun.text(screen, R.id.stats_heading));
		assertEquals("84", AppRun.text(screen, R.id.played_text));
		assertEquals("62", AppRun.text(screen, R.id.wWon_text));
		assertEquals("4", AppRun.text(screen, R.id.worldCup_won_text));
		assertEquals("1", AppRun.text(screen, R.id.ranking_text));
		ListView players = (ListView) squad.findViewById(R.id.teams_squad_list);
		// The player's name ends with a trailing space, and the assertion matches it exactly.
		assertEquals("Captain Three (cpt.) ", AppRun.text(row(players, 0), R.id.player_name));

		shadowOf(players).performItemClick(0);
		PlayerProfileActivity profile = AppRun.follow(squad, PlayerProfileActivity.class);
		View player = profile.getWindow().getDecorView();
		assertEquals("Captain Three (cpt.) ", AppRun.text(player, R.id.player_name));
		assertEquals("05 Nov 1988", AppRun.text(player, R.id.player_dob));
		assertEquals("Right-hand bat", AppRun.text(player, R.id.player_bas));
		assertEquals("52.10", AppRun.text(player, R.id.player_baa));
		// A missing bowling average is shown as a placeholder text.
		assertEquals("Will be Updated Soon!", AppRun.text(player, R.id.player_boa));
		assertEquals("Australia", AppRun.text(player, R.id.player_team));
	}

	@Test
	public void venuesOpenTheirDetails() throws Exception {
		ListView list = open(AppConstants.FLOW_ID_VENUE, R.id.venues_list);
		assertEquals("Westpac Stadium", AppRun.text(row(list, 2), R.id.stadium_text));
		shadowOf(list).performItemClick(2);
		VenueDetailActivity venue = AppRun.follow(main, VenueDetailActivity.class);
		View screen = venue.getWindow().getDecorView();
		assertEquals("Wellington", AppRun.text(screen, R.id.venue_heading_textview));
		assertEquals("Westpac Stadium", AppRun.text(screen, R.id.venue_stadium_textview));
		assertEquals("34,500", AppRun.text(screen, R.id.capacity_textview));
		assertEquals("New Zealand", AppRun.text(screen, R.id.country_textview));
		assertEquals("Westpac Stadium is the main ground of Wellington.", AppRun.text(screen, R.id.venue_desc_textview));
		// The venue image arrives after the text does, so the test waits until the ImageView has a
		// drawable.
		AppRun.waitFor(() -> ((ImageView) venue.findViewById(R.id.venue_imageview)).getDrawable());
	}

	@Test
	public void historyOpensTheFinal() throws Exception {
		ListView list = open(AppConstants.FLOW_ID_HISTORY, R.id.history_list);
		assertEquals("Sri Lanka V India", AppRun.text(row(list, 0), R.id.team_name));
		assertEquals("2011, World Cup", AppRun.text(row(list, 0), R.id.item_description));
		shadowOf(list).performItemClick(0);
		HistoryDetailActivity detail = AppRun.follow(main, HistoryDetailActivity.class);
		View screen = detail.getWindow().getDecorView();
		assertEquals("2011, World Cup Won By India", AppRun.text(screen, R.id.match_desc_textview));
		assertEquals("274/6", AppRun.text(screen, R.id.score_text_1_previous));
		assertEquals("277/4", AppRun.text(screen, R.id.score_text_2_previous));
		assertEquals("48.2", AppRun.text(screen, R.id.over_text_2_previous));
		assertEquals("Keeper One", AppRun.text(screen, R.id.manOfTheMatch_textview_previous));
		assertEquals("Wankhede Stadium, Mumbai, India", AppRun.text(screen, R.id.venue_textview_previuos));
	}

	@Test
	public void pointTableShowsBothPools() throws Exception {
		AppRun.openSection(main, AppConstants.FLOW_ID_POINT_TABLE);
		// The point table is a ViewPager with one page per pool. The wait holds until the pager
		// and its adapter both exist.
		ViewPager pager = AppRun.waitFor(() -> {
			ViewPager found = (ViewPager) main.findViewById(R.id.pointTablePager);
			return found != null && found.getAdapter() != null ? found : null;
		});
		assertEquals("Pool A", pager.getAdapter().getPageTitle(0));
		assertEquals("Pool B", pager.getAdapter().getPageTitle(1));
		ListView poolA = AppRun.waitFor(() -> (ListView) main.findViewById(R.id.points_list));
		View india = row(poolA, 0);
		assertEquals("India", AppRun.text(india, R.id.name));
		assertEquals("3", AppRun.text(india, R.id.played));
		assertEquals("6", AppRun.text(india, R.id.Points));
		// The net run rate is shown with a sign and three decimals.
		assertEquals("+1.820", AppRun.text(india, R.id.Nrr));
	}

	@Test
	public void sectionsComeBackWhenTheScreenIsRecreated() throws Exception {
		// Builds MainActivity through a controller so that it can be recreated. This replaces the
		// instance started in @Before.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, AppRun.splashToMain()).setup();
		main = controller.get();
		AppRun.homePager(main, 3);
		for (int i = 0; i < SECTIONS.length; i++) {
			final int view = SECTION_VIEWS[i];
			open(SECTIONS[i], view);
			// recreate produces a new activity, so main is taken again from the controller before
			// the lambda reads it.
			controller.recreate();
			main = controller.get();
			AppRun.waitFor(() -> main.findViewById(view) != null);
			main.onBackPressed();
			AppRun.homePager(main, 3);
		}
		// No section raised the general error toast during any of the recreates.
		assertFalse(ShadowToast.showedToast(AppConstants.Messages.ErrorMessage));
		open(AppConstants.FLOW_ID_TEAMS, R.id.teams_list);
		controller.recreate();
		main = controller.get();
		AppRun.waitFor(() -> {
			ListView teams = (ListView) main.findViewById(R.id.teams_list);
			// After a recreate the Teams list must come back with all four rows, not just an empty
			// list.
			return teams != null && teams.getAdapter() != null && teams.getAdapter().getCount() == 4;
		});
	}

	@Test
	public void sectionsReadTheirCacheWhileTheStampHolds() throws Exception {
		// The first pass fetches every section while the server is up, so each one gets a cache
		// entry.
		for (int i = 0; i < SECTIONS.length; i++) {
			open(SECTIONS[i], SECTION_VIEWS[i]);
			goHome();
		}
		FeedServer.stop();
		for (int i = 0; i < SECTIONS.length; i++) {
			AppRun.openSection(main, SECTIONS[i]);
			// With the server stopped, each section's view is present right after the pick, with
			// no wait. This means it was filled from the cache.
			assertNotNull(main.findViewById(SECTION_VIEWS[i]));
			goHome();
		}
		assertFalse(ShadowToast.showedToast(AppConstants.Messages.SERVER_ERROR));
	}

	@Test
	public void aChangedStampFetchesTheSectionAgain() throws Exception {
		open(AppConstants.FLOW_ID_VENUE, R.id.venues_list);
		String check = new String(Files.readAllBytes(FeedServer.SAMPLE_FEEDS.resolve("check.json")), "UTF-8");
		// Serves a check.json whose venues stamp differs from the one fetched before. The app is
		// restarted so that it reads the new stamp.
		FeedServer.serve(AppRun.feedsWith("check.json", check.replace("\"venues\": 102", "\"venues\": 202")));
		main = AppRun.startApp();
		AppRun.homePager(main, 3);
		FeedServer.stop();
		AppRun.openSection(main, AppConstants.FLOW_ID_VENUE);
		// With the server stopped, opening Venues must try the network and fail with the server
		// error. This shows that a changed stamp skips the cached copy.
		AppRun.waitFor(() -> ShadowToast.showedToast(AppConstants.Messages.SERVER_ERROR));
	}

	@Test
	public void offlineASectionOpensFromItsCacheAndWithoutOneShowsTheNetworkDialog() throws Exception {
		open(AppConstants.FLOW_ID_POINT_TABLE, R.id.points_list);
		goHome();
		AppRun.goOffline();
		AppRun.openSection(main, AppConstants.FLOW_ID_POINT_TABLE);
		// Point Table was cached before going offline, so its pager still opens.
		assertNotNull(main.findViewById(R.id.pointTablePager));
		goHome();
		AppRun.openSection(main, AppConstants.FLOW_ID_HISTORY);
		// History was never opened, so it has no cache, and going offline leads to the network
		// dialog instead.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Network Problem!", shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void anErrorAnswerShowsTheServerError() throws Exception {
		// With teams.json passed as null to feedsWith, opening Teams must end in the server error
		// toast.
		AppRun.serve(AppRun.feedsWith("teams.json", null));
		main = AppRun.startApp();
		AppRun.homePager(main, 3);
		AppRun.openSection(main, AppConstants.FLOW_ID_TEAMS);
		AppRun.waitFor(() -> ShadowToast.showedToast(AppConstants.Messages.SERVER_ERROR));
	}
}
