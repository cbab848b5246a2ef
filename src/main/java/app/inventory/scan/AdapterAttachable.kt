/*
 * Contract for placing something into a given RecyclerView.
 */
package app.inventory.scan

import androidx.recyclerview.widget.RecyclerView

interface AdapterAttachable {
    fun attachTo(position: Int, listView: RecyclerView)
}
