package inventory.adapter

import com.soldalin.inventory.bean.PrinterResultBean
import java.util.ArrayList

class ClientNameWheelAdapter(private val mItems: ArrayList<PrinterResultBean.ClientBean>) :
    h7.a_2<PrinterResultBean.ClientBean>(mItems) {

    override fun getItem(index: Int): Any {
        // Out-of-range indexes return an empty string instead of throwing.
        return if (index >= 0 && index < mItems.size) mItems[index].clientName else ""
    }
}
