/*
 * Holds a player's profile and current figures as strings, with each of three constructors filling
 * a different subset. The first takes the profile: date of birth, type, role flags, picture, team,
 * styles, averages and strike rates. The second takes only name, score, balls, overs and wickets.
 * The third adds age, team, picture and styles to those figures. Fields a constructor does not
 * take stay null, and only the first constructor turns its flag strings into display labels.
 */
package gs.app.cricket.mania.models;

public class Players {

	private String pName, pTeam, pProfilePic, pBattingStyle, pBowlingStyle, pCurrScore, pCurrBalls, pOvers, pWickets, pAge, pDob,
	pType, pBattingAvg, pBowlingAvg, pBattingSR, pBowlingSR, captain, wicket_keeper;

	public Players(String aFirstName, String aDob, String aType, String aCaptain, String aWicket_Keeper, String aPic, String aTeam,
			String aBattingStyle, String aBowlingStyle, String aBattingAvg, String aBattingSR, String aBowlingAvg, String aBowlingSR) {
		this.pName = aFirstName;
		this.pDob= aDob;
		this.pType = aType;
		// Only the exact lower-case string true sets the label; any other text, such as True or 1,
		// gives an empty string. A null argument throws NullPointerException because equals is
		// called on it.
		if(aCaptain.equals("true")){
			this.captain = "(cpt.)";
		}else{
			this.captain = "";
		}

		// Follows the same rule as the captain flag: exactly true gives (WK), anything else gives
		// an empty string, and null throws.
		if(aWicket_Keeper.equals("true")){
			this.wicket_keeper ="(WK)";
		}else{
			this.wicket_keeper = "";
		}
		this.pProfilePic = aPic;
		this.pTeam = aTeam;
		this.pBattingStyle = aBattingStyle;
		this.pBowlingStyle = aBowlingStyle;
		this.pBattingAvg = aBattingAvg;
		this.pBattingSR = aBattingSR;
		this.pBowlingAvg = aBowlingAvg;
		this.pBowlingSR= aBowlingSR;
	}

	/**
	 * Leaves the profile fields, captain and wicket_keeper null, so getCaptain returns null rather
	 * than an empty string for players built here.
	 */
	public Players(String aPlayerName, String aScore, String aBalls, String aOvers, String aWickets) {
		this.pName = aPlayerName;
		this.pCurrScore = aScore;
		this.pCurrBalls = aBalls;
		this.pOvers= aOvers;
		this.pWickets = aWickets;
	}

	/**
	 * Also leaves captain and wicket_keeper null, as well as dob, type, averages and strike rates.
	 */
	public Players(String aFirstName, String aAge, String aTeam,
			String aPic, String aBattingStyle, String aBowlingStyle,
			String aScore,String aBalls, String aOvers, String aWickets) {
		this.pName = aFirstName;
		this.pAge = aAge;
		this.pTeam = aTeam;
		this.pProfilePic = aPic;
		this.pBattingStyle = aBattingStyle;
		this.pBowlingStyle = aBowlingStyle;
		this.pCurrScore = aScore;
		this.pCurrBalls = aBalls;
		this.pOvers= aOvers;
		this.pWickets = aWickets;
	}

	public void setPlayerName(String aFirstName){
		this.pName = aFirstName;
	}

	public String getPlayerName(){
		return this.pName;
	}

	public void setPlayerAge(String aAge){
		this.pAge = aAge;
	}

	public String getPlayerAge(){
		return this.pAge;
	}

	public void setPlayerTeam(String aTeam){
		this.pTeam = aTeam;
	}
	
	public String getPlayerTeam(){
		return this.pTeam;
	}
	
	public void setPlayerPic(String aPic){
		this.pProfilePic = aPic;
	}
	
	public String getPlayerPic(){
		return this.pProfilePic;
	}
	
	public void setPlayerBattingStyle(String aBattingStyle){
		this.pBattingStyle = aBattingStyle;
	}
	
	public String getPlayerBattingStyle(){
		return this.pBattingStyle;
	}
	
	public void setPlayerBowlingStyle(String aBowlingStyle){
		this.pBowlingStyle = aBowlingStyle;
	}
	
	public String getPlayerBowlingStyle(){
		return this.pBowlingStyle;
	}
	
	public void setPlayerBattingAvg(String aBattingAvg){
		this.pBattingAvg = aBattingAvg;
	}
	
	public String getPlayerBattingAvg(){
		return this.pBattingAvg;
	}
	
	public void setPlayerBattingSR(String aBattingSR){
		this.pBattingSR = aBattingSR;
	}
	
	public String getPlayerBattingSR(){
		return this.pBattingSR;
	}
	
	public void setPlayerBowlingAvg(String aBowlingAvg){
		this.pBowlingAvg = aBowlingAvg;
	}
	
	public String getPlayerBowlingAvg(){
		return this.pBowlingAvg;
	}
	
	public void setPlayerBowlingSR(String aBowlingSR){
		this.pBowlingSR= aBowlingSR;
	}
	
	public String getPlayerBowlingSR(){
		return this.pBowlingSR;
	}
	
	public void setPlayerCurrentScore(String aCurrentScore){
		this.pCurrScore = aCurrentScore;
	}
	
	public String getPlayerCurrentScore(){
		return this.pCurrScore;
	}

	public void setPlayerCurrentOvers(String aCurrOvers){
		this.pOvers = aCurrOvers;
	}

	public String getPlayerCurrentOvers(){
		return this.pOvers;
	}

	public void setPlayerWickets(String aCurrWickets){
		this.pWickets = aCurrWickets;
	}

	public String getPlayerWickets(){
		return this.pWickets;
	}

	public void setPlayerBalls(String aCurrBalls){
		this.pCurrBalls = aCurrBalls;
	}

	public String getPlayerBalls(){
		return this.pCurrBalls;
	}

	public void setPlayerDOB(String aDob){
		this.pDob = aDob;
	}

	public String getPlayerDOB(){
		return this.pDob;
	}

	public void setPlayerType(String aType){
		this.pType = aType;
	}

	public String getPlayerType(){
		return this.pType;
	}

	/**
	 * Stores the text as given, with no conversion from true to (cpt.), so a caller who passes
	 * true gets the raw string back from getCaptain.
	 */
	public void setCaptain(String aCaptain){
		this.captain = aCaptain;
	}

	public String getCaptain(){
		return this.captain;
	}

	/**
	 * Also stores the value raw, unlike the constructor, which stores (WK) or an empty string.
	 */
	public void setWicketKeeper(String aWicket_Keeper){
		this.wicket_keeper = aWicket_Keeper;
	}

	public String getWicketKeeper(){
		return this.wicket_keeper;
	}

}
