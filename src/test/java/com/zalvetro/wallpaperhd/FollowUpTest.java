/*
 * Exercises the follow-up screen oregon, opened after an action. The rate button opens the store
 * listing or a web page, and after rating it opens more apps or a developer link. The action
 * buttons are hidden once enough actions are counted, and the screen has next and close buttons.
 * Each case edits the accounts preferences and then starts a new screen to see the effect, since
 * the screen reads them when it starts.
 */
package com.zalvetro.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The follow-up screen after an action. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpTest extends AppFixture {

    /**
     * The gallery starts first, so the profile it receives is in place before the follow-up screen
     * opens.
     */
    private static oregon followUp(Profile p) {
        startWithProfile(p);
        return start(oregon.class);
    }

    /**
     * Returns the activity the click started, or null if the click started none.
     */
    private static Intent clickAndFollow(oregon screen, int button) {
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void rateOpensTheListingInTheStoreAppOrOnTheWeb() {
        oregon screen = followUp(profile("", "", "", "", ""));
        assertEquals(setting("urge"), ((TextView) screen.findViewById(R.id.autonomy)).getText().toString());
        // With no store app able to handle the market URI, the click falls back to the web URI
        // built from the chronology setting and the package name. It also sets "hazards" to 1.
        Intent web = clickAndFollow(screen, R.id.globe);
        assertEquals(Uri.parse(setting("chronology") + screen.getPackageName()), web.getData());
        assertEquals(1, accounts().getLong("hazards", 0));

        // Resetting "hazards" to 0 makes the next screen offer rating again instead of the
        // after-rating link.
        accounts().edit().putLong("hazards", 0).commit();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(setting("suny") + screen.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = setting("memory");
        // Registering a store activity for the exact market intent lets the next click resolve to
        // that app's package.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(market, store);
        Intent app = clickAndFollow(start(oregon.class), R.id.globe);
        assertEquals(setting("memory"), app.getComponent().getPackageName());
        assertEquals(market.getData(), app.getData());
    }

    @Test
    public void afterRatingRateOpensMoreAppsOrTheDeveloperLink() {
        oregon rated = followUp(profile("", "", "", "", ""));
        // A "hazards" value of 1 switches the label to the claiming text and sends the rate button
        // to refuge.
        accounts().edit().putLong("hazards", 1).commit();
        rated = start(oregon.class);
        assertEquals(setting("claiming"), ((TextView) rated.findViewById(R.id.autonomy)).getText().toString());
        assertEquals(refuge.class.getName(), clickAndFollow(rated, R.id.globe).getComponent().getClassName());

        Profile web = profile("", "", "", "", "");
        // The upper-cased value is written straight into the stored profile under "person". The
        // next screen then uses the developer link built from the settings value and darth, with
        // the flags taken from the dessert setting.
        web.indivar = setting("autocad").toUpperCase();
        accounts().edit().putString("person", new Gson().toJson(web)).commit();
        Intent link = clickAndFollow(start(oregon.class), R.id.globe);
        assertEquals(Uri.parse(setting("settings") + setting("darth")), link.getData());
        assertEquals(Integer.parseInt(setting("dessert")), link.getFlags());
        assertEquals(setting("acchindra"), setting("tiff"));
    }

    @Test
    public void enoughActionsLeaveOnlyTheRateButton() {
        oregon screen = followUp(profile("", "", "", "", ""));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.expressing).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mckinney).getVisibility());
        // With banjo at 2 and mobile at 1, the next screen hides the expressing button and records
        // 1 under "federation".
        accounts().edit().putLong("banjo", 2).putLong("mobile", 1).commit();
        screen = start(oregon.class);
        assertEquals(View.GONE, screen.findViewById(R.id.expressing).getVisibility());
        assertEquals(1, accounts().getLong("federation", 0));
    }

    @Test
    public void nextShowsThePreloadedAdOrClosesAndCloseFinishes() {
        // A record in thirds32 with no wait gives the next button an ad to show, so the screen
        // stays open.
        oregon screen = followUp(profile("", "", "", record("5,5", 0, "decorated", "next32"), ""));
        screen.findViewById(R.id.expressing).performClick();
        assertEquals(1, shows("AdMob", "next32"));
        assertFalse(screen.isFinishing());

        // A stored profile with no records leaves next nothing to show, so the click finishes the
        // screen.
        accounts().edit().putString("person", new Gson().toJson(profile("", "", "", "", ""))).commit();
        screen = start(oregon.class);
        screen.findViewById(R.id.expressing).performClick();
        assertTrue(screen.isFinishing());
        screen = start(oregon.class);
        screen.findViewById(R.id.advocate).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resumedScreenStaysOnlyAfterTheCountdownOrItsOwnAd() {
        startWithProfile(profile("", "", record("5,5", 0, "decorated", "own31"), "", ""));
        // The record in thirds31 is shown once as soon as the screen starts.
        ActivityController<oregon> screen = Robolectric.buildActivity(oregon.class).setup();
        idle();
        assertEquals(1, shows("AdMob", "own31"));
        // After its own ad, a resume keeps the screen open.
        screen.pause().resume();
        assertFalse(screen.get().isFinishing());

        // A tiff value equal to mother, which the countdown screen sets, also keeps the screen
        // open on resume. The pointing value, which a fresh start sets, finishes it.
        accounts().edit().putString("tiff", setting("mother")).commit();
        screen.pause().resume();
        assertFalse(screen.get().isFinishing());

        accounts().edit().putString("tiff", setting("pointing")).commit();
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
    }
}
