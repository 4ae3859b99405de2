/*
 * Holds a two-round scorecard, where each round has a batting list, a bowling list, a
 * fall-of-wickets list and an extras object. The constructor and setters store the given
 * references unchanged, and the getters hand back those same references, so a caller that edits a
 * returned list changes the card itself. After the no-argument constructor every field is null
 * until its setter runs, so readers must handle missing rounds.
 */
package gs.app.cricket.mania.models;

import java.util.ArrayList;

public class ScoreCard {
	
	/**
	 * The first-round fields are null until the full constructor or a setter supplies them.
	 */
	private ArrayList<Batting> mRound1_Batting;
	private ArrayList<Bowling> mRound1_Bowling;
	private ArrayList<FallOfWickets> mRound1_Fow;
	private Extras mRound1_Extras;
	
	/**
	 * The second-round fields mirror the first round's and are just as independent, so one round
	 * can be filled while the other stays null.
	 */
	private ArrayList<Batting> mRound2_Batting;
	private ArrayList<Bowling> mRound2_Bowling;
	private ArrayList<FallOfWickets> mRound2_Fow;
	private Extras mRound2_Extras;
	
	public ScoreCard(){
		
	}
	
	/**
	 * Each round's arguments come as batting, bowling, fall-of-wickets, then extras, and the first
	 * round comes before the second; swapping the two groups silently swaps the rounds.
	 */
	public ScoreCard(ArrayList<Batting> pRound1_Batting,ArrayList<Bowling> pRound1_Bowling,ArrayList<FallOfWickets> pRound1_Fow,Extras pRound1_Extras,
			ArrayList<Batting> pRound2_Batting,ArrayList<Bowling> pRound2_Bowling,ArrayList<FallOfWickets> pRound2_Fow,Extras pRound2_Extras){
		this.mRound1_Batting = pRound1_Batting;
		this.mRound1_Bowling = pRound1_Bowling;
		this.mRound1_Fow = pRound1_Fow;
		
		this.mRound2_Batting = pRound2_Batting;
		this.mRound2_Bowling = pRound2_Bowling;
		this.mRound2_Fow = pRound2_Fow;
		
		this.mRound1_Extras = pRound1_Extras;
		this.mRound2_Extras = pRound2_Extras;
				
	}
	
	/**
	 * This returns the stored list itself, not a copy.
	 */
	public ArrayList<Batting> getRound1BattingList(){
		return mRound1_Batting;
	}
	
	public void setRound1BattingList(ArrayList<Batting> pBatting){
		this.mRound1_Batting = pBatting;
	}
	
	public ArrayList<Bowling> getRound1BowlingList(){
		return mRound1_Bowling;
	}
	
	public void setRound1BowlingList(ArrayList<Bowling> pBowling){
		this.mRound1_Bowling = pBowling;
	}
	
	public ArrayList<FallOfWickets> getRound1FallOfWicketsList(){
		return mRound1_Fow;
	}
	
	public void setRound1FallOfWicketsList(ArrayList<FallOfWickets> pFow){
		this.mRound1_Fow = pFow;
	}
	
	public ArrayList<Batting> getRound2BattingList(){
		return mRound2_Batting;
	}
	
	public void setRound2BattingList(ArrayList<Batting> pBatting){
		this.mRound2_Batting = pBatting;
	}
	
	public ArrayList<Bowling> getRound2BowlingList(){
		return mRound2_Bowling;
	}
	
	public void setRound2BowlingList(ArrayList<Bowling> pBowling){
		this.mRound2_Bowling = pBowling;
	}
	
	public ArrayList<FallOfWickets> getRound2FallOfWicketsList(){
		return mRound2_Fow;
	}
	
	public void setRound2FallOfWicketsList(ArrayList<FallOfWickets> pFow){
		this.mRound2_Fow = pFow;
	}
	
	public Extras getRound1Extras(){
		return mRound1_Extras;
	}
	
	public void setRound1Extras(Extras pExtras){
		this.mRound1_Extras = pExtras;
	}
	
	public Extras getRound2Extras(){
		return mRound2_Extras;
	}
	
	public void setRound2Extras(Extras pExtras){
		this.mRound2_Extras = pExtras;
	}

}
