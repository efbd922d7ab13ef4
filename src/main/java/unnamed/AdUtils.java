package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdView;

/**
 * The app's ads, served through the ads stand-in, which has none to show.
 */
public class AdUtils {

    /** A full-screen ad between screens: the stand-in has none, so the request is only logged. */
    public static void showAd(Activity activity) {
        AppUtils.logEvent("Ad", "interstitial requested by " + activity.getClass().getSimpleName());
    }

    /** A banner: the stand-in's view shows no ad, so it takes no room. */
    public static void loadAd(AdView adView) {
        adView.setVisibility(View.GONE);
    }
}
