/*
 * Runs a timed multiple-choice test: questions come from DataHelper for a theme and test number
 * (theme -1 means an exam), are shown one at a time with up to five checkbox answers, and are
 * scored when the approve button is pressed. cpt tracks the question on screen, Resulta counts
 * correct answers and ResultaList collects one text record per question. After the last question
 * the score is saved to the database and Resulta_Activity opens with the records. A countdown of
 * 15 minutes (theme) or 35 minutes (exam) closes the screen when it runs out. A banner ad sits in
 * fl below the last visible answer, and an interstitial is shown at fixed question counts.
 */
package com.alsafen.Test1;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alsafen.Test1.Data.DataHelper;
import com.alsafen.Test1.utility.THEME_EXERCICE_INFO;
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
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class Test_Activity extends AppCompatActivity {
    /**
     * Filled from the launching intent in onCreate; theme -1 selects exam behaviour everywhere
     * below.
     */
    static int NumberTest = -1, QuestionClike = -1, Question_number = -1;
    static String Titre;
    ArrayList < Test > ListTest;
    public Button Approved;
    /**
     * Holds the banner; SetTest re-attaches it on each question below the lowest visible answer
     * card.
     */
    FrameLayout fl;
    // number of milliseconds to count down from
    int temps_exam = 0;
    CountDownTimer timer;
    TextView Title, Title2, Testnumber, TITRETextView;
    RelativeLayout Questionbody;
    PhotoView imgTest;
    boolean isre;
    CheckBox Answer1, Answer2, Answer3, Answer4, Answer5;
    /**
     * After onCreate, Answerchekd refers to this same one-element array.
     */
    int[] cheked = {-1};
    static int[] Answerchekd;
    int Resulta = 0;
    /**
     * 1-based number of the question on screen, so the visible question is ListTest.get(cpt - 1).
     */
    int cpt = 1;
    /**
     * One colon-separated record per scored question, passed to Resulta_Activity.
     */
    ArrayList < String > ResultaList = new ArrayList < > ();
    static int theme;
    Toolbar mToolbar;
    RadioGroup group1, group;
    DataHelper db;
    SharedPreferences sharedPreferences;

    Test Question;
    /**
     * Shared by every question; addRule with BELOW replaces the previous anchor, so the last BELOW
     * rule set in SetTest decides where the banner sits.
     */
    RelativeLayout.LayoutParams params;
    alertView alert;
    int teme;
    String title;
    int numbererr;
    CardView AnswerBox3, AnswerBox4, AnswerBox5;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    FragmentManager fragmentManager;



    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.page_test_fragment);
        // The intent must carry extras with "position", "title" and "Theme", or getExtras() yields
        // null here.
        NumberTest = getIntent().getExtras().getInt("position");
        Titre = getIntent().getExtras().getString("title");
        theme = getIntent().getExtras().getInt("Theme");
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Question_number = -1;
        QuestionClike = -1;
        Answerchekd = cheked;
        db = new DataHelper(this.getBaseContext());
        db.openDataBase();
        // A theme selects that theme's questions for test NumberTest; -1 loads the exam set
        // instead.
        if (theme != -1) {
            ListTest = db.getAllQuestionpTheme(theme, NumberTest);

        } else {

            ListTest = db.getAllQuestionC(NumberTest);
        }

        db.close();
        mAdView = new AdView(this);
        Title = this.findViewById(R.id.Ttitle_test);
        Title2 = this.findViewById(R.id.Ttitle_test1);
        Testnumber = this.findViewById(R.id.testnumber);
        imgTest = this.findViewById(R.id.TimageView3);
        Answer1 = this.findViewById(R.id.checkBox);
        Answer2 = this.findViewById(R.id.checkBox2);
        Answer3 = this.findViewById(R.id.checkBox3);
        Answer4 = this.findViewById(R.id.checkBox4);
        Answer5 = this.findViewById(R.id.checkBox5);
        Questionbody = this.findViewById(R.id.code);
        Approved = this.findViewById(R.id.Tapprove);
        AnswerBox3 = this.findViewById(R.id.cardCheckBox3);
        AnswerBox4 = this.findViewById(R.id.cardCheckBox4);
        AnswerBox5 = this.findViewById(R.id.cardCheckBox5);
        TITRETextView = findViewById(R.id.titre);
        TITRETextView.setText("12/12");

        fl = new FrameLayout(this);

        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        fl.setPadding(16, 16, 16, 16);
        fl.setTag("adscontainer");
        // ListTest must hold at least one question, otherwise get(0) throws.
        SetTest(ListTest.get(0));
        Testnumber.setText("1" + "/" + ListTest.size());
        //set onclik listner for button
        Approved.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // While questions remain, the one on screen (index cpt - 1) is scored and the next
                // (index cpt) is shown. For example, with 40 questions, a press at cpt 1 scores
                // index 0, shows index 1 and sets cpt to 2.
                if (cpt < ListTest.size()) {
                    resulta(cpt - 1, ListTest.get(cpt - 1).getID());
                    // An interstitial is due when cpt is 7, 15, 23 or 31; cpt 39 also satisfies
                    // the modulo, but the cpt < 39 check excludes it.
                    if ((cpt + 1) % 8 == 0) {
                        if (cpt < 39){
                            showInterstitial();
                        }
                    }
                    SetTest(ListTest.get(cpt));
                    cpt++;
                    Testnumber.setText(cpt + "/" + ListTest.size());
                    Log.v("le compteur------>", Resulta + "/10");

                } else {
                    // The last question is scored before the totals are saved.
                    resulta(cpt - 1, ListTest.get(cpt - 1).getID());

                    Intent i = new Intent(getBaseContext(), Resulta_Activity.class);
                    Bundle args = new Bundle();
                    db.openDataBase();
                    // An exam stores the score with the current time; an exercise stores theme,
                    // test number, score and question count.
                    if (theme == -1) {
                        db.update_Exam_statistic(NumberTest, new Date().getTime(), Resulta);
                    } else {
                        Log.i("insertexerciceupdate", "1");
                        db.ADD_OR_UPDARTE_EXERCICE_INFO(new THEME_EXERCICE_INFO(theme, NumberTest, Resulta, ListTest.size()));

                    }

                    db.close();
                    // ResultaList is an ArrayList of strings, so it can go into the Bundle as a
                    // Serializable.
                    args.putSerializable("Question_number", ResultaList);
                    i.putExtras(args);
                    startActivity(i);
                    finish();
                }

            }
        });
        //code_for_checkbox

        Answer1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // The background follows the checked state; clearChecks resets both when the next
                // question loads.
                if (((CheckBox) v).isChecked()) {

                    Answer1.setBackground(getResources().getDrawable(R.drawable.questioncorrect));

                } else {
                    Answer1.setBackground(getResources().getDrawable(R.drawable.skiipe));

                }

            }

        });

        Answer2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                if (((CheckBox) v).isChecked()) {

                    Answer2.setBackground(getResources().getDrawable(R.drawable.questioncorrect));

                } else {
                    Answer2.setBackground(getResources().getDrawable(R.drawable.skiipe));

                }

            }

        });

        Answer3.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                if (((CheckBox) v).isChecked()) {

                    Answer3.setBackground(getResources().getDrawable(R.drawable.questioncorrect));

                } else {
                    Answer3.setBackground(getResources().getDrawable(R.drawable.skiipe));

                }

            }

        });

        Answer4.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                if (((CheckBox) v).isChecked()) {

                    Answer4.setBackground(getResources().getDrawable(R.drawable.questioncorrect));

                } else {
                    Answer4.setBackground(getResources().getDrawable(R.drawable.skiipe));

                }

            }

        });

        Answer5.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                if (((CheckBox) v).isChecked()) {

                    Answer5.setBackground(getResources().getDrawable(R.drawable.questioncorrect));

                } else {
                    Answer5.setBackground(getResources().getDrawable(R.drawable.skiipe));

                }

            }

        });
        //end_code_for_checkbox

        if (theme != -1) {
            // 15 × 60000 = 900000 ms for an exercise, and 35 × 60000 = 2100000 ms for an exam.
            temps_exam = 15 * 60000;
        } else {
            temps_exam = 35 * 60000;
        }
        timer = new CountDownTimer(temps_exam, 1000) {
            //Callback function that runs on every tick of timer: shows the
            //remaining time as mm:ss.
            public void onTick(long msUntilFinished) {
                // For example, 754300 ms left gives 754 s, which shows as "12:34".
                int minutes = (int)(msUntilFinished / 1000) / 60;
                int seconds = (int)(msUntilFinished / 1000) % 60;
                TITRETextView.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
            }

            //Callback that does action on finish
            public void onFinish() {
                // When time runs out the screen just closes: nothing is saved and no result screen
                // is opened.
                finish();
            }

        }.start(); // When first creating a timer it will not start by default, so here
        //I ask the class to start it with this command.
        fl.post(new Runnable() {
            // Posted to fl, which SetTest has already attached, so the callback runs later on the
            // main thread. This initialize callback loads the banner, and the second one below
            // loads the interstitial.
            @Override public void run() {
                MobileAds.initialize(getApplicationContext(), new OnInitializationCompleteListener() {
                    @Override public void onInitializationComplete(InitializationStatus initializationStatus) {
                        Map < String, AdapterStatus > statusMap = initializationStatus.getAdapterStatusMap();
                        // Only logs each adapter's description and latency.
                        for (String adapterClass: statusMap.keySet()) {
                            AdapterStatus status = statusMap.get(adapterClass);
                            Log.d("MyApp",
                                String.format(
                                    "Adapter name: %s, Description: %s, Latency: %d",
                                    adapterClass, status.getDescription(), status.getLatency()
                                )
                            );
                        }
                        loadBanner();
                    }
                });
            }
        });
        MobileAds.initialize(getApplicationContext(), new OnInitializationCompleteListener() {
            @Override public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map < String, AdapterStatus > statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass: statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp",
                        String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()
                        )
                    );
                }
                // The first interstitial is requested only after initialization completes, so
                // early checkpoints may find none loaded.
                loadingInterstitial();
            }
        });
    } // end of onCreate method

    /**
     * Leaves the loaded ad in mInterstitialAd, or null on failure; showInterstitial checks that
     * field before showing.
     */
    private void loadingInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.idInter), adRequest, new InterstitialAdLoadCallback() {
            @Override public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");

            }
            @Override public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                mInterstitialAd = null;

            }
        });
    }

    /**
     * Sets the callbacks for the current ad: once it has shown, the field is cleared so the same
     * ad is not shown twice, and after dismissal the next one is requested.
     */
    void InterstitialAdCall() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override public void onAdDismissedFullScreenContent() {

                    loadingInterstitial();
                }
                @Override public void onAdFailedToShowFullScreenContent(AdError adError) {

                    Log.d("TAG", "The ad failed to show.");
                }

                @Override public void onAdShowedFullScreenContent() {

                    mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");

                }
            });
        }

    }
    /**
     * When no ad is loaded at a checkpoint, the checkpoint passes silently and no ad is shown
     * until the next one.
     */
    private void showInterstitial() {

        if (mInterstitialAd != null) {
            InterstitialAdCall();
            mInterstitialAd.show(Test_Activity.this);

        }
    }

    /**
     * The banner is paused with the screen and resumed in onResume.
     */
    @Override public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    /**
     * db is closed again here in case the screen is destroyed while the database is open; the
     * countdown stops with the screen.
     */
    @Override public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // timer is assigned in onCreate, so it exists by the time the screen is destroyed.
        timer.cancel();
        if (db != null) db.close();
        super.onDestroy();
    }
    @Override public void onResume() {
        super.onResume();

        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Resets all five boxes to unchecked with the unchecked background and makes every row
     * visible, so SetTest only has to hide the rows a question does not use.
     */
    public void clearChecks() {
        Answer1.setChecked(false);
        Answer2.setChecked(false);
        Answer3.setChecked(false);
        Answer4.setChecked(false);
        Answer5.setChecked(false);
        Answer1.setBackground(getResources().getDrawable(R.drawable.skiipe));
        Answer2.setBackground(getResources().getDrawable(R.drawable.skiipe));
        Answer3.setBackground(getResources().getDrawable(R.drawable.skiipe));
        Answer4.setBackground(getResources().getDrawable(R.drawable.skiipe));
        Answer5.setBackground(getResources().getDrawable(R.drawable.skiipe));
        Title.setVisibility(View.VISIBLE);
        Title2.setVisibility(View.VISIBLE);
        Answer1.setVisibility(View.VISIBLE);
        Answer2.setVisibility(View.VISIBLE);
        AnswerBox3.setVisibility(View.VISIBLE);
        AnswerBox4.setVisibility(View.VISIBLE);
        AnswerBox5.setVisibility(View.VISIBLE);

    }

    /**
     * With Q3 empty, cards 3 and 4 are hidden and the banner goes below card 2. Otherwise card 4
     * shows when Q4 is set (banner below card 4) or is hidden (banner below card 3). A non-empty
     * P2 then overrides this: card 3 hides, cards 4 and 5 show Q3 and Q4, and the banner goes
     * below card 5. For example, Q3 "x", Q4 "" and P2 "y" ends with card 4 reading "x", an empty
     * card 5, and the banner below card 5.
     */
    public void SetTest(Test Question) {
        clearChecks();
        if (Question.getQ3().equals("")) {
            params.addRule(RelativeLayout.BELOW, R.id.cardCheckBox2);

            AnswerBox3.setVisibility(View.GONE);
            AnswerBox4.setVisibility(View.GONE);
        } else {
            Answer3.setVisibility(View.VISIBLE);
            Answer3.setText(Question.getQ3() + "");
            if (!(Question.getQ4().equals(""))) {
                Answer4.setVisibility(View.VISIBLE);
                Answer4.setText(Question.getQ4() + "");
                params.addRule(RelativeLayout.BELOW, R.id.cardCheckBox4);

            } else {
                AnswerBox4.setVisibility(View.GONE);
                params.addRule(RelativeLayout.BELOW, R.id.cardCheckBox3);
            }
        }

        if (Question.getP2().equals("")) {
            Title2.setVisibility(View.GONE);
            AnswerBox5.setVisibility(View.GONE);

        } else {
            AnswerBox3.setVisibility(View.GONE);
            Title2.setVisibility(View.VISIBLE);
            AnswerBox5.setVisibility(View.VISIBLE);
            AnswerBox4.setVisibility(View.VISIBLE);
            Title2.setText(Question.getP2() + "");
            Answer5.setText(Question.getQ4() + "");
            Answer4.setText(Question.getQ3() + "");
            params.addRule(RelativeLayout.BELOW, R.id.cardCheckBox5);
        }
        // The image is read from the app assets, named by getIDimg() plus ".jpeg", with disk
        // caching off. An exception thrown while starting the load is ignored, so the texts below
        // are still set.
        try {
            Glide
                .with(getBaseContext())
                .load(Uri.parse("file:///android_asset/" + Question.getIDimg() + ".jpeg"))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imgTest);
        } catch (Exception e) {}
        Title.setText(Question.getP1() + "");
        Answer1.setText(Question.getQ1() + "");
        Answer2.setText(Question.getQ2() + "");

        fl.setLayoutParams(params);

        // Removing and then re-adding fl applies the new params and keeps fl as the last child;
        // removing a view that is not attached has no effect.
        Questionbody.removeView(fl);
        Questionbody.addView(fl);
    }

    /**
     * Lists the checked boxes by number, for example "1/3/" when boxes 1 and 3 are checked, or "0"
     * when none are.
     */
    String cheked() {
        StringBuilder ctr = new StringBuilder("");
        if (Answer1.isChecked()) {
            ctr.append("1/");
        }
        if (Answer2.isChecked()) {
            ctr.append("2/");
        }
        if (Answer3.isChecked()) {
            ctr.append("3/");
        }
        if (Answer4.isChecked()) {
            ctr.append("4/");
        }
        if (Answer5.isChecked()) {
            ctr.append("5/");
        }

        if (ctr.toString().isEmpty()) ctr.append("0");
        return ctr.toString();
    }

    /**
     * index is the position in ListTest and ID is the question's database ID. An answer matches
     * when the first character of a checked box's label equals one of the correct answers.
     */
    public void resulta(int index, int ID) {
        // Each entry of ranswer() is compared with the first character of a checked box's label.
        String answers[] = ListTest.get(index).ranswer();
        String checkedBoxes = cheked();
        String answerText = "", record = "";
        int checkedSum = 0, result = 0;

        // checkedSum grows by the number of checked boxes on every pass, so it ends as checked
        // count × answers.length. Answer1's label must be non-empty, because charAt(0) runs on
        // every pass.
        for (int i = 0; i < answers.length; i++) {
            System.out.println(Answer1.getText().toString().charAt(0) + "*******>" + answers[i].length());
            //for answer
            answerText += answers[i] + "@";
            //for correct
            if (Answer1.isChecked()) {
                checkedSum++;
                if (answers[i].equals("" + Answer1.getText().toString().charAt(0))) {
                    result++;

                }
            } // end Answer 1
            if (Answer2.isChecked()) {
                checkedSum++;
                if (answers[i].equals("" + Answer2.getText().toString().charAt(0))) {
                    result++;

                }
            } // end Answer 2

            if (Answer3.isChecked()) {
                checkedSum++;
                if (answers[i].equals("" + Answer3.getText().toString().charAt(0))) {
                    result++;

                }
            } // end Answer 3
            if (Answer4.isChecked()) {
                checkedSum++;
                if (answers[i].equals("" + Answer4.getText().toString().charAt(0))) {
                    result++;

                }
            } // end Answer 4

            if (Answer5.isChecked()) {
                checkedSum++;
                if (answers[i].equals("" + Answer5.getText().toString().charAt(0))) {
                    result++;

                }
            } // end Answer 5
            //end correct

        }

        // Correct only when every answer matched and exactly answers.length boxes were checked.
        // Answers {A, C} with A and C checked give result 2 and checkedSum 4, so 4 == 2 × 2; adding
        // B gives checkedSum 6 and fails. An empty answer array counts as correct.
        if (result == answers.length && checkedSum == answers.length * result) {
            Resulta++;
            // Record layout is theme:ID:index:flag:boxes:answers. For example, theme 2, ID 57,
            // index 4, correct, boxes "1/3/" and answers A and C give "2:57:4:1:1/3/:A@C@".
            record += theme + ":" + ID + ":" + index + ":1:" + checkedBoxes + ":";
            record += answerText;
        } else {
            record += theme + ":" + ID + ":" + index + ":0:" + checkedBoxes + ":";
            record += answerText;

        }

        System.out.println("*******>" + record);

        ResultaList.add(record);

    }

    /**
     * Back does not call super, so the test keeps running. Instead a dialog with the exercise or
     * exam quit message is shown through alertView.
     */
    @Override public void onBackPressed() {
        alertView alert = new alertView();
        if (theme != -1) alert.showDialog(this, "ok", getResources().getString(R.string.QuiterTest), getResources().getDrawable(R.drawable.exercise));
        else {
            alert.showDialog(this, "ok", getResources().getString(R.string.QuiterExam), getResources().getDrawable(R.drawable.examtest));

        }
    }
    /**
     * Replaces the AdView made in onCreate with a new banner inside fl. onPause, onResume and
     * onDestroy then act on this banner.
     */
    private void loadBanner() {

        mAdView = new AdView(this);
        mAdView.setAdUnitId(getResources().getString(R.string.id));
        mAdView.setAdSize(AdSize.BANNER);
        fl.removeAllViews();
        fl.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }


}
