package gs.app.cricket.mania.pushnotificationutil;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.DataPreference;

/**
 * Registers the device for push messages through the platform's GCM registration intents, keeps
 * the registration id that comes back and shows pushed messages while the activity lives.
 */
public class RegisterDeviceGCM {

	public static final String SENDER_ID = "YOUR_SENDER_ID";
	public static final String ACTION_REGISTER = "com.google.android.c2dm.intent.REGISTER";
	public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	private final Activity mActivity;
	private final DataPreference mPrefs;

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ACTION_REGISTRATION.equals(intent.getAction())) {
				String regId = intent.getStringExtra("registration_id");
				if (regId != null) {
					mPrefs.setGcmRegID(regId);
					mPrefs.setAppVersion(String.valueOf(AppConstants.AppVersionManagment.AppVersion));
				}
			} else if (intent.getStringExtra("message") != null) {
				Toast.makeText(context, intent.getStringExtra("message"), Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Listens for the registration answer and pushed messages, and asks for a registration when
	 * this app version holds none yet.
	 */
	public RegisterDeviceGCM(Activity activity) {
		mActivity = activity;
		mPrefs = new DataPreference(activity);
		IntentFilter filter = new IntentFilter(ACTION_REGISTRATION);
		filter.addAction(ACTION_RECEIVE);
		activity.registerReceiver(mReceiver, filter);
		if ("".equals(mPrefs.getGcmRegID())
				|| !String.valueOf(AppConstants.AppVersionManagment.AppVersion).equals(mPrefs.getAppVersion())) {
			Intent registrationIntent = new Intent(ACTION_REGISTER);
			registrationIntent.setPackage("com.google.android.gms");
			registrationIntent.putExtra("app", PendingIntent.getBroadcast(activity, 0, new Intent(), 0));
			registrationIntent.putExtra("sender", SENDER_ID);
			activity.startService(registrationIntent);
		}
	}

	public void removeAndUnregisterReceiver() {
		mActivity.unregisterReceiver(mReceiver);
	}
}
