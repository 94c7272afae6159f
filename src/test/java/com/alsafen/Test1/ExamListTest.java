/*
 * Robolectric tests of the exam list shown in HomeActivity. The list mixes exam rows with banner
 * rows, and a tap on an exam opens Test_Activity. Exams from position 20 onward stay locked behind
 * a rating dialog until the store has been opened. Helpers from Screens start activities, tap rows
 * and take the next started intent.
 */
package com.alsafen.Test1;

import static com.alsafen.Test1.Screens.next;
import static com.alsafen.Test1.Screens.row;
import static com.alsafen.Test1.Screens.start;
import static com.alsafen.Test1.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExamListTest {

    /**
     * Reads a row's card background, which the tests use to tell a locked exam (colornotrating)
     * from an open one (blanc).
     */
    private static int colour(RecyclerView list, int position) {
        CardView card = row(list, position).findViewById(R.id.cardTest);
        return card.getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void listShowsTheExamsWithBannersAndATapOpensTheExam() {
        HomeActivity home = start(HomeActivity.class, null);
        RecyclerView list = home.findViewById(R.id.TlisteTest);
        // 20 exams and banners at 0, 8 and 16.
        assertEquals(23, list.getAdapter().getItemCount());
        // Row 9 has two banners before it (at 0 and 8), so it shows exam 9 - 2 + 1 = 8.
        tap(list, 9);
        TextView number = row(list, 9).findViewById(R.id.Tnum);
        assertEquals("8", number.getText().toString());
        Intent exam = next(home);
        assertEquals(Test_Activity.class.getName(), exam.getComponent().getClassName());
        // "Theme" set to -1 marks an exam rather than a theme exercise; the title is the
        // test_number string followed by the exam number.
        assertEquals(8, exam.getIntExtra("position", 0));
        assertEquals(-1, exam.getIntExtra("Theme", 0));
        assertEquals(home.getString(R.string.test_number) + 8, exam.getStringExtra("title"));
    }

    @Test
    public void bannersSitAtEveryEighthPositionAndATapOnOneDoesNothing() {
        HomeActivity home = start(HomeActivity.class, null);
        RecyclerView list = home.findViewById(R.id.TlisteTest);
        // For every position, a row is a banner exactly when position % 8 == 0. A banner holds an
        // AdView and a tap on it starts nothing. Exam rows below 20 start an exam, and next()
        // consumes that intent so it cannot leak into the following check. Rows from 20 on are the
        // locked ones, so no intent is taken for them.
        for (int position = 0; position < 23; position++) {
            tap(list, position);
            boolean banner = row(list, position).findViewById(R.id.Tnum) == null;
            assertEquals(position % 8 == 0, banner);
            if (banner) {
                assertTrue(((CardView) row(list, position)).getChildAt(0) instanceof AdView);
                assertNull(next(home));
            } else if (position < 20) {
                next(home);
            }
        }
    }

    @Test
    public void examsFromPositionTwentyAreLockedUntilTheRatingDialogOpensTheStore() {
        // The controller is kept so the test can pause and resume the screen later.
        ActivityController<HomeActivity> shown = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = shown.get();
        RecyclerView list = home.findViewById(R.id.TlisteTest);
        // Position 20 has banners at 0, 8 and 16 before it, so it is exam 20 - 3 + 1 = 18, as the
        // last assert confirms. It is drawn in the locked colour, while row 19 is open.
        tap(list, 20);
        assertEquals(home.getResources().getColor(R.color.colornotrating), colour(list, 20));
        assertEquals(home.getResources().getColor(R.color.blanc), colour(list, 19));
        assertNull(next(home));

        // "Fermer" only closes the dialog; the exam stays locked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.title_dialog),
                ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_rating).performClick();
        assertFalse(dialog.isShowing());
        assertNull(next(home));
        // Closing the dialog leaves the "more_test" preference unset, so the lock holds.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("more_test", false));

        tap(list, 20);
        // The other dialog button opens the app's store page with ACTION_VIEW and sets "more_test"
        // to true.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pasmnt).performClick();
        Intent store = next(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.alsafen.Test1", store.getDataString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("more_test", false));

        // Back from the store, the exam opens.
        shown.pause().resume();
        // After resuming, the same row is drawn in the open colour and starts exam 18.
        tap(list, 20);
        assertEquals(home.getResources().getColor(R.color.blanc), colour(list, 20));
        assertEquals(18, next(home).getIntExtra("position", 0));
    }
}
