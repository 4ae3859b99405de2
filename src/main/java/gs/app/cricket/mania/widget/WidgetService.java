package gs.app.cricket.mania.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import gs.app.cricket.mania.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Every 10000 ms (10 s), writes "test" into team_b_textview of the widget whose id is in the start
 * intent, then schedules itself again.
 */
public class WidgetService extends Service {
    public static final String UPDATE = "update";

    @Override
    public IBinder onBind(Intent pIntent) {
        return null; 
    }   

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	startScheduler(intent);
        return super.onStartCommand(intent, flags, startId);
    }
    
    private void startScheduler(final Intent intent){
    	// Each run creates a new Timer and its thread. Every onStartCommand starts another
    	// independent chain.
    	new Timer().schedule(new TimerTask() {			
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
    			
    			startScheduler(intent);
			}
		}, 10000);
    }
}
