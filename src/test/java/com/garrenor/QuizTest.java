/*
 * Robolectric tests that drive each quiz through its five pager pages by clicking answer rows,
 * then open the started AnswerActivity and read its hero list. runQuiz finds the current page by
 * its n/5 label, because the pager also keeps neighbouring pages as children. The expected lists
 * fix which universe answer leads to DC heroes, Marvel heroes or both.
 */
package com.garrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tapdaq.sdk.Tapdaq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the quizzes page by page, tapping answers as a user does, to the hero list.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private static final List<String> MARVEL = Arrays.asList("Iron Man", "Captain America", "Thor");
    private static final List<String> DC = Arrays.asList("Superman", "Batman", "Wonder Woman");

    /** Taps `pick` where a page offers it, else the last answer; returns the heroes shown. */
    private List<String> runQuiz(Class<? extends Activity> quiz, String pick) throws Exception {
        Activity activity = Robolectric.buildActivity(quiz).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        int pages = pager.getAdapter().getCount();
        assertEquals(5, pages);
        for (int page = 0; page < pages; page++) {
            // Lets the pager settle after the previous click before the next page is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            ListView answers = currentPage(pager, (page + 1) + "/" + pages).findViewById(R.id.answerList);
            // Defaults to the last answer row when no row's text equals pick; when several rows
            // match, the last match wins.
            View tapped = answers.getChildAt(answers.getChildCount() - 1);
            for (int i = 0; i < answers.getChildCount(); i++) {
                if (((TextView) answers.getChildAt(i)).getText().toString().equals(pick)) {
                    tapped = answers.getChildAt(i);
                }
            }
            tapped.performClick();
        }
        Intent result = shadowOf(activity).getNextStartedActivity();
        // Opening with the started intent carries its hero extra, which AnswerActivity's adapter
        // lists.
        ListView heroes = ((AnswerActivity) Screens.open(result)).heroList;
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < heroes.getAdapter().getCount(); i++) {
            shown.add((String) heroes.getAdapter().getItem(i));
        }
        return shown;
    }

    private static View currentPage(ViewPager pager, String pageNumber) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.pageNumber)).getText().toString().equals(pageNumber)) {
                return page;
            }
        }
        // Fails the test when no child page shows the expected label.
        throw new AssertionError("no page " + pageNumber);
    }

    @Test
    public void eachQuizAnsweredDcEndsOnTheDcHeroes() throws Exception {
        for (Class<? extends Activity> quiz : Arrays.asList(Main2Activity.class, Main3Activity.class, Main4Activity.class)) {
            assertEquals(quiz.getName(), DC, runQuiz(quiz, "DC"));
        }
    }

    @Test
    public void aQuizWithNoUniverseAnswerEndsOnBothListsMarvelFirst() throws Exception {
        // The static field outlives activities in the process, so it is reset here; answering
        // Neither is expected to leave it unset, which gives Marvel then DC.
        Main2Activity.selectedUniverse = -1;
        List<String> both = new ArrayList<>(MARVEL);
        both.addAll(DC);
        assertEquals(both, runQuiz(Main2Activity.class, "Neither"));
    }

    @Test
    public void theFourthPageChangeShowsTheQuizVideoAndLoadsTheNext() throws Exception {
        runQuiz(Main3Activity.class, "Marvel");
        // Counts the show message logged under myTag during the whole quiz; exactly one is
        // expected.
        long shows = ShadowLog.getLogsForTag("myTag").stream()
                .filter(log -> log.msg.equals("Video AD is SHOWED!!!!")).count();
        assertEquals(1, shows);
        // Showing removes quizinterstitial from Tapdaq's ready set, so true here means the video
        // was loaded again afterwards.
        assertTrue(Tapdaq.getInstance().isVideoReady(null, "quizinterstitial"));
    }
}
