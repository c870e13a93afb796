package com.garrenor;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Quiz result: lists the heroes passed under the extra "hero", in their order.
 */
public class AnswerActivity extends AppCompatActivity {
    /**
     * Package-visible so QuizTest can read the shown heroes from its adapter.
     */
    ListView heroList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        heroList = new ListView(this);
        // Without a "hero" extra the adapter gets a null list.
        heroList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getIntent().getStringArrayListExtra("hero")));
        setContentView(heroList);
    }
}
