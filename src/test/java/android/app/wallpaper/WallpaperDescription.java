// Stand-in, for tests only, for the SDK 36 class android.app.wallpaper.WallpaperDescription: Robolectric 4.18.1's
// ShadowWallpaperManager names it in its method signatures, so on SDK 35 WallpaperManager cannot load without it.
package android.app.wallpaper;

/**
 * Has no members, because the shadow's method signatures only need this type to exist and load.
 */
public final class WallpaperDescription {
}
