/*
 * Holds a live match snapshot: a title, a result, two Teams, a link, update and creation times,
 * run rates and a ScoreCard. The eleven-argument constructor sets every field, while the
 * no-argument one leaves all of them null for the setters. The score card has a getter but no
 * setter, so it can only arrive through the full constructor.
 */
package gs.app.cricket.mania.models;

public class LiveScore {

	private String title, result, update_time, last_update, mCreated_at, tRunRate, tRequiredRunRate;
	private Teams teamA, teamB;
	private String link;
	private ScoreCard mScoreCard;

	public LiveScore() {
	}

	/**
	 * The time argument goes into update_time and created_at into mCreated_at. getUpdateTime and
	 * getMatchCreatedDate return those values.
	 */
	public LiveScore(String title, String result, Teams teamA, Teams teamB, String pLink, String time, String last_update, String created_at,
			String runRate, String requiredRunRate, ScoreCard pScoreCard) {
		this.title = title;
		this.result = result;
		this.teamA = teamA;
		this.teamB = teamB;
		this.link = pLink;
		this.update_time = time;
		this.last_update = last_update;
		this.mCreated_at = created_at;
		this.tRunRate = runRate;
		this.tRequiredRunRate = requiredRunRate;
		this.mScoreCard = pScoreCard;
	}

	public void setTeamA(Teams teamA){
		this.teamA = teamA;
	}

	public Teams getTeamA(){
		return this.teamA;
	}

	public void setTeamB(Teams teamB){
		this.teamB = teamB;
	}

	public Teams getTeamB(){
		return this.teamB;
	}

	public void setLink(String pLink) {
		this.link = pLink;
	}

	public String getLink() {
		return this.link;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Writes the same title field that getTitle reads, under the name setTiltle.
	 */
	public void setTiltle(String name) {
		this.title = name;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getUpdateTime() {
		return update_time;
	}

	public void setUpdateTime(String update_time) {
		this.update_time = update_time;
	}

	public String getLastUpdate() {
		return last_update;
	}

	public void setLastUpdate(String last_update) {
		this.last_update = last_update;
	}

	public void setRunRate(String runRate){
		this.tRunRate = runRate;
	}
	
	public String getRunRate(){
		return this.tRunRate;
	}
	
	public void setRequiredRunRate(String requiredRunRate){
		this.tRequiredRunRate = requiredRunRate;
	}
	
	public String getRequiredRunRate(){
		return this.tRequiredRunRate;
	}
	
	public void setMatchCreatedDate(String pCreated_at){
		this.mCreated_at = pCreated_at;
	}
	
	public String getMatchCreatedDate() {
		return this.mCreated_at;
	}
	
	public ScoreCard getScoreCard() {
		return this.mScoreCard;
	}

}
