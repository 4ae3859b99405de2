package gs.app.cricket.mania.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import gs.app.cricket.mania.R;
import gs.app.cricket.mania.util.CWCLogger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Every 10000 ms (10 s), writes "test" into team_b_textview of the widget whose id is in the start
 * intent, then schedules itself again. All runs share one Timer, cancelled when the service stops.
 */
public class WidgetService extends Service {
    public static final String UPDATE = "update";
    private final Timer timer = new Timer();

    @Override
    public IBinder onBind(Intent pIntent) {
        return null; 
    }   

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	// A restart of the sticky service brings no intent, and so no widget to write into.
    	if (intent != null)
    		startScheduler(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
    	timer.cancel();
    	super.onDestroy();
    }
    
    private void startScheduler(final Intent intent){
    	// Each onStartCommand starts a chain for the widget it names, on the service's one Timer
    	// thread.
    	timer.schedule(new TimerTask() {			
    		public void run(){
    			// The start intent must carry EXTRA_APPWIDGET_ID. Null extras throw on the timer
    			// thread.
    			int appWidgetId = intent.getExtras().getInt(
    					AppWidgetManager.EXTRA_APPWIDGET_ID);
    			RemoteViews remoteView = new RemoteViews(
    					getApplicationContext().getPackageName(),
    					R.layout.widget_layout);
    			AppWidgetManager appWidgetManager = AppWidgetManager
    					.getInstance(getApplicationContext());
    			
    			remoteView.setTextViewText(R.id.team_b_textview, "test");
    			
    			appWidgetManager.updateAppWidget(appWidgetId, remoteView);    
    			
    			try {
    				startScheduler(intent);
    			} catch (IllegalStateException ex) {
    				// The service stopped, and cancelled the Timer, while this run was writing.
    				CWCLogger.v("WidgetService", "Stopped");
    			}
			}
		}, 10000);
    }
}
