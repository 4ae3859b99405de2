/*
 * Static helpers called from activities and views: decoding resource bitmaps with power-of-two
 * subsampling, checking connectivity, loading the banner ad, reading the default time zone's name
 * and offset, and building view, share and uninstall intents for store and social pages.
 * decodeResourceBitmap wraps decodeSampledBitmapFromResource, which does a bounds-only decode,
 * asks calculateInSampleSize for a factor, then decodes for real. No method reads or writes
 * instance fields, so none needs an instance even though the class extends BaseActivity. Many of
 * them catch any exception and return a default such as null, false or an empty string instead of
 * throwing.
 */
package gs.app.cricket.mania.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import gs.app.cricket.mania.BaseActivity;
import gs.app.cricket.mania.R;

import java.util.Date;
import java.util.TimeZone;

public class Utility extends BaseActivity {

	public static Bitmap decodeSampledBitmapFromResource(Resources res,
			int resId, int reqWidth, int reqHeight) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The bounds-only pass fills outWidth and outHeight without allocating pixels, and
		// calculateInSampleSize reads exactly those fields, so this pass must come first.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		// Calculate inSampleSize
		options.inSampleSize = Utility.calculateInSampleSize(options, reqWidth,
				reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		// inJustDecodeBounds was reset just above, so this pass returns pixels scaled down by the
		// power-of-two inSampleSize in each dimension.
		return BitmapFactory.decodeResource(res, resId, options);
	}

	public static Bitmap decodeResourceBitmap(Resources res, int id,
			int reqWidth, int reqHeight) {
		// Stays null when decoding throws, so callers must check for null before using the bitmap.
		Bitmap bmp = null;
		try {
			bmp = Utility.decodeSampledBitmapFromResource(res, id, reqWidth,
					reqHeight);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bmp;
	}

	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		// For a 2000x1500 image and a 500x500 request, the halves are 1000x750; 1000/1 and 750/1
		// both exceed 500, so the factor doubles to 2; then 1000/2 is not above 500, so 2 is
		// returned and the decoded bitmap is 1000x750, still no smaller than the request.
		int inSampleSize = 1;
		// An image already within both requested bounds keeps factor 1, meaning no subsampling.
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	public static boolean isNetworkAvailable(Context cont) {
		boolean status = false;
		try {

			final ConnectivityManager connectivityManager = (ConnectivityManager) cont
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			final NetworkInfo activeNetworkInfo = connectivityManager
					.getActiveNetworkInfo();
			// Only the presence of an active network is checked, not whether it has finished
			// connecting.
			if (activeNetworkInfo != null) {
				status = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	public static boolean isNetworkOnline(Context cont) {
		boolean status = false;
		try {

			ConnectivityManager cm = (ConnectivityManager) cont
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Mobile is checked first, and the result is true only if mobile or Wi-Fi is CONNECTED.
			NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (netInfo != null
					&& netInfo.getState() == NetworkInfo.State.CONNECTED) {
				status = true;
			} else {
				netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (netInfo != null
						&& netInfo.getState() == NetworkInfo.State.CONNECTED)
					status = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	public static boolean isWifiConnected(Context context) {
		try {

			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A null service leaves this null, so the method falls through to return false.
			NetworkInfo activeInfo = null;
			if (connMgr != null) {
				activeInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				// Falls back to mobile when Wi-Fi is missing or not connected, so a connected mobile
				// link also returns true.
				if (activeInfo == null || !activeInfo.isConnected()) {
					activeInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				}
			}
			if (activeInfo != null) {
				return activeInfo.isConnected();
			}
		} catch (Exception e) {
			// The message is fetched but never logged, so any failure just yields false.
			e.getLocalizedMessage();
		}
		return false;
	}

	public static void setAd(Activity ac) {
		// The layout must contain an AdView with id adView, otherwise the cast or the loadAd call
		// fails, since nothing here catches exceptions. Only emulators are registered as test
		// devices, so physical devices get live ads.
		AdView adView = (AdView) ac.findViewById(R.id.adView);
		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device. e.g.
		// "Use AdRequest.Builder.addTestDevice("ABCDEF012345") to get test ads on this device."
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		adView.loadAd(adRequest);
	}

	public static void setAd(View view) {
		// Same request as the Activity overload, but the AdView is looked up inside the given
		// view's hierarchy.
		AdView adView = (AdView) view.findViewById(R.id.adView);
		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device. e.g.
		// "Use AdRequest.Builder.addTestDevice("ABCDEF012345") to get test ads on this device."
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		adView.loadAd(adRequest);
	}

	public static String getTimeZoneName() {
		String formattedZone = "";
		try {

			TimeZone tz = TimeZone.getDefault();
			// Uses the short, non-daylight display name; spaces in it are replaced by '+', so a
			// name made of the tokens A, B and C comes back as A+B+C.
			String zone = TimeZone.getTimeZone(tz.getID()).getDisplayName(
					false, TimeZone.SHORT);
			if (zone.contains(" ")) {
				String[] zoneArr = zone.split(" ");
				int i;
				// The loop stops before the last token so no trailing '+' is added; i ends at the
				// last index for the append that follows.
				for (i = 0; i < zoneArr.length - 1; i++) {
					formattedZone += zoneArr[i] + "+";
				}
				formattedZone += zoneArr[i];
			} else {
				formattedZone = zone;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return formattedZone;
	}

	public static int getTimeZone() {
		TimeZone tz = TimeZone.getDefault();
		Date now = new Date();
		// Offset in seconds at the current instant, daylight saving included; a zone at UTC+5:30
		// gives 19800000 ms, which becomes 19800.
		return tz.getOffset(now.getTime()) / 1000;
	}

	public static Intent likeUs() {
		Intent intent = null;
		try {

			// The intent is only built, not started, so the caller must launch it.
			Uri uri = Uri
					.parse("https://www.facebook.com/examplepage");
			intent = new Intent(Intent.ACTION_VIEW, uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intent;
	}

	public static Intent followUs() {
		Intent intent = null;
		try {
			Uri uri = Uri
					.parse("https://twitter.com/ExampleAccount");
			intent = new Intent(Intent.ACTION_VIEW, uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intent;
	}

	public static Intent rateUs(BaseActivity mMain) {
		Intent intent = null;
		try {
			Uri uri1 = Uri
					.parse("https://play.google.com/store/apps/details?id="
							+ mMain.getApplication().getPackageName());
			intent = new Intent(Intent.ACTION_VIEW, uri1);
			// Unlike likeUs, this starts the activity itself and also returns the intent, so a
			// caller that starts it again opens the store twice.
			mMain.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intent;
	}

	public static Intent rateUs(BaseActivity mMain, String APP_URL) {
		Intent intent = null;
		try {
			String tempUrl;
			// A non-empty argument is appended as the package id; null or "" falls back to this
			// app's own package name.
			if (APP_URL != null && !APP_URL.equals("")) {
				tempUrl = "https://play.google.com/store/apps/details?id="
						+ APP_URL;
			} else {
				tempUrl = "https://play.google.com/store/apps/details?id="
						+ mMain.getApplication().getPackageName();
			}
			Uri uri1 = Uri.parse(tempUrl);
			intent = new Intent(Intent.ACTION_VIEW, uri1);
			mMain.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intent;
	}

	public static Intent shareUs(BaseActivity mMain, String app_url) {
		Intent share = null;
		try {
			String tempUrl;
			if (app_url != null && !app_url.equals("")) {
				tempUrl = "https://play.google.com/store/apps/details?id="
						+ app_url;
			} else {
				tempUrl = "https://play.google.com/store/apps/details?id="
						+ mMain.getApplication().getPackageName();
			}
			// The share intent carries plain text with the store link and is returned unstarted.
			share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(
					Intent.EXTRA_TEXT,
					"Hi Friends, If you love Cricket then Download this Cricket App from the given link "
							+ tempUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return share;
	}

	@SuppressLint("InlinedApi")
	public static void uninstallPackage(int REQUEST_UNINSTALL, Activity ac) {
		// The package is fixed here rather than taken from the running app. The outcome comes back
		// through onActivityResult under REQUEST_UNINSTALL, and the lint suppression covers
		// ACTION_UNINSTALL_PACKAGE being a constant from a newer API level.
		Uri packageURI = Uri.parse("package:gs.app.cricket.worldcup.fictures");
		Intent uninstallIntent = new Intent(
				Intent.ACTION_UNINSTALL_PACKAGE, packageURI);
		ac.startActivityForResult(uninstallIntent, REQUEST_UNINSTALL);
	}
}
