/*
 * Lets the user pick one of two clock modes and shows a preview image for the chosen mode. The
 * choice is stored as clockMode in the DynamicClockPref preferences. The two radio buttons are
 * kept exclusive by hand: checking one unchecks the other, saves its number and swaps the visible
 * image. The saved mode is read back on creation to restore the buttons, and the confirm button
 * closes the screen with RESULT_OK. A banner ad is loaded in onCreate and is paused, resumed and
 * destroyed alongside the activity.
 */
package com.jalverex.gearfit.dynamicclock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DynamicConfigActivity extends Activity {
    /**
     * Must match the preferences name in RequestReceiver, which reads the same clockMode value to
     * choose its archive.
     */
    public static final String PREFS_NAME = "DynamicClockPref";
    Context mContext;
    RadioButton option1, option2;
    ImageView img1, img2;
    AdView mAdView;
    AdRequest adRequest;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_config);
        mContext = this;

        Button btnActivityConfig = findViewById(R.id.btn_activity_config);
        btnActivityConfig.setOnClickListener(btnConfigListener);

        Button btnMore = findViewById(R.id.btn_more_apps);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchPlayStore();
            }
        });

        option1 = findViewById(R.id.radioButton1);
        option1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only the checked transition acts, so the unchecked callback fired on the other
                // button is ignored and each switch saves once.
                if (isChecked) {
                    option2.setChecked(false);
                    savePreference(1);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.INVISIBLE);
                }
            }
        });

        option2 = findViewById(R.id.radioButton2);
        option2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    option1.setChecked(false);
                    savePreference(2);
                    img2.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.INVISIBLE);
                }
            }
        });

        // These lookups must come before setRadioButton below, because checking a button there
        // fires the listeners above, which use img1 and img2.
        img1 = findViewById(R.id.imageView01);
        img2 = findViewById(R.id.imageView02);

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Mode 2 is used when nothing has been saved yet; restoring it checks option2, whose
        // listener then writes 2 back.
        int clockMode = settings.getInt("clockMode", 2);
        Log.d("ClockMode", "ClockMode = " + clockMode);
        setRadioButton(clockMode);

        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void setRadioButton(int option) {
        // For option 1 this checks option1 and unchecks option2, while any value other than 1 or 2
        // leaves both unchecked and still shows img2 through the else branch.
        option1.setChecked(1 == option);
        option2.setChecked(2 == option);

        if (option == 1) {
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.INVISIBLE);
        } else {
            img2.setVisibility(View.VISIBLE);
            img1.setVisibility(View.INVISIBLE);
        }
    }

    private void savePreference(int mode) {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Log.d("ClockMode", "ClockMode = " + mode);
        editor.putInt("clockMode", mode);
        // commit writes synchronously and returns only once the write is done, so the new mode is
        // stored by the time the listener returns.
        editor.commit();
    }

    View.OnClickListener btnConfigListener = new View.OnClickListener() {
        public void onClick(View v) {
            finishWithResult();
        }
    };

    private void finishWithResult() {
        // The empty Intent carries no extras, so the caller receives only RESULT_OK.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public void launchPlayStore() {
        Intent playStore = new Intent(Intent.ACTION_VIEW);
        playStore.setData(Uri.parse("market://search?q=pub:\"Example Studio\""));
        playStore.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(playStore);
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
