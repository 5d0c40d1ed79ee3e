/*
 * Loads and shows full-screen interstitial ads from AdMob, Facebook Audience Network or Unity Ads.
 * setNetwork chooses the network by name, and init reads the three accepted names from the
 * "accounts" preferences. Two flows share the static state. In the first, loadAndShow loads an ad
 * and its onAdLoaded callback hands off to showLoaded. In the second, preload fills separate
 * fields, isPreloadReady polls them, and showPreloaded shows the ad. Both show paths add to a
 * per-day "libstdc" impression count, then either call showAd directly or start the pitched
 * activity, whose RESULT_OK must be forwarded through handleActivityResult to reach showAd. Click
 * callbacks and Unity finish callbacks add to "districts" counts, which clickedToday reads.
 */
package com.zalvetro.wallpaperhd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static ad helper shared by the whole process. loadAndShow loads an ad and shows it once
 * loaded; preload loads one that showPreloaded shows later. Per-day counters are kept in the
 * "accounts" preferences.
 */
public class AdHelper {
    
    /**
     * Facebook ad created by preload. isPreloadReady polls it, and showAd shows it when
     * fromLoadedAd is false. release destroys it but does not clear this field.
     */
    private static InterstitialAd preloadedFacebookAd;
    /**
     * AdMob ad from loadAndShow. Each call replaces it, and release sets it to null, which stops a
     * load that finishes later from reaching showLoaded.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobAd;
    /**
     * AdMob ad from preload, replaced on every preload call. isPreloadReady reports its isLoaded
     * state.
     */
    public static com.google.android.gms.ads.InterstitialAd preloadedAdMobAd;
    /**
     * Activity from the latest loadAndShow or preload call. Callbacks that fire later use it as
     * the Context for their error toasts.
     */
    private static Context currentContext;
    /**
     * Placement from the latest preload call. Preload callbacks read this field, not their own
     * argument, so a later preload moves an earlier preloaded ad's click counts to the newer
     * placement.
     */
    public static String preloadPlacement;
    public static String immediatePlacement;
    /**
     * adActivity is set by both loadAndShow and preload; its class name is the one isPreloadReady
     * and showPreloaded compare against. currentActivity is set only by showPreloaded and launches
     * pitched from there.
     */
    private static Activity currentActivity, adActivity;
    /**
     * Most methods fetch this again from the activity they receive. Callbacks use whichever
     * instance was assigned last, and every instance names the same "accounts" file.
     */
    private static SharedPreferences prefs;
    /**
     * Becomes "-" in init. It is removed from java.sql.Date text to build the yyyymmdd part of
     * every counter key.
     */
    private static String dateSeparator;
    /**
     * Counts loadAndShow and preload calls in this process. It is reset only on the first init.
     */
    private static int requestCount;
    
    /**
     * Holds the placement of the most recent showPreloaded or showLoaded call. Nothing in this
     * class reads it.
     */
    public static String shownPlacement;
    
    /**
     * Facebook ad from loadAndShow, replaced on each call and destroyed in release.
     */
    private static InterstitialAd facebookAd;
    /**
     * Compared with adMobNetwork, then facebookNetwork, then unityNetwork in every dispatch, so if
     * two stored names are equal, the earlier branch always wins.
     */
    private static String adNetwork;
    /**
     * Parsed from "founders". Used as the request code when starting pitched, and matched in
     * handleActivityResult.
     */
    private static int requestCode;
    private static String defaultNumber;
    /**
     * Application context of the activity given to showPreloaded. showAd's toasts use it, and it
     * stays null until showPreloaded has run once.
     */
    private static Context applicationContext;
    /**
     * Stored name for the Facebook network. Because it is non-null after the first init, it
     * doubles as init's run-once flag.
     */
    private static String facebookNetwork;
    private static String adMobNetwork;
    
    /**
     * A fresh request is built for each AdMob load in loadAndShow and preload.
     */
    private static AdRequest adRequest;
    /**
     * showPreloaded sets this false and showLoaded sets it true. showAd reads it at show time, so
     * whichever of the two ran last decides which ad is shown.
     */
    private static boolean fromLoadedAd;
    /**
     * Text from "lonely", appended to printed and logged error codes and messages.
     */
    private static String errorSuffix;
    /**
     * Holds "" after init. It is the default for string lookups and the replacement when stripping
     * date separators.
     */
    private static String empty;
    private static String unityNetwork;


    /**
     * Must run before loadAndShow, preload, isPreloadReady or showAd. Only the argument is
     * lowercased, so the network names stored in preferences must already be lowercase to match.
     */
    public static void setNetwork(String network)
    {
        // A null argument throws NullPointerException here. A stored name of "" can only match if
        // this is also "".
        adNetwork = network.toLowerCase();
    }

    /**
     * Runs its body only once per process: getString never returns null here, so facebookNetwork
     * stays non-null afterwards. dateSeparator is null until this runs, and every date-keyed
     * counter needs it.
     */
    public static void init(Activity activity)
    {
        if (facebookNetwork == null)
        {
            // Every later read and write in this class goes to this same private "accounts" file.
            prefs = activity.getSharedPreferences("accounts", Context.MODE_PRIVATE);
            requestCount = 0;
            empty = "";
            errorSuffix = prefs.getString("lonely", empty);
            defaultNumber = prefs.getString("remainder", empty);
            facebookNetwork = prefs.getString("once", empty);
            // Any of these keys that is absent gives "", so the dispatch in other methods can only
            // reach that network when adNetwork is also "".
            adMobNetwork = prefs.getString("decorated", empty);
            unityNetwork = prefs.getString("toolbox", empty);
            // If neither "founders" nor "remainder" is stored, this parses "" and throws
            // NumberFormatException.
            requestCode = Integer.parseInt(prefs.getString("founders", defaultNumber));
            // Assigned after the parse. If the parse throws, this stays null, and because
            // facebookNetwork is already set, later init calls skip the body and do not retry.
            dateSeparator = "-";
        }
    }

    /**
     * Reads today's count written by showPreloaded and showLoaded under "libstdc" + yyyymmdd +
     * placement; 0 when nothing was recorded today.
     */
    public static long shownToday(Activity activity, String placement)
    {
        // java.sql.Date prints yyyy-mm-dd. With the dashes removed the key changes every calendar
        // day, so each count starts again from 0 each day.
        String key = "libstdc" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + placement;
        // Side effect: the shared prefs field now comes from this activity, and callbacks firing
        // later use it.
        prefs = activity.getSharedPreferences("accounts", Context.MODE_PRIVATE);
        // A placement with no show recorded today has no key yet, so this returns 0.
        return prefs.getLong(key, 0);
    }

    /**
     * Reads today's "districts" count for a placement, which the click and Unity finish callbacks
     * increment.
     */
    public static long clickedToday(Activity activity, String placement)
    {
        // Uses the same yyyymmdd key scheme as shownToday, so the click count also starts from 0
        // each calendar day.
        String key = "districts" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + placement;
        prefs = activity.getSharedPreferences("accounts", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

	/**
	 * Increments the per-key counter on every call, even when the result is false. Returns true
	 * from call firstCount+1 on, every skip calls, while the "rishikesh" count is below limit.
	 * This method only reads that count.
	 */
	public static Boolean frequencyAllows(Activity act, String key, Long firstCount, Long skip, Long limit)
	{
		prefs = act.getSharedPreferences("accounts", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		String counterKey = "panduranga" + key;
		// The "panduranga" key has no date in it, so this call count carries over across days and
		// restarts.
		Long val = prefs.getLong(counterKey, 0);
		val++;
		ed.putLong(counterKey, val);
		// apply updates the in-memory preferences at once and writes to disk later, so the next
		// call already sees this increment.
		ed.apply();
		prefs = act.getSharedPreferences("accounts", Context.MODE_PRIVATE);
		// This class only reads "rishikesh" counts and never writes them.
		Long onceShown = prefs.getLong("rishikesh" + key, 0);
		// Example: with firstCount 2 and skip 3, calls 3, 6 and 9 give modulus 0, 3 and 6, so
		// those calls return true. A skip of 0 throws ArithmeticException.
		Long modulus = (val - firstCount) - 1;
		// Every argument is an unboxed Long, so a null throws NullPointerException. Example:
		// firstCount 0, skip 1, limit 5 returns true on every call until the stored "rishikesh"
		// count reaches 5. A limit of 0 always returns false.
		if (val > firstCount && modulus % skip == 0 && onceShown < limit) {
			return true;
		} else {
			return false;
		}
	}



    /**
     * Loads an ad and shows it as soon as it is ready. immediatePlacement holds the latest
     * placement, so a callback that fires late counts under the newest call's id.
     */
    public static void loadAndShow(String unitId, Activity activity, Long countdown, String placement)
	{
		// Runs before the try, so a null activity throws to the caller instead of reaching the
		// catch.
		prefs = activity.getSharedPreferences("accounts", Context.MODE_PRIVATE);
		try
        {
            // Also changes the activity that isPreloadReady and showPreloaded compare against,
            // even for an ad loaded by preload.
            adActivity = activity;
            currentContext = activity;
            immediatePlacement = placement;
            // Once this is non-zero, isPreloadReady stops returning false because of requestCount.
            requestCount++;
            // A null adNetwork throws here and is handled by the catch below.
            if (adNetwork.equals(adMobNetwork))
            {
                // Replaces any earlier AdMob ad. The old ad's listener checks the same field, so
                // it sees this new object.
                adMobAd = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobAd.setAdUnitId(unitId);
                adRequest = new AdRequest.Builder().build();
                
                adMobAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // release nulls this field, so a load that finishes after release
                            // shows nothing.
                            if (adMobAd != null)
                            {
								// The ad is not shown directly. showLoaded counts the impression and
								// then either starts pitched or calls showAd.
								showLoaded(adActivity, countdown, placement);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
							// The AdMob error code is printed with the "lonely" suffix. Nothing is
							// retried.
							System.out.println("" + errorCode + errorSuffix);
							// "joint" decides whether every error toast in this class is shown.
							if (prefs.getBoolean("joint", false)) {
								Toast.makeText(currentContext, "" + errorCode + errorSuffix, Toast.LENGTH_LONG).show();
							}
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // Counts the click twice: under this placement and under the id stored
                            // at "kawasaki".
                            SharedPreferences.Editor ed = prefs.edit();
                            // The date string is taken once, so both counts fall on the same day
                            // even if the callback runs across midnight.
                            String dateTime = (new Date(System.currentTimeMillis())).toString();
                            String key = "districts" + dateTime.replace(dateSeparator, empty) + immediatePlacement;
                            Long val = prefs.getLong(key, 0);
                            val += 1;
                            ed.putLong(key, val);

                            // When the placement equals the "kawasaki" id, both reads see the old
                            // value and the second put overwrites the first, so that key goes up
                            // by 1, not 2. A missing "kawasaki" gives a key with only the date.
                            String key2 = "districts" + dateTime.replace(dateSeparator, empty) + prefs.getString("kawasaki", empty);
                            Long val2 = prefs.getLong(key2, 0);
                            val2 += 1;
                            ed.putLong(key2, val2);
                            ed.apply();
                            // Takes prefs from adActivity, which a newer loadAndShow or preload
                            // may have changed since this ad was requested.
                            prefs = adActivity.getSharedPreferences("accounts", Context.MODE_PRIVATE);
                        }

                        @Override
                        public void onAdClosed() {

                        }

                    });
                
                // Loading is asynchronous. Only onAdLoaded moves the ad on toward display.
                adMobAd.loadAd(adRequest);
                
            }
            else if (adNetwork.equals(facebookNetwork))
            {
                // The Facebook constructor takes the unit id directly, so no separate request
                // object is needed.
                facebookAd = new InterstitialAd(activity, unitId);
                facebookAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError error) {
							System.out.println(error.getErrorMessage());
							if (prefs.getBoolean("joint", false)) {
								Toast.makeText(currentContext, error.getErrorMessage(), Toast.LENGTH_LONG).show();
							}
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Checks the shared field, which a newer loadAndShow call may already
                            // have replaced.
                            if (facebookAd != null)
                            {
                                // As with AdMob, showLoaded counts the impression and then either
                                // starts pitched or calls showAd.
                                showLoaded(adActivity, countdown, placement);
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Counts a Facebook click twice in the same way as the AdMob branch:
                            // under immediatePlacement and under the "kawasaki" id.
                            SharedPreferences.Editor ed = prefs.edit();
                            String dateTime = (new Date(System.currentTimeMillis())).toString();
                            String key = "districts" + dateTime.replace(dateSeparator, empty) + immediatePlacement;
                            Long val = prefs.getLong(key, 0);
                            val += 1;
                            ed.putLong(key, val);

                            String key2 = "districts" + dateTime.replace(dateSeparator, empty) +  prefs.getString("kawasaki", empty);
                            Long val2 = prefs.getLong(key2, 0);
                            val2 += 1;
                            ed.putLong(key2, val2);
                            ed.apply();
                            prefs = adActivity.getSharedPreferences("accounts", Context.MODE_PRIVATE);
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }



                    });

                // Loading is asynchronous, so the show happens later from onAdLoaded.
                facebookAd.loadAd();

            }
            else if (adNetwork.equals(unityNetwork))
            {
                // Unity ids come as "gameId#placementId". Any other number of '#' parts only shows
                // the "expecting" message.
                String[] parts = unitId.split("#");
                // Both ids are cleared first, so a malformed id leaves them empty. Example:
                // "123#video" gives game "123" and placement "video". "123#" gives one part,
                // because split drops trailing empty strings, so it takes the message branch.
                unityGameId = "";
                unityPlacementId = "";
                String gameId;
                String placementId;
                if (parts.length == 2)
                {
                    gameId = parts[0];
                    placementId = parts[1];
                    unityGameId = gameId;
                    unityPlacementId = placementId;
                    // A placement that is already ready is shown at once, without initializing.
                    if (!UnityAds.isReady(unityPlacementId))
                    {
                        // The Unity path never calls showLoaded, so a Unity show adds nothing to
                        // the "libstdc" impression counts.
                        UnityAds.initialize(adActivity, gameId, new IUnityAdsListener() {

                                public void onUnityAdsReady(String id)
                                {
                                    // Other placements becoming ready are ignored.
                                    if (id.equals(unityPlacementId))
                                    {
                                        // unityPlacementId is read when the callback fires. If
                                        // isPreloadReady has cleared it to "" by then, no id
                                        // matches and nothing is shown.
                                        UnityAds.show(adActivity, unityPlacementId);
                                    }
                                }

                                public void onUnityAdsStart(String id)
                                {

                                }

                                public void onUnityAdsFinish(String id, UnityAds.FinishState state)
                                {
                                    // A completed or an errored finish both count in "districts";
                                    // a skipped one does not.
                                    if (state == UnityAds.FinishState.COMPLETED)
                                    {
                                        // Adds to the same two daily "districts" counts as a click
                                        // does on the other networks.
                                        SharedPreferences.Editor ed = prefs.edit();
                                        String dateTime = (new Date(System.currentTimeMillis())).toString();
                                        String key = "districts" + dateTime.replace(dateSeparator, empty) + immediatePlacement;
                                        Long val = prefs.getLong(key, 0);
                                        val += 1;
                                        ed.putLong(key, val);

                                        String key2 = "districts" + dateTime.replace(dateSeparator, empty) + prefs.getString("kawasaki", empty);
                                        Long val2 = prefs.getLong(key2, 0);
                                        val2 += 1;
                                        ed.putLong(key2, val2);
                                        ed.apply();
                                        prefs = adActivity.getSharedPreferences("accounts", Context.MODE_PRIVATE);
                                    } else if (state == UnityAds.FinishState.SKIPPED)
                                    {

                                    } else if (state == UnityAds.FinishState.ERROR)
                                    {
                                        SharedPreferences.Editor ed = prefs.edit();
                                        String dateTime = (new Date(System.currentTimeMillis())).toString();
                                        String key = "districts" + dateTime.replace(dateSeparator, empty) + immediatePlacement;
                                        Long val = prefs.getLong(key, 0);
                                        val += 1;
                                        ed.putLong(key, val);

                                        String key2 = "districts" + dateTime.replace(dateSeparator, empty) + prefs.getString("kawasaki", empty);
                                        Long val2 = prefs.getLong(key2, 0);
                                        val2 += 1;
                                        ed.putLong(key2, val2);
                                        ed.apply();
                                        prefs = adActivity.getSharedPreferences("accounts", Context.MODE_PRIVATE);
                                    }
                                }

                                public void onUnityAdsError(UnityAds.UnityAdsError error, String message)
                                {
									// The Unity error text is printed, and shown as a toast when
									// "joint" is set.
									System.out.println(message);
									if (prefs.getBoolean("joint", false)) {
										Toast.makeText(currentContext, message, Toast.LENGTH_LONG).show();
}
                                }

                            }, prefs.getBoolean("joint", false));
                    }
                    else
                    {
                        // A placement that is already ready is shown without a listener, so its
                        // finish is not counted here.
                        UnityAds.show(adActivity, unityPlacementId);
                    }
                } else 
				{
					// A malformed Unity id shows the "expecting" text, and only when "joint" is
					// set.
					if (prefs.getBoolean("joint", false)) {
						Toast.makeText(currentContext, prefs.getString("expecting", empty), Toast.LENGTH_LONG).show();
					}
				}

            }



        }
        catch (Exception e)
        {
            // The exception is printed but not logged, unlike preload's catch.
            System.out.println(e.getMessage());
			if (prefs.getBoolean("joint", false)) {
				Toast.makeText(currentContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
        }
    }

    /**
     * unityGameId/unityPlacementId hold the Unity ids from loadAndShow; preloadUnityGameId/
     * preloadUnityPlacementId hold those from preload. showAd picks a pair by fromLoadedAd.
     */
    public static String unityGameId = "";
    public static String unityPlacementId = "";
    public static String preloadUnityGameId = "";
    public static String preloadUnityPlacementId = "";


    /**
     * Loads an ad without showing it. isPreloadReady then reports readiness, and showPreloaded
     * shows it.
     */
    public static void preload(String unitId, Activity activity, String placement)
	{
		// Runs before the try, so a null activity throws to the caller.
		prefs = activity.getSharedPreferences("accounts", Context.MODE_PRIVATE);
		try
        {
            adActivity = activity;
            currentContext = activity;
            // An earlier preloaded ad's clicks are counted under this newer placement from now on.
            preloadPlacement = placement;
            requestCount++;
            if (adNetwork.equals(adMobNetwork))
            {
                // Replaces the previously preloaded AdMob ad. isPreloadReady polls this new
                // object.
                preloadedAdMobAd = new com.google.android.gms.ads.InterstitialAd(activity);
                preloadedAdMobAd.setAdUnitId(unitId);
                adRequest = new AdRequest.Builder().build();
                preloadedAdMobAd.setAdListener(new AdListener() {

                        // Nothing happens when loading finishes. Readiness is polled later through
                        // isPreloadReady.
                        public void onAdLoaded()
                        {

                        }

                        public void onAdFailedToLoad(int errorCode)
                        {
							// Errors are logged, and shown as a toast only when "joint" is true.
							Log.e("porn", "" + errorCode + errorSuffix);
							if (prefs.getBoolean("joint", false)) {
								Toast.makeText(currentContext, "" + errorCode + errorSuffix, Toast.LENGTH_LONG).show();
}
                        }

                        public void onAdOpened()
                        {

                        }

                        public void onAdClosed()
                        {

                        }

                        public void onAdLeftApplication()
                        {
                            // An AdMob click on a preloaded ad adds to the daily "districts"
                            // counts for preloadPlacement and for the "kawasaki" id.
                            SharedPreferences.Editor ed = prefs.edit();
                            String dateTime = (new Date(System.currentTimeMillis())).toString();
                            String key = "districts" + dateTime.replace(dateSeparator, empty) + preloadPlacement;
                            Long val = prefs.getLong(key, 0);
                            val += 1;
                            ed.putLong(key, val);

                            String key2 = "districts" + dateTime.replace(dateSeparator, empty) + prefs.getString("kawasaki", empty);
                            Long val2 = prefs.getLong(key2, 0);
                            val2 += 1;
                            ed.putLong(key2, val2);
                            ed.apply();
                            prefs = adActivity.getSharedPreferences("accounts", Context.MODE_PRIVATE);
                        }

                    });
                preloadedAdMobAd.loadAd(adRequest);
            }
            else if (adNetwork.equals(facebookNetwork))
            {
                // Replaces any earlier preloaded Facebook ad; release destroys it.
                preloadedFacebookAd = new InterstitialAd(activity, unitId);
                preloadedFacebookAd.setAdListener(new InterstitialAdListener() {

                        public void onInterstitialDisplayed(Ad ad)
                        {
                        }

                        public void onInterstitialDismissed(Ad ad)
                        {
                        }

                        public void onError(Ad ad, AdError error)
                        {
							Log.e("porn", error.getErrorMessage() + errorSuffix);
							if (prefs.getBoolean("joint", false)) {
								Toast.makeText(currentContext, error.getErrorMessage(), Toast.LENGTH_LONG).show();
}
                        }

                        // No action on load. isPreloadReady polls isAdLoaded instead.
                        public void onAdLoaded(Ad ad)
                        {
                        }

                        public void onAdClicked(Ad ad)
                        {
                            // Counts a Facebook click on the preloaded ad in the same two keys as
                            // the AdMob branch.
                            SharedPreferences.Editor ed = prefs.edit();
                            String dateTime = (new Date(System.currentTimeMillis())).toString();
                            String key = "districts" + dateTime.replace(dateSeparator, empty) + preloadPlacement;
                            Long val = prefs.getLong(key, 0);
                            val += 1;
                            ed.putLong(key, val);

                            String key2 = "districts" + dateTime.replace(dateSeparator, empty) + prefs.getString("kawasaki", empty);
                            Long val2 = prefs.getLong(key2, 0);
                            val2 += 1;
                            ed.putLong(key2, val2);
                            ed.apply();
                            prefs = adActivity.getSharedPreferences("accounts", Context.MODE_PRIVATE);
                        }

                        public void onLoggingImpression(Ad ad)
                        {
                        }

                    });

                preloadedFacebookAd.loadAd();
            }
            else if (adNetwork.equals(unityNetwork))
            {
                // The id format is the same as in loadAndShow, but a malformed id here shows no
                // message.
                String[] parts = unitId.split("#");
                preloadUnityGameId = "";
                preloadUnityPlacementId = "";
                String gameId;
                String placementId;
                if (parts.length == 2)
                {
                    gameId = parts[0];
                    placementId = parts[1];
                    preloadUnityGameId = gameId;
                    preloadUnityPlacementId = placementId;
                    // Initializes only when the placement is not ready yet. Unlike loadAndShow,
                    // becoming ready does not show the ad here.
                    if (!UnityAds.isReady(preloadUnityPlacementId))
                    {
                        // Initialization is only started here. showAd later shows
                        // preloadUnityPlacementId.
                        UnityAds.initialize(adActivity, gameId, new IUnityAdsListener() {

                                // Unlike the listener in loadAndShow, this one does not show
                                // anything when the placement becomes ready.
                                public void onUnityAdsReady(String id)
                                {
                                }

                                public void onUnityAdsStart(String id)
                                {

                                }

                                public void onUnityAdsFinish(String id, UnityAds.FinishState state)
                                {
                                    if (state == UnityAds.FinishState.COMPLETED)
                                    {
                                        // A completed Unity finish counts under preloadPlacement,
                                        // as a click does on the other networks.
                                        SharedPreferences.Editor ed = prefs.edit();
                                        String dateTime = (new Date(System.currentTimeMillis())).toString();
                                        String key = "districts" + dateTime.replace(dateSeparator, empty) + preloadPlacement;
                                        Long val = prefs.getLong(key, 0);
                                        val += 1;
                                        ed.putLong(key, val);

                                        String key2 = "districts" + dateTime.replace(dateSeparator, empty) + prefs.getString("kawasaki", empty);
                                        Long val2 = prefs.getLong(key2, 0);
                                        val2 += 1;
                                        ed.putLong(key2, val2);
                                        ed.apply();
                                        prefs = adActivity.getSharedPreferences("accounts", Context.MODE_PRIVATE);
                                    } else if (state == UnityAds.FinishState.SKIPPED)
                                    {

                                    } else if (state == UnityAds.FinishState.ERROR)
                                    {
                                        // An errored finish is counted exactly like a completed
                                        // one.
                                        SharedPreferences.Editor ed = prefs.edit();
                                        String dateTime = (new Date(System.currentTimeMillis())).toString();
                                        String key = "districts" + dateTime.replace(dateSeparator, empty) + preloadPlacement;
                                        Long val = prefs.getLong(key, 0);
                                        val += 1;
                                        ed.putLong(key, val);

                                        String key2 = "districts" + dateTime.replace(dateSeparator, empty) + prefs.getString("kawasaki", empty);
                                        Long val2 = prefs.getLong(key2, 0);
                                        val2 += 1;
                                        ed.putLong(key2, val2);
                                        ed.apply();
                                        prefs = adActivity.getSharedPreferences("accounts", Context.MODE_PRIVATE);
                                    }
                                }

                                public void onUnityAdsError(UnityAds.UnityAdsError error, String message)
                                {
									// The Unity error message is printed, and shown as a toast
									// when "joint" is set.
									System.out.println(message);
									if (prefs.getBoolean("joint", false)) {
										Toast.makeText(currentContext, message, Toast.LENGTH_LONG).show();
}
                                }

                            }, prefs.getBoolean("joint", false));
                    }
                }

            }                else
			{
				// Reached when adNetwork matches none of the three stored names.
				if (prefs.getBoolean("joint", false)) {
					// Reads the same "accounts" file through currentContext instead of the shared
					// prefs field.
					Toast.makeText(currentContext, currentContext.getSharedPreferences("accounts", Context.MODE_PRIVATE).getString("expecting", empty), Toast.LENGTH_LONG).show();
				}
			}
        }
        catch (Exception e)
        {

            System.out.println(e.getMessage());
            // Logged under the "porn" tag with the "lonely" suffix, and also printed.
            Log.e("porn", e.getMessage() + errorSuffix);
			if (prefs.getBoolean("joint", false)) {
				Toast.makeText(currentContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
        }
    }

	/**
	 * True only when the ad loaded by preload is ready for an activity of the same class as the
	 * one that requested it.
	 */
	public static boolean isPreloadReady(Activity activity)
	{
		// adActivity stays null until loadAndShow or preload has run, so nothing can be ready
		// before that.
		if (adActivity == null) {
			return false;
		}

		if (activity == null) {
			return false;
		}

		// Side effect: the shared prefs field now comes from this activity.
		prefs = activity.getSharedPreferences("accounts", Context.MODE_PRIVATE);

		// Class names are compared, not instances, so a new instance of the same activity still
		// passes.
		if (!adActivity.getLocalClassName().equals(activity.getLocalClassName()))
		{
			return false;
		}
		try
        {
            // 0 until loadAndShow or preload has been called at least once.
            if (requestCount == 0) {
                return false;
            }
            if (adNetwork.equals(adMobNetwork))
            {
                if (preloadedAdMobAd == null) {
                    return false;
                }
                // AdMob reports true only after its load has finished successfully.
                return preloadedAdMobAd.isLoaded();
            }
            else if (adNetwork.equals(facebookNetwork))
            {
                if (preloadedFacebookAd == null) {
                    return false;
                }
                // Facebook reports whether the preloaded ad has finished loading.
                return preloadedFacebookAd.isAdLoaded();
            } else if (adNetwork.equals(unityNetwork))
            {
                // Clears loadAndShow's Unity ids as a side effect of this check.
                unityGameId = "";
                unityPlacementId = "";
                // Gives false while preload has stored no valid Unity placement id, because the id
                // is then "".
                return UnityAds.isReady(preloadUnityPlacementId);
            } else {
				// An unrecognised network shows the "expecting" text and counts as not ready.
				if (prefs.getBoolean("joint", false)) {
					Toast.makeText(activity, prefs.getString("expecting", empty), Toast.LENGTH_LONG).show();
				}
                return false;
            }
        }
        catch (Exception e)
        {
            // Any exception, including a null adNetwork, makes the result false.
            Log.e("porn", e.getMessage() + errorSuffix);
			if (prefs.getBoolean("joint", false)) {
				Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
			}
            return false;
        }
    }

    /**
     * Shows the ad loaded by preload. fromLoadedAd false makes showAd pick preloadedAdMobAd,
     * preloadedFacebookAd or preloadUnityPlacementId.
     */
    public static void showPreloaded(Activity activity, long countdown, String placement)
	{
		// Runs before the try, so a null activity throws to the caller.
		prefs = activity.getSharedPreferences("accounts", Context.MODE_PRIVATE);
		// Set before the class check, so even a rejected call switches a later
		// handleActivityResult to the preloaded ad.
		fromLoadedAd = false;
		try
        {
            currentActivity = activity;
            // showAd shows its toasts with this context.
            applicationContext = currentActivity.getApplicationContext();

            // If adActivity is null this throws and is handled by the catch below. A different
            // activity class only shows the "changes" message and shows nothing.
            if (!adActivity.getLocalClassName().equals(currentActivity.getLocalClassName()))
            {
                if (prefs.getBoolean("joint", false)) {
                    Toast.makeText(applicationContext, prefs.getString("changes", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }
            shownPlacement = placement;
            //update ads counter
            SharedPreferences.Editor ed = prefs.edit();
            String dateTime = (new Date(System.currentTimeMillis())).toString();
            // Counts the impression before showing, under this placement and under the "kawasaki"
            // id, for today.
            String key = "libstdc" + dateTime.replace(dateSeparator, empty) + placement;
            Long val = prefs.getLong(key, 0);
            val += 1;
            ed.putLong(key, val);

            // If "kawasaki" is absent, this key carries only the date and counts every show that
            // day.
            String key2 = "libstdc" + dateTime.replace(dateSeparator, empty) + prefs.getString("kawasaki", empty);
            Long val2 = prefs.getLong(key2, 0);
            val2 += 1;
            ed.putLong(key2, val2);

            ed.apply();

            // The shared prefs field is re-fetched from the activity that asked to show.
            prefs = activity.getSharedPreferences("accounts", Context.MODE_PRIVATE);

            // A non-zero countdown starts pitched first. The ad is then shown only from
            // handleActivityResult, when it returns RESULT_OK with requestCode.
            if (countdown != 0)
            {
                // The countdown goes in the "filtered" extra, and the "deeply" preference text
                // goes in "deeply".
                Intent intent = new Intent(applicationContext, pitched.class);
                intent.putExtra("filtered", countdown);
                intent.putExtra("deeply", prefs.getString("deeply", empty));
                // The result arrives at currentActivity's onActivityResult, which has to pass it
                // to handleActivityResult.
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                // A countdown of 0 shows the ad straight away.
                showAd();
            }

        }
        catch (Exception e)
        {
            // Logs with the "lonely" suffix, and shows a toast only when "joint" is set.
            Log.e("porn", e.getMessage() + errorSuffix);
			if (prefs.getBoolean("joint", false)) {
				Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
        }
    }

    /**
     * Reached from loadAndShow's AdMob or Facebook onAdLoaded. fromLoadedAd true makes showAd
     * pick adMobAd, facebookAd or unityPlacementId.
     */
    public static void showLoaded(Activity activity, long countdown, String placement)
	{
		// Runs before the try, so a null activity throws to the caller.
		prefs = activity.getSharedPreferences("accounts", Context.MODE_PRIVATE);
		fromLoadedAd = true;
		try
        {
            // Unlike showPreloaded, this method does no activity-class check.
            shownPlacement = placement;
            //update ads counter
            SharedPreferences.Editor ed = prefs.edit();
            String dateTime = (new Date(System.currentTimeMillis())).toString();
            // Counts the impression before showing, with the same key scheme as showPreloaded.
            String key = "libstdc" + dateTime.replace(dateSeparator, empty) + placement;
            Long val = prefs.getLong(key, 0);
            val += 1;
            ed.putLong(key, val);

            String key2 = "libstdc" + dateTime.replace(dateSeparator, empty) + prefs.getString("kawasaki", empty);
            Long val2 = prefs.getLong(key2, 0);
            val2 += 1;
            ed.putLong(key2, val2);

            ed.apply();
            // The shared prefs field is re-fetched from the activity passed in.
            prefs = activity.getSharedPreferences("accounts", Context.MODE_PRIVATE);
            if (countdown != 0)
            {
                // Sets "tiff" from "mother" here. showAd later sets it from "inhibit" before any
                // ad is shown.
                prefs.edit().putString("tiff", prefs.getString("mother", empty)).apply();
                // currentContext and adActivity both come from the latest loadAndShow or preload
                // call, which may be newer than the one that loaded this ad.
                Intent intent = new Intent(currentContext, pitched.class);
                intent.putExtra("filtered", countdown);
                intent.putExtra("deeply", prefs.getString("deeply", empty));
                // The result goes to adActivity's onActivityResult, which has to forward it to
                // handleActivityResult.
                adActivity.startActivityForResult(intent, requestCode);
            } else {
                // A countdown of 0 shows the ad straight away.
                showAd();
            }
        }
        catch (Exception e)
        {
			// The exception is only shown as a toast, never logged.
			if (prefs.getBoolean("joint", false)) {
				Toast.makeText(currentContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
        }
    }

    /**
     * AdMob ads are only dereferenced, Facebook ads are destroyed but their fields keep the
     * references, and Unity is left alone.
     */
    public static void release(Activity activity)
    {
        try
        {
            // With no network set, release does nothing.
            if (adNetwork != null) {
                if (adNetwork.equals(adMobNetwork))
                {
                    if (preloadedAdMobAd != null) {
                        // AdMob has no destroy call here, so only the reference is dropped. A load
                        // still in progress then finds adMobAd null in onAdLoaded.
                        preloadedAdMobAd = null;
                    }
                    if (adMobAd != null) {
                        adMobAd = null;
                    }

                } else if (adNetwork.equals(facebookNetwork))
                {
                    if (preloadedFacebookAd != null)
                    {
                        // Destroys the Facebook ad but keeps the field, so isPreloadReady still
                        // asks this object whether it is loaded.
                        preloadedFacebookAd.destroy();
                    }
                    if (facebookAd != null)
                    {
                        facebookAd.destroy();
                    }
                }
				else if (adNetwork.equals(unityNetwork))
				{

				} 
				else {
					// An unrecognised network shows the "expecting" text.
					if (prefs.getBoolean("joint", false)) {
						Toast.makeText(activity, prefs.getString("expecting", empty), Toast.LENGTH_LONG).show();
					}
				}
            }


        }
        catch (Exception e)
        {
            // Logged without the "lonely" suffix.
            Log.e("porn", e.getMessage());
			if (prefs.getBoolean("joint", false)) {
				Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
			}
        }

    }

    /**
     * Must be forwarded from the host activity's onActivityResult. Only RESULT_OK with the
     * configured requestCode shows the ad.
     */
    static void handleActivityResult(int request, int activityResult, Intent intentData)
    {
        // Results for other request codes are ignored. intentData is never read.
        if (request == requestCode)
        {
            // A cancelled pitched activity means the counted impression is never followed by a
            // show.
            if (activityResult == Activity.RESULT_OK)
            {
                showAd();
            }
        }

    }



    /**
     * Uses whatever prefs and adNetwork were last set. fromLoadedAd picks the loadAndShow ad
     * (true) or the preload ad (false).
     */
    static void showAd()
    {
        try
        {
            // The "inhibit" text is read once and written to "tiff" just before whichever ad is
            // shown.
            String source = prefs.getString("inhibit", empty);
            // A null adNetwork throws here and ends in the catch.
            if (adNetwork.equals(adMobNetwork))
            {
                // true means the ad loaded by loadAndShow; false means the ad from preload.
                if (fromLoadedAd)
                {
                    // A null adMobAd, for example after release, means nothing is shown and "tiff"
                    // is left unchanged.
                    if (adMobAd != null)
                    {
                        // "tiff" is updated just before each show, and only when an ad object
                        // exists to show.
                        prefs.edit().putString("tiff", source).apply();
                        adMobAd.show();
                    }
                }
				else if (preloadedAdMobAd != null)
				{
                    // Shows the preloaded AdMob ad without checking isLoaded first.
                    prefs.edit().putString("tiff", source).apply();
                    preloadedAdMobAd.show();
                }
            }
			else if (adNetwork.equals(facebookNetwork))
			{
                if (fromLoadedAd)
                {
					// A Facebook ad that is destroyed but still referenced passes this check.
					if (facebookAd != null)
                    {
                        prefs.edit().putString("tiff", source).apply();
                        facebookAd.show();
                    }
				} else if (preloadedFacebookAd != null)
				{
                    prefs.edit().putString("tiff", source).apply();
                    preloadedFacebookAd.show();
                }
            } else if (adNetwork.equals(unityNetwork))
			{
                if (fromLoadedAd)
                {
					prefs.edit().putString("tiff", source).apply();
					// Unity is asked to show without a readiness check. The id may be "" if
					// isPreloadReady cleared it.
					UnityAds.show(adActivity, unityPlacementId);	
                } else 
				{
					prefs.edit().putString("tiff", source).apply();
					// Shows the preload placement id, which is "" if preload never stored a valid
					// one.
					UnityAds.show(adActivity, preloadUnityPlacementId);
				}
				
            }
			else 
			{
				// An unrecognised network shows the "expecting" text with applicationContext.
				if (prefs.getBoolean("joint", false)) {
					Toast.makeText(applicationContext, prefs.getString("expecting", empty), Toast.LENGTH_LONG).show();
				}
			}
        }
        catch (Exception e)
        {
            // Logged without the "lonely" suffix, with a toast only when "joint" is set.
            Log.e("porn", e.getMessage());
			if (prefs.getBoolean("joint", false)) {
				Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
        }

    }

}
