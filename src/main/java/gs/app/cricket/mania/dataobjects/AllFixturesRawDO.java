/*
 * Read-only form of a fixture whose field names match JSON keys such as "team_1", "start_date" and
 * "stadium_capacity" that CommingMatchesFragment reads. It has no setters or constructor, so its
 * fields change only through direct field access such as reflection; otherwise every string stays
 * null and the index 0, unlike the "" defaults in AllFixturesDO. Its getter names match
 * AllFixturesDO's, and venue is read through getVenu_city.
 */
package gs.app.cricket.mania.dataobjects;

public class AllFixturesRawDO {

    private String id;
    private int index;
    private String pool;
    private String team_1;
    private String team_2;
    private String venue;
    private String country;
    private String stadium;
    private String stadium_picture;
    private String team_1_logo;
    private String team_2_logo;
    private String team_1_shirt;
    private String team_2_shirt;
    private String start_date;
    private String start_day;
    /**
     * Start date, day and time stay plain strings here, so no date parsing happens when the object
     * is filled.
     */
    private String start_time;
    private String stadium_capacity;
    
    public String getFixtureId() {
        return id;
    }

    public int getFixtureIndex() {
        return index;
    }

    public String getFixturePool() {
        return pool;
    }

    public String getTeam1_name() {
        return team_1;
    }

    public String getTeam2_name() {
        return team_2;
    }

    public String getVenu_city() {
        return venue;
    }

    public String getVenu_country() {
        return country;
    }

    public String getVenu_stadium() {
        return stadium;
    }

    public String getVenu_stadiumPic() {
        return stadium_picture;
    }

    public String getTeam1_logo() {
        return team_1_logo;
    }

    public String getTeam2_logo() {
        return team_2_logo;
    }

    public String getTeam1_shirt() {
        return team_1_shirt;
    }

    public String getTeam2_shirt() {
        return team_2_shirt;
    }

    public String getFixture_date() {
        return start_date;
    }

    public String getFixture_day() {
        return start_day;
    }

    public String getFixture_time() {
        return start_time;
    }

    public String getStadium_capacity() {
        return stadium_capacity;
    }
}
