/*
 * Holds two base addresses and the relative names of JSON resources; the names carry no leading
 * slash and both bases end with one, so plain concatenation joins them.
 */
package gs.app.cricket.mania.util;

public class LinksConstants {

    public static final String BASE_URL="http://www.appserver.example/";
    public static final String CHECK_VERSION_URL="http://version-checker.appserver.example/";

    public static final String MAIN_JSON="check.json";
    public static final String TEAMS_JSON="teams.json";
    public static final String VENUES_JSON="stadia.json";
    public static final String FIXTURES_JSON="matches.json";
    public static final String HISTORY_JSON="world_cup_histories.json";
    public static final String POINTTABLE_JSON="point_tables.json";
    public static final String LIVESCORE_JSON="live_scores.json";
    public static final String CHECK_JSON="check_version/";


    public static final String ACCESS_TOKEN="YOUR_ACCESS_TOKEN.json?";
    /**
     * CLIENT_ID starts with "?" and CLIENT_SECRET with "&", so when appended in that order they
     * form one query string.
     */
    public static final String CLIENT_ID="?client_id=YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET="&client_secret=YOUR_CLIENT_SECRET";



}
