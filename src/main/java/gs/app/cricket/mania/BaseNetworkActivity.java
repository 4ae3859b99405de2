package gs.app.cricket.mania;

import gs.app.cricket.mania.models.LiveScore;

import java.util.ArrayList;

/**
 * Subclasses put their request logic in processRequest and receive live scores in
 * onLiveMatchResult.
 */
public abstract class BaseNetworkActivity extends BaseActivity {
	public abstract void processRequest();

	public abstract void processLiveMatchRequest();

	public abstract void onLiveMatchResult(ArrayList<LiveScore> pLiveMatchesList);
}
