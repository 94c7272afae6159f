/*
 * Robolectric tests of the screens that follow a run. Resulta_Activity lists one marked row per
 * answered question, with banners between them. Correction_activity reads one record string and
 * redraws that question's boxes as right or wrong. Explication shows the explanation image and
 * HTML text. The records follow the format Test_Activity builds; correction() wraps one in an
 * intent and box() fetches a checkbox.
 */
package com.alsafen.Test1;

import static com.alsafen.Test1.Screens.answerAll;
import static com.alsafen.Test1.Screens.fromExamList;
import static com.alsafen.Test1.Screens.next;
import static com.alsafen.Test1.Screens.row;
import static com.alsafen.Test1.Screens.same;
import static com.alsafen.Test1.Screens.shows;
import static com.alsafen.Test1.Screens.start;
import static com.alsafen.Test1.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.Test1.Fragment.Correction_activity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /**
     * "info_question" is the extra Resulta_Activity sends when a row is tapped, so the screen can
     * be started here without a results list.
     */
    private static Intent correction(String record) {
        return new Intent().putExtra("info_question", record);
    }

    private static CheckBox box(Correction_activity screen, int id) {
        return (CheckBox) screen.findViewById(id);
    }

    @Test
    public void resultsCountTheWrongAnswersAndMarkEachQuestion() {
        Resulta_Activity results = start(Resulta_Activity.class, answerAll(start(Test_Activity.class, fromExamList(1))));
        // The exam answered by answerAll leaves 10 of its 40 questions wrong.
        assertEquals("10 faut sur 40",
                ((CollapsingToolbarLayout) results.findViewById(R.id.collapsing_toolbar_layout)).getTitle().toString());
        RecyclerView list = results.findViewById(R.id.recycleviwe_resulta);
        // 40 records and banners at 0, 8, ... 40.
        assertEquals(46, list.getAdapter().getItemCount());
        assertTrue(((FrameLayout) row(list, 40)).getChildAt(0) instanceof AdView);
        // Row 1 is question 1, answered right, so it shows the check icon on the resultacorrect
        // background.
        ImageView right = row(list, 1).findViewById(R.id.Tnum);
        assertEquals(results.getString(R.string.Question) + 1,
                ((TextView) row(list, 1).findViewById(R.id.Test_number_Resulta)).getText().toString());
        assertTrue(same(right.getDrawable(), R.drawable.ic_baseline_check_24));
        assertTrue(shows(right, R.drawable.resultacorrect));
        // Row 4 is question 4, answered wrong, so it shows the clear icon on resulta_incorrect.
        ImageView wrong = row(list, 4).findViewById(R.id.Tnum);
        assertTrue(same(wrong.getDrawable(), R.drawable.ic_baseline_clear_24));
        assertTrue(shows(wrong, R.drawable.resulta_incorrect));

        // A tap on the banner at 8 opens nothing, while a tap on row 4 passes question 4's record
        // to Correction_activity unchanged.
        tap(list, 8);
        assertNull(next(results));
        tap(list, 4);
        Intent opened = next(results);
        assertEquals(Correction_activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("-1:4:3:0:1/2/5/:C@", opened.getStringExtra("info_question"));

        results.onBackPressed();
        // Back first asks for confirmation with the QuiterResulta text.
        assertEquals(results.getString(R.string.QuiterResulta),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.body)).getText().toString());
    }

    @Test
    public void correctionMarksTheTicksIncorrectAndTheRightAnswersCorrectThenOpensTheExplanation() {
        // Question 4 has a second prompt and answer C, which sits in box 4; boxes 1, 2 and 5 were ticked.
        Correction_activity screen = start(Correction_activity.class, correction("-1:4:3:0:1/2/5/:C@"));
        // The header shows the question ID from the record's second field. The second prompt is
        // shown, and box 3 is gone because C and D move to boxes 4 and 5.
        assertEquals("Q˚ :4", ((TextView) screen.findViewById(R.id.testnumber)).getText().toString());
        assertEquals("Et ensuite ?", ((TextView) screen.findViewById(R.id.Ttitle_test1)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.cardCheckBox3).getVisibility());
        // Every ticked box outside the right set is marked incorrect.
        for (int id : new int[]{R.id.checkBox, R.id.checkBox2, R.id.checkBox5}) {
            assertTrue(box(screen, id).isChecked());
            assertTrue(shows(box(screen, id), R.drawable.question_incorrect));
        }
        // The right answer, C in box 4, was not ticked, but it is still marked correct so the
        // screen shows what should have been chosen.
        assertFalse(box(screen, R.id.checkBox4).isChecked());
        assertTrue(shows(box(screen, R.id.checkBox4), R.drawable.question_correcte));

        TextView button = screen.findViewById(R.id.Tapprove);
        assertEquals("Explication", button.getText().toString());
        // Runs the queued main-thread work before the click. The click then opens Explication with
        // the question's image name and its HTML explanation.
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        Intent explanation = next(screen);
        assertEquals(Explication.class.getName(), explanation.getComponent().getClassName());
        assertEquals("img", explanation.getStringExtra("explicationImage"));
        assertEquals("<p>La bonne réponse est <b>C</b>.</p>", explanation.getStringExtra("explicationdesc"));
    }

    @Test
    public void correctionOpensTheExplanationWhenTheInterstitialFailsToShow() throws Exception {
        Correction_activity screen = start(Correction_activity.class, correction("-1:4:3:0:1/:C@"));
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial field is replaced through reflection with a stub whose show reports a
        // failure at once. The click must still reach Explication, so the failure path opens it
        // too.
        Field ad = Correction_activity.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        // The stub keeps the callback the screen registers, so show() can fire it.
        ad.set(screen, new InterstitialAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "not shown", "test"));
            }
        });
        screen.findViewById(R.id.Tapprove).performClick();
        assertEquals(Explication.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void correctionLeavesARightTickCorrectAndKeepsTheSpaceOfMissingAnswers() {
        // Question 1 (B-C, three answers) answered right; question 5 has two answers.
        Correction_activity screen = start(Correction_activity.class, correction("-1:1:0:1:2/3/:B@C@"));
        // Question 1 was answered right, so ticked boxes 2 and 3 stay marked correct and the
        // unticked box 1 shows skiipe.
        for (int id : new int[]{R.id.checkBox2, R.id.checkBox3}) {
            assertTrue(box(screen, id).isChecked());
            assertTrue(shows(box(screen, id), R.drawable.question_correcte));
        }
        assertTrue(shows(box(screen, R.id.checkBox), R.drawable.skiipe));
        // A question with only three answers hides box 4 with INVISIBLE, which keeps its space,
        // unlike the GONE used for the second-prompt layout.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.cardCheckBox4).getVisibility());

        screen = start(Correction_activity.class, correction("-1:5:4:0:0:A@"));
        // Question 5 had nothing ticked, and its right answer A is still marked correct.
        assertFalse(box(screen, R.id.checkBox).isChecked());
        assertTrue(shows(box(screen, R.id.checkBox), R.drawable.question_correcte));
        // Two answers leave box 3 invisible, and with no second prompt the second title is gone.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.cardCheckBox3).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.Ttitle_test1).getVisibility());
    }

    /**
     * A fixed screen size lets layout give the text a measurable height.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void explanationShowsTheImageTheHtmlTextAndABanner() throws Exception {
        Correction_activity correction = start(Correction_activity.class, correction("-1:4:3:0:1/:C@"));
        correction.findViewById(R.id.Tapprove).performClick();
        Explication screen = start(Explication.class, next(correction));
        ImageView image = screen.findViewById(R.id.image);
        // The image arrives asynchronously, so the loop waits up to 100 times 20 ms, about 2
        // seconds, and idles the main looper each time so the result can be delivered.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
        TextView text = screen.findViewById(R.id.text_dialog);
        // The HTML is rendered, so the tags disappear from the text; trim drops the whitespace the
        // paragraph leaves around it.
        assertEquals("La bonne réponse est C.", text.getText().toString().trim());
        // The explanation scrolls inside its own view, and a banner sits in the adView frame.
        assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
        assertTrue(text.getHeight() > 0);
        assertTrue(((FrameLayout) screen.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
    }
}
