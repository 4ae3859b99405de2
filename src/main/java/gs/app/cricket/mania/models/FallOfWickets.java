/*
 * Holds one fall-of-wickets row as five strings, with getter and setter pairs and no parsing or
 * checks.
 */
package gs.app.cricket.mania.models;

public class FallOfWickets {

	private String mHeader, mFowBatsman, mWkt, mRuns, mOvs;

	/**
	 * The batsman name comes last in the argument list, after wickets, runs and overs. Swapping
	 * two of these String arguments still compiles but silently stores values in the wrong fields.
	 */
	public FallOfWickets(String pHeader, String pWkts, String pRuns, String pOvs, String pFowBatsman){
		this.mHeader = pHeader;
		this.mWkt = pWkts;
		this.mRuns = pRuns;
		this.mOvs = pOvs;
		this.mFowBatsman = pFowBatsman;
	}

	public String getHeader() {
		return mHeader;
	}

	public void setHeader(String pHeader) {
		this.mHeader = pHeader;
	}

	public String getWkt() {
		return mWkt;
	}

	public void setWkt(String pWkt) {
		this.mWkt = pWkt;
	}

	public String getRuns() {
		return mRuns;
	}

	public void setRuns(String pRuns) {
		this.mRuns = pRuns;
	}

	public String getOvers() {
		return mOvs;
	}

	public void setOvers(String pOvers) {
		this.mOvs = pOvers;
	}

	public String getFowBatsman() {
		return mFowBatsman;
	}

	public void setFowBatsman(String pFowBatsman) {
		this.mFowBatsman = pFowBatsman;
	}
}
