/*
 * Maps message-search type codes to the fragment that handles each one and opens it in a host
 * activity built by FragmentHelper2. The caller's config lambda is passed into the intent's
 * creation so it can add its own extras.
 */
package app.chat

import android.content.Intent
import app.fragment.helper.FragmentHelper2
import com.ch999.imoa.chat.search.view.GroupSelectMemberToSearchMessageFragment
import com.ch999.imoa.chat.search.view.SearchMessageByDateFragment
import com.ch999.imoa.chat.search.view.SearchMessageByFileFragment
import com.ch999.imoa.chat.search.view.SearchMessageByImageFragment
import com.ch999.imoa.chat.search.view.SearchMessageByLinkFragment
import com.ch999.imoa.chat.search.view.SearchMessageFragment

internal object SearchNavigator {
    /**
     * Types 2 and 6 collapse to 1, and every other code is returned unchanged: for example 6 gives
     * 1 and 3 gives 3.
     */
    fun normalizeSearchType(type: Int): Int {
        return when (type) {
            2, 6 -> 1
            else -> type
        }
    }

    fun openSearchPage(
        type: Int,
        config: (Intent) -> Unit,
    ) {
        // Any code not listed, including 1, opens the general SearchMessageFragment.
        val fragmentClass = when (type) {
            2 -> GroupSelectMemberToSearchMessageFragment::class
            3 -> SearchMessageByDateFragment::class
            4 -> SearchMessageByImageFragment::class
            5 -> SearchMessageByFileFragment::class
            6 -> SearchMessageByLinkFragment::class
            else -> SearchMessageFragment::class
        }
        val intent = FragmentHelper2.createIntent(
            fragmentClass.qualifiedName,
            null,
            config,
        )
        FragmentHelper2.startActivity(intent)
    }
}
