/*
 * Runs the app from a plain main method under Robolectric: JUnitCore runs the single test method,
 * which waits for the splash screen's intent and starts HomeActivity with it, just as the launcher
 * handoff would. It then prints the theme list and one line per exam row, with its number, score
 * and lock state. Failure traces go to standard error.
 */
package com.alsafen.Test1;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test): Robolectric is the app's host here. main() starts SplashScrean as Android
 * does, lets its delay pass, follows it into HomeActivity and prints what Home shows.
 * Run it with: mvn -B -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // A nonzero status lets the build step that runs main see that the walk through the
        // screens failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        SplashScrean splash = Screens.start(SplashScrean.class, null);
        Intent next = Screens.afterSplash(splash);
        System.out.println("SplashScrean opened " + next.getComponent().getShortClassName());
        HomeActivity home = Screens.start(HomeActivity.class, next);

        ListView themes = (ListView) home.findViewById(R.id.themes);
        System.out.println("Themes:");
        for (int i = 0; i < themes.getAdapter().getCount(); i++) {
            System.out.println("  " + themes.getAdapter().getItem(i));
        }
        RecyclerView exams = (RecyclerView) home.findViewById(R.id.TlisteTest);
        System.out.println("Exams (test number, score):");
        for (int i = 0; i < exams.getAdapter().getItemCount(); i++) {
            // Screens.row first lays the list out 20000 px tall, so rows far down still have views
            // to read from.
            View row = Screens.row(exams, i);
            TextView number = row.findViewById(R.id.Tnum);
            TextView score = row.findViewById(R.id.TAquestion);
            CardView card = row.findViewById(R.id.cardTest);
            // A row counts as locked only when its card's background colour equals colornotrating;
            // rows without a card never count as locked.
            boolean locked = card != null && card.getCardBackgroundColor().getDefaultColor()
                    == home.getResources().getColor(R.color.colornotrating);
            // Rows that have no Tnum view are printed as a banner line instead of an exam.
            System.out.println(number == null ? "  [banner]"
                    : "  " + home.getString(R.string.test_number) + number.getText() + " : " + score.getText()
                    + (locked ? "  (locked until the app is rated)" : ""));
        }
    }
}
