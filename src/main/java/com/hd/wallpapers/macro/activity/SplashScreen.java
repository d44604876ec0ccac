/*
 * Shows the rounded app logo while it applies the saved font, night mode and AMOLED colours, then
 * after Config.SPLASH_TIME finishes itself and opens MainActivity. The preference reads all go
 * through one SharedPref created in onCreate, and the delayed task reads it again when it fires.
 */
package com.hd.wallpapers.macro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.hd.wallpapers.macro.Config;
import com.hd.wallpapers.macro.R;
import com.hd.wallpapers.macro.helper.Helper;
import com.hd.wallpapers.macro.helper.SharedPref;

public class SplashScreen extends AppCompatActivity {
    SharedPref sharedPref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        ShapeableImageView imageView = findViewById(R.id.splash_logo);
        // The logo's current shape is copied and every corner is set to a rounded radius of 50
        // pixels.
        ShapeAppearanceModel shapeAppearanceModel = imageView.getShapeAppearanceModel().toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, 50.0f)
                .build();
        imageView.setShapeAppearanceModel(shapeAppearanceModel);

        sharedPref = new SharedPref(this);

        // Set Constant Font
        if (sharedPref.loadNightModeState() | !sharedPref.loadNightModeState() | sharedPref.loadAmoled() | !sharedPref.loadAmoled()) {
            // apply the saved font
            if (sharedPref.getFont().equals("unisans")) {
                this.setTheme(R.style.uni_sans);
            } else if (sharedPref.getFont().equals("helvetica")) {
                this.setTheme(R.style.helvetica);
            } else if (sharedPref.getFont().equals("lato")) {
                this.setTheme(R.style.lato);
            } else if (sharedPref.getFont().equals("manrope")) {
                this.setTheme(R.style.manrope);
            } else if (sharedPref.getFont().equals("titillium")) {
                this.setTheme(R.style.titleium);
            } else if (sharedPref.getFont().equals("nothing")) {
                this.setTheme(R.style.nothing);
            }
        }

        // The stored night flag picks MODE_NIGHT_YES or MODE_NIGHT_NO for the whole app, and both
        // branches make the system bars transparent.
        if (sharedPref.loadNightModeState()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            Helper.transparentStatusBarNavigation(this);
        } else if (!sharedPref.loadNightModeState()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            Helper.transparentStatusBarNavigation(this);
        }
        // This runs after the night mode step, so the AMOLED background and bar colours take
        // precedence over it.
        if (sharedPref.loadAmoled()) {
            findViewById(R.id.splash_bg).setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            Helper.amoledStatusBarNavigation(this);
        }

        // go to main activity
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // close this activity
                finish();
                // go to MainActivity
                Intent mainIntent = new Intent(SplashScreen.this, MainActivity.class);
                mainIntent.putExtra("data", "some data");
                // Both branches set NEW_TASK with CLEAR_TASK, which clears the existing task so
                // MainActivity becomes its root.
                if (!sharedPref.loadAmoled() && !sharedPref.loadNightModeState()) {
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(mainIntent);
            }
        }, Config.SPLASH_TIME);
    }

}
