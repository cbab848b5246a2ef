package delegate

import android.app.Activity
import app.select.ActivityTreeSelectHook

/**
 * Creates the activity-side tree-select controller registered under a key. usesIntent tells
 * whether the key's data lists travel in the Intent (true) or stay in TreeSelectDataStore's memory.
 */
interface TreeSelectFactory<T> {
    fun createDelegate(activity: Activity, registryKey: String): ActivityTreeSelectHook<T>

    fun usesIntent(): Boolean = true
}
