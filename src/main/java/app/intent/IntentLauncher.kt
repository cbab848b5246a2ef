package app.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Starts an activity class with extras given as name-to-value pairs ("id" to 3), as a vararg or
 * an array.
 */
object IntentLauncher {

    @JvmStatic
    fun startActivity(context: Context, target: Class<out Activity>, vararg params: Pair<String, Any?>) {
        context.startActivity(createIntent(context, target, params))
    }

    @JvmStatic
    @JvmName("startActivityWithArray")
    fun startActivity(context: Context, target: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        context.startActivity(createIntent(context, target, params))
    }

    @JvmStatic
    fun startActivityForResult(
        activity: Activity, target: Class<out Activity>, requestCode: Int, vararg params: Pair<String, Any?>
    ) {
        activity.startActivityForResult(createIntent(activity, target, params), requestCode)
    }

    @JvmStatic
    @JvmName("startActivityForResultWithArray")
    fun startActivityForResult(
        activity: Activity, target: Class<out Activity>, requestCode: Int, params: Array<out Pair<String, Any?>>
    ) {
        activity.startActivityForResult(createIntent(activity, target, params), requestCode)
    }

    /**
     * An explicit intent with each pair as an extra. A context that is no activity gets
     * FLAG_ACTIVITY_NEW_TASK. A value of a type an Intent cannot carry is an error.
     */
    @JvmStatic
    fun createIntent(context: Context, target: Class<out Activity>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(context, target)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        for ((name, value) in params) {
            when (value) {
                null -> intent.putExtra(name, null as Serializable?)
                is String -> intent.putExtra(name, value)
                is Int -> intent.putExtra(name, value)
                is Long -> intent.putExtra(name, value)
                is Boolean -> intent.putExtra(name, value)
                is Double -> intent.putExtra(name, value)
                is Float -> intent.putExtra(name, value)
                is CharSequence -> intent.putExtra(name, value)
                is Bundle -> intent.putExtra(name, value)
                is Parcelable -> intent.putExtra(name, value)
                is Serializable -> intent.putExtra(name, value)
                is Collection<*> -> intent.putExtra(name, ArrayList(value) as Serializable)
                else -> throw IllegalArgumentException("Intent extra $name has unsupported type ${value.javaClass.name}")
            }
        }
        return intent
    }
}
