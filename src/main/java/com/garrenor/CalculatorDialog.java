package com.garrenor;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a calculator's result in a dialog with one button that closes it.
 */
public class CalculatorDialog {
    private final Activity activity;

    public CalculatorDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog(String title, String message) {
        // The null listener still closes the dialog, since AlertDialog buttons dismiss by default.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
