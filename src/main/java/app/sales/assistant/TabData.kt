/*
 * Describes one assistant tab: its label, normal and selected icons, selection state, and a
 * factory that builds its fragment when called.
 */
package app.sales.assistant

import androidx.fragment.app.Fragment
import app.bottomsheet.Selectable

class TabData(
    val name: CharSequence,
    val fragmentFactory: () -> Fragment,
    val normalImageResId: Int,
    val selectedImageResId: Int,
    override var isSelected: Boolean = false
) : Selectable
