/*
 * Runs one GET of the live-score feed off the main thread and reports to an IWidgetServerCalls
 * listener. The listener hears onServerCallStarted before the request, then onServerCallResult for
 * a non-null response or onServerCallFailed for null, and is told whether a scheduled fetch
 * started the call.
 */
package gs.app.cricket.mania.widget;

import android.content.Context;
import android.os.AsyncTask;

import gs.app.cricket.mania.models.HttpResponseWrapper;
import gs.app.cricket.mania.network.HTTPCalls;
import gs.app.cricket.mania.util.CWCLogger;

public class WidgetHttpAsyncTask extends AsyncTask<Void, Void, HttpResponseWrapper>{
	
	public interface IWidgetServerCalls {
        void onServerCallStarted(Context mContext);
        void onServerCallResult(HttpResponseWrapper response, Context mContext, boolean isSchdulerCall);
        void onServerCallFailed(Context mContext, boolean isSchdulerCall);
    }
	
    
    private Context mContext;
    private IWidgetServerCalls mServerCalls;
    /**
     * The task never reads this flag itself; it only passes it to the listener to say whether to
     * post the next scheduled fetch.
     */
    private boolean isSchdulerCall = false;
    
    public WidgetHttpAsyncTask(){}
    
    public WidgetHttpAsyncTask(IWidgetServerCalls pServerCalls, Context context, boolean pisSchdulerCall) {    	
    	
    	mServerCalls = pServerCalls;
    	mContext = context;
    	isSchdulerCall = pisSchdulerCall;
	}
    
	@Override
	protected void onPreExecute() {
		mServerCalls.onServerCallStarted(mContext);
		CWCLogger.i("call sending");
	}
	
    @Override
    protected HttpResponseWrapper doInBackground(Void... params) {    	
        HttpResponseWrapper response = null;
       
		// Any exception from the call leaves response null, and onPostExecute turns that null into
		// onServerCallFailed.
		try {
	        response = HTTPCalls.getInstance().getServerData("http://www.livescores.example/live_scores.json?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET","");		        
		} catch (Exception ex) {
			}
		return response;
    }   
    
    @Override
    protected void onPostExecute(HttpResponseWrapper result) {
        super.onPostExecute(result);
        
         // A non-null wrapper counts as a result even if its JSON body is null; the listener
         // decides what to do with it.
         if(result!=null) {
             mServerCalls.onServerCallResult(result, mContext, isSchdulerCall);
         }else {
        	 mServerCalls.onServerCallFailed(mContext, isSchdulerCall);
         }
    }
}
