package gs.app.cricket.mania.models;

/**
 * The body of one server answer; the text "Error" marks an answer other than 200.
 */
public class HttpResponseWrapper {
	private String jsonResponse;

	public HttpResponseWrapper(String jsonResponse) {
		this.jsonResponse = jsonResponse;
	}

	public String getJsonResponse() {
		return jsonResponse;
	}
}
