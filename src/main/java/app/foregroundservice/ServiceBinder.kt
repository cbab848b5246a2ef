/*
 * Binder contract letting helpers stop a foreground service and queue tasks.
 */
package app.foregroundservice

import android.os.IBinder

interface ServiceBinder : IBinder {
    fun stopForeground()
    fun enqueueTask(task: ServiceTask?)
}
