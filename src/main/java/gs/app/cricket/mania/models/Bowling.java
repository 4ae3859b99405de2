/*
 * Holds one bowling row as six strings, set together by the constructor and exposed through plain
 * getter and setter pairs. Nothing is parsed or validated, so mO, mM, mR and mW keep the exact
 * text given, null included.
 */
package gs.app.cricket.mania.models;

public class Bowling {

	private String mHeader, mBowler, mO, mM, mR, mW;

	public Bowling(String pHeader, String pBowler, String pO, String pM, String pR, String pW){
		this.mHeader = pHeader;
		this.mBowler = pBowler;
		this.mO = pO;
		this.mM = pM;
		this.mR = pR;
		this.mW = pW;
	}

	public String getHeader() {
		return mHeader;
	}

	public void setHeader(String pHeader) {
		this.mHeader = pHeader;
	}

	public String getBowler() {
		return mBowler;
	}

	public void setBowler(String pBowler) {
		this.mBowler = pBowler;
	}

	public String getO() {
		return mO;
	}

	public void setO(String pO) {
		this.mO = pO;
	}

	public String getM() {
		return mM;
	}

	public void setM(String pM) {
		this.mM = pM;
	}

	public String getR() {
		return mR;
	}

	public void setR(String pR) {
		this.mR = pR;
	}

	public String getW() {
		return mW;
	}

	public void setW(String pW) {
		this.mW = pW;
	}
}
