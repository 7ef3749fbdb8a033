/*
 * Splash screen that waits one second and then opens DashboardActivity when IS_LOGIN holds "true",
 * or LanguageSelectionActivity for any other value. finishAffinity then closes the splash and any
 * activities below it in the task. onStop removes the pending jump and onRestart schedules it
 * again.
 */
package com.zenderio.drivers.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zenderio.drivers.BaseActivity;
import com.zenderio.drivers.R;
import com.zenderio.drivers.view.HomeScreen.DashboardActivity;
import com.zenderio.drivers.view.LanguageSelection.LanguageSelectionActivity;

public class SplashActivity extends BaseActivity {

    /**
     * Created during field setup on the main thread, so the delayed runnable also runs on the main
     * thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initiliase();
    }

    private void initiliase() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the exact string "true" counts as logged in.
                if (appPrefrence.getString("IS_LOGIN").equals("true")) {
                    Intent intent = new Intent(SplashActivity.this, DashboardActivity.class);
                    startActivity(intent);
                    finishAffinity();
                }
                else {
                    startActivity(new Intent(SplashActivity.this, LanguageSelectionActivity.class));
                    finishAffinity();
                }

            }
        }, 1000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Schedules the jump again after a return, because onStop removed the pending one.
        initiliase();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passing null removes every pending callback and message on this handler, so the delayed
        // jump cannot start while the splash is stopped.
        handler.removeCallbacksAndMessages(null);
    }

}
