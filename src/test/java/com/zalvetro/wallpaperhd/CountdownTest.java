/*
 * Checks the countdown screen that the gallery starts for a result before an ad. The screen
 * finishes with RESULT_OK once its wait has passed, and the gallery shows the ad only when it
 * receives that result. Each case stores a remote profile whose record sets the wait, starts the
 * gallery, and then drives the main looper by hand.
 */
package com.zalvetro.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The countdown before an ad, and the caller's result that shows it. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest extends AppFixture {

    @Test
    public void countdownReturnsOkAfterItsWaitAndOnlyThatResultShowsTheAd() {
        // The record reads: 5 shows and 5 clicks a day, a 3000 ms wait, first count 0, skip 1,
        // limit 1000, the AdMob network and unit "waited". Placed in thirds21, it makes the
        // gallery start the countdown at once.
        tanay gallery = startWithProfile(profile(record("5,5", 3000, "decorated", "waited"), "", "", "", ""));
        ShadowActivity.IntentForResult countdown = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(pitched.class.getName(), countdown.intent.getComponent().getClassName());
        assertEquals(Integer.parseInt(setting("founders")), countdown.requestCode);

        // The start time is taken before setup, so the idle below is measured from the screen's
        // creation and not from after setup.
        long started = SystemClock.elapsedRealtime();
        pitched screen = Robolectric.buildActivity(pitched.class, countdown.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(setting("cheese"), ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals(setting("mother"), setting("tiff"));
        // Idling to 2999 ms after the start leaves the screen open one millisecond short of its
        // 3000 ms wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started + 2999 - SystemClock.elapsedRealtime()));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // A cancelled result must not show the ad, so the count stays 0.
        shadowOf(gallery).receiveResult(countdown.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, shows("AdMob", "waited"));
        // Only the OK result shows the unit, once, and sets tiff to the inhibit value.
        shadowOf(gallery).receiveResult(countdown.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals(1, shows("AdMob", "waited"));
        assertEquals(setting("inhibit"), setting("tiff"));
    }

    @Test
    public void preloadedAdWaitsForTheCountdownToo() {
        Profile p = profile("", record("5,5", 2000, "once", "preloaded"), "", "", "");
        tanay gallery = startWithProfile(p);
        // The bind counter is preset before a single bind. The test then expects that bind to
        // start the countdown instead of showing the preloaded ad at once.
        gallery.adapterCalls = 5;
        ((Gallery) gallery.findViewById(R.id.mann)).getAdapter().getView(0, null, null);
        ShadowActivity.IntentForResult countdown = shadowOf(gallery).getNextStartedActivityForResult();
        // The countdown carries the record's 2000 ms wait in the "filtered" extra.
        assertEquals(2000, countdown.intent.getLongExtra("filtered", 0));
        assertEquals(0, shows("Facebook", "preloaded"));
        shadowOf(gallery).receiveResult(countdown.intent, Activity.RESULT_OK, null);
        assertEquals(1, shows("Facebook", "preloaded"));
    }
}
