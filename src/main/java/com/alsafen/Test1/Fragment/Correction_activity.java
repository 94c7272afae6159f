/*
 * Shows the correction of one answered question: it reads an "info_question" extra of
 * colon-separated fields, loads that question through DataHelper, checks the answers the user
 * chose with an incorrect background, and then colours the right answers with the correct
 * background. The Explication button opens the explanation screen, with an interstitial ad shown
 * first whenever one has loaded; in that case the ad callbacks open the screen. Mobile ads are
 * initialised only after the layout is built, and the banner goes into the frame fl, which SetTest
 * places below the last visible answer card.
 */
package com.alsafen.Test1.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alsafen.Test1.Data.DataHelper;
import com.alsafen.Test1.Explication;
import com.alsafen.Test1.R;
import com.alsafen.Test1.utility.Test;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Map;

public class Correction_activity extends AppCompatActivity {

    TextView TITRETextView;



    //** variables
    public Button Approved;

    //---------- static Variables
    static int Question_Number;
    /**
     * Chosen answer numbers from 1 to 5, where 0 marks an empty slot; the field is static, so
     * every instance of this activity shares it.
     */
    static int[] Answerchekd;
    static String Titre;

    //------------ informations
    String Question_info;
    int testNumber;
    /**
     * Field 3 of the info string; nothing in this class reads it after parsing.
     */
    int Question_etat;
    TextView Title, Title2, Testnumber;
    PhotoView imgTest;
    CheckBox Answer1, Answer2, Answer3, Answer4,Answer5;
    RelativeLayout Questionbody;
    ArrayList<Test> ListTest;
    Test Question;
    int[] cheked;
    Intent explicationIntent;
    Bundle explicationExtras;

    /**
     * Layout rules for fl; SetTest adds a BELOW rule that points at the last visible answer card.
     */
    RelativeLayout.LayoutParams params;

    //---card body
    CardView AnswerBox3,AnswerBox4,AnswerBox5;
    //-- toolbar
    Toolbar mToolbar;
    /**
     * Holds the banner ad and is placed under the answers by SetTest.
     */
    FrameLayout fl;
    //--numbre of wrong answers
    int numbererr;

    private AdView mAdView;

    SharedPreferences sharedPreferences;
    //--interstt

    InterstitialAd mInterstitialAd;

    @Override

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must be called before setContentView, and it is, so the title bar
        // is removed and the window goes fullscreen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.page_test_fragment);
       // Example: "0:12:3:1:2/4" gives testNumber 12, Question_Number 3, Question_etat 1 and
       // cheked {2,4,0,0}; field 0 is never read.
       Question_info = getIntent().getExtras().getString("info_question");
       testNumber=GetInfo(Question_info,1);
       Question_Number=GetInfo(Question_info,2);
        Question_etat=GetInfo(Question_info,3);
        cheked=getcheked(Question_info);
        // The AdView is created here rather than when the ad loads, so onPause, onResume and
        // onDestroy always have a non-null view to forward to.
        mAdView = new AdView(this);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Answerchekd refers to the same array as cheked; it is not a copy.
        Answerchekd = cheked;
        DataHelper fetch = new DataHelper(getBaseContext());
        // The database must be opened before the query and is closed at once, since the returned
        // Test object is all that is used afterwards.
        fetch.openDataBase();

        Question = fetch.getAllQuestion(testNumber);
        fetch.close();

        Title = findViewById(R.id.Ttitle_test);
        Title2 = findViewById(R.id.Ttitle_test1);
        Testnumber = findViewById(R.id.testnumber);

        imgTest = findViewById(R.id.TimageView3);



        Answer1 = findViewById(R.id.checkBox);
        Answer2 = findViewById(R.id.checkBox2);
        Answer3 = findViewById(R.id.checkBox3);
        Answer4 = findViewById(R.id.checkBox4);
        Answer5 = findViewById(R.id.checkBox5);

        Questionbody = findViewById(R.id.code);

        Approved = findViewById(R.id.Tapprove);


        AnswerBox3 = findViewById(R.id.cardCheckBox3);
        AnswerBox4 = findViewById(R.id.cardCheckBox4);
        AnswerBox5 = findViewById(R.id.cardCheckBox5);

        TITRETextView = findViewById(R.id.titre);
        TITRETextView.setVisibility(View.GONE);

        // The index is zero-based, so question 3 is shown as "Q˚ :4".
        Testnumber.setText("Q˚" + " :" + (Question_Number+1));

        fl = new FrameLayout(this);

        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        // setPadding takes pixels, not dp, so the margin around the banner changes with screen
        // density.
        fl.setPadding(16, 16, 16, 16);
        fl.setTag("adscontainer");


        // The approve button from the test layout is reused here as the explanation button.
        Approved.setText("Explication");
        Approved.setTag("Explication");

        // mark the answers the user selected as incorrect
        for (int i = 0; i < Answerchekd.length; i++) {

            // Each non-zero value picks a checkbox: 1 picks Answer1 and 5 picks Answer5. Because
            // getcheked returns four slots, at most four choices can be marked.
            if (Answerchekd[i] != 0) {

                    if (Answerchekd[i] == 1) {
                        Answer1.setChecked(true);
                        Answer1.setBackground(getResources().getDrawable(R.drawable.question_incorrect));
                    }
                    if (Answerchekd[i] == 2) {
                        Answer2.setChecked(true);
                        Answer2.setBackground(getResources().getDrawable(R.drawable.question_incorrect));
                    }
                    if (Answerchekd[i] == 3) {
                        Answer3.setChecked(true);
                        Answer3.setBackground(getResources().getDrawable(R.drawable.question_incorrect));
                    }
                    if (Answerchekd[i] == 4) {
                        Answer4.setChecked(true);
                        Answer4.setBackground(getResources().getDrawable(R.drawable.question_incorrect));
                    }
                    if (Answerchekd[i] == 5) {
                        Answer5.setChecked(true);
                        Answer5.setBackground(getResources().getDrawable(R.drawable.question_incorrect));
                    }

                }
            }
        // SetTest must run after the loop: it overwrites the incorrect background of any chosen
        // answer that is right, so only the wrong choices stay marked as incorrect.
        SetTest(Question);
        Approved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The intent and extras are kept in fields so that the ad callbacks in
                // InterstitialAdCall can start the same screen later.
                explicationIntent = new Intent(getBaseContext(), Explication.class);
                explicationExtras = new Bundle();
                        explicationExtras.putString("Questionnum", Titre);
                        explicationExtras.putString("explicationImage", Question.getIDimg());
                        explicationExtras.putString("explicationdesc", "" + Question.getExplication());
                // ---- interstitial ads
                if (mInterstitialAd != null) {

                    // With an ad loaded, the explanation opens from onAdDismissedFullScreenContent
                    // (or onAdFailedToShowFullScreenContent) instead of here.
                    showInterstitial();
                } else {
                    explicationIntent.putExtras(explicationExtras);
                    startActivity(explicationIntent);
                }

            }
        });

        // The posted task runs on the UI thread after fl has been attached to the window, which
        // SetTest has already done, and both ads load only once MobileAds reports that
        // initialisation is complete.
        fl.post(new Runnable() {
            @Override
            public void run() {
                MobileAds.initialize(getApplicationContext(), new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        {
                            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                            for (String adapterClass : statusMap.keySet()) {
                                AdapterStatus status = statusMap.get(adapterClass);
                                Log.d("MyApp", String.format(
                                        "Adapter name: %s, Description: %s, Latency: %d",
                                        adapterClass, status.getDescription(), status.getLatency()));
                            }

                            loadingInterstitial();
                            loadBanner();

                        }
                    }
                });
            }
        });





    }



    @Override
    public void onStart() {
        super.onStart();


        // The error count is reset each time the activity becomes visible.
        numbererr = 0;



    }
    /**
     * Letters A to D in the answer string mark the right options. With no second part (P2 empty),
     * the options sit in boxes 1 to 4. With a second part, box 3 is hidden, Q3 and Q4 move into
     * boxes 4 and 5 under Title2, and C and D mark boxes 4 and 5. Example: an answer of "AC" with
     * P2 set colours boxes 1 and 4.
     */
    public void SetTest(Test Question) {


        if (Question.getAnswer().contains("A")) {
            Answer1.setBackground(getResources().getDrawable(R.drawable.question_correcte));
        }

        if (Question.getAnswer().contains("B")) {
            Answer2.setBackground(getResources().getDrawable(R.drawable.question_correcte));
        }
        // An empty Q3 means the question has only two options, so the banner goes straight below
        // card 2.
        if (Question.getQ3().equals("")) {
            params.addRule(RelativeLayout.BELOW, R.id.cardCheckBox2);
            AnswerBox3.setVisibility(View.INVISIBLE);
            AnswerBox4.setVisibility(View.INVISIBLE);

        } else {




            //------question processing
            if (Question.getAnswer().contains("C")) {
                Answer3.setBackground(getResources().getDrawable(R.drawable.question_correcte));
            }
            Answer3.setVisibility(View.VISIBLE);
            Answer3.setText("" + Question.getQ3());

            if (!Question.getQ4().equals("")) {
                Answer4.setVisibility(View.VISIBLE);
                Answer4.setText("" + Question.getQ4());
                params.addRule(RelativeLayout.BELOW, R.id.cardCheckBox4);


                // D marks box 4 only when there is no second part; otherwise D belongs to box 5,
                // which the block below handles.
                if (Question.getAnswer().contains("D") && Question.getP2().equals("")) {
                    Answer4.setBackground(getResources().getDrawable(R.drawable.question_correcte));
                }

            } else {
                params.addRule(RelativeLayout.BELOW, R.id.cardCheckBox3);
                AnswerBox4.setVisibility(View.INVISIBLE);
            }

        }
        // addRule replaces an earlier rule of the same kind, so when there is a second part the
        // BELOW rule set at the end of this branch wins over any set above.
        if (Question.getP2().equals("")) {
            Title2.setVisibility(View.GONE);
            AnswerBox5.setVisibility(View.INVISIBLE);
        } else {

            // GONE removes box 3 from the layout, so it leaves no gap, while INVISIBLE keeps the
            // space it takes.
            AnswerBox3.setVisibility(View.GONE);

            Title2.setVisibility(View.VISIBLE);

            if (Question.getAnswer().contains("C")) {
                Answer4.setBackground(getResources().getDrawable(R.drawable.question_correcte));
            }

            if (Question.getAnswer().contains("D")) {
                Answer5.setBackground(getResources().getDrawable(R.drawable.question_correcte));
            }

            AnswerBox5.setVisibility(View.VISIBLE);
            AnswerBox4.setVisibility(View.VISIBLE);

            Title2.setText("" + Question.getP2());

            Answer5.setText("" + Question.getQ4());
            Answer4.setText("" + Question.getQ3());

            params.addRule(RelativeLayout.BELOW, R.id.cardCheckBox5);

        }

        try {

            // The image is read from the assets folder as the question's image id plus ".jpeg",
            // with disk caching turned off; any exception from this call is ignored, so the view
            // may simply stay empty.
            Glide.with(getBaseContext()).load(Uri.parse("file:///android_asset/" + Question.getIDimg() + ".jpeg"))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(imgTest);

        } catch (Exception ignored) {
        }

        Title.setText("" + Question.getP1());


        Answer1.setText("" + Question.getQ1());
        Answer2.setText("" + Question.getQ2());

        // fl is removed before it is added again, because addView throws if the child already has
        // a parent; this lets SetTest run more than once.
        fl.setLayoutParams(params);
        Questionbody.removeView(fl);

        Questionbody.addView(fl);

    }



    /**
     * Splits field 4 on "/": "2//4" gives {2,0,4,0}, because empty pieces leave 0. More than four
     * pieces overflow the array, and a piece that is not a number throws NumberFormatException.
     */
    private int[] getcheked(String info) {
        String[] fragment_info = info.split(":");
        String[] answer = fragment_info[4].split("/");
        System.out.print("--------->" + answer[0]);
        int[] answerselected = new int[4];
        for (int i = 0; i < answer.length; i++) {
            if (!answer[i].equals("")) {
                answerselected[i] = Integer.parseInt(answer[i]);
                System.out.print("--------->" + answerselected[i]);
            }
        }
        System.out.println("<--------->" + answerselected.length);


        return answerselected;
    }

    /**
     * Does the same parsing as getcheked, but splits the fields on "@" instead of ":".
     */
    private int[] get_split_answer(String ANS) {
        String[] fragment_info = ANS.split("@");
        String[] answer = fragment_info[4].split("/");
        System.out.print("--------->" + answer[0]);
        int[] answerselected = new int[4];
        for (int i = 0; i < answer.length; i++) {
            if (!answer[i].equals("")) {
                answerselected[i] = Integer.parseInt(answer[i]);
                System.out.print("--------->" + answerselected[i]);
            }
        }
        System.out.println("<--------->" + answerselected.length);


        return answerselected;


    }

    private int[] getres(String ANS) {
        String[] fragment_info = ANS.split(":");
        fragment_info[5].split("@");
        int[] answerselected = new int[4];
        for (int i = 0; i < fragment_info.length; i++) {
            if (!fragment_info[i].equals("")) {
                answerselected[i] = Integer.parseInt(fragment_info[i]);
                System.out.print("--------->" + answerselected[i]);
            }
        }
        return answerselected;
    }


    /**
     * Splits the string on ":", logs every field, and parses the field at index; it throws if that
     * field is missing or is not an integer.
     */
    private int GetInfo(String question, int index) {
        String[] fragment_info = question.split(":");
        for (int i = 0; i < fragment_info.length; i++) {
            Log.v("njjjnjnjn", "" + fragment_info[i]);
        }
        return Integer.parseInt(fragment_info[index]);
    }


    private void loadBanner() {

        mAdView.setAdUnitId(getResources().getString(R.string.id));
        // fl is emptied first so that it holds only the banner.
        fl.removeAllViews();
        fl.addView(mAdView);

        // The ad unit id and the size are both set before loadAd, as the AdView requires.
        mAdView.setAdSize(AdSize.BANNER);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

       mAdView.loadAd(adRequest);


    }

    //interstital

    private void loadingInterstitial() {


        AdRequest adRequest = new AdRequest.Builder().build();
        // The load runs asynchronously; until onAdLoaded fires, mInterstitialAd stays null and the
        // button opens the explanation directly.
        InterstitialAd.load(this, getResources().getString(R.string.idInter), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("TAG", loadAdError.getMessage());
                        // Clearing the reference after a failed load makes the button fall back to
                        // starting the explanation without an ad.
                        mInterstitialAd = null;
                    }
                });


    }

    /**
     * Registers the callbacks on the loaded ad. It must run before show() so that dismissal, or a
     * failure to show, opens the explanation screen.
     */
    void InterstitialAdCall() {

        // Does nothing when no ad has loaded, in which case showInterstitial also shows nothing.
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.



                    //------next Activity

                    loadingInterstitial();

                    explicationIntent.putExtras(explicationExtras);
                    startActivity(explicationIntent);

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show: the explanation opens at once.
                    Log.d("TAG", "The ad failed to show.");
                    explicationIntent.putExtras(explicationExtras);
                    startActivity(explicationIntent);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        }

    }
    private void showInterstitial() {
        // Show the ad if it's ready.
        if(mInterstitialAd != null) {
            // The callbacks must be in place before show(), or closing the ad would not open the
            // explanation.
            InterstitialAdCall();
            mInterstitialAd.show(Correction_activity.this);
        }
    }


    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it pauses
        // and resumes together with the activity.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroying the AdView releases its resources when the activity ends.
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
