/*
 * Starts the home screen, records how long its own onCreate took under "splash", and closes
 * itself.
 */
package com.peltelin.driver.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import com.peltelin.driver.home.MainActivity;

import launch.LaunchMonitor;

/** The launcher: hands on to the home screen. */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate so the recorded milliseconds include it; startActivity only
        // queues the home screen, so the home screen's start is not counted.
        long begin = SystemClock.elapsedRealtime();
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        LaunchMonitor.record("splash", SystemClock.elapsedRealtime() - begin);
        // Finishing means back from the home screen does not return here.
        finish();
    }
}
