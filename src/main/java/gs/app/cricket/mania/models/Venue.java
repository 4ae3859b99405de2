/*
 * Groups a venue's country, city, description text and image reference with the Stadium held
 * there. Everything is set by the single constructor and can be replaced one field at a time
 * through the setters. No value is checked, so nulls pass straight through.
 */
package gs.app.cricket.mania.models;

public class Venue {

	private String vCountryName;
	private String vCityName;
	private String vDiscription;
	private String vImage;
	/**
	 * This holds the same Stadium object the caller passed in, so changes made through
	 * getVenueStadium affect every holder of that object.
	 */
	private Stadium vStadium;
	
	public Venue(String vCountryName, String vCityName, String vDiscription, String vImage, Stadium vStadium)
	{
		this.vCountryName = vCountryName;
		this.vCityName = vCityName;
		this.vDiscription = vDiscription;
		this.vImage = vImage;
		this.vStadium = vStadium;
	}

	public void setVenueCountryName(String vCountryName) {
		this.vCountryName = vCountryName;
	}

	public String getVenueCountryName() {
		return vCountryName;
	}

	public void setVenueCityName(String vCityName) {
		this.vCityName = vCityName;
	}

	public String getVenueCityName() {
		return vCityName;
	}
	
	public void setVenueDiscription(String vDiscription) {
		this.vDiscription = vDiscription;
	}

	public String getVenueDiscription() {
		return vDiscription;
	}
	
	public void setVenueImage(String vImage) {
		this.vImage = vImage;
	}

	public String getVenueImage() {
		return vImage;
	}
	
	public void setVenueStadium(Stadium vStadium) {
		this.vStadium = vStadium;
	}

	public Stadium getVenueStadium() {
		return vStadium;
	}
}
