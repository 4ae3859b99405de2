/*
 * Base for the app's support-library fragments. onCreate reads the screen size in pixels, creates
 * a DataPreference and a fresh Bundle, and the other helpers use these values, so they must run
 * after onCreate. Helpers scale a ViewPager or ProgressBar from the stored size, show and hide one
 * shared ProgressDialog, post toasts to the UI thread, check connectivity, style the action bar
 * and text, and swap fragments into R.id.container.
 */
package gs.app.cricket.mania.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import gs.app.cricket.mania.R;
import gs.app.cricket.mania.util.DataPreference;
import gs.app.cricket.mania.util.Utility;

public class BaseFragment extends Fragment {
    /**
     * onCreate sets each of these four sizes to the screen width in pixels.
     */
    public int size_heading, size_home_heading, size_timer, size_sec;
    public int height, width;
    /**
     * Created once per onCreate and reused, so keys put earlier stay in it until they are
     * overwritten.
     */
    public Bundle bundle;
    public DataPreference app_pref;
    public int num_items = 0;
    /**
     * The one dialog shared by showLoading, hideLoading and creatProgressDialog; null until one of
     * them creates it.
     */
    public ProgressDialog prog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        app_pref = new DataPreference(getActivity());

        width = metrics.widthPixels;
        size_heading = metrics.widthPixels;
        size_home_heading = metrics.widthPixels;
        size_timer = metrics.widthPixels;
        size_sec = metrics.widthPixels;

        height = metrics.heightPixels;
        bundle = new Bundle();
    }

    // Check internet connection present or not
    public boolean haveInternet() {
        // Returns true as soon as any network reported by the ConnectivityManager is in state
        // CONNECTED; returns false if none is, if the array is null or if the service is
        // unavailable.
        ConnectivityManager conn_connMgr = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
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
    /**
     * Title and message are applied only when the dialog is first created, so later calls reuse
     * the old text while prog exists. The dialog cannot be cancelled by the user and stays up
     * until hideLoading.
     */
    public void showLoading(String mTitleMessage, String threadMessage) {
        if (prog == null) {
            prog = new ProgressDialog(getActivity());
            prog.setTitle(mTitleMessage);
            prog.setMessage(threadMessage);
            prog.setCancelable(false);
            prog.setIndeterminate(false);
        }
        if (!prog.isShowing()) {
            prog.show();
        }
    }
    /**
     * Keeps the reference, so the next showLoading shows this same dialog again with its original
     * text.
     */
    public void hideLoading() {
        if (prog != null) {
            prog.dismiss();
            prog.cancel();
        }
    }
    
    /**
     * Posts the toast to the UI thread, so it can be called from a background thread; if
     * getActivity() is null the exception is printed and any visible progress dialog is dismissed.
     */
    public void showToast(final String msgToShow) {
        
        try {
            getActivity().runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                    Toast.makeText(getActivity().getApplicationContext(), msgToShow, Toast.LENGTH_SHORT).show();                
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            if(prog != null && prog.isShowing())
                prog.dismiss();
        }
    }

    public void setPagerSize(ViewPager mPager) {

        RelativeLayout.LayoutParams view_params = (RelativeLayout.LayoutParams) mPager
                .getLayoutParams();
        // The cast above requires a RelativeLayout parent. Example: height 1920 gives 1920 / 2.37
        // = 810.1, truncated to 810 pixels; the width is left unchanged.
        view_params.height = (int) (height / 2.37);

        mPager.setLayoutParams(view_params);
    }

    public void setProgressBarSize(ProgressBar mProgressbar) {
        RelativeLayout.LayoutParams view_params = (RelativeLayout.LayoutParams) mProgressbar.getLayoutParams();
        // Half the width and 28.15% of the height: a 1080 x 1920 screen gives 540 x 540.48,
        // truncated to 540 x 540.
        view_params.width = (int) (width * 0.5);
        view_params.height = (int) (height * 0.2815);

        mProgressbar.setLayoutParams(view_params);
    }

    public void setProgressBarSize1(ProgressBar mProgressbar) {
        RelativeLayout.LayoutParams view_params = (RelativeLayout.LayoutParams) mProgressbar.getLayoutParams();
        // Same pattern at a smaller scale: 1080 x 1920 gives 432 x 432.
        view_params.width = (int) (width * 0.4);
        view_params.height = (int) (height * 0.225);

        mProgressbar.setLayoutParams(view_params);
    }

    /**
     * Unlike showLoading, this always replaces prog with a new indeterminate "Loading..." dialog
     * and does not show it.
     */
    public void creatProgressDialog() {

        prog = new ProgressDialog(getActivity());
        prog.setMessage("Loading...");
        prog.setIndeterminate(true);
        prog.setCancelable(false);
    }


    /**
     * Static, so it needs only a Context; the OK listener is empty, and the dialog closes because
     * AlertDialog buttons dismiss it by default.
     */
    public static void show_dialog(final Context context) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(context);
        myAlertDialog.setTitle("Network Problem!");
        myAlertDialog.setMessage("Please Conect your Internet");

        myAlertDialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });// end positive button onClick() method

        myAlertDialog.show();
    }

    public void setAds(View view) {
        Utility.setAd(view);
    }

    @SuppressLint("NewApi")
    public void setActionBarColor(int mColor) {
        try {
            // getActionBar exists only from API 11, so older versions keep their color; a null
            // action bar throws inside the try and the error is only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ColorDrawable colorDrawable = new ColorDrawable(mColor);
                getActivity().getActionBar().setBackgroundDrawable(colorDrawable);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public void setActionBarTitle(SpannableString title) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // String concatenation uses the title's toString, so spans are dropped and only
                // its text is shown, in white.
                getActivity().getActionBar().setTitle(
                        Html.fromHtml("<font color='#FFFFFF'>" + title
                                + "</font>"));

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setFragmentTransaction(Fragment fragment) {
        // A null fragment is ignored. The transaction replaces the contents of R.id.container and
        // is not added to the back stack.
        if (fragment != null) {
            FragmentManager fragmentManager = getActivity()
                    .getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit,
                    R.anim.pop_enter, R.anim.pop_exit);
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commit();
        }
    }

    public void setTextFontAndSize(TextView text, String mFont, float mSize) {
        // Loads the typeface from the assets path on every call and also forces the text color to
        // white.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), mFont);
        // mSize is in sp.
        text.setTextColor(Color.WHITE);
        text.setTextSize(mSize);
        text.setTypeface(tf);
    }
    
    public void setTextFont(TextView text, String mFont) {
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), mFont);
        text.setTypeface(tf);
    }

}
