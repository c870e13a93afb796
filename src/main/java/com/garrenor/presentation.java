/*
 * Declares an activity with no behavior beyond AppCompatActivity's own.
 */
package com.garrenor;

import androidx.appcompat.app.AppCompatActivity;

public class presentation extends AppCompatActivity {
}
