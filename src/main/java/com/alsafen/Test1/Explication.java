/*
 * Shows one explanation screen. onCreate reads the title, ad count, image name and HTML text from
 * the launching Intent, and showDetail loads the image from the app's assets and renders the text.
 * A banner is added once the Mobile Ads SDK finishes initializing. The AdView is created in
 * onCreate, so the pause, resume and destroy overrides can forward lifecycle calls to it, and
 * loadBanner later places that same instance in the container.
 */
package com.alsafen.Test1;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Map;

public class Explication extends AppCompatActivity {

    String Titre;
    int ads;
    String id;
    String explication;

    ImageView imgPreviewDetail;
    TextView viewTitre;
    TextView explicationText;
    AdRequest adRequest2;
    Toolbar mToolbar;
    InterstitialAd mInterstitialAd;
    AdView mAdView;
    private FrameLayout adContainerView;
    @Override
    public void onCreate(Bundle saveInstaneState) {
        super.onCreate(saveInstaneState);
        // Window features must be requested before setContentView adds content, so these two calls
        // come first; together they remove the title bar and hide the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.explication);

        Titre = getIntent().getStringExtra("Questionnum");
        // If the launching Intent has no "ads" extra, 4 is used.
        ads = getIntent().getIntExtra("ads", 4);
        id = getIntent().getStringExtra("explicationImage");
        explication = getIntent().getStringExtra("explicationdesc");
        imgPreviewDetail = findViewById(R.id.image);
        explicationText = findViewById(R.id.text_dialog);
        mAdView = new AdView(this);
        showDetail();

        adContainerView = findViewById(R.id.adView);
        // Posting defers SDK initialization until the UI thread runs the queued task after
        // onCreate returns, so the layout is already in place when loadBanner adds the ad to the
        // container.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                MobileAds.initialize(Explication.this.getApplicationContext(), new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        // Logs each mediation adapter's description and latency before the banner
                        // is requested.
                        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                        for (String adapterClass : statusMap.keySet()) {
                            AdapterStatus status = statusMap.get(adapterClass);
                            Log.d("MyApp", String.format(
                                    "Adapter name: %s, Description: %s, Latency: %d",
                                    adapterClass, status.getDescription(), status.getLatency()));
                        }

                        loadBanner();
                    }
                });
            }
        });
    }

    /**
     * Returns the integer after the first colon; for "Q:7" it returns 7. A line with no colon
     * throws ArrayIndexOutOfBoundsException, and a non-numeric field throws NumberFormatException.
     */
    private int getINT(String line) {
        String[] fields = line.split(":");

        return Integer.parseInt(fields[1]);
    }


    public void showDetail() {
        try
        {
        // Loads <id>.jpeg from the assets folder without disk caching; any exception thrown while
        // starting the load is caught, so the text below is still set.
        Glide.with(this).load(Uri.parse("file:///android_asset/" + id + ".jpeg")).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgPreviewDetail);
        }
        catch (Exception exception){

        }

        // Concatenating with an empty string turns a missing extra into the text null instead of a
        // NullPointerException; ScrollingMovementMethod then lets long text scroll inside the
        // TextView.
        explicationText.setText(Html.fromHtml("" + explication));
        explicationText.setMovementMethod(new ScrollingMovementMethod());

    }

    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        // Start loading the ad in the background.
        mAdView.setAdUnitId(getString(R.string.id));
        // The container is emptied before the AdView is added, so it holds only that one view; the
        // unit id and size are set before loadAd, which needs both.
        adContainerView.removeAllViews();
        adContainerView.addView(mAdView);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.loadAd(adRequest);
    }

    /**
     * Called when leaving the activity
     */

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }



    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
    @Override

    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

}
