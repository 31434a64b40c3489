package com.peltelin.driver.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.peltelin.driver.R;
import com.peltelin.driver.home.component.mainview.HomeFragment;

/** The home screen: the home page in its container. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new HomeFragment())
                    .commitNow();
        }
    }
}
