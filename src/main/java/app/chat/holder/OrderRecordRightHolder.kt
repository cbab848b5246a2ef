/*
 * Adds six views with non-null types, so the item layout must contain every id or constructing the
 * holder throws a NullPointerException. Unlike the base views, these are never null afterwards.
 * recordTypeText is read-only while the others may be reassigned.
 */
package app.chat.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.res.ViewIds

class OrderRecordRightHolder(itemView: View) : BaseMessageHolder(itemView){

    var recordLayout: FrameLayout = itemView.findViewById(ViewIds.jmui_layout_product)

    var recordPriceText: TextView = itemView.findViewById(ViewIds.tv_order_record_price_right)

    var recordDetailText: TextView = itemView.findViewById(ViewIds.tv_order_record_detail_right)

    var recordPpidText: TextView = itemView.findViewById(ViewIds.tv_order_record_ppid_right)

    var recordImage: ImageView = itemView.findViewById(ViewIds.img_order_record_pic_right)

    val recordTypeText: TextView = itemView.findViewById(ViewIds.tv_order_record_type)
}
