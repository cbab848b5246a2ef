package util

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The tag a list page is made for (a to-do type, a record id), kept in the fragment's arguments so
 * it survives the fragment being recreated.
 */
object FloorCacheEntry {
    private const val KEY_TAG = "tag"

    /** Stores [tag] in [fragment]'s arguments and returns the fragment. */
    fun <F : Fragment> withArgument(fragment: F, tag: String?): F {
        val args = fragment.arguments ?: Bundle()
        args.putString(KEY_TAG, tag)
        fragment.arguments = args
        return fragment
    }

    /** The tag stored by [withArgument], or "" when there is none. */
    fun getTag(fragment: Fragment): String = fragment.arguments?.getString(KEY_TAG).orEmpty()

    fun tagOf(fragment: Fragment): String = getTag(fragment)
}
