/*
 * Lists the exercises of one theme and opens a test when a row is tapped. onCreate reads the theme
 * index and title from the Intent and attaches an empty adapter. Each time the screen returns to
 * the foreground, onResume reloads the per-exercise statistics for that theme from DataHelper and
 * replaces the adapter. A tap starts Test_Activity with the tapped row's 1-based number and the
 * theme index, and rows slide in from the left the first time each position is bound.
 */
package com.alsafen.Test1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.Test1.Data.DataHelper;
import com.alsafen.Test1.utility.RecyclerItemClickListener;
import com.alsafen.Test1.utility.THEME_EXERCICE_INFO;

import java.util.ArrayList;
import java.util.List;

public class Series extends AppCompatActivity {
    public int postion;
    int numberTest;
    public String title;
    private ImageView back;
    DataHelper db;
    Context cx;
    private TTrecycleAdapter exerciceAdapter;
    private int alltest_number;
    private RecyclerView Trecycleviwe;
    /**
     * Starts empty so the adapter attached in onCreate has a list before onResume loads the data.
     */
    private List<THEME_EXERCICE_INFO> QAList = new ArrayList<>();
    Toolbar    mToolbar;
    boolean rating;
    SharedPreferences sharedPreferences;
    @Override
    public void onPause() {
        super.onPause();
        Log.v("-------------------->", "pose");
    }

    @Override
    public void onResume() {
        super.onResume();
        // clear empties the list object that the previous adapter still holds; the database is
        // then opened, queried for this theme and closed on every resume, so each return shows
        // freshly read statistics.
        QAList.clear();
        // sharedPreferences is assigned in onCreate, which always runs before onResume.
        rating=sharedPreferences.getBoolean("more_test",false);
        db = new DataHelper(this);
        db.openDataBase();
        QAList = db.get_Exercice_statistic(postion);
        db.close();

        // A new adapter also resets lastPosition to -1, so visible rows animate again after every
        // resume.
        Trecycleviwe.setAdapter(new TTrecycleAdapter(QAList, this));
        Trecycleviwe.invalidate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fragment_item_list);
         cx = this;
        /**
         * here only get the position of the theme
         */
        postion = getIntent().getExtras().getInt("position");
        // getExtras() is used without a null check, so the Intent must carry extras; a missing
        // "position" was read as 0 above, and a missing "desc" reads as null here.
        title = getIntent().getExtras().getString("desc");
        Trecycleviwe = findViewById(R.id.list);
        back = findViewById(R.id.back_exercice);
        Trecycleviwe.setLayoutManager(new LinearLayoutManager(this));
        exerciceAdapter = new TTrecycleAdapter(QAList, this);
        Trecycleviwe.setAdapter(exerciceAdapter);
        mToolbar =findViewById(R.id.catoolbarweb);
        TextView titre = findViewById(R.id.titre);
        titre.setText(getResources().getString(R.string.tab_signe)+" : "+title);



        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Trecycleviwe.addOnItemTouchListener(new RecyclerItemClickListener(this, Trecycleviwe, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(cx, Test_Activity.class);
                Bundle b = new Bundle();
                // Test numbers are 1-based: tapping the first row (position 0) sends position 1
                // and a title of the test_number string followed by 1.
                b.putInt("position", position + 1);
                b.putInt("Theme", postion);
                b.putString("title", getString(R.string.test_number) + (position + 1));
                intent.putExtras(b);

                startActivity(intent);

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

    }

    public class TTviweHolder extends RecyclerView.ViewHolder {
        CardView  mRootLayout;
        TextView test, Tnum;
        public void clearAnimation()
        {
            mRootLayout.clearAnimation();
        }

        /**
         * Only stores the given TextView in Tnum; mRootLayout and test stay unset, unlike the
         * inflating constructor below that onCreateViewHolder uses.
         */
        public TTviweHolder(View itemView, TextView test, RatingBar ratingBar) {
            super(itemView);
            this.Tnum = test;

        }

        public TTviweHolder(View itemview) {
            super(itemview);
            mRootLayout = itemview.findViewById(R.id.cardTest);

            // On API levels before 21, CardView pads content to keep it clear of rounded corners;
            // false turns that padding off.
            mRootLayout.setPreventCornerOverlap(false);
            Tnum =itemview.findViewById(R.id.Tnum);
            test = itemview.findViewById(R.id.TAquestion);

        }


        /**
         * Concatenating with an empty string makes setText receive a CharSequence whatever the
         * getters return. The card is set to a white background with black answer text on every
         * bind, so recycled rows start from the same colors.
         */
        public void Cardefull(THEME_EXERCICE_INFO ES_info,int position) {
            /** fills the card with the exercise info */
                test.setText("" + (ES_info.getCORRECTANSER()));
                Tnum.setText(""+ (ES_info.getIDEXERCICE()));
            mRootLayout.setCardBackgroundColor(Color.WHITE);
            test.setTextColor(Color.BLACK);

        }


        @Override
        public String toString() {
            return super.toString();
        }
    }


    public class TTrecycleAdapter extends RecyclerView.Adapter<TTviweHolder> {
        List<THEME_EXERCICE_INFO> list;

        private int lastPosition = -1;

        private Context context;
        public TTrecycleAdapter(List<THEME_EXERCICE_INFO> items, Context context) {
            this.list = items;
            this.context = context;
        }

        @Override
        public TTviweHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_item, parent, false);

            Log.v("----------->QA", "" + parent.getContext().toString());

            return new TTviweHolder(v);
        }
        @Override
        public void onViewDetachedFromWindow(TTviweHolder holder) {
            // Stops any running slide-in when the row leaves the screen, so a recycled view is not
            // rebound mid-animation.
            holder.clearAnimation();
        }

        @Override
        public void onBindViewHolder(TTviweHolder holder, int position) {

            /**here the object element is set into ViewHolder Class */
            holder.Cardefull(list.get(position),position);
            setAnimation(holder.itemView, position);
        }
        /**
         * Animates only positions greater than any bound before: binding 0 to 5 animates each one,
         * scrolling back to 3 does not, and 6 animates when it first appears.
         */
        private void setAnimation(View viewToAnimate, int position) {

            if (position > lastPosition) {
                Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                viewToAnimate.startAnimation(animation);
                lastPosition = position;
            }
        }



        @Override
        public int getItemCount() {
            return list.size();
        }
    }

}
