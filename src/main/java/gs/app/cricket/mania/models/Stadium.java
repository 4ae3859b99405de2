/*
 * Plain holder for a stadium's name, capacity and image reference, all kept as strings with no
 * parsing. The two-argument constructor leaves the image null, so getStadiumImage can return null.
 */
package gs.app.cricket.mania.models;

public class Stadium {

	private String sName;
	private String sCapacity;
	private String sImages;

	public Stadium(String sName, String sCapacity) {
		this.sName = sName;
		this.sCapacity = sCapacity;
	}

	public Stadium(String sName, String sCapacity, String sImages) {
		this.sName = sName;
		this.sCapacity = sCapacity;
		this.sImages = sImages;
	}

	public void setStadiumName(String sName) {
		this.sName = sName;
	}

	public String getStadiumName() {
		return sName;
	}

	public void setStadiumCapacity(String sCapacity) {
		this.sCapacity = sCapacity;
	}

	public String getStadiumCapacity() {
		return sCapacity;
	}

	public void setStadiumImage(String sImage) {
		this.sImages = sImage;
	}

	public String getStadiumImage() {
		return sImages;
	}
}
