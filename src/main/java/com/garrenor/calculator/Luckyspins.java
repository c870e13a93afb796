/*
 * Fills the screen with one TextView holding the activity's title; no layout resource is inflated,
 * so the screen has no other views.
 */
package com.garrenor.calculator;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain screen that shows its title.
 */
public class Luckyspins extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getTitle());
        setContentView(title);
    }
}
