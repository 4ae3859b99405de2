/*
 * Wraps one private SharedPreferences file, named by USER_PREFS, to persist per-section
 * timestamps, cached JSON payloads, the app level, two saved strings, a registration id and an app
 * version. Each instance opens the file in its constructor and reuses a single Editor; every
 * setter writes one key and calls commit, so the value is on disk before it returns. The static
 * saveMap and loadMap use the same file and keep a string-to-string map as one JSON string under
 * its own key. The public static fields are process-wide state that this class never reads or
 * writes itself.
 */
package gs.app.cricket.mania.util;

import android.content.Context;
import android.content.SharedPreferences;

import gs.app.cricket.mania.models.LiveScore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataPreference {

    private static final String USER_PREFS = "USER_PREFS";
    private SharedPreferences appSharedPrefs;
    /**
     * Created once and reused by every setter; each setter commits right away, so no edit is left
     * pending between calls.
     */
    private SharedPreferences.Editor prefsEditor;

    /**
     * Starts empty and is shared by all code in the process; nothing in this class fills or clears
     * it.
     */
    public static ArrayList<LiveScore> live_match = new ArrayList<LiveScore>();

    public static boolean isTimerEnd=false;

    public static String remaining_time;

    /**
     * Stays null until some other code assigns it.
     */
    public static JSONArray comming_matches;
    /**
     * Each string field is the preference key for one getter/setter pair; all values are distinct,
     * so no two accessors share an entry, and changing a value leaves data saved under the old key
     * unread.
     */
    private String tournament = "tournament";
    private String teams = "teams";
    private String venues = "venues";
    private String fixtures = "fixtures";
    private String pools="pools";
    private String history="history";
    private String pointtable="pointtable";

    private String check_json = "check_json";
    private String home_json = "home_json";
    private String fixture_json = "fixture_json";
    private String teams_json = "teams_json";
    private String venues_json = "venues_json";
    private String history_json="history_json";
    private String pointtable_json="pointtable_json";

    private String app_level = "app_level";
    private String fragment1_bat = "fragment1_bat";
    private String fragment2_bat = "fragment2_bat";
    private String gcm_regID = "gcmRegId";
    private String app_version="appVersion";

    public static int fragment_num = 0;


    /**
     * The Context is needed only to open the file; MODE_PRIVATE limits it to this app.
     */
    public DataPreference(Context context) {
        this.appSharedPrefs = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
    }



    /**
     * Unset timestamps read as 0 for tournament, teams and venues but as -1 for fixtures, history,
     * pools and point table, so a check for "never saved" has to use the sentinel of the getter it
     * calls.
     */
    public Long getTournamentTime() {
        return appSharedPrefs.getLong(tournament, 0);
    }

    /**
     * The boxed Long is unboxed by putLong, so passing null throws NullPointerException and
     * nothing is written; the same holds for every Long setter here.
     */
    public void setTournamentTime(Long val) {
        prefsEditor.putLong(tournament, val).commit();
    }



    public Long getTeamsTime() {
        return appSharedPrefs.getLong(teams, 0);
    }

    public void setTeamsTime(Long val) {
        prefsEditor.putLong(teams, val).commit();
    }



    public Long getVenuesTime() {
        return appSharedPrefs.getLong(venues, 0);
    }

    public void setVenuesTime(Long val) {
        prefsEditor.putLong(venues, val).commit();
    }

    public Long getFixtureTime() {
        return appSharedPrefs.getLong(fixtures, -1);
    }

    public void setFixtureTime(Long val) {
        prefsEditor.putLong(fixtures, val).commit();
    }


    public Long getHistoryTime(){
        return appSharedPrefs.getLong(history,-1);
    }

    public void setHistoryTime(Long time){
        prefsEditor.putLong(history, time).commit();
    }


    public Long getPoolTime(){
        return appSharedPrefs.getLong(pools,-1);
    }

    public void setPoolTime(Long time){
        prefsEditor.putLong(pools, time).commit();
    }


    public Long getPointTableTime() {
        return appSharedPrefs.getLong(pointtable, -1);
    }

    public void setPointTableTime(Long val) {
        prefsEditor.putLong(pointtable, val).commit();
    }



    /**
     * Unset JSON entries come back as an empty string rather than null, so a caller can test
     * isEmpty without a null check.
     */
    public String getCheckJson() {
        return appSharedPrefs.getString(check_json, "");
    }

    public void setCheckJson(String val) {
        prefsEditor.putString(check_json, val).commit();
    }

    public String getHomeJson() {
        return appSharedPrefs.getString(home_json, "");
    }

    public void setHomeJson(String val) {
        prefsEditor.putString(home_json, val).commit();
    }


    public String getFixtureJson() {
        return appSharedPrefs.getString(fixture_json, "");
    }

    public void setFixtureJson(String val) {
        prefsEditor.putString(fixture_json, val).commit();
    }


    public String getTeamsJson() {
        return appSharedPrefs.getString(teams_json, "");
    }

    public void setTeamsJson(String val) {
        prefsEditor.putString(teams_json, val).commit();
    }


    public String getVenuesJson() {
        return appSharedPrefs.getString(venues_json, "");
    }

    public void setVenuesJson(String val) {
        prefsEditor.putString(venues_json, val).commit();
    }

    public String getHistoryJson(){
        return appSharedPrefs.getString(history_json,"");
    }

    public void setHistoryJson(String history_str){
        prefsEditor.putString(history_json,history_str).commit();
    }

    public String getPointTableJson() {
        return appSharedPrefs.getString(pointtable_json, "");
    }

    public void setPointTableJson(String val) {
        prefsEditor.putString(pointtable_json, val).commit();
    }


    /**
     * Returns 0 when the level has never been stored.
     */
    public int getAppLevel() {
        return appSharedPrefs.getInt(app_level, 0);
    }

    public void setAppLevel(int val) {
        prefsEditor.putInt(app_level, val).commit();
    }


    public String getFragment1_bat() {
        return appSharedPrefs.getString(fragment1_bat, "");
    }

    public void setFragment1_bat(String bat) {
        prefsEditor.putString(fragment1_bat, bat).commit();
    }


    public String getFragment2_bat() {
        return appSharedPrefs.getString(fragment2_bat, "");
    }

    public void setFragment2_bat(String val) {
        prefsEditor.putString(fragment2_bat, val).commit();
    }


    public String getGcmRegID(){
        return appSharedPrefs.getString(gcm_regID,"");
    }

    public void setGcmRegID(String regId){
        prefsEditor.putString(gcm_regID,regId).commit();
    }


    public String getAppVersion(){
        return appSharedPrefs.getString(app_version,"");
    }

    public void setAppVersion(String ver){
        prefsEditor.putString(app_version,ver).commit();
    }

    /**
     * Preference key for the map written by saveMap and read by loadMap.
     */
    private static String widgetMap = "cricWidgetMap";

    /**
     * Serialises the whole map as one JSONObject string; the previous map is replaced, not merged.
     */
    public static void saveMap(HashMap<String, String> inputMap, Context mContext)
    {
        SharedPreferences pSharedPref = mContext.getSharedPreferences(USER_PREFS,
                Context.MODE_PRIVATE);
        if (pSharedPref != null)
        {
            JSONObject jsonObject = new JSONObject(inputMap);
            String jsonString = jsonObject.toString();
            SharedPreferences.Editor editor = pSharedPref.edit();
            // The remove is committed on its own before the put, so there are two disk writes and,
            // between them, the key is absent from the file.
            editor.remove(widgetMap).commit();
            editor.putString(widgetMap, jsonString);
            editor.commit();
        }
    }

    /**
     * Always returns a map, never null: an empty one if nothing was saved or parsing failed at the
     * first key.
     */
    public static HashMap<String, String> loadMap(Context mContext)
    {
        HashMap<String, String> outputMap = new HashMap<String, String>();
        SharedPreferences pSharedPref = mContext.getSharedPreferences(USER_PREFS,
                Context.MODE_PRIVATE);

        try
        {
            if (pSharedPref != null)
            {
                // The default is an empty JSONObject serialised to text, so when no map was saved
                // the loop below sees no keys.
                String jsonString = pSharedPref.getString(widgetMap, (new JSONObject())
                        .toString());
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> keysItr = jsonObject.keys();
                while (keysItr.hasNext())
                {
                    String key = keysItr.next();
                    // A value that is not a String throws ClassCastException here; the catch below
                    // then ends the loop, and the map keeps only the entries read before it.
                    String value = (String) jsonObject.get(key);
                    outputMap.put(key, value);
                }
            }
        }
        catch (Exception e)
        {
            // Every exception is only printed; the method still returns whatever outputMap holds
            // at that point.
            e.printStackTrace();
        }
        return outputMap;
    }
}
