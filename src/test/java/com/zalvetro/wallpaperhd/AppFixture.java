package com.zalvetro.wallpaperhd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Shared set-up of the tests: the app's settings, its remote profile node and its screens. */
abstract class AppFixture {
    /** Loads the bundled settings through the app's own loader, and empties the remote node. */
    @Before
    public void loadSettings() throws Exception {
        tanay loader = Robolectric.buildActivity(tanay.class).get();
        Field prefs = tanay.class.getDeclaredField("prefs");
        prefs.set(loader, accounts());
        Method load = tanay.class.getDeclaredMethod("loadSettingsFromRaw");
        load.setAccessible(true);
        load.invoke(loader);
        profileNode().setValue(null);
    }

    static SharedPreferences accounts() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("accounts", Context.MODE_PRIVATE);
    }

    static String setting(String key) {
        return accounts().getString(key, "");
    }

    /** The remote profile's node, at the path the app builds from its settings. */
    static DatabaseReference profileNode() {
        return FirebaseDatabase.getInstance().getReference(setting("morse") + setting("natwar"));
    }

    /** An ad record: daily shows, daily clicks, wait, first count, skip, limit, network, unit. */
    static String record(String caps, long wait, String network, String unit) {
        return caps + "," + wait + ",0,1,1000," + setting(network) + "," + unit;
    }

    static Profile profile(String thirds21, String thirds22, String thirds31, String thirds32, String thirds41) {
        Profile p = new Profile();
        p.rocker = Long.parseLong(setting("attached"));
        p.salad = 0;
        p.liaison = 0;
        p.ajitesh = 2;
        p.jalil = setting("comprise");
        p.indivar = setting("erotic");
        p.dementia = setting("darth");
        p.tamiflu = setting("plateau");
        p.thirds21 = thirds21;
        p.thirds22 = thirds22;
        p.thirds31 = thirds31;
        p.thirds32 = thirds32;
        p.thirds41 = thirds41;
        return p;
    }

    /** Stores a profile in the remote node under a count. */
    static void storeRemote(Profile p, long count) {
        ProfileNode node = new ProfileNode();
        node.facial = p;
        node.cairns = count;
        profileNode().setValue(node);
    }

    /** Stores the profile remotely under a count other than the local one, so that the gallery downloads it. */
    static tanay startWithProfile(Profile p) {
        storeRemote(p, accounts().getLong("condensed", Long.parseLong(setting("attached"))) + 1);
        return start(tanay.class);
    }

    static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** How many times the ad stand-in of a network logged showing the unit. */
    static int shows(String network, String unit) {
        return (int) ShadowLog.getLogsForTag(network).stream().filter(item -> item.msg.contains(unit)).count();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
