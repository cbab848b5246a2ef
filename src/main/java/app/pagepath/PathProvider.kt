/*
 * Resolves the page path for a Fragment or an Activity, either of which may be null.
 */
package app.pagepath

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * 页面路经的提供器
 */
interface PathProvider {

    fun getFragmentPath(fragment: Fragment?): String

    fun getActivityPath(activity: Activity?): String
}
