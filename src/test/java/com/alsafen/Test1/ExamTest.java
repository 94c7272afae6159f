/*
 * Robolectric tests of Test_Activity, the question screen shared by exams and theme exercises.
 * They cover ticking answers, scoring, the statistics saved to DataHelper, the records handed to
 * Resulta_Activity, the countdown and the quit dialog. As the asserts show, each ResultaList
 * record has these fields, in order: theme (-1 for an exam), question ID, index in the run, and 1
 * if right or 0 if not. Then come the ticked boxes, each followed by "/" (or 0 when none), and the
 * right letters, each followed by "@".
 */
package com.alsafen.Test1;

import static com.alsafen.Test1.Screens.answerAll;
import static com.alsafen.Test1.Screens.fromExamList;
import static com.alsafen.Test1.Screens.next;
import static com.alsafen.Test1.Screens.row;
import static com.alsafen.Test1.Screens.shows;
import static com.alsafen.Test1.Screens.start;
import static com.alsafen.Test1.Screens.tap;
import static com.alsafen.Test1.Screens.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.Test1.Data.DataHelper;
import com.alsafen.Test1.utility.Exam_statistic;
import com.alsafen.Test1.utility.THEME_EXERCICE_INFO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    @Test
    public void examScoresTheAnswersSavesTheScoreAndOpensTheResults() {
        // An exam runs through 40 questions, and the counter shows the current one over that
        // total.
        Test_Activity exam = start(Test_Activity.class, fromExamList(1));
        assertEquals("1/40", exam.Testnumber.getText().toString());
        assertEquals("Question 1 : que faites-vous ?", exam.Title.getText().toString());
        // The first tap on a box draws it with questioncorrect; a second tap unticks it and
        // switches the drawable to skiipe.
        exam.Answer2.performClick();
        assertTrue(shows(exam.Answer2, R.drawable.questioncorrect));
        exam.Answer2.performClick();
        assertTrue(shows(exam.Answer2, R.drawable.skiipe));

        // answerAll runs through all 40 questions and returns the intent that opens the results,
        // one record per question; the exam screen then finishes.
        Intent results = answerAll(exam);
        assertEquals(Resulta_Activity.class.getName(), results.getComponent().getClassName());
        ArrayList<?> records = (ArrayList<?>) results.getSerializableExtra("Question_number");
        assertEquals(40, records.size());
        // Question 1 was answered right with boxes 2 and 3 (B and C), while question 4 was missed
        // with boxes 1, 2 and 5 against the right answer C.
        assertEquals("-1:1:0:1:2/3/:B@C@", records.get(0));
        assertEquals("-1:4:3:0:1/2/5/:C@", records.get(3));
        assertTrue(exam.isFinishing());

        DataHelper db = new DataHelper(exam);
        db.openDataBase();
        // The run scores 30, which leaves 10 wrong out of 40, as ResultsTest reads from the same
        // answers. It is the only passed exam, so the latest-ten list holds one entry.
        Exam_statistic saved = (Exam_statistic) db.get_Exam_statistic().get(0);
        assertEquals(30, saved.getScore());
        assertEquals(1, db.get_ten_Exam_statistic().size());
        db.close();
    }

    @Test
    public void exerciseOfAThemeTakesItsTwentyQuestionsAndSavesTheCorrectCount() {
        // Row 1 of theme 2's exercises is exercise 2. It has 20 questions and a 15-minute
        // countdown, and its first question is 81.
        ActivityController<Series> shown = Robolectric.buildActivity(Series.class,
                new Intent().putExtra("position", 2).putExtra("desc", "Conducteur")).setup();
        Series series = shown.get();
        tap((RecyclerView) series.findViewById(R.id.list), 1);
        Test_Activity exercise = start(Test_Activity.class, next(series));
        assertEquals("1/20", exercise.Testnumber.getText().toString());
        assertTrue(exercise.TITRETextView.getText().toString().matches("15:00|14:59"));
        assertEquals("Question 81 : que faites-vous ?", exercise.Title.getText().toString());
        for (int i = 0; i < 20; i++) {
            // The first question gets a wrong tick and the other 19 get right ones, which gives
            // the count of 19 checked below.
            tick(exercise, i != 0);
            exercise.Approved.performClick();
        }
        assertEquals(Resulta_Activity.class.getName(), next(exercise).getComponent().getClassName());
        assertEquals("2:81:0:0:1/:B@C@", exercise.ResultaList.get(0));

        DataHelper db = new DataHelper(exercise);
        db.openDataBase();
        // Index 1 of theme 2's exercise rows is exercise 2, which now holds 19 correct answers.
        THEME_EXERCICE_INFO saved = db.get_Exercice_statistic(2).get(1);
        assertEquals(2, saved.getIDEXERCICE());
        assertEquals(19, saved.getCORRECTANSER());
        db.close();
        // Back on the exercises, the row shows the new count.
        shown.pause().resume();
        TextView correct = row((RecyclerView) series.findViewById(R.id.list), 1).findViewById(R.id.TAquestion);
        // The resumed Series screen redraws the row with the count just saved.
        assertEquals("19", correct.getText().toString());
    }

    @Test
    public void scoringWantsEveryRightLetterAndNothingElse() {
        Test_Activity exam = start(Test_Activity.class, fromExamList(1));
        exam.Answer2.performClick();                     // 1: B-C, only B
        exam.Approved.performClick();
        exam.Answer1.performClick();                     // 2: D, D and A
        exam.Answer4.performClick();
        exam.Approved.performClick();
        // 3: A-D with a second prompt: C and D move to boxes 4 and 5, box 3 is hidden.
        assertEquals(View.GONE, exam.AnswerBox3.getVisibility());
        assertEquals("Et ensuite ?", exam.Title2.getText().toString());
        assertEquals("D- Je klaxonne", exam.Answer5.getText().toString());
        exam.Answer1.performClick();
        exam.Answer5.performClick();
        exam.Approved.performClick();
        exam.Answer4.performClick();                     // 4: C with a second prompt, box 4
        exam.Approved.performClick();
        // 5: two answers only, nothing ticked.
        assertEquals(View.GONE, exam.AnswerBox3.getVisibility());
        assertEquals(View.GONE, exam.AnswerBox4.getVisibility());
        assertEquals(View.GONE, exam.Title2.getVisibility());
        exam.Approved.performClick();

        // A question counts only when the ticked set equals the right set. Question 1 ticked B but
        // missed C, and question 2 added A to D, so both score 0. Question 3 ticked A and D (D in
        // box 5), and question 4 ticked C in box 4, so both score 1. Question 5 had nothing ticked
        // against A, shown as 0 in the ticked field. That makes a score of 2.
        assertEquals("-1:1:0:0:2/:B@C@", exam.ResultaList.get(0));
        assertEquals("-1:2:1:0:1/4/:D@", exam.ResultaList.get(1));
        assertEquals("-1:3:2:1:1/5/:A@D@", exam.ResultaList.get(2));
        assertEquals("-1:4:3:1:4/:C@", exam.ResultaList.get(3));
        assertEquals("-1:5:4:0:0:A@", exam.ResultaList.get(4));
        assertEquals(2, exam.Resulta);
        // After five approvals the counter has moved on to question 6.
        assertEquals("6/40", exam.Testnumber.getText().toString());
    }

    @Test
    public void countdownShowsMinutesAndSecondsAndClosesTheExamWhenItRunsOut() {
        Test_Activity exam = start(Test_Activity.class, fromExamList(1));
        // Starting the screen takes a few milliseconds of the first second.
        assertTrue(exam.TITRETextView.getText().toString().matches("35:00|34:59"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        // An exam starts at 35:00, against 15:00 for an exercise. 125 seconds later it reads
        // 32:55, or 32:54 when starting up has already used part of the first second.
        assertTrue(exam.TITRETextView.getText().toString().matches("32:5[45]"));
        // 33 more minutes pass the remaining 32:55, so time runs out. The screen finishes without
        // starting the results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(33));
        assertTrue(exam.isFinishing());
        assertNull(next(exam));
    }

    @Test
    public void backAsksBeforeLeaving() {
        Test_Activity exam = start(Test_Activity.class, fromExamList(1));
        // Back does not leave at once; it shows a dialog worded for exams. "non" only closes the
        // dialog, while "Quitter" finishes the screen.
        exam.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(exam.getString(R.string.QuiterExam), ((TextView) ask.findViewById(R.id.body)).getText().toString());
        ask.findViewById(R.id.non).performClick();
        assertFalse(ask.isShowing());
        assertFalse(exam.isFinishing());
        exam.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.Quitter).performClick();
        assertTrue(exam.isFinishing());

        // Any "Theme" other than -1 makes the screen an exercise, and the quit dialog then uses
        // the QuiterTest text.
        Test_Activity exercise = start(Test_Activity.class, new Intent()
                .putExtra("position", 1).putExtra("Theme", 3).putExtra("title", "Test N°1"));
        exercise.onBackPressed();
        assertEquals(exercise.getString(R.string.QuiterTest),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.body)).getText().toString());
    }
}
