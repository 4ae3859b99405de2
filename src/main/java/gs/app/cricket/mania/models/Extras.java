/*
 * Stores a header and five more strings (mB, mLb, mW, mNb and mTotal) exactly as given. mTotal is
 * passed in separately and is never computed from the other fields, so nothing keeps it consistent
 * with them.
 */
package gs.app.cricket.mania.models;

public class Extras {

	private String mHeader, mB, mLb, mW, mNb, mTotal;
	
	/**
	 * Leaves every field null until the setters fill them.
	 */
	public Extras(){	
	}
	
	public Extras(String pHeader, String pB, String pLb, String pW, String pNb, String pTotal){
		this.mHeader = pHeader;
		this.mB = pB;
		this.mLb = pLb;
		this.mW = pW;
		this.mNb = pNb;
		this.mTotal = pTotal;
	}

	public String getHeader() {
		return mHeader;
	}

	public void setHeader(String pHeader) {
		this.mHeader = pHeader;
	}

	public String getB() {
		return mB;
	}

	public void setB(String pB) {
		this.mB = pB;
	}

	public String getLb() {
		return mLb;
	}

	public void setLb(String pLb) {
		this.mLb = pLb;
	}

	public String getW() {
		return mW;
	}

	public void setW(String pW) {
		this.mW = pW;
	}

	public String getNb() {
		return mNb;
	}

	public void setNb(String pNb) {
		this.mNb = pNb;
	}

	public String getTotal() {
		return mTotal;
	}

	public void setTotal(String pTotal) {
		this.mTotal = pTotal;
	}
	
}
