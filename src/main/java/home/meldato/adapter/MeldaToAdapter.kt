/*
 * A multi-type adapter over one shared list. It renders title rows (type 0) and setting rows (type
 * 1) and sends row taps to the given callback.
 */
package home.meldato.adapter

import app.multitype.MultiItemEntityAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

class MeldaToAdapter constructor(data: MutableList<MultiItemEntity>, adapterCallback: FloorItemClickCallback) : MultiItemEntityAdapter(data) {
    //初始化的时候，进行item和布局的绑定
    init {
        // Each provider serves the view type passed to its base constructor.
        addItemProvider(FloorTitleDelegate())
        addItemProvider(FloorItemDelegate(adapterCallback))
    }
}
