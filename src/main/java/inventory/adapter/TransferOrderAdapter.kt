/*
 * Displays transfer orders in data-bound rows. replaceOrders copies the given list and refreshes,
 * each bind sets the order on the binding along with a new click handler, and that handler opens
 * the order's detail screen through the router. The recycle flag decides which detail path the
 * handler uses.
 */
package inventory.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.soldalin.inventory.bean.TransferOrderListBean
import app.binding4.TransferOrderDetailBinding
import res.LayoutIds
import router.Router

class TransferOrderAdapter(var mContext: Context,val transferType:Int) :
    RecyclerView.Adapter<TransferOrderAdapter.TransferOrderViewHolder>() {

    private var orders = mutableListOf<TransferOrderListBean>()
    /**
     * setRecycleMode does not notify, so rows already bound keep the handler made with the old
     * mode until they are bound again.
     */
    private var recycleMode = false//是否回收模式


    override fun onBindViewHolder(holder: TransferOrderViewHolder, position: Int) {
        val data = orders[position]
        val binding = holder.binding
        // binding is nullable, so a row without a binding is left unbound.
        binding?.setBean(data)
        binding?.setListener(TransferOrderAdapter.TransferOrderClickHandler(transferType,recycleMode))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransferOrderViewHolder {
        val vv = LayoutInflater.from(mContext).inflate(
            LayoutIds.itemTransferOrder,
            parent,
            false
        )
        return TransferOrderViewHolder(vv);
    }

    fun replaceOrders(list: List<TransferOrderListBean>) {
        orders.clear()
        orders.addAll(list)
        notifyDataSetChanged()
    }

    fun setRecycleMode(mode:Boolean){
        recycleMode = mode
    }

    override fun getItemCount(): Int {
        return orders.size;
    }

    class TransferOrderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val binding: TransferOrderDetailBinding? =
            DataBindingUtil.bind(itemView)
    }

    class TransferOrderClickHandler(val transferType:Int,val isRecycle:Boolean){

        /**
         * @param order [TransferOrderListBean]
         */
        fun openDetail(v: View, order: TransferOrderListBean ){
            // The bundle carries the order id string and the adapter's transferType. The route is
            // the recycle detail path when isRecycle is true and the transfer-out path otherwise,
            // launched from the clicked view's context.
            val bundle = Bundle()
            bundle.putString("orderId", order.orderId.value)
            bundle.putInt("type",transferType)
            Router.RouteBuilder().path(if(isRecycle) {
                "app/recycleTransferDetail"
            }
            else{
                "app/transferOutDetail"
            }).bundle(bundle).context(v.context)
                .navigate()
        }
    }
}
