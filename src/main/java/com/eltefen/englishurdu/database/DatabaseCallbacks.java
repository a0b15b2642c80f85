/*
 * Declares ResultCallback, the boolean success report that initDatabases sends once its file copy
 * ends.
 */
package com.eltefen.englishurdu.database;

public interface DatabaseCallbacks {

    public interface ResultCallback {
        public void onResult(boolean result);
    }

}
