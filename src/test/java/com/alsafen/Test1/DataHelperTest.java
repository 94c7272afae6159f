/*
 * Robolectric tests of DataHelper against the database that ships with the app. They cover
 * question lookups for exams and theme exercises, the theme and sign-flag lists, and how exam and
 * exercise results are saved and summed. Each test opens its own DataHelper in open() and closes
 * it in close().
 */
package com.alsafen.Test1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alsafen.Test1.Data.DataHelper;
import com.alsafen.Test1.utility.Categorie;
import com.alsafen.Test1.utility.Exam_statistic;
import com.alsafen.Test1.utility.FlagsSinge;
import com.alsafen.Test1.utility.THEME_EXERCICE_INFO;
import com.alsafen.Test1.utility.Test;
import com.alsafen.Test1.utility.Theme_info_static;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {
    private DataHelper data;

    @Before
    public void open() {
        data = new DataHelper(RuntimeEnvironment.getApplication());
        data.openDataBase();
    }

    @org.junit.Test
    public void questionsOfExamsAndExercisesComeFromTheShippedDatabase() {
        // Exam 2 has 40 questions, and its first has ID 41.
        List<Test> exam = data.getAllQuestionC(2);
        assertEquals(40, exam.size());
        assertEquals(41, exam.get(0).getID());
        // The call with arguments 2 and 1 gives 20 questions starting at ID 61. Its fifth question
        // (index 4) must carry the same answer as the single lookup of ID 65.
        List<Test> exercise = data.getAllQuestionpTheme(2, 1);
        assertEquals(20, exercise.size());
        assertEquals(61, exercise.get(0).getID());
        assertEquals(exercise.get(4).getAnswer(), data.getAllQuestionptheme(65).getAnswer());
        data.openDataBase();
        Test twoAnswers = data.getAllQuestion(5);
        // Question 5 has only two answers, so its third is an empty string; ranswer() splits out
        // the right letters, and the first is A.
        assertEquals("", twoAnswers.getQ3());
        assertEquals("A", twoAnswers.ranswer()[0]);
        data.openDataBase();
        // An ID with no row gives null rather than throwing.
        assertNull(data.getAllQuestion(9999));

        data.openDataBase();
        ArrayList<Test> more = data.moreTest();
        Set<Integer> ids = new HashSet<>();
        for (Test question : more) {
            ids.add(question.getID());
        }
        // The IDs go into a set, so moreTest passes only if it returns 30 distinct questions; any
        // duplicate would lower the count.
        assertEquals(30, ids.size());
    }

    @org.junit.Test
    public void themesAndFlags() {
        List<Categorie> themes = data.getAllCategorie();
        // There are 10 themes; theme 3 is "Route", and theme 11, past the last, gives an empty
        // list instead of failing.
        assertEquals(10, themes.size());
        assertEquals("Route", data.Number_test_them(3).get(0).getName());
        assertEquals(0, data.Number_test_them(11).size());
        // get_exercice_size holds one exercise count per theme, and the first theme has 3
        // exercises.
        assertEquals(10, data.get_exercice_size().size());
        assertEquals(3, (int) data.get_exercice_size().get(0));

        // Flags are grouped by category: 8 in category 6 and 2 in category 5, whose first is
        // panneau_7 described as "Parking".
        assertEquals(8, data.getAllFlags(6).size());
        List<FlagsSinge> parking = data.getAllFlags(5);
        assertEquals(2, parking.size());
        assertEquals("panneau_7", parking.get(0).getSigneId());
        assertEquals("Parking", parking.get(0).getDescription());
        assertEquals(5, parking.get(0).getCategorie());
    }

    @org.junit.Test
    public void examSavesOnlyUpdateAndTheTenLatestPassedComeInAscendingOrder() {
        // With no exam passed yet, the latest-ten list is empty.
        assertEquals(0, data.get_ten_Exam_statistic().size());
        // The second argument orders recency, so exam 1 gets 999 (latest) and exam 12 gets 988
        // (oldest); each score is exam + 20.
        for (int exam = 1; exam <= 12; exam++) {
            // Exam 1 is the latest, exam 12 the oldest.
            data.update_Exam_statistic(exam, 1000 - exam, exam + 20);
        }
        data.update_Exam_statistic(99, 5000, 40);
        // The table still has 20 rows after exam 99 is saved, so saving only updates existing
        // exams and never adds one.
        assertEquals(20, data.get_Exam_statistic().size());
        // Of the twelve saved exams, the ten latest are exams 1 to 10, listed oldest first: exam
        // 10 (990) at index 0 and exam 1 (999) at index 9. Index 9 therefore has score 1 + 20 =
        // 21.
        ArrayList<Exam_statistic> ten = data.get_ten_Exam_statistic();
        assertEquals(10, ten.size());
        assertEquals(10, ten.get(0).getID());
        assertEquals(1, ten.get(9).getID());
        assertEquals(21, ten.get(9).getScore());
    }

    @org.junit.Test
    public void exerciseSavesOnlyUpdateAndSumPerTheme() {
        // Saves exercises 1 and 3 of theme 1, and exercise 1 of theme 11, which does not exist and
        // so gains no row.
        data.ADD_OR_UPDARTE_EXERCICE_INFO(new THEME_EXERCICE_INFO(1, 1, 15, 20));
        data.ADD_OR_UPDARTE_EXERCICE_INFO(new THEME_EXERCICE_INFO(1, 3, 18, 20));
        data.ADD_OR_UPDARTE_EXERCICE_INFO(new THEME_EXERCICE_INFO(11, 1, 20, 20));
        // Theme 1 lists one row per exercise, 3 in all; index 2 is exercise 3 with 18 correct.
        assertEquals(3, data.get_Exercice_statistic(1).size());
        assertEquals(18, data.get_Exercice_statistic(1).get(2).getCORRECTANSER());
        assertEquals(0, data.get_Exercice_statistic(11).size());

        // One summary per theme. For theme 1: 2 exercises taken, 15 + 18 = 33 correct out of 20 +
        // 20 = 40 questions, so 40 - 33 = 7 incorrect. Theme 2 was never touched and shows 0.
        ArrayList<Theme_info_static> themes = data.get_ALL_Exercice_statistic();
        assertEquals(10, themes.size());
        assertEquals(2, themes.get(0).getNumberofexam());
        assertEquals(33, themes.get(0).getCorrectanser());
        assertEquals(40, themes.get(0).getQuestionrester());
        assertEquals(7, themes.get(0).getQuestionincorrect());
        assertEquals(0, themes.get(1).getNumberofexam());
    }

    @After
    public void close() {
        data.close();
    }
}
