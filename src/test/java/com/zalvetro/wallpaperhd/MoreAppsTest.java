/*
 * Drives the refuge screen under Robolectric. Each of eight name views must show its configured
 * label, and clicking the matching icon must start an activity whose data URI is the "chronology"
 * setting followed by that app's package setting. The share menu item must send the app's own link
 * as plain text, and clicking the cramer view must finish the screen.
 */
package com.zalvetro.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The more-apps screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest extends AppFixture {
    /**
     * ICONS, NAMES, APPS and PACKAGES are parallel, each eight long, because the loop indexes all
     * four with one counter; reordering one array breaks the pairing.
     */
    private static final int[] ICONS = {R.id.sierra, R.id.reproduce, R.id.overview, R.id.lokranjan, R.id.hiding, R.id.leap, R.id.brave, R.id.durable};
    private static final int[] NAMES = {R.id.benchmarks, R.id.blanc, R.id.flea, R.id.monks, R.id.sharper, R.id.aligned, R.id.joseph, R.id.publishes};
    private static final String[] APPS = {"showdown", "navroz", "checking", "yuvaraj", "mortal", "founder", "picture", "latent"};
    private static final String[] PACKAGES = {"achal", "budget", "angelina", "dakshi", "camcorder", "diner", "circus", "fraternity"};

    @Test
    public void eachOfTheEightAppsOpensItsListing() {
        startWithProfile(profile("", "", "", "", record("5,5", 0, "decorated", "more41")));
        refuge screen = start(refuge.class);
        // Exactly one AdMob match for "more41", the id passed in the profile record, is expected
        // once the screen has opened.
        assertEquals(1, shows("AdMob", "more41"));
        for (int app = 0; app < 8; app++) {
            assertEquals(setting(APPS[app]), ((TextView) screen.findViewById(NAMES[app])).getText().toString());
            screen.findViewById(ICONS[app]).performClick();
            // getNextStartedActivity removes the intent from the shadow's queue, so each pass
            // reads only the intent its own click started.
            Intent listing = shadowOf(screen).getNextStartedActivity();
            assertEquals(Uri.parse(setting("chronology") + setting(PACKAGES[app])), listing.getData());
        }
    }

    @Test
    public void shareSendsTheAppLinkAndCloseFinishes() {
        start(tanay.class);
        refuge screen = start(refuge.class);
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(setting("raghav"), share.getType());
        // The shared text uses the same prefix as the listings, followed by this app's own package
        // name.
        assertEquals(setting("chronology") + screen.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        screen.findViewById(R.id.cramer).performClick();
        assertTrue(screen.isFinishing());
    }
}
