/*
 * Colours the status and navigation bars for each kind of screen and sets the activity theme from
 * the saved font. Every bar method first clears the translucent status and navigation flags
 * through setWindowFlag, then picks colours from the night-mode preference. In day mode it also
 * asks for dark status-bar icons on the light background.
 */
package com.hd.wallpapers.macro.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hd.wallpapers.macro.R;

/**
 * Window bar colours per screen type, and the saved font's theme. Each bar method reads night mode
 * from SharedPref, which reads as dark when never set.
 */
public class Helper {
    /** Applies the theme of the saved font; call it before setContentView. Other names change nothing. */
    public static void applyFont(Activity activity) {
        // getFont returns "unisans" when nothing is saved, so a first run gets the uni_sans theme;
        // the comparisons are case-sensitive.
        String font = new SharedPref(activity).getFont();
        if (font.equals("unisans")) {
            activity.setTheme(R.style.uni_sans);
        } else if (font.equals("helvetica")) {
            activity.setTheme(R.style.helvetica);
        } else if (font.equals("lato")) {
            activity.setTheme(R.style.lato);
        } else if (font.equals("manrope")) {
            activity.setTheme(R.style.manrope);
        } else if (font.equals("titillium")) {
            activity.setTheme(R.style.titleium);
        } else if (font.equals("nothing")) {
            activity.setTheme(R.style.nothing);
        }
    }

    public static void transparentStatusBarNavigation(Activity activity) {
        // The translucent flags must be cleared, because a window with them set ignores
        // setStatusBarColor and setNavigationBarColor.
        setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);
        if (new SharedPref(activity).loadNightModeState()) {
            // Night mode paints both bars with the dark background colour and leaves the system UI
            // visibility flags untouched.
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.md_theme_dark_background));
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.md_theme_dark_background));
        } else {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.md_theme_light_background));
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.md_theme_light_background));
            // setSystemUiVisibility replaces all visibility flags with just the light-status-bar
            // one, which makes the status icons dark against the light background.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Same as transparentStatusBarNavigation, except that night mode uses the dark shadow colour
     * for both bars.
     */
    public static void amoledStatusBarNavigation(Activity activity) {
        setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);
        if (new SharedPref(activity).loadNightModeState()) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.md_theme_dark_shadow));
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.md_theme_dark_shadow));
        } else {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.md_theme_light_background));
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.md_theme_light_background));
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Keeps the status bar fully transparent in both modes. The navigation bar takes the
     * on-background colour of the opposite theme: light in night mode and dark in day mode.
     */
    public static void transparentStatusBarNSetting(Activity activity) {
        setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);
        if (new SharedPref(activity).loadNightModeState()) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.md_theme_light_onBackground));
        } else {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.md_theme_dark_onBackground));
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Night mode uses the light theme's on-background colour for both bars; day mode matches
     * transparentStatusBarNavigation.
     */
    public static void transparentStatusBarNaviga(Activity activity) {
        setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);
        if (new SharedPref(activity).loadNightModeState()) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.md_theme_light_onBackground));
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.md_theme_light_onBackground));
        } else {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.md_theme_light_background));
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.md_theme_light_background));
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Sets or clears the given flag bits, then writes the attributes back, which the window needs
     * before the change takes effect. Example: flags 0b1100 with bits 0b0100 and on false gives
     * 0b1000.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winLayParam = win.getAttributes();
        if (on) {
            winLayParam.flags |= bits;
        } else {
            winLayParam.flags &= ~bits;
        }
        win.setAttributes(winLayParam);
    }

}
