/*
 * Holds one team's standings row as nine strings set only by the constructor. There are getters
 * but no setters, so a row cannot change after it is created. Values such as points and mNrr are
 * kept as text, so sorting or adding them requires parsing by the caller.
 */
package gs.app.cricket.mania.models;

public class PointTable {

	private String mTeamName, mLogo, mPlay, mWon, mLost, mDraw, mNr, mPoints, mNrr;
	
	public PointTable(String pTeamName,String pLogo, String pPlay, String pWon, String pLost, String pDraw, String pNr, String pPoints, String pNrr){
		this.mTeamName = pTeamName;
		this.mLogo = pLogo;
		this.mPlay = pPlay;
		this.mWon = pWon;
		this.mLost = pLost;
		this.mDraw = pDraw;
		this.mNr = pNr;
		this.mPoints = pPoints;
		this.mNrr = pNrr;
	}
	
	public String getTeamName(){
		return this.mTeamName;
	}
	
	public String getLogo(){
		return this.mLogo;
	}
	
	public String getPlayed(){
		return this.mPlay;
	}
	
	public String getWon(){
		return this.mWon;
	}
	
	public String getLost(){
		return this.mLost;
	}
	
	public String getPoints(){
		return this.mPoints;
	}
	
	public String getNrr(){
		return this.mNrr;
	}
	
	public String getDraw(){
		return this.mDraw;
	}
	
	public String getNr(){
		return this.mNr;
	}
	
}
