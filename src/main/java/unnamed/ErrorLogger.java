/*
 * Writes a throwable, with its stack trace, to the Android error log.
 */
package unnamed;

import android.util.Log;

public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
