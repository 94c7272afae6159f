/*
 * Robolectric tests of navigation from the home screen. They cover the theme list and exam
 * fragment on HomeActivity, the intent it builds for Series, and the exercise list in Series with
 * its intent to Test_Activity. The last test checks that the statistics screen holds
 * SecondFragment.
 */
package com.alsafen.Test1;

import static com.alsafen.Test1.Screens.next;
import static com.alsafen.Test1.Screens.row;
import static com.alsafen.Test1.Screens.start;
import static com.alsafen.Test1.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.Test1.Fragment.TestFragment_card;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Starts a fresh home screen, clicks the theme at the given row and returns the intent meant
     * for Series, so tests can start Series as if tapped from home.
     */
    private static Intent themeFromHome(int position) {
        HomeActivity home = start(HomeActivity.class, null);
        ListView themes = home.findViewById(R.id.themes);
        // No row view is needed, since the listener reads only the position.
        themes.performItemClick(null, position, position);
        return next(home);
    }

    @Test
    public void homeShowsTheThemesAndTheExamsAndOpensSeriesAndStatistics() {
        HomeActivity home = start(HomeActivity.class, null);
        ListView themes = home.findViewById(R.id.themes);
        // There are 10 theme names, in database order, with "Route" at row 2.
        assertEquals(10, themes.getAdapter().getCount());
        assertEquals("Route", themes.getAdapter().getItem(2));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.tests) instanceof TestFragment_card);
        assertNotNull(home.findViewById(R.id.TlisteTest));

        themes.performItemClick(null, 2, 2);
        Intent series = next(home);
        assertEquals(Series.class.getName(), series.getComponent().getClassName());
        // Row 2 sends theme ID 3, because the extra carries the ID rather than the row index.
        assertEquals(3, series.getIntExtra("position", 0));
        assertEquals("Route", series.getStringExtra("desc"));

        home.findViewById(R.id.statistiques).performClick();
        assertEquals(MainActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void seriesListsTheExercisesOfTheThemeAndOpensTheTappedOne() {
        Series series = start(Series.class, themeFromHome(2));
        // The title joins the tab_signe string, " : " and the theme name passed as "desc".
        assertEquals(series.getString(R.string.tab_signe) + " : Route",
                ((TextView) series.findViewById(R.id.titre)).getText().toString());
        RecyclerView list = series.findViewById(R.id.list);
        // "Route" has 3 exercises; row 2 is exercise 3 and shows 0 correct answers because nothing
        // has been saved.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("3", ((TextView) row(list, 2).findViewById(R.id.Tnum)).getText().toString());
        assertEquals("0", ((TextView) row(list, 2).findViewById(R.id.TAquestion)).getText().toString());

        tap(list, 2);
        Intent exercise = next(series);
        assertEquals(Test_Activity.class.getName(), exercise.getComponent().getClassName());
        // The exercise number goes in "position" and the theme ID in "Theme"; the title is
        // test_number plus the exercise number.
        assertEquals(3, exercise.getIntExtra("position", 0));
        assertEquals(3, exercise.getIntExtra("Theme", 0));
        assertEquals(series.getString(R.string.test_number) + 3, exercise.getStringExtra("title"));

        // The back button finishes Series.
        series.findViewById(R.id.back_exercice).performClick();
        assertTrue(series.isFinishing());
    }

    @Test
    public void statisticsScreenHoldsSecondFragment() {
        MainActivity statistics = start(MainActivity.class, null);
        Fragment second = statistics.getSupportFragmentManager().findFragmentById(R.id.second_fragment);
        // MainActivity places SecondFragment in R.id.second_fragment, and the fragment has built
        // its view.
        assertTrue(second instanceof SecondFragment);
        assertNotNull(second.getView());
    }
}
