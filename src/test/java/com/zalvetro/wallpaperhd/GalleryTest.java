/*
 * Covers the gallery screen's main actions. Starting it loads the settings, resets two counters
 * and fills the thumbnail strip from an array resource. Selecting a thumbnail decodes its image
 * into the preview, and the screen can also set the wallpaper, save the image to Downloads once
 * storage permission is granted, and share it through the file provider. Each action is followed
 * by checks on the counters in the accounts preferences and on the follow-up screen it opens.
 */
package com.zalvetro.wallpaperhd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Start, browse, set wallpaper, save to Downloads, share. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends AppFixture {

    @Test
    public void startLoadsSettingsResetsCountersAndShowsOneThumbnailPerName() {
        // Preferences are cleared and then seeded, so the start must reload the settings and zero
        // banjo and mobile while keeping prabuddha.
        accounts().edit().clear().putLong("banjo", 4).putLong("mobile", 3).putLong("prabuddha", 2).commit();
        tanay gallery = start(tanay.class);
        assertEquals("100", setting("attached"));
        assertEquals(0, accounts().getLong("banjo", -1));
        assertEquals(0, accounts().getLong("mobile", -1));
        assertEquals(3, accounts().getLong("prabuddha", -1));
        // A fresh start sets tiff to the pointing value.
        assertEquals(setting("pointing"), setting("tiff"));
        Gallery thumbnails = gallery.findViewById(R.id.mann);
        // The gallery gets one thumbnail for each entry of the name array.
        assertEquals(gallery.getResources().getStringArray(R.array.meant).length, thumbnails.getAdapter().getCount());
    }

    @Test
    public void selectingAThumbnailDecodesItsWallpaperIntoThePreview() {
        // Running AsyncTask work inline lets the decode finish within the next idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        tanay gallery = start(tanay.class);
        ((Gallery) gallery.findViewById(R.id.mann)).setSelection(2);
        idle();
        Bitmap shown = ((BitmapDrawable) ((ImageView) gallery.findViewById(R.id.sudhakar)).getDrawable()).getBitmap();
        // The preview must hold the third image at its full width of 120, and the checked pixel
        // must match its colour.
        assertEquals(120, shown.getWidth());
        assertEquals(0xFF2850C8, shown.getPixel(60, 100));
    }

    @Test
    public void setWallpaperCountsAndOpensTheFollowUpScreen() {
        tanay gallery = start(tanay.class);
        // The click hands the bitmap to WallpaperManager, whose shadow keeps it under the system
        // flag.
        gallery.findViewById(R.id.philippe).performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        assertEquals(0xFFC82828, wallpaper.getPixel(10, 10));
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(setting("transfer"), setting("mails"));
        // Setting the wallpaper raises banjo and stylesheet to 1 each and opens oregon.
        assertEquals(1, accounts().getLong("banjo", 0));
        assertEquals(1, accounts().getLong("stylesheet", 0));
        assertEquals(oregon.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveAsksForStorageThenCopiesTheImageIntoDownloads() throws Exception {
        tanay gallery = start(tanay.class);
        // The expected file name is built from four settings around the drawable's name.
        String name = setting("kids") + setting("lick") + "wallpaper_red" + setting("perumal") + setting("oasis");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        // Without the permission, the first click only asks for it, so nothing is saved yet.
        gallery.findViewById(R.id.plone).performClick();
        String[] asked = shadowOf(gallery).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        assertFalse(saved.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Granting the permission and then delivering the result completes the save.
        gallery.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_GRANTED});

        try (InputStream raw = gallery.getResources().openRawResource(R.drawable.wallpaper_red)) {
            // The saved file must match the raw resource byte for byte.
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        // The save also registers the file in MediaStore, with its absolute path in the _data
        // column.
        ShadowContentResolver.InsertStatement insert = shadowOf(gallery.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(saved.getAbsolutePath(), insert.getContentValues().getAsString("_data"));
        assertEquals(setting("surname") + name, setting("mails"));
        assertEquals(1, accounts().getLong("mobile", 0));
        assertEquals(1, accounts().getLong("raped", 0));
        assertEquals(oregon.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheCachedImageThroughTheFileProvider() {
        // Granting in advance lets share go straight to the chooser without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tanay gallery = start(tanay.class);
        gallery.findViewById(R.id.udar).performClick();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI's authority equals the package name, and the image is sent as PNG.
        assertEquals("com.zalvetro.wallpaperhd", uri.getAuthority());
        assertEquals("image/png", send.getType());
        // The shared file must exist and be non-empty in its folder under the cache directory.
        assertTrue(new File(new File(gallery.getCacheDir(), setting("incredibly")),
                setting("loyalty") + setting("perumal") + setting("osama")).length() > 0);
    }
}
