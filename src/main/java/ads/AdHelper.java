/*
 * Wraps one interstitial that is created with the activity and loaded at once. Both download
 * events go through showOrLoad, which shows the ad when it is ready or starts another load
 * otherwise, so an ad not ready at click time may be shown at completion.
 */
package ads;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bhanulab.instagramvideodownloader.R;

/**
 * Shows an interstitial around downloads when one is loaded, and loads one otherwise.
 */
public class AdHelper {

    private MaxInterstitialAd interstitialAd;

    public AdHelper(Activity activity) {
        interstitialAd = new MaxInterstitialAd(activity.getString(R.string.fbInterstitial_pastedownload), activity);
        interstitialAd.loadAd();
    }

    public void onDownloadClicked() {
        showOrLoad();
    }

    public void onDownloadCompleted() {
        showOrLoad();
    }

    private void showOrLoad() {
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            interstitialAd.loadAd();
        }
    }
}
