/*
 * Builds the home screen in code as a vertical column of buttons, each starting one screen by
 * explicit intent. The static showMenu is shared with CalculatorMenu, which passes its own labels
 * and classes. Labels and screen classes pair by index, so both lists must keep the same order.
 */
package com.garrenor.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.garrenor.Main2Activity;
import com.garrenor.Main3Activity;
import com.garrenor.Main4Activity;
import com.garrenor.WebviewActivity;

/**
 * Launcher and home screen, where the Exit buttons return: one button for each screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showMenu(this, new String[]{"Quiz 1", "Quiz 2", "Quiz 3", "Diamond Calculators", "Spins Menu", "About"},
                Main2Activity.class, Main3Activity.class, Main4Activity.class,
                CalculatorMenu.class, Bpmenu.class, WebviewActivity.class);
    }

    /**
     * Fills the activity with a column of buttons, labels[i] opening screens[i].
     */
    static void showMenu(final Activity activity, String[] labels, Class<?>... screens) {
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        // Loops over screens, not labels: an extra label is ignored, while a missing one throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < screens.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own class rather than
            // reading the shared loop index.
            final Class<?> screen = screens[i];
            Button button = new Button(activity);
            button.setText(labels[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, screen));
                }
            });
            menu.addView(button);
        }
        activity.setContentView(menu);
    }
}
