/*
 * Starts whichever activity the manifest registers for the launcher category and waits for its
 * preview image. It then walks the view tree and prints the buttons, the number of gallery
 * thumbnails, and whether the preview holds an image.
 */
package com.zalvetro.wallpaperhd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in its host: resolves the launcher activity from the manifest, starts it and
 * prints what the screen shows. Run by the README's start command; no assertions.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // setPackage limits the query to this app, and the first match is taken as the launcher.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The preview is decoded on a background thread: give it a moment to arrive.
        ImageView preview = activity.findViewById(R.id.sudhakar);
        // Up to 50 tries of 100 ms, about five seconds, idling the main looper each time so a
        // posted image is applied.
        for (int i = 0; i < 50 && preview.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("Screen: " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first, and buttons are checked before groups. Only the image view with
     * the preview's id is reported.
     */
    private static void print(View view) {
        if (view instanceof Button) {
            System.out.println("Button: " + ((Button) view).getText());
        } else if (view instanceof Gallery) {
            System.out.println("Gallery thumbnails: " + ((Gallery) view).getAdapter().getCount());
        } else if (view instanceof ImageView && view.getId() == R.id.sudhakar) {
            System.out.println("Preview holds an image: " + (((ImageView) view).getDrawable() != null));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
