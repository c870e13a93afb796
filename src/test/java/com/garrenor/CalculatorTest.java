/*
 * Robolectric tests that open each calculator through CalculatorMenu's buttons, as a user would,
 * type an amount and tap submit. A valid amount must produce a dialog with the expected title and
 * message. An empty field or a value past the int range must produce a Please Enter Value toast
 * and no dialog.
 */
package com.garrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garrenor.calculator.Calculator2Activity;
import com.garrenor.calculator.CalculatorMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Types an amount into each calculator, opened from CalculatorMenu, and reads the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private static void submit(Activity calculator, String amount) {
        ((EditText) calculator.findViewById(R.id.usd)).setText(amount);
        calculator.findViewById(R.id.rl_submit).performClick();
        // Advances the main looper by 100 ms so work delayed after the click, such as the dialog
        // or toast, has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void eachCalculatorFromTheMenuShowsItsDiamonds() throws Exception {
        // Rows follow the menu's button order: amount, dialog title, message. For example 3 on the
        // x80 calculator gives 3 × 80 = 240.0, 4 × 15 = 60.0 and 2 × 35 = 70.0.
        String[][] cases = {
                {"3", "Daily Free Diamonds and Gears", "This Amount will Get you: 240.0 Diamonds"},
                {"4", "Daily Diamonds Calc", "This amount will get You: 60.0 Diamonds"},
                {"2", "Daily Free Diamonds calc", "If you are a Turbo Club member you will get: 70.0 Diamonds"}};
        Activity menu = Robolectric.buildActivity(CalculatorMenu.class).setup().get();
        for (int i = 0; i < cases.length; i++) {
            submit(Screens.open(Screens.tap(menu, i)), cases[i][0]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(cases[i][1], ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
            assertEquals(cases[i][2], ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        }
    }

    @Test
    public void aNumberPastTheIntRangeGivesEachCalculatorsToastAndNoDialog() throws Exception {
        Activity menu = Robolectric.buildActivity(CalculatorMenu.class).setup().get();
        for (int i = 0; i < 3; i++) {
            // 99999999999 exceeds Integer.MAX_VALUE, 2147483647, so each calculator must reject
            // it, and the toast count grows by one per calculator.
            submit(Screens.open(Screens.tap(menu, i)), "99999999999");
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Please Enter Value", ShadowToast.getTextOfLatestToast());
        }
        // None of the three attempts may have opened a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anEmptyFieldGivesTheToastAndNoDialog() {
        submit(Robolectric.buildActivity(Calculator2Activity.class).setup().get(), "");
        assertEquals("Please Enter Value", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
