// A stand-in for API 36's WallpaperDescription, absent from SDK 35's android-all: Robolectric's
// ShadowWallpaperManager names it, so WallpaperManager can't load without it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
