/*
 * Reacts to the outcome of a database copy: a false result adds a line to the Crashlytics log,
 * while a true result does nothing.
 */
package com.eltefen.englishurdu.ui;

import com.crashlytics.android.Crashlytics;
import com.eltefen.englishurdu.database.DatabaseCallbacks;

class DatabaseCopyListener implements DatabaseCallbacks.ResultCallback {
    final MainActivity.LoadDataTask task;

    DatabaseCopyListener(MainActivity.LoadDataTask loadDataTask) {
        this.task = loadDataTask;
    }

    @Override
    public void onResult(boolean result) {
        if (!result) {
            Crashlytics.log("database not copied");
        }
    }
}
