/*
 * Feeds client beans to a picker wheel but hands out each client's name, and an empty string for
 * an index outside the list.
 */
package inventory.adapter
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter

import com.soldalin.inventory.bean.PrinterResultBean
import java.util.ArrayList

class ClientNameWheelAdapter(private val mItems: ArrayList<PrinterResultBean.ClientBean>) :
    ArrayWheelAdapter<PrinterResultBean.ClientBean>(mItems) {

    override fun getItem(index: Int): Any {
        return if (index >= 0 && index < mItems.size) mItems[index].clientName else ""
    }
}
