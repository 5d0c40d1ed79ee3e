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
 * Static ad helper shared by the whole process. quartz loads an ad and shows it once loaded; oath
 * preloads one that following shows later. Per-day counters are kept in the "accounts"
 * preferences.
 */
public class forms {
    
    private static InterstitialAd facebookAd;
    private static com.google.android.gms.ads.InterstitialAd adMobAd;
    public static com.google.android.gms.ads.InterstitialAd mortality;
    private static Context currentContext;
    public static String funding;
    public static String creditor;
    private static Activity currentActivity, adActivity;
    private static SharedPreferences prefs;
    private static String dateSeparator;
    private static int requestCount;

    public static String tobago;
    
    public static String milestone;
    
    private static InterstitialAd facebookAdSecond;
    private static String adNetwork;
    private static int requestCode;
    private static String remainder;
    private static Context applicationContext;
    private static String facebookNetwork;
    private static String adMobNetwork;
    
    private static AdRequest adRequest;
    private static boolean fromLoadedAd;
    private static String errorSuffix;
    private static String empty;
    private static String unityNetwork;


    /**
     * Must run before quartz, oath, turning or showAd. Only the argument is lowercased, so the
     * network names stored in preferences must already be lowercase to match.
     */
    public static void binds(String network)
    {
        adNetwork = network.toLowerCase();
    }

    /**
     * Runs its body only once per process: getString never returns null here, so facebookNetwork
     * stays non-null afterwards. dateSeparator is null until this runs, and every date-keyed
     * counter needs it.
     */
    public static void christi(Activity activity)
    {
        if (facebookNetwork == null)
        {
            prefs = activity.getSharedPreferences("accounts", 0);
            requestCount = 0;
            empty = "";
            errorSuffix = prefs.getString("lonely", empty);
            remainder = prefs.getString("remainder", empty);
            facebookNetwork = prefs.getString("once", empty);
            adMobNetwork = prefs.getString("decorated", empty);
            unityNetwork = prefs.getString("toolbox", empty);
            // If neither "founders" nor "remainder" is stored, this parses "" and throws
            // NumberFormatException.
            requestCode = Integer.parseInt(prefs.getString("founders", remainder));
            dateSeparator = "-";
        }
    }

    /**
     * Reads today's count written by following and lays under "libstdc" + yyyymmdd + placement; 0
     * when nothing was recorded today.
     */
    public static long alpine(Activity activity, String placement)
    {
        // java.sql.Date prints yyyy-mm-dd. With the dashes removed the key changes every calendar
        // day, so each count starts again from 0 each day.
        String key = "libstdc" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + placement;
        prefs = activity.getSharedPreferences("accounts", 0);
        return Long.valueOf(prefs.getLong(key, 0));
    }

    /**
     * Reads today's "districts" count for a placement, which the click and Unity finish callbacks
     * increment.
     */
    public static long bordeaux(Activity activity, String placement)
    {
        String key = "districts" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + placement;
        prefs = activity.getSharedPreferences("accounts", 0);
        return Long.valueOf(prefs.getLong(key, 0));
    }

	/**
	 * Increments the per-key counter on every call, even when the result is false. Returns true
	 * from call firstCount+1 on, every skip calls, while the "rishikesh" count is below limit.
	 * This method only reads that count.
	 */
	public static Boolean latina(Activity act, String key, Long firstCount, Long skip, Long limit)
	{
		prefs = act.getSharedPreferences("accounts", 0);
		SharedPreferences.Editor ed = prefs.edit();
		String counterKey = "panduranga" + key;
		Long val = Long.valueOf(prefs.getLong(counterKey, 0));
		val++;
		ed.putLong(counterKey, val);
		ed.apply();
		prefs = act.getSharedPreferences("accounts", 0);
		Long onceShown = prefs.getLong("rishikesh" + key, 0);
		// Example: with firstCount 2 and skip 3, calls 3, 6 and 9 give modulus 0, 3 and 6, so
		// those calls return true. A skip of 0 throws ArithmeticException.
		Long modulus = (val - firstCount) - 1;
		if (val > firstCount && modulus % skip == 0 && onceShown < limit) {
			return true;
		} else {
			return false;
		}
	}



    /**
     * Loads an ad and shows it as soon as it is ready. creditor holds the latest clickId, so a
     * callback that fires late counts under the newest call's id.
     */
    public static void quartz(String hash, Activity activity, Long hashValue, String clickId)
	{
		prefs = activity.getSharedPreferences("accounts", 0);
		try
        {
            adActivity = activity;
            currentContext = activity;
            creditor = clickId;
            tobago = clickId;
            requestCount++;
            // A null adNetwork throws here and is handled by the catch below.
            if (adNetwork.equals(adMobNetwork))
            {
                adMobAd = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobAd.setAdUnitId(hash);
                adRequest = new AdRequest.Builder().build();
                
                adMobAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (adMobAd != null)
                            {
								// The ad is not shown directly. lays counts the impression and
								// then either starts pitched or calls showAd.
								lays(adActivity, hashValue, clickId);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
							System.out.println("" + errorCode + errorSuffix);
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
                            String dateTime = (new Date(System.currentTimeMillis())).toString();
                            String key = "districts" + dateTime.replace(dateSeparator, empty) + creditor;
                            Long val = prefs.getLong(key, 0);
                            val += 1;
                            ed.putLong(key, val);

                            String key2 = "districts" + dateTime.replace(dateSeparator, empty) + prefs.getString("kawasaki", empty);
                            Long val2 = prefs.getLong(key2, 0);
                            val2 += 1;
                            ed.putLong(key2, val2);
                            ed.apply();
                            prefs = adActivity.getSharedPreferences("accounts", 0);
                        }

                        @Override
                        public void onAdClosed() {

                        }

                    });
                
                adMobAd.loadAd(adRequest);
                
            }
            else if (adNetwork.equals(facebookNetwork))
            {
                facebookAdSecond = new InterstitialAd(activity, hash);
                facebookAdSecond.setAdListener(new InterstitialAdListener() {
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
                            if (facebookAdSecond != null)
                            {
                                // As with AdMob, lays counts the impression and then either
                                // starts pitched or calls showAd.
                                lays(adActivity, hashValue, clickId);
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            SharedPreferences.Editor ed = prefs.edit();
                            String dateTime = (new Date(System.currentTimeMillis())).toString();
                            String key = "districts" + dateTime.replace(dateSeparator, empty) + creditor;
                            Long val = prefs.getLong(key, 0);
                            val += 1;
                            ed.putLong(key, val);

                            String key2 = "districts" + dateTime.replace(dateSeparator, empty) +  prefs.getString("kawasaki", empty);
                            Long val2 = prefs.getLong(key2, 0);
                            val2 += 1;
                            ed.putLong(key2, val2);
                            ed.apply();
                            prefs = adActivity.getSharedPreferences("accounts", 0);
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }



                    });

                facebookAdSecond.loadAd();

            }
            else if (adNetwork.equals(unityNetwork))
            {
                // Unity ids come as "gameId#placementId". Any other number of '#' parts only shows
                // the "expecting" message.
                String[] parts = hash.split("#");
                mediation = "";
                parikshit = "";
                String gameId;
                String placementId;
                if (parts.length == 2)
                {
                    gameId = parts[0];
                    placementId = parts[1];
                    mediation = gameId;
                    parikshit = placementId;
                    // A placement that is already ready is shown at once, without initializing.
                    if (!UnityAds.isReady(parikshit))
                    {
                        UnityAds.initialize(adActivity, gameId, new IUnityAdsListener() {

                                public void onUnityAdsReady(String let)
                                {
                                    // Other placements becoming ready are ignored.
                                    if (let.equals(parikshit))
                                    {
                                        UnityAds.show(adActivity, parikshit);
                                    }
                                }

                                public void onUnityAdsStart(String let)
                                {

                                }

                                public void onUnityAdsFinish(String let, UnityAds.FinishState fs)
                                {
                                    // A completed or an errored finish both count in "districts";
                                    // a skipped one does not.
                                    if (fs == fs.COMPLETED)
                                    {
                                        SharedPreferences.Editor ed = prefs.edit();
                                        String dateTime = (new Date(System.currentTimeMillis())).toString();
                                        String key = "districts" + dateTime.replace(dateSeparator, empty) + creditor;
                                        Long val = prefs.getLong(key, 0);
                                        val += 1;
                                        ed.putLong(key, val);

                                        String key2 = "districts" + dateTime.replace(dateSeparator, empty) + prefs.getString("kawasaki", empty);
                                        Long val2 = prefs.getLong(key2, 0);
                                        val2 += 1;
                                        ed.putLong(key2, val2);
                                        ed.apply();
                                        prefs = adActivity.getSharedPreferences("accounts", 0);
                                    } else if (fs == fs.SKIPPED)
                                    {

                                    } else if (fs == fs.ERROR)
                                    {
                                        SharedPreferences.Editor ed = prefs.edit();
                                        String dateTime = (new Date(System.currentTimeMillis())).toString();
                                        String key = "districts" + dateTime.replace(dateSeparator, empty) + creditor;
                                        Long val = prefs.getLong(key, 0);
                                        val += 1;
                                        ed.putLong(key, val);

                                        String key2 = "districts" + dateTime.replace(dateSeparator, empty) + prefs.getString("kawasaki", empty);
                                        Long val2 = prefs.getLong(key2, 0);
                                        val2 += 1;
                                        ed.putLong(key2, val2);
                                        ed.apply();
                                        prefs = adActivity.getSharedPreferences("accounts", 0);
                                    }
                                }

                                public void onUnityAdsError(UnityAds.UnityAdsError ue, String let)
                                {
									System.out.println(let);
									if (prefs.getBoolean("joint", false)) {
										Toast.makeText(currentContext, let, Toast.LENGTH_LONG).show();
									}
                                }

                            }, prefs.getBoolean("joint", false));
                    }
                    else
                    {
                        UnityAds.show(adActivity, parikshit);
                    }
                } else 
				{
					if (prefs.getBoolean("joint", false)) {
						Toast.makeText(currentContext, prefs.getString("expecting", empty), Toast.LENGTH_LONG).show();
					}
				}

            }



        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
			if (prefs.getBoolean("joint", false)) {
				Toast.makeText(currentContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
        }
    }

    /**
     * mediation/parikshit hold the Unity ids from quartz; nouveau/zahin hold those from oath.
     * showAd picks a pair by fromLoadedAd.
     */
    public static String mediation = "";
    public static String parikshit = "";
    public static String nouveau = "";
    public static String zahin = "";


    /**
     * Preloads an ad without showing it. turning then reports readiness, and following shows it.
     */
    public static void oath(String hash, Activity activity, String clickId)
	{
		prefs = activity.getSharedPreferences("accounts", 0);
		try
        {
            adActivity = activity;
            currentContext = activity;
            funding = clickId;
            tobago = clickId;
            requestCount++;
            if (adNetwork.equals(adMobNetwork))
            {
                mortality = new com.google.android.gms.ads.InterstitialAd(activity);
                mortality.setAdUnitId(hash);
                adRequest = new AdRequest.Builder().build();
                mortality.setAdListener(new AdListener() {

                        public void onAdLoaded()
                        {

                        }

                        public void onAdFailedToLoad(int p1)
                        {
							// Errors are logged, and shown as a toast only when "joint" is true.
							Log.e("porn", "" + p1 + errorSuffix);
							if (prefs.getBoolean("joint", false)) {
								Toast.makeText(currentContext, "" + p1 + errorSuffix, Toast.LENGTH_LONG).show();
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
                            SharedPreferences.Editor ed = prefs.edit();
                            String dateTime = (new Date(System.currentTimeMillis())).toString();
                            String key = "districts" + dateTime.replace(dateSeparator, empty) + funding;
                            Long val = prefs.getLong(key, 0);
                            val += 1;
                            ed.putLong(key, val);

                            String key2 = "districts" + dateTime.replace(dateSeparator, empty) + prefs.getString("kawasaki", empty);
                            Long val2 = prefs.getLong(key2, 0);
                            val2 += 1;
                            ed.putLong(key2, val2);
                            ed.apply();
                            prefs = adActivity.getSharedPreferences("accounts", 0);
                        }

                    });
                mortality.loadAd(adRequest);
            }
            else if (adNetwork.equals(facebookNetwork))
            {
                facebookAd = new InterstitialAd(activity, hash);
                facebookAd.setAdListener(new InterstitialAdListener() {

                        public void onInterstitialDisplayed(Ad p1)
                        {
                        }

                        public void onInterstitialDismissed(Ad p1)
                        {
                        }

                        public void onError(Ad p1, AdError p2)
                        {
							Log.e("porn", p2.getErrorMessage() + errorSuffix);
							if (prefs.getBoolean("joint", false)) {
								Toast.makeText(currentContext, p2.getErrorMessage(), Toast.LENGTH_LONG).show();
							}
                        }

                        public void onAdLoaded(Ad p1)
                        {
                        }

                        public void onAdClicked(Ad p1)
                        {
                            SharedPreferences.Editor ed = prefs.edit();
                            String dateTime = (new Date(System.currentTimeMillis())).toString();
                            String key = "districts" + dateTime.replace(dateSeparator, empty) + funding;
                            Long val = prefs.getLong(key, 0);
                            val += 1;
                            ed.putLong(key, val);

                            String key2 = "districts" + dateTime.replace(dateSeparator, empty) + prefs.getString("kawasaki", empty);
                            Long val2 = prefs.getLong(key2, 0);
                            val2 += 1;
                            ed.putLong(key2, val2);
                            ed.apply();
                            prefs = adActivity.getSharedPreferences("accounts", 0);
                        }

                        public void onLoggingImpression(Ad p1)
                        {
                        }

                    });

                facebookAd.loadAd();
            }
            else if (adNetwork.equals(unityNetwork))
            {
                String[] parts = hash.split("#");
                nouveau = "";
                zahin = "";
                String gameId;
                String placementId;
                if (parts.length == 2)
                {
                    gameId = parts[0];
                    placementId = parts[1];
                    nouveau = gameId;
                    zahin = placementId;
                    // Initializes only when the placement is not ready yet. Unlike quartz,
                    // becoming ready does not show the ad here.
                    if (!UnityAds.isReady(zahin))
                    {
                        UnityAds.initialize(adActivity, gameId, new IUnityAdsListener() {

                                public void onUnityAdsReady(String let)
                                {
                                }

                                public void onUnityAdsStart(String let)
                                {

                                }

                                public void onUnityAdsFinish(String let, UnityAds.FinishState fs)
                                {
                                    if (fs == fs.COMPLETED)
                                    {
                                        SharedPreferences.Editor ed = prefs.edit();
                                        String dateTime = (new Date(System.currentTimeMillis())).toString();
                                        String key = "districts" + dateTime.replace(dateSeparator, empty) + funding;
                                        Long val = prefs.getLong(key, 0);
                                        val += 1;
                                        ed.putLong(key, val);

                                        String key2 = "districts" + dateTime.replace(dateSeparator, empty) + prefs.getString("kawasaki", empty);
                                        Long val2 = prefs.getLong(key2, 0);
                                        val2 += 1;
                                        ed.putLong(key2, val2);
                                        ed.apply();
                                        prefs = adActivity.getSharedPreferences("accounts", 0);
                                    } else if (fs == fs.SKIPPED)
                                    {

                                    } else if (fs == fs.ERROR)
                                    {
                                        SharedPreferences.Editor ed = prefs.edit();
                                        String dateTime = (new Date(System.currentTimeMillis())).toString();
                                        String key = "districts" + dateTime.replace(dateSeparator, empty) + funding;
                                        Long val = prefs.getLong(key, 0);
                                        val += 1;
                                        ed.putLong(key, val);

                                        String key2 = "districts" + dateTime.replace(dateSeparator, empty) + prefs.getString("kawasaki", empty);
                                        Long val2 = prefs.getLong(key2, 0);
                                        val2 += 1;
                                        ed.putLong(key2, val2);
                                        ed.apply();
                                        prefs = adActivity.getSharedPreferences("accounts", 0);
                                    }
                                }

                                public void onUnityAdsError(UnityAds.UnityAdsError ue, String let)
                                {
									System.out.println(let);
									if (prefs.getBoolean("joint", false)) {
										Toast.makeText(currentContext, let, Toast.LENGTH_LONG).show();
									}
                                }

                            }, prefs.getBoolean("joint", false));
                    }
                }

            }                else
			{
				if (prefs.getBoolean("joint", false)) {
					Toast.makeText(currentContext, currentContext.getSharedPreferences("accounts", 0).getString("expecting", empty), Toast.LENGTH_LONG).show();
				}
			}
        }
        catch (Exception e)
        {

            System.out.println(e.getMessage());
            Log.e("porn", e.getMessage() + errorSuffix);
			if (prefs.getBoolean("joint", false)) {
				Toast.makeText(currentContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
        }
    }

	/**
	 * True only when the ad preloaded by oath is ready for an activity of the same class as the
	 * one that requested it.
	 */
	public static boolean turning(Activity activity)
	{
		if (adActivity == null) {
			return false;
		}

		if (activity == null) {
			return false;
		}

		prefs = activity.getSharedPreferences("accounts", 0);

		// Class names are compared, not instances, so a new instance of the same activity still
		// passes.
		if (!adActivity.getLocalClassName().equals(activity.getLocalClassName()))
		{
			return false;
		}
		try
        {
            // 0 until quartz or oath has been called at least once.
            if (requestCount == 0) {
                return false;
            }
            if (adNetwork.equals(adMobNetwork))
            {
                if (mortality == null) {
                    return false;
                }
                return mortality.isLoaded();
            }
            else if (adNetwork.equals(facebookNetwork))
            {
                if (facebookAd == null) {
                    return false;
                }
                return facebookAd.isAdLoaded();
            } else if (adNetwork.equals(unityNetwork))
            {
                // Clears quartz's Unity ids as a side effect of this check.
                mediation = "";
                parikshit = "";
                return UnityAds.isReady(zahin);
            } else {
				if (prefs.getBoolean("joint", false)) {
					Toast.makeText(activity, prefs.getString("expecting", empty), Toast.LENGTH_LONG).show();
				}
                return false;
            }
        }
        catch (Exception e)
        {
            Log.e("porn", e.getMessage() + errorSuffix);
			if (prefs.getBoolean("joint", false)) {
				Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
			}
            return false;
        }
    }

    /**
     * Shows the ad preloaded by oath. fromLoadedAd false makes showAd pick mortality, facebookAd
     * or zahin.
     */
    public static void following(Activity activity, long val, String clickId)
	{
		prefs = activity.getSharedPreferences("accounts", 0);
		fromLoadedAd = false;
		try
        {
            currentActivity = activity;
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
            milestone = clickId;
            //update ads counter
            SharedPreferences.Editor ed = prefs.edit();
            String dateTime = (new Date(System.currentTimeMillis())).toString();
            // Counts the impression before showing, under this clickId and under the "kawasaki"
            // id, for today.
            String key = "libstdc" + dateTime.replace(dateSeparator, empty) + clickId;
            Long val2 = prefs.getLong(key, 0);
            val2 += 1;
            ed.putLong(key, val2);

            String key2 = "libstdc" + dateTime.replace(dateSeparator, empty) + prefs.getString("kawasaki", empty);
            Long val3 = prefs.getLong(key2, 0);
            val3 += 1;
            ed.putLong(key2, val3);

            ed.apply();

            prefs = activity.getSharedPreferences("accounts", 0);

            // A non-zero val starts pitched first. The ad is then shown only from near,
            // when it returns RESULT_OK with requestCode.
            if (val != 0)
            {
                Intent intent = new Intent(applicationContext, pitched.class);
                intent.putExtra("filtered", val);
                intent.putExtra("deeply", prefs.getString("deeply", empty));
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                showAd();
            }

        }
        catch (Exception e)
        {
            Log.e("porn", e.getMessage() + errorSuffix);
			if (prefs.getBoolean("joint", false)) {
				Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
        }
    }

    /**
     * Reached from quartz's AdMob or Facebook onAdLoaded. fromLoadedAd true makes showAd pick adMobAd,
     * facebookAdSecond or parikshit.
     */
    public static void lays(Activity activity, long val, String clickId)
	{
		prefs = activity.getSharedPreferences("accounts", 0);
		fromLoadedAd = true;
		try
        {
            milestone = clickId;
            //update ads counter
            SharedPreferences.Editor ed = prefs.edit();
            String dateTime = (new Date(System.currentTimeMillis())).toString();
            String key = "libstdc" + dateTime.replace(dateSeparator, empty) + clickId;
            Long val2 = prefs.getLong(key, 0);
            val2 += 1;
            ed.putLong(key, val2);

            String key2 = "libstdc" + dateTime.replace(dateSeparator, empty) + prefs.getString("kawasaki", empty);
            Long val3 = prefs.getLong(key2, 0);
            val3 += 1;
            ed.putLong(key2, val3);

            ed.apply();
            prefs = activity.getSharedPreferences("accounts", 0);
            if (val != 0)
            {
                // Sets "tiff" from "mother" here. showAd later sets it from "inhibit" before any
                // ad is shown.
                prefs.edit().putString("tiff", prefs.getString("mother", empty)).apply();
                Intent intent = new Intent(currentContext, pitched.class);
                intent.putExtra("filtered", val);
                intent.putExtra("deeply", prefs.getString("deeply", empty));
                adActivity.startActivityForResult(intent, requestCode);
            } else {
                showAd();
            }
        }
        catch (Exception e)
        {
			if (prefs.getBoolean("joint", false)) {
				Toast.makeText(currentContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
        }
    }

    /**
     * AdMob ads are only dereferenced, Facebook ads are destroyed but their fields keep the
     * references, and Unity is left alone.
     */
    public static void moderators(Activity activity)
    {
        try
        {
            if (adNetwork != null) {
                if (adNetwork.equals(adMobNetwork))
                {
                    if (mortality != null) {
                        mortality = null;
                    }
                    if (adMobAd != null) {
                        adMobAd = null;
                    }

                } else if (adNetwork.equals(facebookNetwork))
                {
                    if (facebookAd != null)
                    {
                        facebookAd.destroy();
                    }
                    if (facebookAdSecond != null)
                    {
                        facebookAdSecond.destroy();
                    }
                }
				else if (adNetwork.equals(unityNetwork))
				{

				} 
				else {
					if (prefs.getBoolean("joint", false)) {
						Toast.makeText(activity, prefs.getString("expecting", empty), Toast.LENGTH_LONG).show();
					}
				}
            }


        }
        catch (Exception e)
        {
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
    static void near(int request, int activityResult, Intent intentData)
    {
        if (request == requestCode)
        {
            if (activityResult == Activity.RESULT_OK)
            {
                showAd();
            }
        }

    }



    /**
     * Uses whatever prefs and adNetwork were last set. fromLoadedAd picks the quartz ad (true) or
     * the oath ad (false).
     */
    static void showAd()
    {
        try
        {
            String source = prefs.getString("inhibit", empty);
            if (adNetwork.equals(adMobNetwork))
            {
                if (fromLoadedAd)
                {
                    if (adMobAd != null)
                    {
                        // "tiff" is updated just before each show, and only when an ad object
                        // exists to show.
                        prefs.edit().putString("tiff", source).apply();
                        adMobAd.show();
                    }
                }
				else if (mortality != null)
				{
                    prefs.edit().putString("tiff", source).apply();
                    mortality.show();
                }
            }
			else if (adNetwork.equals(facebookNetwork))
			{
                if (fromLoadedAd)
                {
					if (facebookAdSecond != null)
                    {
                        prefs.edit().putString("tiff", source).apply();
                        facebookAdSecond.show();
                    }
				} else if (facebookAd != null)
				{
                    prefs.edit().putString("tiff", source).apply();
                    facebookAd.show();
                }
            } else if (adNetwork.equals(unityNetwork))
			{
                if (fromLoadedAd)
                {
					prefs.edit().putString("tiff", source).apply();
					UnityAds.show(adActivity, parikshit);	
                } else 
				{
					prefs.edit().putString("tiff", source).apply();
					UnityAds.show(adActivity, zahin);
				}
				
            }
			else 
			{
				if (prefs.getBoolean("joint", false)) {
					Toast.makeText(applicationContext, prefs.getString("expecting", empty), Toast.LENGTH_LONG).show();
				}
			}
        }
        catch (Exception e)
        {
            Log.e("porn", e.getMessage());
			if (prefs.getBoolean("joint", false)) {
				Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
        }

    }

}
