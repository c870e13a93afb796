package com.garrenor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;

/**
 * Opens screens the way the app starts them, from the intents that they send.
 */
final class Screens {
    private Screens() {
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException for a component that is not an Activity. An intent
        // without a component throws a NullPointerException.
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the intent lets the screen read its extras through getIntent().
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent that a tap on the menu's button number i starts. */
    static Intent tap(Activity menu, int i) {
        // android.R.id.content holds the view given to setContentView; child 0 is showMenu's
        // column.
        ViewGroup content = menu.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(i).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }
}
