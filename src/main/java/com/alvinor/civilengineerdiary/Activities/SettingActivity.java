/*
 * Wires a single tap handler: the privacyPolicy text view starts PrivacyPolicyActivity on top of
 * this screen, which stays in the back stack beneath it. This screen keeps no state of its own.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinor.civilengineerdiary.R;

/**
 * Settings screen, opened from the drawer. Its one entry opens the privacy policy.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        TextView privacyPolicy = findViewById(R.id.privacyPolicy);
        privacyPolicy.setOnClickListener(view -> startActivity(new Intent(SettingActivity.this, PrivacyPolicyActivity.class)));
    }
}
