/*
 * Shows the welcome layout and closes itself three seconds later, using a delayed task on one
 * background thread shared by all instances.
 */
package com.pelmevex.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends Activity {

    /**
     * Static, so every WelcomeActivity instance queues onto this single scheduler thread, which
     * nothing here shuts down.
     */
    private static final ScheduledExecutorService worker =
            Executors.newSingleThreadScheduledExecutor();
    public Context context = this;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        Log.w("myApp", "WelcomeActivity");
        int seconds = 3;
        endActivityWithTimer(seconds);
    }

    /**
     * The task runs on the worker thread, not the UI thread, and calls finish on the activity that
     * scheduled it.
     */
    private void endActivityWithTimer(int seconds) {
        Runnable task = new Runnable() {
            public void run() {
                ( (Activity)context ).finish();
            }
        };
        worker.schedule(task, seconds, TimeUnit.SECONDS);
    }
}
