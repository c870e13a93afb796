/*
 * Builds a three-button menu through SplashActivity.showMenu. Labels and calculator screens pair
 * by position, so reordering one array means reordering the other.
 */
package com.garrenor.calculator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the three diamond calculators.
 */
public class CalculatorMenu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashActivity.showMenu(this, new String[]{"Diamonds x80", "Diamonds x15", "Turbo Club x35"},
                Calculator2Activity.class, Calculator3Activity.class, Calculator4Activity.class);
    }
}
