/*
 * Gathers the app's shared constants in one holder: preference and intent keys, screen and
 * activity titles, JSON field names, flow ids, match states, scoreboard headers and user-facing
 * messages, grouped into nested static classes by topic. Nothing here computes; other code reads
 * these fields by name, and DEBUG_MODE gates every call in CWCLogger, so logging stays off while
 * it is false. Fields declared without final, such as MATCH_NUM, call_interval and everything in
 * ScreenNames, Global and AppVersionManagment, are mutable process-wide state that any class can
 * overwrite, so a change made on one screen is seen by every other.
 */
package gs.app.cricket.mania.util;

public class AppConstants {
    public static final boolean DEBUG_MODE = false;
    public static final boolean IS_HISTORY_DUMMY = false;
    public static final boolean IS_DUMMY = false;

    /**
     * These values are plain string keys, so the writer and the reader of an entry must use the
     * same constant; they are case-sensitive and contain spaces, e.g. SCORECARD_OBJECT is
     * "ScoreCard Object", and a hand-typed literal that differs in one letter would silently find
     * nothing.
     */
    public static final String HISTORY_OBJECT = "History Object";
    public static final String MATCH_OBJECT = "Match Object";
    public static final String SCORECARD_OBJECT = "ScoreCard Object";
    public static final String PLAYER_OBJECT = "Player Object";
    public static final String VENUE_OBJECT = "Venue Object";
    public static final String PLAYERS_ARRAY = "Players Array";
    /**
     * Short lowercase key, unlike the spaced keys above, so it cannot be swapped with them.
     */
    public static final String MATCH_STATUS = "status";
    /**
     * The HASHKEY_FILTERS_* values carry a filter_ prefix, so they differ from
     * JSONConstants.FILTER_VENUES, FILTER_TEAMS and FILTER_POOLS ("venues", "teams", "pools") and
     * the two sets are not interchangeable.
     */
    public static final String HASHKEY_FIXTURES = "fixtures";
    public static final String HASHKEY_FILTERS_VENUES = "filter_venues";
    public static final String HASHKEY_FILTERS_TEAMS = "filter_teams";
    public static final String HASHKEY_FILTERS_POOLS = "filter_pools";
    public static final String NO_FIXTURE_LIST = "No fixture list fetched.";
    /**
     * Not final and starts at 0, so any class can change it and every reader sees the latest
     * write.
     */
    public static int MATCH_NUM = 0;

    // Title of app fragments
    public static final String FRAGMENT_TITLE_HOME = "Home";
    public static final String FRAGMENT_TITLE_FIXTURES = "Fixtures";
    public static final String FRAGMENT_TITLE_TEAMS = "Teams";
    public static final String FRAGMENT_TITLE_VENUES = "Venues";
    public static final String FRAGMENT_TITLE_LIVE_STREAMING = "Live Streaming";
    public static final String FRAGMENT_TITLE_POINT_TABLE = "Point Table";
    public static final String FRAGMENT_TITLE_RANKING = "Ranking";
    public static final String FRAGMENT_TITLE_FANTASY_GAMES = "Fantasy Games";
    public static final String FRAGMENT_TITLE_HISTORY = "World Cup History";

    // Activity title
    public static final String ACTIVITY_MATCH_DETAIL = "Match Details";
    public static final String ACTIVITY_VENUE_DETAIL = "Venue Details";
    public static final String ACTIVITY_TEAMS_DETAIL = "Team Squad";
    public static final String ACTIVITY_TEAM_COMMINGSOON = "Team Squad Not yet Declared by ICC!";

    /**
     * 1 * 60 * 1000 evaluates to 60000, one minute when read as milliseconds; it is a non-final
     * long, so it can be changed at runtime.
     */
    public static long call_interval = 1 * 60 * 1000;
    /**
     * Same number as call_interval, 60000, but held as a non-final int.
     */
    public static int COONECTION_TIME_OUT = 60000;

    // Apps Action bar flow id
    public static final byte FLOW_ID_HOME = 0;
    public static final byte FLOW_ID_FIXTURES = 1;
    public static final byte FLOW_ID_TEAMS = 2;
    public static final byte FLOW_ID_VENUE = 3;
    public static final byte FLOW_ID_HISTORY = 4;
    public static final byte FLOW_ID_POINT_TABLE = 5;
    public static final byte FLOW_ID_RANKING = 6;
    public static final byte FLOW_ID_LIVE_STREAMING = 7;
    public static final byte FLOW_ID_GAMES = 8;

    // App Update
    public static final String APP_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Field names read from server JSON. Several share one value, e.g. TEAMS, FILTER_TEAMS and
     * POINT_TABLE_TEAMS are all "teams", and FILTER_TEAM and TEAM are both "team", so which data a
     * key returns depends on the object it is looked up in.
     */
    public static class JSONConstants {
        // Main JSON Objects
        public static final String TEAMS = "teams";
        public static final String LIVE_SCORE = "live_score";
        public static final String LIVE_SCORES = "live_scores";
        /**
         * The value must match the server's key character for character; its spelling differs from
         * the constant's name, so do not retype it from the name.
         */
        public static final String APP_VERSION_MANAGMENT = "AppVersionMangement";
        public static final String HISTORY = "history";
        public static final String POINT_TABLE = "point_table";
        public static final String APP_VERSION_LEVEL = "AppVersionLevel";
        /**
         * Same name as the outer AppConstants.APP_URL but a different value; qualify it with
         * JSONConstants to pick this key.
         */
        public static final String APP_URL = "App_url";
        public static final String APP_MSG = "Msg";
        public static final String FILTERS = "filters";
        public static final String FIXTURE_MATCHES = "matches";
        public static final String STADIA = "stadia";
        public static final String APP_TIME_STAMP_CHECK = "check_time_stamp";

        // Filters, teams, venues, and pools constants
        public static final String FILTER_VENUES = "venues";
        public static final String FILTER_POOLS = "pools";
        public static final String FILTER_TEAMS = "teams";
        public static final String FILTER_TEAM = "team";
        public static final String FILTER_POOL = "pool";
        public static final String FILTER_VENUE = "venue";

        // Fixture Screen
        public static final String FIXTURE_MATCH = "match";

        // History JSON Constants
        public static final String WORLD_CUP_HISTORY = "world_cups";
        public static final String STADIUM = "stadium";
        public static final String PLAYERS = "players";
        public static final String PLAYER = "player";
        public static final String TEAM = "team";
        public static final String ROUND_2 = "round_2";
        public static final String ROUND_1 = "round_1";

        // Score Card JSON Constants
        public static final String SCORE_CARD = "scorecard";
        public static final String BATTING = "batting";
        public static final String BOWLING = "bowling";
        public static final String FALL_OF_WICKETS = "fall_of_wickets";
        public static final String EXTRAS = "extras";

        // Point Table JSON Constants
        public static final String POINT_TABLE_TEAM_POINT = "team_points";
        public static final String POINT_TABLE_TEAMS = "teams";
    }



    /**
     * Screen labels are non-final and mix casing and spacing, e.g. "home page" against "Teams", so
     * a comparison must use the exact stored value, and a runtime reassignment changes it for all
     * readers.
     */
    public static class ScreenNames {
        public static String HOME_PAGE = "home page";
        public static String TEAMS = "Teams";
        public static String PLAYERS = "Players";
        public static String FIXTURES = "fixtures";
        public static String VENUES = "venues";
        public static String LIVESTREAMING = "live streaming";
        public static String Ranking="Ranking";
        public static String HISTORY="History";
        public static String POINTTABLE="point table";
        public static String LIVE_MTACH_SCORE="live macth score";
    }

    /**
     * One flag per fragment plus a general isFragmentActive, all starting false; they are
     * independent booleans, so keeping only one set at a time is left to the code that writes
     * them.
     */
    public static class Global {
        public static boolean isHomeFragmentActive = false;
        public static boolean isFixtureFragmentActive = false;
        public static boolean isTeamFragmentActive = false;
        public static boolean isVenueFragmentActive = false;
        public static boolean isLiveStreamingFragmentActive = false;
        public static boolean isPointTableFragment = false;
        public static boolean isRanking = false;
        public static boolean isGames = false;
        public static boolean isHistory = false;
        public static boolean isFragmentActive = false;
    }


    /**
     * Short snake_case keys, separate from the spaced *_OBJECT keys above.
     */
    public static final String PLAYER_NAME = "player_name";
    public static final String TEAM_NAME = "team_name";
    public static final String TEAM_STATS = "team_stats";

    /**
     * Status codes start at 1, so an int field left at its default of 0 matches none of LIVE,
     * PREVIOUS or COMMING_SOON.
     */
    public static class MatchStatus {
        public static final int LIVE = 1;
        public static final int PREVIOUS = 2;
        public static final int COMMING_SOON = 3;
    }

    //Message for screens
    public static class Messages {

        /**
         * SERVER_CALLING_FAILED_ERROR and SERVER_ERROR hold identical text, so a user cannot tell
         * from the message which one was shown.
         */
        public static final String SERVER_CALLING_FAILED_ERROR = "Internal Server Error/Error While Getting Data from Server";
        public static final String INTERNET_CONNECTION_ERROR = "Internet/Network not available, Please verify Connectivity";
        public static final String MATCH_SET_ON_WIDGET = "Match Set on Widget";
        public static final String SERVER_ERROR = "Internal Server Error/Error While Getting Data from Server";
        public static final String NO_SCORECARD = "No Score Card for this Match!";

        /**
         * From here most messages are non-final, so their text can be replaced at runtime, unlike
         * the final messages above.
         */
        public static String ErrorMessage = "An Error Occured while Loading App!";
        public static String ErrorMessage_Fragments = "An Error Occured while loading Fragments";
        public static String ErrorMessage_Fragments_Fixture = "An Error Occured while loading Fixtures";
        public static String ErrorMessage_Fragments_Teams = "An Error Occured while loading Teams";
        public static String ErrorMessage_Fragments_Venues = "An Error Occured while loading Venues";

        public static String ErrorMessage_Fragments_Fixture_Spinner="An Error Occured while loading Filters";


        public static String ErrorMessage_Fragments_PointTable="An Error Occured while loading Point Table";

        public static String ErrorMessage_Fragments_Init_Components = "An Error Occured while initializing components";
        public static String ErrorMessage_Fragments_Init_Slider_Adapter = "An Error Occured while initializing Slider";
        public static String ErrorMessage_contents_lists = "An Error Occured while Initializing Lists!";
        public static String ErrorMessage_contents = "Error Occured while Initializing Contents!";
        public static String ErrorMessage_Register_touch = "An Error Occured while Registering Touch Listeners!";
        public static String ErrorMessage_Sharing = "An Error occured while Sharing!";
        public static String ErrorMessage_fragment_list_loading_fixtures = "An Error Occured while Loading Fixtures Listing!";
        public static String ErrorMessage_fragment_list_loading_Venues = "An Error Occured while Loading Venues Listing!";
        public static String ErrorMessage_fragment_list_loading_Teams = "An Error Occured while Loading Teams Listing!";
        public static String ErrorMessage_Activity = "An Error Occured while Loading Activity!";

        // Global
        public static String AlertMessage_close = "Exit Cricket App!";

        // App Manager Update
        public static String AlertMessage_App_Block = "Hey! There is an update of this app in market, In order to continue using this app, please download it from";
        public static String AlertMessage_App_Update = "Hey! There is an update of this app in market, Please download it from";
        public static String AlertMessage_App_OK = "Your App is Updated!";
        /**
         * Contains a newline, so it displays on two lines.
         */
        public static String DATA_FETCHING_ERROR = "Please Wait! \n Fetching Data...";

        public static String No_Live_Match = "No Live Match Details Found!";
        public static String Internet_connection_Error = "Internet not Connected";
        public static String match_updated = "Match Data Updated";

        public static String scheduler_started = "scheduler started";

        public static String ErrorMessage_Match_detail = "An Error Occured while Loading Match Detail!";
        public static String ErrorMessage_Venue_detail = "An Error Occured while Loading Venue Detail!";

        // Match Detail fragment

        public static String ErrorMessage_Match_Previous = "An Error Occured while Initializing Previous Match Details!";
        public static String ErrorMessage_Match_Next = "An Error Occured while Initializing Next Match Details!";
        public static String ErrorMessage_Match_Current = "An Error Occured while Initializing Live Match Details!";
        public static String ErrorMessage_Initializing_App_contents = "An Error Occured while Initializing Match Contents!";

        public static String ErrorMessage_Initializing_Venue_contents = "An Error Occured while Initializing Venue Contents!";
        public static String ErrorMessage_Initializing_Map = "An Error Occured while Initializing Venue Map!";

        // Global
        public static String AlertMessage_Comingsoon = "Feature is Comingsoon!";
        public static String AlertMessage_No_Result = "No Match Details Found!";

        public static String ErrorMessage_Timer = "An Error Occured while Loading Timer!";
    }

    /**
     * The APP_STATE_* values 1 to 3 are distinct codes; AppVersion is a separate number that also
     * starts at 1, the same value as APP_STATE_NORMAL, so compare it with version numbers only,
     * never with a state.
     */
    public static class AppVersionManagment {

        public static int AppVersion = 1;
        public static int APP_STATE_NORMAL = 1;
        public static int APP_STATE_BLOCK = 2;
        public static int APP_STATE_UPDATE = 3;

    }




    // Scoreboard sections
    public static final int SCOREBOARD_BATTING = 0;
    public static final int SCOREBOARD_BOWLING = 1;
    public static final int SCOREBOARD_FALLOFWICKETS = 2;
    public static final int SCOREBOARD_EXTRAS = 3;


    /**
     * Column labels; some texts repeat, e.g. SCOREBOARD_HEADER_BATSMAN and
     * SCOREBOARD_HEADER_FOW_BATSMAN are both "Batsman", and SCOREBOARD_HEADER_W and
     * SCOREBOARD_HEADER_EXTRAS_W are both "W", so they differ only in which table uses them.
     */
    public static final String SCOREBOARD_HEADER_BATSMAN = "Batsman";
    public static final String SCOREBOARD_HEADER_BOWLER = "Bowler";
    public static final String SCOREBOARD_HEADER_R = "R";
    public static final String SCOREBOARD_HEADER_RUNS = "Runs";
    public static final String SCOREBOARD_HEADER_RUNS_BALLS = "R(B)";
    public static final String SCOREBOARD_HEADER_M = "M";
    public static final String SCOREBOARD_HEADER_W = "W";
    public static final String SCOREBOARD_HEADER_NB = "NB";
    public static final String SCOREBOARD_HEADER_FOW_BATSMAN = "Batsman";
    public static final String SCOREBOARD_HEADER_FOW_B = "B";
    public static final String SCOREBOARD_HEADER_FOW_LB = "LB";
    public static final String SCOREBOARD_HEADER_O = "O";
    public static final String SCOREBOARD_HEADER_SR = "SR";
    public static final String SCOREBOARD_HEADER_WKT = "Wkt";
    public static final String SCOREBOARD_HEADER_SIXES = "6(s)";
    public static final String SCOREBOARD_HEADER_FOURS = "4(s)";


    /**
     * Section titles, as opposed to the short column labels above.
     */
    public static final String SCOREBOARD_HEADER_TOTAL = "Total";
    public static final String SCOREBOARD_HEADER_FALLOFWICKETS = "Fall of Wickets";
    public static final String SCOREBOARD_HEADER_Overs = "Overs";
    public static final String SCOREBOARD_HEADER_EXTRAS = "Extras";

    public static final String SCOREBOARD_HEADER_EXTRAS_W = "W";

    public static final String SCOREBOARD_HEADER_BATTING = "Batting";
    public static final String SCOREBOARD_HEADER_BOWLING = "Bowling";

}
