package c4

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import java.lang.ref.WeakReference

/**
 * Opens and closes the end drawer of an activity's DrawerLayout and remembers the last drawer it
 * opened, so that isOpen() can answer without an activity.
 */
object DrawerUtils {
    private var drawer: WeakReference<DrawerLayout>? = null

    fun open(activity: Activity) {
        find(activity.window.decorView)?.let {
            drawer = WeakReference(it)
            it.openDrawer(GravityCompat.END)
        }
    }

    fun isOpen(): Boolean = drawer?.get()?.isDrawerOpen(GravityCompat.END) == true

    fun close(activity: Activity) {
        find(activity.window.decorView)?.closeDrawer(GravityCompat.END)
    }

    private fun find(view: View): DrawerLayout? {
        if (view is DrawerLayout) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
