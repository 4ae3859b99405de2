/*
 * Shows an AdMob interstitial on roughly half of the calls to setAd: it flips a coin and, on true,
 * builds a new InterstitialAd for the held Activity, attaches a listener that shows the ad once it
 * has loaded, and starts the load. loadInterstitial and showInterstitial both use the field that
 * setAd creates, so calling either before a true setAd dereferences null.
 */
package gs.app.cricket.mania.util;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class IntertialAds {

    private static final String AD_UNIT_ID="ca-app-pub-0000000000000000/0000000000";
    private InterstitialAd interstitialAd;
    private Activity mMain;

    public IntertialAds(Activity pmain){

        mMain=pmain;
    }

    public void setAd( ){

        // show an ad only about half of the time
        boolean result = new Random().nextBoolean();

        if(result) {
            interstitialAd = new InterstitialAd(mMain);
            interstitialAd.setAdUnitId(AD_UNIT_ID);
            interstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                }
            });loadInterstitial();
        }
    }


    public void loadInterstitial(){
        // The request adds the emulator as a test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        interstitialAd.loadAd(adRequest);
    }
    public void showInterstitial() {
        if (interstitialAd.isLoaded()){
            interstitialAd.show();
        }

    }

}
