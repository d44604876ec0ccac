/*
 * Shows the preferences screen and writes each change straight to SharedPref as the user makes it.
 * Three switches cover night mode, the amoled flag and an auto mode. The auto switch also starts
 * or stops MyForegroundService. Three spinners pick a font, an interval and a screen target. Each
 * control is first set from the stored value and only then given its listener. The three spinners
 * share one listener that tells them apart by reference.
 */
package com.hd.wallpapers.macro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hd.wallpapers.macro.Config;
import com.hd.wallpapers.macro.R;
import com.hd.wallpapers.macro.helper.Helper;
import com.hd.wallpapers.macro.helper.SharedPref;
import com.hd.wallpapers.macro.services.MyForegroundService;

import java.util.Arrays;

public class ActivitySettings extends AppCompatActivity {

    SharedPref sharedPref;
    String[] fonts, screens;
    /**
     * Kept as Integer[] rather than int[] so that Arrays.asList yields a List<Integer>, which
     * indexOf can search for the stored duration. Spinner position n maps to durations[n], so the
     * spinner's entries must follow this order.
     */
    Integer[] durations = {Config.five_min, Config.ten_min, Config.fifteen_min, Config.thirty_minutes, Config.forty_five_min,
            Config.one_hour, Config.three_hour, Config.twelve_hour, Config.twenty_four_hour};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Helper.transparentStatusBarNSetting(this);
        sharedPref = new SharedPref(this);

        MaterialToolbar materialToolbar = findViewById(R.id.toolbar);
        materialToolbar.setNavigationOnClickListener(v -> finish());

        SwitchMaterial switch_dark = findViewById(R.id.switch_dark);
        switch_dark.setChecked(sharedPref.loadNightModeState());
        switch_dark.setOnCheckedChangeListener((button, isChecked) -> {
            sharedPref.setNightModeState(isChecked);
            // setDefaultNightMode applies at once, and started AppCompat activities are recreated
            // in the new mode.
            AppCompatDelegate.setDefaultNightMode(isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        });

        SwitchMaterial switch_amoled = findViewById(R.id.switch_amoled);
        switch_amoled.setChecked(sharedPref.loadAmoled());
        switch_amoled.setOnCheckedChangeListener((button, isChecked) -> sharedPref.setDefaultAmoled(isChecked));

        SwitchMaterial switch_auto = findViewById(R.id.switch_auto);
        // getAuto() is dereferenced here, so it must not return null. Any stored value other than
        // "On" shows the switch off.
        switch_auto.setChecked(sharedPref.getAuto().equals("On"));
        switch_auto.setOnCheckedChangeListener((button, isChecked) -> {
            sharedPref.SetAuto(isChecked ? "On" : "Off");
            Intent intent = new Intent(this, MyForegroundService.class);
            if (isChecked) {
                startForegroundService(intent);
            } else {
                stopService(intent);
            }
        });

        fonts = getResources().getStringArray(R.array.font_values);
        screens = getResources().getStringArray(R.array.screen_values);
        Spinner spinner_font = findViewById(R.id.spinner_font);
        Spinner spinner_interval = findViewById(R.id.spinner_interval);
        Spinner spinner_screen = findViewById(R.id.spinner_screen);
        spinner_font.setSelection(Arrays.asList(fonts).indexOf(sharedPref.getFont()));
        // indexOf boxes the stored duration and matches it with equals. A value that is not in the
        // array yields index -1.
        spinner_interval.setSelection(Arrays.asList(durations).indexOf(sharedPref.getDuration()));
        spinner_screen.setSelection(Arrays.asList(screens).indexOf(sharedPref.getApplyScreen()));

        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinners are told apart by reference. Every parent that is neither the font nor
                // the interval spinner is treated as the screen spinner, which holds because this
                // listener is attached to just these three. For example, position 2 on the
                // interval spinner stores Config.fifteen_min.
                if (parent == spinner_font) {
                    sharedPref.SetFont(fonts[position]);
                } else if (parent == spinner_interval) {
                    sharedPref.setDuration(durations[position]);
                } else {
                    sharedPref.setApplyScreen(screens[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        spinner_font.setOnItemSelectedListener(listener);
        spinner_interval.setOnItemSelectedListener(listener);
        spinner_screen.setOnItemSelectedListener(listener);
    }
}
