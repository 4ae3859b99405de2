/*
 * Carries one team's identity, its match figures as text (score, wickets, overs, extras, rates,
 * target) and an optional player roster. Each constructor sets a different subset of fields and
 * leaves the rest null. The roster is created lazily by addPlayer, addTeamPlayers or
 * getTeamPlayers.
 */
package gs.app.cricket.mania.models;

import java.util.ArrayList;

public class Teams {

	private String tName;
	private String tShortName;
	private String tImage;
	private String tPool;
	private String description;
	private String tScore;
	private String tWickets;
	private String tOvers;
	private String tExtras;
	private String tRunRate;
	private String tRequiredRunRate;
	private String tTarget;
	
	/**
	 * The roster stays null until a constructor, addPlayer, addTeamPlayers or getTeamPlayers
	 * supplies it.
	 */
	private ArrayList<Players> tPlayers = null;

	public Teams(String tName, String tImage, String tPool) {
		this.tName = tName;
		this.tImage = tImage;
		this.tPool = tPool;
	}

	public Teams(String tName, String tImage, String tPool, String description) {
		this.tName = tName;
		this.tImage = tImage;
		this.tPool = tPool;
		this.description = description;
	}
	
	public Teams(String tName, String tImage, String tPool, String tScore, String tWickets, String tOvers) {
		this.tName = tName;
		this.tImage = tImage;
		this.tPool = tPool;
		this.tScore = tScore;
		this.tWickets = tWickets;
		this.tOvers = tOvers;
	}
	
	/**
	 * Unlike the other constructors, the image comes first and the name third, and the pool is
	 * left null; mixing up the argument order silently swaps name and image.
	 */
	public Teams(String tImage, String tShortName, String tName, String tScore, String tWickets, String tOvers, String tRrr) {
		this.tImage = tImage;
		this.tShortName = tShortName;
		this.tName = tName;
		this.tScore = tScore;
		this.tWickets = tWickets;
		this.tOvers = tOvers;
		this.tRequiredRunRate = tRrr;
	}

	public Teams(String tName, String tImage, String tPool, String tScore,
			String tWickets, String tOvers, String tExtras, String tRunRate,
			String tRequiredRunRate, String tTarget) {
		
		this.tName = tName;
		this.tImage = tImage;
		this.tPool = tPool;
		this.tScore = tScore;
		this.tWickets = tWickets;
		this.tOvers = tOvers;
		this.tExtras = tExtras;
		this.tRunRate = tRunRate;
		this.tRequiredRunRate = tRequiredRunRate;
		this.tTarget = tTarget;
	}

	/**
	 * The given list is stored by reference and may be null; the lazy creation in the roster
	 * methods copes with null.
	 */
	public Teams(String tName, String tImage, String tPool, ArrayList<Players> tPlayers) {
		this.tName = tName;
		this.tImage = tImage;
		this.tPool = tPool;
		this.tPlayers = tPlayers;
	}
	
	/**
	 * This stamps the team's current name onto the player before adding it, so a player added
	 * while tName is null gets a null team.
	 */
	public void addPlayer(Players player)
	{
		if(tPlayers==null)
			tPlayers = new ArrayList<Players>();
		player.setPlayerTeam(tName);
		tPlayers.add(player);
	}
	
	/**
	 * The roster must already exist and the index must be within its size. A byte index also
	 * limits access to positions up to 127.
	 */
	public Players getTeamPlayer(byte index)
	{
		return tPlayers.get(index);
	}
	
	/**
	 * A null list is ignored. Unlike addPlayer, the added players do not get this team's name, and
	 * duplicates are not checked.
	 */
	public void addTeamPlayers(ArrayList<Players> playersList) {
		if (playersList != null) {
			if (tPlayers == null)
				tPlayers = new ArrayList<Players>();
			tPlayers.addAll(playersList);
		}
	}

	/**
	 * This never returns null: when no roster exists, an empty list is created, stored and
	 * returned, so later additions through it persist.
	 */
	public ArrayList<Players> getTeamPlayers() {
		if (tPlayers != null)
			return tPlayers;
		else {
			tPlayers = new ArrayList<Players>();
			return tPlayers;
		}
	}

	public void setTeamName(String tName) {
		this.tName = tName;
	}
	
	public String getShortTeamName() {
		return tShortName;
	}

	public void setShortTeamName(String tName) {
		this.tShortName = tName;
	}

	public String getTeamName() {
		return tName;
	}

	public void setTeamImage(String tImage) {
		this.tImage = tImage;
	}

	public String getTeamImage() {
		return tImage;
	}

	public void setTeamPool(String tPool) {
		this.tPool = tPool;
	}

	public String getTeamPool() {
		return tPool;
	}

	public void setTeamScore(String tScore) {
		this.tScore = tScore;
	}

	public String getTeamScore() {
		return tScore;
	}

	public void setTeamWickets(String tWickets) {
		this.tWickets = tWickets;
	}

	public String getTeamWickets() {
		return tWickets;
	}

	public void setTeamOvers(String tOvers) {
		this.tOvers = tOvers;
	}

	public String getTeamOvers() {
		return tOvers;
	}

	public void setTeamExtras(String tExtras) {
		this.tExtras = tExtras;
	}

	public String getTeamExtras() {
		return tExtras;
	}

	public void setTeamRunRate(String tRunRate) {
		this.tRunRate = tRunRate;
	}

	public String getTeamRunRate() {
		return tRunRate;
	}

	public void setTeamRequiredRunRate(String tRequiredRunRate) {
		this.tRequiredRunRate = tRequiredRunRate;
	}

	public String getTeamRequiredRunRate() {
		return tRequiredRunRate;
	}

	public void setTeamTarget(String tTarget) {
		this.tTarget = tTarget;
	}

	public String getTeamTarget() {
		return tTarget;
	}

	public void setTeamDescription(String description) {
		this.description = description;
	}

	public String getTeamDescription() {
		return description;
	}
}
