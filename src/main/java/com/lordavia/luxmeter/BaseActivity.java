package com.lordavia.luxmeter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens; gives them the default preferences file, which also holds the ad
 * purchase flag and the ad pause.
 */
public class BaseActivity extends AppCompatActivity {

    public SharedPreferences getPrefs() {
        return getSharedPreferences(PrefKeys.preferenceFileName, Context.MODE_PRIVATE);
    }
}
