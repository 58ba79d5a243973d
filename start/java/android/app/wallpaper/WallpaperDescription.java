// Host shim, not app code: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 type in its
// members, and the SDK 35 android-all jar lacks it, so WallpaperManager fails to load without it.
package android.app.wallpaper;

/**
 * Keep this package and name exact, because the shadow's reference resolves only to them.
 */
public final class WallpaperDescription {
}
