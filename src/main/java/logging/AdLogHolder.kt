/*
 * Holds one shared logger that writes ad messages at debug level under tag AdLog.
 */
package logging

import android.util.Log

object AdLogHolder {
    val logger = AdLogger()

    class AdLogger {
        fun log(msg: String) {
            Log.d("AdLog", msg)
        }
    }
}
