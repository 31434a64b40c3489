/*
 * Inflates the home layout, adds a HomeFragment on first creation, and reports the time this took
 * to the launch monitor under home.
 */
package com.peltelin.driver.home;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;

import com.peltelin.driver.R;
import com.peltelin.driver.home.component.mainview.HomeFragment;

import launch.LaunchMonitor;

/** The home screen: the home page in its container. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before super.onCreate, so the measure spans the whole creation, fragment commit
        // included.
        long begin = SystemClock.elapsedRealtime();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment, so adding it again would make
        // two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new HomeFragment())
                    .commitNow();
        }
        LaunchMonitor.record("home", SystemClock.elapsedRealtime() - begin);
        LaunchMonitor.reportParams(null);
    }
}
