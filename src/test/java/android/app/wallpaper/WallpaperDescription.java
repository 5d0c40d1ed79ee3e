// Shim for the host: Robolectric 4.18.1's ShadowWallpaperManager refers to this class, which the
// SDK 35 android-all jar lacks, so setWallpaper would throw NoClassDefFoundError without it.
package android.app.wallpaper;

public class WallpaperDescription {
}
