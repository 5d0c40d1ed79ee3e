/*
 * Checks how starting tanay reconciles the profile kept in the accounts preferences with the one
 * in the database node. With nothing stored, the default profile is uploaded and its count is
 * copied locally. When the counts match, the local profile is applied. When they differ, the
 * remote profile is pulled and applied. With no active network, the local profile is applied and
 * the remote node is left as it was. The helpers seed the local store as Gson JSON under "person"
 * with its count under "condensed", and read the remote node back through a single-value listener.
 */
package com.zalvetro.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The remote profile's branches at the start. */
@RunWith(RobolectricTestRunner.class)
public class RemoteProfileTest extends AppFixture {

    /**
     * An otherwise empty profile whose tamiflu holds the "akmal" setting, so a test can tell which
     * side's profile was applied.
     */
    private static Profile debugProfile() {
        Profile p = profile("", "", "", "", "");
        p.tamiflu = setting("akmal");
        return p;
    }

    private static void storeLocal(Profile p, long count) {
        // commit writes synchronously, so both values are in place before the activity starts and
        // reads them.
        accounts().edit().putString("person", new Gson().toJson(p)).putLong("condensed", count).commit();
    }

    private static ProfileNode remoteNode() {
        // A one-element array lets the anonymous listener hand back the value, since captured
        // locals must be effectively final.
        ProfileNode[] node = new ProfileNode[1];
        profileNode().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                node[0] = snapshot.getValue(ProfileNode.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener is answered by a post to the main looper, so node[0] stays null until that
        // post has run; that is why idle() comes before the return.
        idle();
        return node[0];
    }

    @Test
    public void nothingStoredUploadsTheDefaultProfile() {
        start(tanay.class);
        ProfileNode uploaded = remoteNode();
        assertEquals(Long.parseLong(setting("attached")), uploaded.cairns);
        assertEquals(setting("plateau"), uploaded.facial.tamiflu);
        assertEquals(Long.parseLong(setting("planting")), uploaded.facial.salad);
        // The count that was uploaded must also have been stored locally under "condensed".
        assertEquals(uploaded.cairns, accounts().getLong("condensed", 0));
        assertFalse(accounts().getBoolean("joint", true));
    }

    @Test
    public void sameCountAppliesTheLocalProfile() {
        long count = Long.parseLong(setting("attached"));
        storeLocal(debugProfile(), count);
        // Both sides hold the same count, so the empty remote profile must not replace the local
        // one that carries akmal.
        storeRemote(profile("", "", "", "", ""), count);
        start(tanay.class);
        assertTrue(accounts().getBoolean("joint", false));
        assertEquals(setting("akmal"), new Gson().fromJson(setting("person"), Profile.class).tamiflu);
    }

    @Test
    public void otherCountDownloadsTheRemoteProfileAndAppliesIt() {
        // No local count is stored, so the remote count 7 differs from it and the remote profile
        // is downloaded.
        storeRemote(debugProfile(), 7);
        start(tanay.class);
        assertEquals(7, accounts().getLong("condensed", 0));
        assertEquals(setting("akmal"), new Gson().fromJson(setting("person"), Profile.class).tamiflu);
        assertTrue(accounts().getBoolean("joint", false));
    }

    @Test
    public void offlineAppliesTheLocalProfileWithoutReadingTheRemoteOne() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network sends the start down the offline branch.
        shadowOf(network).setActiveNetworkInfo(null);
        storeLocal(debugProfile(), Long.parseLong(setting("attached")));
        storeRemote(profile("", "", "", "", ""), 7);
        start(tanay.class);
        assertTrue(accounts().getBoolean("joint", false));
        assertEquals(Long.parseLong(setting("attached")), accounts().getLong("condensed", 0));
        // The remote count is still 7, so the offline start neither copied it locally nor
        // overwrote it.
        assertEquals(7, remoteNode().cairns);
    }
}
