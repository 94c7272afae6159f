/*
 * Shows the results of a finished test. onCreate takes a list of colon-separated result strings
 * from the "Question_number" extra and counts the score and the question total while the list
 * still holds only strings. It then inserts banner AdViews into that same list and loads them one
 * after another. RrecycleAdapter renders the mixed list with two view types chosen by index, and
 * tapping a non-banner row opens Correction_activity with that row's string. The activity's
 * resume, pause and destroy calls are forwarded to every AdView in the list.
 */
package com.alsafen.Test1;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.Test1.Fragment.Correction_activity;
import com.alsafen.Test1.utility.RecyclerItemClickListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class Resulta_Activity extends AppCompatActivity {

    /**
     * Banners occupy every index that is a multiple of this value, as getItemViewType expects.
     */
    public static final int ITEMS_PER_AD = 8;
    private static String AD_UNIT_ID = "";
    int Resultafinal;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    FragmentTransaction fragmentTransaction;
    RrecycleAdapter resultaAdapter;
    ArrayList<Object> TmpList;
    RecyclerView resultaresycleview;
    AdRequest adRequest;
    int adsnumbr = 0;
    int numberOftestquestion = 0;
    private AdView mAdView;
    private boolean isVisible;
    private ScheduledExecutorService scheduler;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish the activity from here; a
        // dialog with the QuiterResulta message and the resultat drawable is shown instead.
        alertView alertView = new alertView();

        alertView.showDialog(this, "ok", getResources().getString(R.string.QuiterResulta), getResources().getDrawable(R.drawable.resultat));


    }

    /**
     * Inserts a banner at index 0 and then at every eighth index of the growing list; the bound is
     * re-read each pass, and each insertion shifts later items. With 10 questions, inserting at 0
     * gives size 11, inserting at 8 gives size 12, and 16 ends the loop, leaving banners at 0 and
     * 8. With 7 questions the second banner lands at 8, the very end of the list.
     */
    private void addBannerAds() {
        // Loop through the items array and place a ad banner element every ITEMS_PER_AD.
        for (int i = 0; i <= TmpList.size(); i += ITEMS_PER_AD) {
            final AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.id));
            TmpList.add(i, adView);
        }
    }

    /**
     * Starts the sequential chain at index 0, where addBannerAds always places the first banner.
     */
    private void loadBannerAds() {
        loadBannerAd(0);
    }

    /**
     * Loads banners strictly one at a time: the success and failure callbacks of each load both
     * call this method for index + ITEMS_PER_AD, and the chain stops once the index passes the end
     * of the list. Every visited index must hold an AdView, otherwise a ClassCastException is
     * thrown.
     */
    private void loadBannerAd(final int index) {

        if (index >= TmpList.size()) {
            return;
        }

        Object item = TmpList.get(index);
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }

        final AdView adView = (AdView) item;

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous banner ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadBannerAd(index + ITEMS_PER_AD);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The previous banner ad failed to load. Call this method again to load
                // the next ad in the items list.
                Log.e("MainActivity", "The previous banner ad failed to load with error: "
                        + String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(),
                        loadAdError.getCode(), loadAdError.getMessage())
                        + ". Attempting to"
                        + " load the next banner ad in the items list.");
                loadBannerAd(index + ITEMS_PER_AD);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onResume() {
        // TmpList is assigned in onCreate, which runs before this; only AdView entries are
        // resumed, and question strings are skipped.
        for (Object item : TmpList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
        super.onResume();
    }

    /**
     * Called when leaving the activity
     */
    @Override
    protected void onPause() {
        for (Object item : TmpList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    protected void onDestroy() {
        // Each banner in the list is destroyed so its ad resources are released with the activity.
        for (Object item : TmpList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();
    }


    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.resulta_recycler);
        Bundle myextra = getIntent().getExtras();
        // The extra must be present and be an ArrayList; getExtras() is used without a null check.
        TmpList = (ArrayList<Object>) myextra.getSerializable("Question_number");

        // Scoring and counting happen before addBannerAds because get_Question_info casts every
        // entry to String, and numberOftestquestion must exclude the banners added next.
        Resultafinal = get_Question_info(TmpList);
        numberOftestquestion = TmpList.size();
        addBannerAds();
        loadBannerAds();
        // Runs after insertion, so it counts the inserted banners, the only entries that are not
        // Strings.
        adsnumbr = get_numberAds(TmpList);


        //change the status bar color

        @ColorInt int statusBarColor = ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null);
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(statusBarColor);
        }

        resultaresycleview = findViewById(R.id.recycleviwe_resulta);
        resultaresycleview.setLayoutManager(new LinearLayoutManager(this));
        resultaAdapter = new RrecycleAdapter(TmpList);
        resultaresycleview.setAdapter(resultaAdapter);

        resultaresycleview.addOnItemTouchListener(new RecyclerItemClickListener(this, resultaresycleview, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Multiples of ITEMS_PER_AD hold banners, so only other positions are opened; the
                // raw result string is passed as "info_question".
                if (position % ITEMS_PER_AD != 0) {
                    Intent intent = new Intent(getBaseContext(), Correction_activity.class);
                    Bundle b = new Bundle();
                    b.putString("info_question", (String) TmpList.get(position));
                    intent.putExtras(b);
                    startActivity(intent);
                }

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        initInstancesDrawer();

    }

    /**
     * Counts entries that are not Strings; for a list of 10 questions plus 2 banners it returns 2.
     */
    public int get_numberAds(ArrayList<Object> l) {
        int int_return = 0;
        for (int i = 0; i < l.size(); i++) {
            if (!(l.get(i) instanceof String))
                int_return = int_return + 1;
        }
        return int_return;
    }

    /**
     * Shows the score in the collapsing toolbar title
     */
    private void initInstancesDrawer() {

        // CollapsingToolbarLayout
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        // Shows the total minus the score, then the total; with 10 questions of which 7 have a
        // fourth field of 1, the title reads "3 faut sur 10".
        collapsingToolbarLayout.setTitle(numberOftestquestion - Resultafinal + " faut sur " + numberOftestquestion);
    }

    //the function to get the resulta of the exersice
    private int get_Question_info(ArrayList<Object> TmpList) {
        // Counts entries whose fourth colon-separated field parses to 1; each entry must be a
        // String with at least four fields, or a cast, index or number-format exception is thrown.
        String[] fields;
        int int_return = 0;
        for (int i = 0; i < TmpList.size(); i++) {
            fields = ((String) TmpList.get(i)).split(":");
            if (Integer.parseInt(fields[3]) == 1) {
                int_return = int_return + 1;
            }
        }
        return int_return;
    }

    /**
     * Holds a banner row; onBindViewHolder places the AdView directly in itemView, and mRootLayout
     * is the card found by ad_card_view.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        CardView mRootLayout;

        AdViewHolder(View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.ad_card_view);

        }

    }

    public class RviweHolder extends RecyclerView.ViewHolder {
        TextView ResultaText;
        ImageView Resulta_etat;

        public RviweHolder(View itemView, TextView t) {
            super(itemView);
            this.ResultaText = t;

        }

        /**
         * Constructor used by onCreateViewHolder: finds the question label and the status image in
         * the inflated row.
         */
        public RviweHolder(View itemview) {
            super(itemview);
            ResultaText = itemview.findViewById(R.id.Test_number_Resulta);
            Resulta_etat = itemview.findViewById(R.id.Tnum);

        }


        /**
         * Returns the second colon-separated field minus one; for "x:5" it returns 4.
         */
        public int GetInfotext(String line) {
            String[] fields = line.split(":");
            return Integer.parseInt(fields[1]) - 1;
        }


        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Adapter over the shared TmpList, so it sees the inserted banners; view types come from the
     * index alone, not from the object stored there.
     */
    public class RrecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        private static final int MENU_ITEM_VIEW_TYPE = 0;
        private static final int BANNER_AD_VIEW_TYPE = 1;
        List<Object> list;

        public RrecycleAdapter(List<Object> items) {
            this.list = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            int viewLayoutId;

            switch (viewType) {
                case MENU_ITEM_VIEW_TYPE:
                    viewLayoutId = R.layout.resulta_vew_holder;
                    v = LayoutInflater.from(parent.getContext()).inflate(viewLayoutId, parent, false);
                    return new RviweHolder(v);
                case BANNER_AD_VIEW_TYPE:
                // Any type other than MENU_ITEM_VIEW_TYPE falls through to the banner layout.
                default:
                    viewLayoutId = R.layout.banner_ad_container;
                    v = LayoutInflater.from(parent.getContext())
                            .inflate(viewLayoutId, parent, false);
                    return new AdViewHolder(v);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // With ITEMS_PER_AD of 8, positions 0, 8 and 16 are banners, while positions 1 to 7
            // and 9 to 15 are question rows; this matches the list only while banners sit exactly
            // at those indexes.
            return (position % ITEMS_PER_AD == 0) ? BANNER_AD_VIEW_TYPE
                    : MENU_ITEM_VIEW_TYPE;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case MENU_ITEM_VIEW_TYPE:
                    RviweHolder menuItemHolder = (RviweHolder) holder;
                    String ResulteData = (String) list.get(position);
                    // The third field plus one is appended to the Question string; for "a:b:4:1"
                    // the number shown is 5, and because the fourth field is 1 the row gets the
                    // check icon and the resultacorrect background.
                    int num_question = GetInfo(ResulteData, 2) + 1;
                    menuItemHolder.ResultaText.setText(getResources().getString(R.string.Question) + num_question);


                    if (GetInfo(ResulteData, 3) == 1) {
                        menuItemHolder.Resulta_etat.setImageResource(R.drawable.ic_baseline_check_24);
                        menuItemHolder.Resulta_etat.setBackground(getResources().getDrawable(R.drawable.resultacorrect));

                    } else {
                        menuItemHolder.Resulta_etat.setImageResource(R.drawable.ic_baseline_clear_24);
                        menuItemHolder.Resulta_etat.setBackground(getResources().getDrawable(R.drawable.resulta_incorrect));
                    }


                    break;
                case BANNER_AD_VIEW_TYPE:
                default:
                    AdViewHolder bannerHolder = (AdViewHolder) holder;
                    AdView adView = (AdView) list.get(position);
                    ViewGroup adCardView = (ViewGroup) bannerHolder.itemView;
                    // A recycled holder may still contain the banner from an earlier position, so
                    // the card is emptied first.
                    if (adCardView.getChildCount() > 0) {
                        adCardView.removeAllViews();
                    }
                    // A View can have only one parent; detaching the AdView from the card it was
                    // previously bound to avoids the IllegalStateException that addView would
                    // throw.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }

                    adCardView.addView(adView);
            }


        }

        /**
         * Parses the field at the given zero-based index of the colon-separated line; an
         * out-of-range index throws ArrayIndexOutOfBoundsException.
         */
        public int GetInfo(String line, int number) {
            String[] fields = line.split(":");
            return Integer.parseInt(fields[number]);


        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
