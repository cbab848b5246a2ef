/*
 * Puts a fixed adapter onto a RecyclerView, or refreshes it if it is already there. The position
 * argument is not used.
 */
package app.inventory.scan

import androidx.recyclerview.widget.RecyclerView

class AdapterAttachment(private val adapter: RecyclerView.Adapter<*>, private val callback: ((adapter: RecyclerView.Adapter<*>) -> Unit)? = null): AdapterAttachable {
    override fun attachTo(position: Int, listView: RecyclerView) {
        if(listView.adapter == this.adapter){
            // invoke returns Unit, which is never null, so notifyDataSetChanged runs only when no
            // callback was given.
            this.callback?.invoke(this.adapter) ?: this.adapter.notifyDataSetChanged()
        }else{
            listView.adapter = this.adapter
        }
    }
}
