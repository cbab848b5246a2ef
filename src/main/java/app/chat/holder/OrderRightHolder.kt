/*
 * Adds six non-null views for an order item, each looked up once at construction. A layout missing
 * any of these ids makes the constructor throw, so every layout given to this holder must contain
 * all six.
 */
package app.chat.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.res.ViewIds

class OrderRightHolder(itemView: View) : BaseMessageHolder(itemView){

    var orderLayout: FrameLayout = itemView.findViewById(ViewIds.jmui_layout_order)

    var orderTypeText: TextView = itemView.findViewById(ViewIds.tv_order_type_right)

    var orderNumberText: TextView = itemView.findViewById(ViewIds.tv_order_number_right)

    var orderPriceText: TextView = itemView.findViewById(ViewIds.tv_order_price_right)

    var orderDateText: TextView = itemView.findViewById(ViewIds.tv_order_date_right)

    var orderImage: ImageView = itemView.findViewById(ViewIds.img_order_pic_right)
}
