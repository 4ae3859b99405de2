/*
 * Holds one past match record: two Teams, a Venue, the winner, a description, a message, and
 * plain, gmt and local date, day and time strings. The two filling constructors set different
 * subsets, so which getters return null depends on the one used. The first sets the winner logo
 * and man of the match but no gmt or local fields. The second sets the gmt and local fields but
 * leaves the logo and man of the match null. The no-argument constructor leaves everything null
 * for the setters to fill.
 */
package gs.app.cricket.mania.models;

public class History {
	
	private Teams mTeamA;
	private Teams mTeamB;
	private String mDate;
	private String mWinner;
	private String mDay;
	private String mTime;
	private String gmt_date;
	private String gmt_day;
	private String gmt_time;
	private String local_date;
	private String local_day;
	private String local_time;
	private String mDiscription;
	private Venue mVenue;
	private String mMsg;
	private String mWinner_logo;
	private String manOfTheMatch;

	public History(){
	}
	
	/**
	 * The argument order differs from the field order: day and time follow date, then come winner,
	 * logo and man of the match, then description, message and venue. Mixing up adjacent String
	 * arguments compiles but stores values in the wrong fields.
	 */
	public History(Teams mTeamA, Teams mTeamB, String mDate, String mDay, String mTime, String mWinner, String mWinner_logo, String manOfTheMatch, String pDiscription, String pMsg, Venue pVenue){
		this.mTeamA = mTeamA;
		this.mTeamB= mTeamB;
		this.mDate = mDate;
		this.mWinner = mWinner;
		this.mWinner_logo = mWinner_logo;
		this.manOfTheMatch = manOfTheMatch;
		this.mDay = mDay;
		this.mTime= mTime;
		this.mDiscription = pDiscription;
		this.mVenue = pVenue;
		this.mMsg = pMsg;
	}
	
	/**
	 * Here the winner sits right after time, before description and message. The six gmt and local
	 * strings follow the venue, in date, day, time order for each.
	 */
	public History(Teams mTeamA, Teams mTeamB, String mDate, String mDay, String mTime, String mWinner, String pDiscription, String pMsg,
			Venue pVenue, String gmt_date, String gmt_day, String gmt_time, String local_date, String local_day, String local_time){
		this.mTeamA = mTeamA;
		this.mTeamB= mTeamB;
		this.mDate = mDate;
		this.mWinner = mWinner;
		this.mDay = mDay;
		this.mTime= mTime;
		this.mDiscription = pDiscription;
		this.mVenue = pVenue;
		this.mMsg = pMsg;
		this.gmt_date = gmt_date;
		this.gmt_day = gmt_day;
		this.gmt_time = gmt_time;
		this.local_date = local_date;
		this.local_day = local_day;
		this.local_time = local_time;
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
	
	public void setDate(String date){
		this.mDate = date;
	}
	
	public String getDate(){
		return this.mDate;
	}
	
	public void setWinner(String winner){
		this.mWinner = winner;
	}
	
	public String getWinner(){
		return this.mWinner;
	}
	
	public void setDay(String day){
		this.mDay = day;
	}
	
	public String getDay(){
		return this.mDay;
	}
	
	public void setMatchDiscription(String mDiscription){
		this.mDiscription = mDiscription;
	}
	
	public String getMatchDiscription() {
		return mDiscription;
	}
	
	public void setVenue(Venue mVenue){
		this.mVenue = mVenue;
	}
	
	public Venue getVenue() {
		return mVenue;
	}
	
	public void setMatchMsg(String mMsg){
		this.mMsg = mMsg;
	}
	
	public String getMatchMsg(){
		return this.mMsg;
	}
	
	public void setTime(String mTime){
		this.mTime = mTime;
	}
	
	public String getTime(){
		return this.mTime;
	}
	
	/**
	 * Each gmt and local setter takes a parameter named like the plain date, day or time field,
	 * yet it writes only its own gmt or local field. mDate, mDay and mTime stay untouched.
	 */
	public void setGmtDate(String mDate){
		this.gmt_date = mDate;
	}
	
	public String getGmtDate(){
		return this.gmt_date;
	}
	
	public void setGmtDay(String mDay){
		this.gmt_day = mDay;
	}
	
	public String getGmtDay(){
		return this.gmt_day;
	}
	
	public void setGmtTime(String mTime){
		this.gmt_time = mTime;
	}
	
	public String getGmtTime(){
		return this.gmt_time;
	}
	
	public void setLocalDate(String mDate){
		this.local_date = mDate;
	}
	
	public String getLocalDate(){
		return this.local_date;
	}
	
	public void setLocalDay(String mDay){
		this.local_day = mDay;
	}
	
	public String getLocalDay(){
		return this.local_day;
	}
	
	public void setLocalTime(String mTime){
		this.local_time = mTime;
	}
	
	public String getLocalTime(){
		return this.local_time;
	}
	
	public void setWinnerLogo(String mLogo){
		this.mWinner_logo = mLogo;
	}
	
	public String getWinnerLogo(){
		return this.mWinner_logo;
	}
	
	public void setManOfTheMatch(String manOfTheMatch){
		this.manOfTheMatch = manOfTheMatch;
	}
	
	public String getManOfTheMatch(){
		return manOfTheMatch;
	}
}
