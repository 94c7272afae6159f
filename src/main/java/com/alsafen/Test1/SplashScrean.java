/*
 * Shows a splash screen that animates the logo, makes sure the "more_test" preference exists,
 * starts the Mobile Ads SDK, and runs a background task that waits about two seconds. When the
 * task ends it opens HomeActivity and closes the splash.
 */
package com.alsafen.Test1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SplashScrean extends AppCompatActivity {
    ImageView  logo;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screan);
        logo = findViewById(R.id.logo);
        ////get saved  preference

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The default is written only when the key is absent, so a true value already stored
        // (ViewDialog stores true) is never overwritten on later launches.
        if (!sharedPreferences.contains("more_test")) {
            sharedPreferences.edit().putBoolean("more_test", false).apply();
        }

        // The completion result is ignored; the splash does not wait for it before moving on.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        final Animation myanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.textclint);
        logo.startAnimation(myanim);
        new progress().execute();
    }

    public class progress extends AsyncTask < Void, Void, Void >{
        @Override
        protected Void doInBackground(Void... voids) {
            // i takes the values 0, 30, 60 and 90, so the loop sleeps four times for 500 ms, about
            // two seconds in all; an interrupt only cuts the current sleep short.
            for (int i=0;i<=100;i=i + 30) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            Intent intent = new Intent(SplashScrean.this, HomeActivity.class);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so pressing back on the home
            // screen does not return here.
            finish();
        }
    }


}
