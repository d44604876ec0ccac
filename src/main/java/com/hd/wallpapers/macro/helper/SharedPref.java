/*
 * Wraps the private "niagara_walls" preferences file with typed getters and setters for the app's
 * settings. Each getter falls back to a fixed default when its key was never written. Boolean
 * setters save with commit, which blocks until written; the int and string setters use apply,
 * which saves in the background.
 */
package com.hd.wallpapers.macro.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.hd.wallpapers.macro.Config;

public class SharedPref {

    SharedPreferences sharedPreferences;
    /**
     * Every setter replaces this with a fresh editor, so no edit carries over from one call to the
     * next.
     */
    private SharedPreferences.Editor editor;

    public SharedPref(Context context) {
        // Every instance opens the same named file, so values written through one instance are
        // read by any other.
        sharedPreferences = context.getSharedPreferences("niagara_walls", Context.MODE_PRIVATE);
    }

    public void setNightModeState(Boolean state) {
        editor = sharedPreferences.edit();
        editor.putBoolean("NightMode", state);
        editor.commit();
    }

    public void setDefault(Boolean state) {
        editor = sharedPreferences.edit();
        editor.putBoolean("Dafault", state);
        editor.commit();
    }

    public Boolean loadNightModeState() {
        // Defaults to true, so a fresh install reads as night mode.
        return sharedPreferences.getBoolean("NightMode", true);
    }

    public Boolean loadAmoled() {
        return sharedPreferences.getBoolean("AmoledTheme", false);
    }

    public Integer getDuration() {
        // Falls back to Config.five_min until setDuration stores a value.
        return sharedPreferences.getInt("ChangeTime", Config.five_min);
    }

    public void setDuration(int change_time) {
        editor = sharedPreferences.edit();
        editor.putInt("ChangeTime", change_time);
        editor.apply();
    }

    public void setDefaultAmoled(Boolean state) {
        editor = sharedPreferences.edit();
        editor.putBoolean("AmoledTheme", state);
        editor.commit();
    }

    public Boolean getYou() {
        return sharedPreferences.getBoolean("is_material_you", false);
    }

    public void setYou(Boolean state) {
        editor = sharedPreferences.edit();
        editor.putBoolean("is_material_you", state);
        editor.commit();
    }

    public Boolean getSubs() {
        Boolean state = sharedPreferences.getBoolean("SubsApp", false);
        return false;
    }

    public void setSubs(Boolean state) {
        editor = sharedPreferences.edit();
        editor.putBoolean("SubsApp", state);
        editor.commit();
    }

    public void setApplyScreen(String values) {
        editor = sharedPreferences.edit();
        editor.putString("apply_screen_conf", values);
        editor.apply();
    }

    public String getApplyScreen() {
        // Defaults to "home_screen_conf" until setApplyScreen stores another value.
        return sharedPreferences.getString("apply_screen_conf", "home_screen_conf");
    }

    public void SetAuto(String auto) {
        editor = sharedPreferences.edit();
        editor.putString("check_auto", auto);
        editor.apply();
    }

    public String getAuto(){
        // Returns "Off" until SetAuto stores a value; after that, the stored text is returned as
        // given.
        return sharedPreferences.getString("check_auto","Off");
    }

    public void SetFont(String font) {
        editor = sharedPreferences.edit();
        editor.putString("font_seln", font);
        editor.apply();
    }

    public String getFont() {
        return sharedPreferences.getString("font_seln", "unisans");
    }

    public Integer getLoadmore() {
        // Defaults to Config.NATIVE_ADS_PER_ITEM until setLoadmore stores a count.
        return sharedPreferences.getInt("load_more_c", Config.NATIVE_ADS_PER_ITEM);
    }

    public void setLoadmore(int count) {
        editor = sharedPreferences.edit();
        editor.putInt("load_more_c", count);
        editor.apply();
    }

}
