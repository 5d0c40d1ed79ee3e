// Stand-in for Unity Ads (the SDK is not served here): initialize makes every placement ready and
// reports those asked about before as ready on the main looper; show writes a log line and reports
// the start and a completed finish.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public enum UnityAdsError { NOT_INITIALIZED, INTERNAL_ERROR }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static IUnityAdsListener listener;
    private static boolean initialized;

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return initialized;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        initialized = true;
        listener = adsListener;
        for (String placementId : asked) {
            new Handler(Looper.getMainLooper()).post(() -> adsListener.onUnityAdsReady(placementId));
        }
    }

    public static void show(Activity activity, String placementId) {
        Log.i("Unity", "show " + placementId);
        if (listener != null) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
