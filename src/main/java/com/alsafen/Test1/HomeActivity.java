/*
 * Builds the home screen from the database and routes its buttons to other screens. It reads every
 * theme once, shows their names in a list, and sends a tapped theme's ID and name to Series. A
 * separate button opens MainActivity. The exam list fragment is placed into the tests container.
 */
package com.alsafen.Test1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsafen.Test1.Data.DataHelper;
import com.alsafen.Test1.Fragment.TestFragment_card;
import com.alsafen.Test1.utility.Categorie;

import java.util.ArrayList;

/**
 * Opened by SplashScrean: the themes (a tap opens their exercises in Series), the exam list of
 * TestFragment_card, and a button to the statistics screen.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Kept after onCreate so the click listener can map a tapped list position back to its theme;
     * names is filled in the same order, so index i in both lists is the same theme.
     */
    ArrayList<Categorie> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The database is opened, read and closed before any view is built, so nothing here holds
        // it open while the screen is shown.
        DataHelper db = new DataHelper(this);
        db.openDataBase();
        categories = db.getAllCategorie();
        db.close();
        ArrayList<String> names = new ArrayList<>();
        for (Categorie categorie : categories) {
            names.add(categorie.getName());
        }
        ListView themes = findViewById(R.id.themes);
        themes.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        themes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Series reads the theme ID as "position" and its name as "desc".
                Intent intent = new Intent(HomeActivity.this, Series.class);
                // The extra carries the theme's database ID, not the row index: in HomeTest, a tap
                // on row 2 sends 3 together with the name "Route".
                intent.putExtra("position", categories.get(position).getID());
                intent.putExtra("desc", categories.get(position).getName());
                startActivity(intent);
            }
        });

        findViewById(R.id.statistiques).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, MainActivity.class));
            }
        });

        // On a recreated activity the fragment manager restores the fragment it already holds, so
        // adding it again would stack a second exam list in R.id.tests.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.tests, TestFragment_card.getInstance()).commit();
        }
    }
}
