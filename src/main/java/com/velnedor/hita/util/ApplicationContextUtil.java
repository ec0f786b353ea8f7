package com.velnedor.hita.util;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application class. It keeps the application context for code that has no context of
 * its own; getContext returns null before onCreate has run.
 */
public class ApplicationContextUtil extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
