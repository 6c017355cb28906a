/*
 * Publishes the Application and its application context in static fields, set once onCreate runs.
 */
package com.valledex.ralsania;

import android.app.Application;
import android.content.Context;

public class App extends Application {

    public static App instance;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
    }
}
