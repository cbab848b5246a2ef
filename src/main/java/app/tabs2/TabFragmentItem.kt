/*
 * Pairs a tab title with a factory that builds its fragment on demand.
 */
package app.tabs2

import androidx.fragment.app.Fragment

class TabFragmentItem(
    val title: CharSequence?,
    val fragmentFactory: () -> Fragment
) {
    constructor(pair: Pair<CharSequence, () -> Fragment>) : this(pair.first, pair.second)
}
