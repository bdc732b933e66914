package com.fendevo.fredmoyo.kapeirecipes.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fendevo.fredmoyo.kapeirecipes.R;

/**
 * Shows what the app is; started from the main screen's options menu with no extras.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen reads no intent extras and keeps no state beyond the layout.
        setContentView(R.layout.activity_about);
    }
}
