/*
 * Lets an item bind its own row view; TextItemAdapter calls bind after its default binding.
 */
package app.bottomsheet

import android.view.View

interface ItemViewBinder {

    fun bind(itemView: View?)
}
