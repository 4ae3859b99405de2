/*
 * Holds one row of batting figures as seven strings. The constructor sets them all at once, and
 * each has its own getter and setter. Nothing is parsed, checked or derived, so number-like fields
 * such as fours, sixes and mSr keep whatever text the caller passed, null included.
 */
package gs.app.cricket.mania.models;

public class Batting {

	private String mHeader, mBatsman, mR_B, mFours, mSixes, mSr, mResult;

	public Batting(String pHeader, String pBatsman, String pR_B, String pFours, String pSixes, String pSr, String pResult){	
		this.mHeader = pHeader;
		this.mBatsman = pBatsman;
		this.mR_B = pR_B;
		this.mFours = pFours;
		this.mSixes = pSixes;
		this.mSr = pSr;
		this.mResult = pResult;
	}

	public String getHeader() {
		return mHeader;
	}

	public void setHeader(String pHeader) {
		this.mHeader = pHeader;
	}

	public String getBatsman() {
		return mBatsman;
	}

	public void setBatsman(String pBatsman) {
		this.mBatsman = pBatsman;
	}

	public String getR_B() {
		return mR_B;
	}

	public void setR_B(String pR_B) {
		this.mR_B = pR_B;
	}

	public String getFours() {
		return mFours;
	}

	public void setFours(String pFours) {
		this.mFours = pFours;
	}

	public String getSixes() {
		return mSixes;
	}

	public void setSixes(String pSixes) {
		this.mSixes = pSixes;
	}

	/**
	 * The getter and setter use upper-case SR while the field is mSr, but both read and write that
	 * same value.
	 */
	public String getSR() {
		return mSr;
	}

	public void setSR(String pSr) {
		this.mSr = pSr;
	}

	public String getResult() {
		return mResult;
	}

	public void setResult(String pResult) {
		this.mResult = pResult;
	}
}
