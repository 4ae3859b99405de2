/*
 * Describes one fixture: two Teams, date, time, day, pool, description, a Venue, and optional gmt
 * and local copies of date, day and time. It can also carry lists of other Match, Teams and Venue
 * objects, so one instance can hold a whole set of fixtures. Three constructors fill different
 * subsets. The lists stay null unless the third constructor or a setter supplies them, and the add
 * methods create them on first use. List getters return the stored reference, so a caller who
 * changes that list changes this object's contents.
 */
package gs.app.cricket.mania.models;

import java.util.ArrayList;

public class Match {

	private Teams mTeamA, mTeamB;
	private String mDiscription, mDate, mTime, mDay, mPool;
	private ArrayList<Match> mMatchesList;
	private ArrayList<Teams> mTeamList;
	private ArrayList<Venue> mVenueList;
	private Venue mVenue;
	private String gmtDate;
	private String gmtDay;
	private String gmtTime;
	private String localDate;
	private String localDay;
	private String localTime;

	public Match(){
	}

	/**
	 * Time comes before day here. No lists and no gmt or local fields are set, so those getters
	 * return null.
	 */
	public Match(Teams mTeamA, Teams mTeamB, String mDate, String mTime , String mDay, String pool, String discription, Venue venue) {
		this.mTeamA = mTeamA;
		this.mTeamB = mTeamB;
		this.mDate = mDate;
		this.mTime = mTime;
		this.mDay = mDay;
		this.mPool = pool;
		this.mDiscription = discription;
		this.mVenue = venue;
	}

	/**
	 * Venue moves to the last position, after the six gmt and local strings, and the lists stay
	 * null.
	 */
	public Match(Teams mTeamA, Teams mTeamB, String mDate, String mTime, String mDay, String mPool, String mDiscription, String gmtDate,
			String gmtDay, String gmtTime, String localDate, String localDay, String localTime, Venue mVenue) {
		this.mTeamA = mTeamA;
		this.mTeamB = mTeamB;
		this.mDate = mDate;
		this.mTime = mTime;
		this.mDay = mDay;
		this.mPool = mPool;
		this.mDiscription = mDiscription;
		this.mVenue = mVenue;
		this.gmtDate = gmtDate;
		this.gmtDay = gmtDay;
		this.gmtTime = gmtTime;
		this.localDate = localDate;
		this.localDay = localDay;
		this.localTime = localTime;
	}

	
    /**
     * The lists are stored by reference, not copied, so later changes made by the caller show
     * through getMatchList and the other list getters. Null arguments stay null until an add
     * method replaces them.
     */
    public Match(Teams aTeamA, Teams aTeamB, String aDate, String aTime, String aDay, Venue aVenue,
    		String aPool, String aDiscription, ArrayList<Match> aArrayList_Matches, ArrayList<Teams> aArrayList_Teams, ArrayList<Venue> aArrayList_VenueList){
    	this.mTeamA = aTeamA;
    	this.mTeamB = aTeamB;
    	this.mDate = aDate;
		this.mTime = aTime;
		this.mDay = aDay;
		this.mVenue = aVenue;
		this.mPool = aPool;
		this.mDiscription = aDiscription;
		this.mMatchesList = aArrayList_Matches;
		this.mTeamList = aArrayList_Teams;
		this.mVenueList = aArrayList_VenueList;
    }
    
    /**
     * Creating the list on the first call lets objects built by the shorter constructors accept
     * entries. A list passed in through a constructor or setter is appended to in place.
     * Duplicates and null entries are added as given.
     */
    public void addMatch(Match aMatch){
    	if(this.mMatchesList == null){
    		this.mMatchesList = new ArrayList<Match>();
    	}
    	this.mMatchesList.add(aMatch);
    }
    
    public void addTeam(Teams aTeam){
    	if(this.mTeamList == null){
    		this.mTeamList = new ArrayList<Teams>();
    	}
    	this.mTeamList.add(aTeam);
    }
    
    public void addVenue(Venue aVenue){
    	if(this.mVenueList == null){
    		this.mVenueList = new ArrayList<Venue>();
    	}
    	this.mVenueList.add(aVenue);
    }
	
	public void setTeamA(Teams mTeamA){
		this.mTeamA = mTeamA;
	}

	public Teams getTeamA(){
		return this.mTeamA;
	}

	public void setTeamB(Teams mTeamB){
		this.mTeamB = mTeamB;
	}

	public Teams getTeamB(){
		return this.mTeamB;
	}

	/**
	 * The three values are set together; there are no separate setters for date, time or day.
	 */
	public void setDateTimeDay(String date, String time , String day){
		this.mDate = date;
		this.mTime = time;
		this.mDay = day;
	}

	/**
	 * Joins the three values with " : " in date, time, day order. For example, 12 Mar, 14:30 and
	 * Sunday give "12 Mar : 14:30 : Sunday". Unset parts appear as the text null.
	 */
	public String getDateTimeDay(){
		return this.mDate+" : "+this.mTime+" : "+this.mDay;
	}

	public String getDate() {
		return mDate;
	}

	public String getTime() {
		return mTime;
	}

	public String getDay() {
		return mDay;
	}

	public void setPool(String pool){
		this.mPool = pool;
	}

	public String getPool() {
		return mPool;
	}

	public void setMatchDiscription(String discription){
		this.mDiscription = discription;
	}

	public String getMatchDiscription() {
		return mDiscription;
	}

	public void setMatchList(ArrayList<Match> mMatchList){
		this.mMatchesList = mMatchList;
	}

	public ArrayList<Match> getMatchList() {
		return mMatchesList;
	}

	public void setTeamList(ArrayList<Teams> mTeamList){
		this.mTeamList = mTeamList;
	}

	public ArrayList<Teams> getTeamList() {
		return mTeamList;
	}

	public void setVenueList(ArrayList<Venue>  mVenueList){
		this.mVenueList = mVenueList;
	}

	public ArrayList<Venue> getVenueList() {
		return mVenueList;
	}

	public void setVenue(Venue venue){
		this.mVenue = venue;
	}

	public Venue getVenue() {
		return mVenue;
	}
	
	public String getGmtDate() {
		return gmtDate;
	}

	public void setGmtDate(String gmtDate) {
		this.gmtDate = gmtDate;
	}

	public String getGmtDay() {
		return gmtDay;
	}

	public void setGmtDay(String gmtDay) {
		this.gmtDay = gmtDay;
	}

	public String getGmtTime() {
		return gmtTime;
	}

	public void setGmtTime(String gmtTime) {
		this.gmtTime = gmtTime;
	}

	public String getLocalDate() {
		return localDate;
	}

	public void setLocalDate(String localDate) {
		this.localDate = localDate;
	}

	public String getLocalDay() {
		return localDay;
	}

	public void setLocalDay(String localDay) {
		this.localDay = localDay;
	}

	public String getLocalTime() {
		return localTime;
	}

	public void setLocalTime(String localTime) {
		this.localTime = localTime;
	}
}
