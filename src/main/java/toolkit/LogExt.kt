package toolkit

import android.util.Log

/** Logs a caught throwable with its stack trace. */
fun Throwable.log() {
    Log.e("toolkit", message ?: javaClass.name, this)
}
