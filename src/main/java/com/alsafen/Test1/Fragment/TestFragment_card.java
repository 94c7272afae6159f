/*
 * Shows the saved exam statistics as a list of cards, with a banner AdView in every eighth slot,
 * and opens Test_Activity for a tapped card. Each onResume rebuilds the shared QAList: it destroys
 * the old banners, queries DataHelper.get_Exam_statistic, inserts AdViews at indices 0, 8, 16 and
 * so on, starts loading them one after another, and hands a new TrecycleAdapter that same list.
 * The adapter and the click listener both treat position % ITEMS_PER_AD == 0 as an ad slot. Both
 * open or highlight rows from position 20 on only when the "more_test" preference is true, and
 * onPause and onDestroy pause or destroy the banners.
 */
package com.alsafen.Test1.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.Test1.Data.DataHelper;
import com.alsafen.Test1.R;
import com.alsafen.Test1.Test_Activity;
import com.alsafen.Test1.ViewDialog;
import com.alsafen.Test1.utility.Exam_statistic;
import com.alsafen.Test1.utility.RecyclerItemClickListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;

public class TestFragment_card extends Fragment {


    private RecyclerView Trecycleviwe;
    private TrecycleAdapter testAdapter;
    private int alltest_number;
    DataHelper db;
    SharedPreferences sharedPreferences;
    /**
     * Mixed list of AdView and Exam_statistic entries. An AdView sits at every index divisible by
     * ITEMS_PER_AD, and getItemViewType, the click listener and loadBannerAd all depend on that.
     */
    private List<Object> QAList = new ArrayList<>();
    AdSize adSize;
    /**
     * Value of the "more_test" preference. When it is false, rows at adapter position 20 and above
     * are tinted colornotrating, and tapping them shows a dialog instead of starting a test.
     */
    boolean rating;
    /**
     * Spacing of banner slots: index 0 and every eighth index after it hold an AdView, which
     * leaves seven statistic rows between ads.
     */
    public static final int ITEMS_PER_AD = 8;


    public TestFragment_card() {

    }

    /**
     * Builds the fragment with no arguments; all its data comes from the database in onResume.
     */
    public static Fragment getInstance() {
        return new TestFragment_card();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rating = PreferenceManager.getDefaultSharedPreferences(
                getActivity().getApplicationContext()).getBoolean("more_test", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so that a preference change since onCreate is seen before the
        // adapter below is rebuilt.
        rating = PreferenceManager.getDefaultSharedPreferences(
                getActivity().getApplicationContext()).getBoolean("more_test", false);

        // This releases the banners of the list the previous adapter still holds and clears it,
        // before the field is pointed at a fresh query result.
        destroyBannerAds();
        QAList.clear();
        ///////   ReLoaad from statistic
        db = new DataHelper(getContext());
        db.openDataBase();
        // QAList now points at a new list from the query. The adapter from onCreateView or the
        // last resume still holds the old, now empty list until setAdapter below replaces it.
        QAList = db.get_Exam_statistic();
        // Ads must be inserted before loadBannerAds runs, because loadBannerAd throws if index 0
        // is not an AdView.
        addBannerAds();
        // Load the first banner ad in the items list (subsequent ads will be loaded automatically in
        // sequence).
        loadBannerAds();
        db.close();
        // A fresh adapter is built on every resume over the same QAList the ads were inserted
        // into. This also resets its lastPosition, so rows slide in again.
        Trecycleviwe.setAdapter(new TrecycleAdapter(QAList, getActivity()));
        Trecycleviwe.invalidate();
        Log.v("-------------------->", "onResume");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_test_recycle, container, false);

        Trecycleviwe = view.findViewById(R.id.TlisteTest);
        Trecycleviwe.setLayoutManager(new LinearLayoutManager(getActivity()));
        Trecycleviwe.setHasFixedSize(true);
        // Before the first onResume QAList is empty, so this adapter shows nothing until onResume
        // swaps in a filled one.
        testAdapter = new TrecycleAdapter(QAList, getActivity());
        Trecycleviwe.setAdapter(testAdapter);
        Trecycleviwe.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), Trecycleviwe, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ad slots ignore taps.
                if (position % ITEMS_PER_AD != 0) {
                    // Position counts ad slots too. With ads at 0, 8 and 16, position 20 is the
                    // 18th statistic row, and from there on a test opens only when rating is true.
                    if ((position >= 20 && rating) || position < 20) {
                        TextView tv = view.findViewById(R.id.Tnum);

                        // Tnum holds the statistic ID written by onBindViewHolder. If its text
                        // does not parse, the test number falls back to 1.
                        int i = 1;
                        try {
                            i = Integer.parseInt(tv.getText().toString());
                        } catch (Exception ex) {

                        }
                        Intent intent = new Intent(getActivity(), Test_Activity.class);
                        Bundle bundle = new Bundle();
                        // Test_Activity receives the parsed ID as "position" and -1 as "Theme".
                        // The title is the test_number string followed by that number; for
                        // example, ID 5 gives test_number + "5".
                        bundle.putInt("position", i);
                        bundle.putInt("Theme", -1);
                        bundle.putString("title", getString(R.string.test_number) + i);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    } else {
                        // Locked rows show a dialog with the title_dialog string and this app's
                        // package name instead of starting a test.
                        ViewDialog alert = new ViewDialog();
                        alert.showDialog(getActivity(), getResources().getString(R.string.title_dialog), getContext().getPackageName());
                        Log.e("ppppppppppppp", "" + rating);

                    }
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));


        return view;
    }

    /**
     * Inserts a new BANNER AdView at index 0 and at every eighth index after it. The bound uses <=
     * and the size grows with each insert, so an ad can land at the end: 14 statistics give ads at
     * 0, 8 and 16 in a list of 17, and an empty list still gets one ad at 0.
     */
    private void addBannerAds() {
        // Loop through the items array and place a new banner ad in every ith position in
        // the items List.
        for (int i = 0; i <= QAList.size(); i += ITEMS_PER_AD) {
            final AdView adView = new AdView(getActivity());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.id));
            QAList.add(i, adView);

        }
    }

    /**
     * Sets up and loads the ads.
     */
    private void loadBannerAds() {
        // Load the first ad in the items list.
        loadBannerAd(0);
    }

    /**
     * Loads the banner ads in the items list.
     */
    private void loadBannerAd(final int index) {

        // An index past the end stops the chain; this is how loading ends after the last ad.
        if (index >= QAList.size()) {
            return;
        }

        Object item = QAList.get(index);

        // Check to see if the item location is an AdView.
        if (!(item instanceof AdView)) {
            // Guards the layout rule that every ITEMS_PER_AD-th index holds an AdView.
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }

        final AdView adView = (AdView) item;
        // Set an AdListener on the AdView to wait for the previous banner ad to finish loading
        // before loading the next ad.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // The previous ad finished loading. Now load the next ad in the items list.
                loadBannerAd(index + ITEMS_PER_AD);

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // The previous ad failed to load. Attempt to load the ad
                // after the next ad period.
                Log.e(
                        "MainActivity",
                        "The previous banner ad failed to load with error: "
                                + String.format("domain: %s, code: %d, message: %s", adError.getDomain(),
                                adError.getCode(), adError.getMessage())
                                + ". Attempting to"
                                + " load the next banner ad in the items list.");
                loadBannerAd(index + ITEMS_PER_AD);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }


    @Override
    public void onPause() {
        // Pauses each banner before the fragment pauses. The next onResume destroys these banners
        // and builds new ones rather than resuming them.
        for (Object item : QAList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }


    @Override
    public void onDestroy() {
        destroyBannerAds();
        super.onDestroy();
    }

    /**
     * Destroys every AdView in the list; onResume and onDestroy both release the banners here.
     */
    private void destroyBannerAds() {
        for (Object item : QAList) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
    }

    /**
     * Holder for a banner slot. Its item view is the container from banner_ad_container, into
     * which onBindViewHolder moves the slot's AdView.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder{
        CardView mRootLayout;
       AdViewHolder(@NonNull View itemView) {
            super(itemView);
           this.mRootLayout =  itemView.findViewById(R.id.ad_card_view);
        }
        /**
         * Stops any slide-in started by setAnimation; onViewDetachedFromWindow calls it when the
         * view detaches.
         */
        public void clearAnimation() {
            mRootLayout.clearAnimation();
        }

    }


    /**
     * Holder for a statistic card: Tnum shows the ID, test shows the score, and mRootLayout is the
     * card whose colour marks locked rows.
     */
    public class TviweHolder extends RecyclerView.ViewHolder {
        TextView Tnum, test;
        CardView mRootLayout;
        RatingBar TRating;

        /**
         * Assigns only Tnum, leaving test and mRootLayout null. onBindViewHolder and
         * clearAnimation need holders built by the one-argument constructor, which is the one
         * onCreateViewHolder uses.
         */
        public TviweHolder(View itemView, TextView tnum, RatingBar tRating) {
            super(itemView);
            this.Tnum = tnum;
        }


        public TviweHolder(View itemView) {
            super(itemView);
            this.mRootLayout = itemView.findViewById(R.id.cardTest);
            mRootLayout.setPreventCornerOverlap(false);

            this.Tnum = itemView.findViewById(R.id.Tnum);
            this.test = itemView.findViewById(R.id.TAquestion);

        }
        @Override
        public String toString() {
            return super.toString();
        }

        public void clearAnimation() {
            mRootLayout.clearAnimation();
        }



    }


    /**
     * Adapter over the fragment's mixed list. getItemCount reads its own list field while
     * onBindViewHolder reads the fragment's QAList, so the two must be the same object, as
     * onResume arranges.
     */
    public class TrecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Object> list;
        private Context context;
        private static final int MENU_ITEM_VIEW_TYPE = 0;
        private static final int BANNER_AD_VIEW_TYPE = 1;


        public TrecycleAdapter(List<Object> list, Context context) {
            this.list = list;
            this.context = context;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Log.v("----------->QA", "" + parent.getContext().toString());
            // BANNER_AD_VIEW_TYPE and any unknown type share the banner branch; only
            // MENU_ITEM_VIEW_TYPE inflates a statistic card.
            switch (viewType) {
                case BANNER_AD_VIEW_TYPE:
                default:
                    View bannerLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container,
                            parent, false);
                    return new AdViewHolder(bannerLayoutView);
                case MENU_ITEM_VIEW_TYPE:
                    View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_test_viewholder, parent, false);
                    return new TviweHolder(itemLayoutView);
            }
        }

        /**
         * Determines the view type for the given position.
         */
        @Override
        public int getItemViewType(int position) {
            // Example: positions 0, 8 and 16 are banners, while 1 to 7 and 9 to 15 are cards.
            return (position % ITEMS_PER_AD == 0) ? BANNER_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            // Any holder that isn't an AdViewHolder is treated as a TviweHolder. Clearing the
            // animation keeps a detached view from holding a running slide-in.
            if (holder instanceof AdViewHolder){
                ((AdViewHolder) holder).clearAnimation();
            } else ((TviweHolder) holder).clearAnimation();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case BANNER_AD_VIEW_TYPE:
                // fall through
                default:
                    AdViewHolder bannerHolder = (AdViewHolder) holder;
                    // The AdView is the list entry itself, so one AdView instance follows its slot
                    // across recycled holders.
                    AdView adView = (AdView) QAList.get(position);
                    ViewGroup adCardView = (ViewGroup) bannerHolder.itemView;
                    // The AdViewHolder recycled by the RecyclerView may be a different
                    // instance than the one used previously for this position. Clear the
                    // AdViewHolder of any subviews in case it has a different
                    // AdView associated with it, and make sure the AdView for this position doesn't
                    // already have a parent of a different recycled AdViewHolder.
                    if (adCardView.getChildCount() > 0) {
                        adCardView.removeAllViews();
                    }
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }

                    // Add the banner ad to the ad view.
                    adCardView.addView(adView);
                    break;
                case MENU_ITEM_VIEW_TYPE:

                    // set the data in items
                    TviweHolder myHolder = (TviweHolder) holder;
                    // The score goes into the text view and the ID into Tnum, which the click
                    // listener parses back.
                    Exam_statistic QA = (Exam_statistic) QAList.get(position);
                    myHolder.test.setText("" + QA.getScore());
                    myHolder.Tnum.setText("" + QA.getID());
                    // Same lock rule as the click listener: below position 20 the card is always
                    // R.color.blanc, and from 20 on only when rating is true.
                    if ((position >= 20 && rating) || position < 20) {
                        myHolder.mRootLayout.setCardBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.blanc,null));
                    } else {
                        myHolder.mRootLayout.setCardBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.colornotrating,null));
                    }
                    break;
            }
            // Runs for both row types after binding.
            setAnimation(holder.itemView, position);
        }


        // keeps track of the last animated position
        private int lastPosition = -1;

        /**
         * Slides a view in only when its position is greater than any position animated so far, so
         * scrolling back up doesn't replay the animation. lastPosition starts at -1, so position 0
         * animates.
         */
        private void setAnimation(View viewToAnimate, int position) {
            if (position > lastPosition) {
                Animation slideIn = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                viewToAnimate.startAnimation(slideIn);
                lastPosition = position;
            }
        }


        @Override
        public int getItemCount() {
            return list.size();
        }

    }

}
