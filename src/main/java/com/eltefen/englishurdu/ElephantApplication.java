/*
 * Installs MultiDex support as soon as the base context is attached, then in onCreate stores the
 * application itself in appContext and makes one further setup call with it.
 */
package com.eltefen.englishurdu;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class ElephantApplication extends Application {

    Context appContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        b.a.a.a_2.a(this, "YOUR_API_KEY");
    }
}
