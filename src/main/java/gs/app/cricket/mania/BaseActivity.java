package gs.app.cricket.mania;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import gs.app.cricket.mania.appfragment.NavigationDrawerFragment;
import gs.app.cricket.mania.fragments.BaseFragment;
import gs.app.cricket.mania.util.AppConstants;
import gs.app.cricket.mania.util.CWCLogger;
import gs.app.cricket.mania.util.DataPreference;
import gs.app.cricket.mania.util.Utility;

/**
 * Shared base for activities, mirroring BaseFragment. appPrefs is static, so fragments reach the
 * preferences through BaseActivity.appPrefs once any activity has been created.
 */
public class BaseActivity extends FragmentActivity {
	public static DataPreference appPrefs;
	/**
	 * Set by SplashActivity from the "check" answer and read by MainActivity's dialogs.
	 */
	public static String APP_URL;
	public static String mMsg;
	public Bundle bundle;
	public boolean drawer_flag = true;
	public ProgressDialog prog = null;
	public NavigationDrawerFragment mNavigationDrawerFragment;
	/**
	 * Title of the open section; setFragmentTransaction shows it on the action bar.
	 */
	public String mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appPrefs = new DataPreference(this);
		bundle = new Bundle();
	}

	// Check internet connection present or not
	public boolean haveInternet() {
		ConnectivityManager conn_connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn_connMgr != null) {
			NetworkInfo[] netInfo = conn_connMgr.getAllNetworkInfo();
			if (netInfo != null) {
				for (int i = 0; i < netInfo.length; i++) {
					if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public void showLoading(String mTitleMessage, String threadMessage) {
		if (prog == null) {
			prog = new ProgressDialog(this);
			prog.setTitle(mTitleMessage);
			prog.setMessage(threadMessage);
			prog.setCancelable(false);
			prog.setIndeterminate(false);
		}
		if (!prog.isShowing()) {
			prog.show();
		}
	}

	public void hideLoading() {
		if (prog != null) {
			prog.dismiss();
			prog.cancel();
		}
	}

	public void showToast(final String msgToShow) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), msgToShow, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void show_dialog(final Context context) {
		BaseFragment.show_dialog(context);
	}

	public void setAds() {
		Utility.setAd(this);
	}

	/**
	 * No analytics library is bundled; the screen name goes to the app's logger.
	 */
	public void setAnalytics(String screenName) {
		CWCLogger.v("Analytics", screenName);
	}

	@SuppressLint("NewApi")
	public void setActionBarColor(int mColor) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				getActionBar().setBackgroundDrawable(new ColorDrawable(mColor));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	public void setActionBarTitle(String title) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				getActionBar().setTitle(Html.fromHtml("<font color='#FFFFFF'>" + title + "</font>"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Replaces whatever is in R.id.container and shows mTitle; a null fragment is ignored.
	 */
	public void setFragmentTransaction(Fragment fragment) {
		if (fragment != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
			fragmentTransaction.replace(R.id.container, fragment);
			fragmentTransaction.commit();
			setActionBarTitle(mTitle);
		}
	}

	/**
	 * The action bar title view that screens look up is null where the window has no action bar.
	 */
	public void setTextFont(TextView text, String mFont) {
		if (text != null) {
			text.setTypeface(Typeface.createFromAsset(getAssets(), mFont));
		}
	}

	/**
	 * Not cancelable when the app is blocked: the button opens the store page and closes the app.
	 */
	public void showBlockedDialog(String msg, boolean cancelable, final String appUrl) {
		new AlertDialog.Builder(this).setMessage(msg).setCancelable(cancelable)
				.setPositiveButton("Update", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Utility.rateUs(BaseActivity.this, appUrl);
						finish();
					}
				}).show();
	}

	public void showUpdateDialog(String msg, final String appUrl) {
		new AlertDialog.Builder(this).setMessage(msg)
				.setPositiveButton("Update", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Utility.rateUs(BaseActivity.this, appUrl);
					}
				}).setNegativeButton("Later", null).show();
	}

	/**
	 * Asks before leaving the app; Yes closes it.
	 */
	public void show_alert_dialog() {
		new AlertDialog.Builder(this).setMessage(AppConstants.Messages.AlertMessage_close)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setNegativeButton("No", null).show();
	}
}
