package com.peltelin.driver.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.peltelin.driver.R;

/** The home screen. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
