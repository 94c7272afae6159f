package com.alsafen.Test1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Test helpers: start a screen, follow its next intent, tap a list row, read a background. */
final class Screens {
    private Screens() {
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next activity that the screen started, once the main looper has run. */
    static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The intent that the splash starts once its delay (about 2 s) has passed, waiting 5 s at most. */
    static Intent afterSplash(SplashScrean splash) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            next = next(splash);
        }
        return next;
    }

    /** The intent that a tap on the exam list of Home builds. */
    static Intent fromExamList(int position) {
        HomeActivity home = start(HomeActivity.class, null);
        tap((RecyclerView) home.findViewById(R.id.TlisteTest), position);
        return next(home);
    }

    /** Lays the whole list out and gives the row at the position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the row at the position as a finger does, a second after any tap before. */
    static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the drawable was made from that resource. */
    static boolean same(Drawable shown, int drawable) {
        return shown.getConstantState().equals(
                RuntimeEnvironment.getApplication().getResources().getDrawable(drawable).getConstantState());
    }

    static boolean shows(View view, int drawable) {
        return same(view.getBackground(), drawable);
    }

    /** Answers the 40 questions of the exam, every fourth one wrong, and gives the results intent. */
    static Intent answerAll(Test_Activity exam) {
        for (int i = 0; i < 40; i++) {
            tick(exam, i % 4 != 3);
            exam.Approved.performClick();
        }
        return next(exam);
    }

    /** Ticks, among the answers on screen, those whose first letter is a right one, or the wrong ones. */
    static void tick(Test_Activity exam, boolean right) {
        List<String> letters = Arrays.asList(exam.ListTest.get(exam.cpt - 1).ranswer());
        for (CheckBox box : new CheckBox[]{exam.Answer1, exam.Answer2, exam.Answer3, exam.Answer4, exam.Answer5}) {
            if (box.isShown()
                    && letters.contains(box.getText().toString().substring(0, 1)) == right) {
                box.performClick();
            }
        }
    }
}
