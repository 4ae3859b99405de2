/*
 * Mutable holder for one match fixture: the two teams with their logos and shirts, the pool, the
 * venue city, country and stadium with its picture and capacity, and the start date, day and time,
 * all kept as text apart from the integer index. Every string field starts as "" and the index as
 * 0, so a getter returns null only if a setter was given null. Its getter names are the same as
 * AllFixturesRawDO's, but several setters are spelled differently from their getter, such as
 * setVenue_city paired with getVenu_city.
 */
package gs.app.cricket.mania.dataobjects;

public  class AllFixturesDO {

    private String fixture_id = "";
    /**
     * Starts at 0 rather than "", so an unset fixture still has a usable int index.
     */
    private int fixture_index = 0;
    private String fixture_pool = "";
    private String fixture_team_1 = "";
    private String fixture_team_2 = "";
    /**
     * Holds the city: written by setVenue_city and read by getVenu_city.
     */
    private String fixture_venue = "";
    private String fixture_country = "";
    private String fixture_stadium = "";
    private String fixture_stadium_picture = "";
    private String fixture_team_1_logo = "";
    private String fixture_team_2_logo = "";
    private String fixture_team_1_shirt = "";
    private String fixture_team_2_shirt = "";
    /**
     * Date, day and time of the start are three separate strings; nothing here checks that they
     * agree with each other.
     */
    private String fixture_start_date = "";
    private String fixture_start_day = "";
    private String fixture_start_time = "";
    /**
     * Capacity stays a string, so a caller that needs a number must parse it; it is written by
     * setVenue_stadium_capacity and read by getStadium_capacity.
     */
    private String fixture_stadium_capacity = "";

    public void setFixtureId(String data) {
        fixture_id = data;
    }

    public String getFixtureId() {
        return fixture_id;
    }

    public void setFixtureIndex(int data) {
        fixture_index = data;
    }

    public int getFixtureIndex() {
        return fixture_index;
    }

    public void setFixturePool(String data) {
        fixture_pool = data;
    }

    public String getFixturePool() {
        return fixture_pool;
    }

    public void setTeam1_name(String data) {
        fixture_team_1 = data;
    }

    public String getTeam1_name() {
        return fixture_team_1;
    }

    public void setTeam2_name(String data) {
        fixture_team_2 = data;
    }

    public String getTeam2_name() {
        return fixture_team_2;
    }

    public void setVenue_city(String data) {
        fixture_venue = data;
    }

    public String getVenu_city() {
        return fixture_venue;
    }

    public void setVenue_country(String data) {
        fixture_country = data;
    }

    public String getVenu_country() {
        return fixture_country;
    }

    public void setVenue_stadium(String data) {
        fixture_stadium = data;
    }

    public String getVenu_stadium() {
        return fixture_stadium;
    }

    public void setVenue_stadiumPic(String data) {
        fixture_stadium_picture = data;
    }

    public String getVenu_stadiumPic() {
        return fixture_stadium_picture;
    }

    public void setTeam1_logo(String data) {
        fixture_team_1_logo = data;
    }

    public String getTeam1_logo() {
        return fixture_team_1_logo;
    }

    public void setTeam2_logo(String data) {
        fixture_team_2_logo = data;
    }

    public String getTeam2_logo() {
        return fixture_team_2_logo;
    }

    public void setTeam1_shirt(String data) {
        fixture_team_1_shirt = data;
    }

    public String getTeam1_shirt() {
        return fixture_team_1_shirt;
    }

    public void setTeam2_shirt(String data) {
        fixture_team_2_shirt = data;
    }

    public String getTeam2_shirt() {
        return fixture_team_2_shirt;
    }

    public void setFixture_date(String data) {
        fixture_start_date = data;
    }

    public String getFixture_date() {
        return fixture_start_date;
    }

    public void setFixture_day(String data) {
        fixture_start_day = data;
    }

    public String getFixture_day() {
        return fixture_start_day;
    }

    public void setFixture_time(String data) {
        fixture_start_time = data;
    }

    public String getFixture_time() {
        return fixture_start_time;
    }

    public void setVenue_stadium_capacity(String data) {
        fixture_stadium_capacity = data;
    }

    public String getStadium_capacity() {
        return fixture_stadium_capacity;
    }

}
