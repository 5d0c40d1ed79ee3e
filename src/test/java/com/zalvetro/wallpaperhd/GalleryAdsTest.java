package com.zalvetro.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Set;

/** The gallery's immediate and preloaded ads, and the rules that hold them back. */
@RunWith(RobolectricTestRunner.class)
public class GalleryAdsTest extends AppFixture {
    private static final String[][] NETWORKS = {{"decorated", "AdMob"}, {"once", "Facebook"}, {"toolbox", "Unity"}};

    /** Unity's stand-in keeps its state for the process; each case starts it uninitialized. */
    static void resetUnity() throws Exception {
        // Static fields are reset by reflection, so the previous loop pass cannot leave Unity
        // initialized or its placements already requested.
        Field initialized = UnityAds.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        Field asked = UnityAds.class.getDeclaredField("asked");
        asked.setAccessible(true);
        ((Set<?>) asked.get(null)).clear();
    }

    @Test
    public void immediateAdIsShownThroughEachNetwork() throws Exception {
        for (String[] network : NETWORKS) {
            resetUnity();
            // Unity units take the game#placement form, but the log holds only the placement, so
            // the check strips the prefix.
            String unit = network[1].equals("Unity") ? "game#place21" : "unit21" + network[1];
            startWithProfile(profile(record("5,5", 0, network[0], unit), "", "", "", ""));
            assertEquals(network[1], 1, shows(network[1], unit.replace("game#", "")));
        }
        // This start finds Unity still initialized from the last loop pass, so the placement is
        // ready and is shown again, for a count of two.
        start(tanay.class);
        assertEquals("Unity, placement ready", 2, shows("Unity", "place21"));
    }

    @Test
    public void preloadedAdIsShownAfterTheBindsThroughEachNetwork() throws Exception {
        for (String[] network : NETWORKS) {
            resetUnity();
            String unit = network[1].equals("Unity") ? "game#place22" : "unit22" + network[1];
            // The record caps at 9 shows and 9 clicks with no wait. It sits in thirds22, so it is
            // preloaded rather than shown at start.
            Profile p = profile("", record("9,9", 0, network[0], unit), "", "", "");
            p.salad = 10;
            p.liaison = 8;
            tanay gallery = startWithProfile(p);
            SpinnerAdapter thumbnails = ((Gallery) gallery.findViewById(R.id.mann)).getAdapter();
            // Zeroing both counters makes the bind count start from a known point.
            gallery.adapterCalls = 0;
            gallery.adCount = 0;
            String shown = unit.replace("game#", "");
            // The first ad comes on the sixteenth bind after the reset, not on any of the fifteen
            // before it.
            for (int bind = 1; bind <= 15; bind++) {
                thumbnails.getView(0, null, null);
            }
            assertEquals(network[1], 0, shows(network[1], shown));
            thumbnails.getView(0, null, null);
            assertEquals(network[1], 1, shows(network[1], shown));
            // Nine more binds, up to the twenty-fifth, bring the second show.
            for (int bind = 1; bind <= 9; bind++) {
                thumbnails.getView(0, null, null);
            }
            assertEquals(network[1], 2, shows(network[1], shown));
        }
    }

    @Test
    public void dailyCapsRatingAndLostRollHoldTheAdBack() {
        String placement = setting("vedprakash");
        // A daily cap of one show: the first start shows the unit, and a second start only
        // confirms the count of 1.
        startWithProfile(profile(record("1,1", 0, "decorated", "capped"), "", "", "", ""));
        assertEquals(1, shows("AdMob", "capped"));
        assertEquals(1, AdHelper.shownToday(start(tanay.class), placement));
        assertEquals(1, shows("AdMob", "capped"));

        // The per-day shown counter is found by its prefix and the placement, and the click
        // counter shares its suffix.
        String shownKey = accounts().getAll().keySet().stream()
                .filter(key -> key.startsWith("libstdc") && key.endsWith(placement)).findFirst().get();
        String clickedKey = shownKey.replace("libstdc", "districts");
        // One click today blocks the ad even with shows reset, because the click cap is also 1.
        accounts().edit().putLong(shownKey, 0).putLong(clickedKey, 1).commit();
        start(tanay.class);
        assertEquals(1, shows("AdMob", "capped"));
        // A "hazards" value of 1 blocks the ad, and clearing it lets the third start show it, for
        // a total of two.
        accounts().edit().putLong(clickedKey, 0).putLong("hazards", 1).commit();
        start(tanay.class);
        assertEquals(1, shows("AdMob", "capped"));
        accounts().edit().putLong("hazards", 0).commit();
        start(tanay.class);
        assertEquals(2, shows("AdMob", "capped"));

        accounts().edit().putLong(shownKey, 0).commit();
        Profile lostRoll = profile(record("1,1", 0, "decorated", "capped"), "", "", "", "");
        // A rocker of 0, stored under count 9, makes the next start save "junior" as false and
        // show nothing.
        lostRoll.rocker = 0;
        storeRemote(lostRoll, 9);
        start(tanay.class);
        assertFalse(accounts().getBoolean("junior", true));
        assertEquals(2, shows("AdMob", "capped"));
    }

    @Test
    public void frequencyAllowsCountsEveryCallAndAnswersOnTheFirstCountSkipAndLimit() {
        tanay gallery = start(tanay.class);
        // The test presets the counter under "rishikeshkey" to 4. With first count 2, skip 3 and
        // limit 5, the answers for seven calls are nnynnyn: yes on the third and sixth calls,
        // three apart. Each call raises "pandurangakey", to 7 in all.
        accounts().edit().putLong("rishikeshkey", 4).commit();
        StringBuilder answers = new StringBuilder();
        for (int call = 1; call <= 7; call++) {
            answers.append(AdHelper.frequencyAllows(gallery, "key", 2L, 3L, 5L) ? 'y' : 'n');
        }
        assertEquals("nnynnyn", answers.toString());
        assertEquals(7, accounts().getLong("pandurangakey", 0));
        // A stored count of 5 blocks at limit 5 but passes at limit 6, so the count must stay
        // below the limit.
        accounts().edit().putLong("rishikeshshown", 5).commit();
        assertFalse(AdHelper.frequencyAllows(gallery, "shown", 0L, 1L, 5L));
        assertTrue(AdHelper.frequencyAllows(gallery, "shown", 0L, 1L, 6L));
    }

    @Test
    public void adRecordAcceptsEightFieldRecordsAndRejectsOthers() {
        // Spaces are stripped everywhere, skip 0 is raised to 1, and the network is lower-cased,
        // so "Ad Mob" becomes "admob" and "Unit A" becomes "UnitA".
        AdRecord accepted = new AdRecord(" 1, 2 ,3, 4, 0, 6, Ad Mob ,Unit A");
        assertEquals(1, accepted.maxShowsPerDay);
        assertEquals(2, accepted.maxClicksPerDay);
        assertEquals(3, accepted.countdown);
        assertEquals(4, accepted.firstCount);
        assertEquals(1, accepted.skip);
        assertEquals(6, accepted.limit);
        assertEquals("admob", accepted.network);
        assertEquals("UnitA", accepted.unitId);
        // The rejected inputs are an empty record, one with seven fields, a non-number in each
        // checked position, and an empty or space-only numeric field. Each leaves every number 0
        // and both strings empty.
        for (String rejected : new String[] {"", "1,2,3,4,5,6,admob", "x,2,3,4,5,6,admob,unit", "1,2,3,,5,6,admob,unit",
                "1,2,3,x,5,6,admob,unit", "1,2,3,4,x,6,admob,unit", "1,2,3,4,5,x,admob,unit", "1,2,3,4,5, ,admob,unit"}) {
            AdRecord none = new AdRecord(rejected);
            assertEquals(rejected, 0, none.maxShowsPerDay + none.maxClicksPerDay + none.countdown + none.firstCount + none.skip + none.limit);
            assertEquals("", none.network + none.unitId);
        }
    }
}
