/*
 * Adapter that lists departments and users in one RecyclerView. getItemViewType returns each
 * bean's style. Style 0 inflates a department row and any other style inflates a user row.
 * onBindViewHolder casts the bean to match the holder type, binds it with data binding, and wires
 * the clicks. Department rows call onDepartSelected. For user rows, the gender image calls
 * onUserInfoSelected, the arrow calls onUserInfoDetail, and the whole row opens the contact detail
 * route.
 */
package contact.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.base.bean.ContactDataBean.Depart
import com.ch999.soldalin.base.bean.ContactDataBean.UserInfo
import com.soldalin.contact.bean.ContactNextStyleBean
import fd.ContactBindingIds
import contact.databinding.ContactDepartBinding
import contact.databinding.ContactUserItemBinding
import router.Router

class ContactNextStyleAdapter(mContext: Context, itemListener: ContactItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val listener: ContactItemListener = itemListener
    private var context: Context = mContext
    /**
     * Replaced only through setNewData.
     */
    private var items: MutableList<ContactNextStyleBean> = ArrayList()


    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val temp: ContactNextStyleBean = items[position]
        // The style must match the bean type; otherwise the cast in onBindViewHolder throws.
        return temp.getStyle()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data: ContactNextStyleBean = items[position]
        val bean = data.getBean()
        // Holders are recycled, so every bind sets its listeners again, and each listener captures
        // the bean for this position.
        when (holder) {
            is UserViewHolder -> {
                val binding = holder.binding
                binding?.setUserInfo(bean as UserInfo)
                binding?.genderImage?.setOnClickListener { v: View? ->
                    listener.onUserInfoSelected(
                        bean as UserInfo
                    )
                }
                binding?.arrowImage?.setOnClickListener { v: View? ->
                    listener.onUserInfoDetail(
                        bean as UserInfo
                    )
                }
                // The route passes the user's membersID as the Ch999ID query value.
                holder.itemView.setOnClickListener { v: View? ->
                    Router.RouteBuilder()
                        .url(
                            "app/contactDetail?" + "Ch999ID" + "=" + (bean as UserInfo).membersID
                        )
                        .context(context).go()
                }
            }

            is DepartViewHolder -> {
                val binding = holder.binding
                binding?.setDepart(bean as Depart)
                holder.itemView.setOnClickListener { v: View? ->
                    listener.onDepartSelected(
                        bean as Depart
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 0 selects the department layout; every other value, for example 1, builds a
        // UserViewHolder.
        if (viewType == 0) {
            val departView: View =
                LayoutInflater.from(context).inflate(ContactBindingIds.departItemLayout, parent, false)
            return DepartViewHolder(departView)
        }
        val userView: View =
            LayoutInflater.from(context).inflate(ContactBindingIds.userItemLayout, parent, false)
        return UserViewHolder(userView)
    }

    /**
     * The list must not be null; the !! throws on null.
     */
    fun setNewData(list: MutableList<ContactNextStyleBean>?) {
        items.clear()
        items.addAll(list!!)
        notifyDataSetChanged()
    }

    /**
     * The binding is created once when the holder is built and is reused on every bind.
     */
    class DepartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ContactDepartBinding? = DataBindingUtil.bind(itemView)
    }

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ContactUserItemBinding? = DataBindingUtil.bind(itemView)
    }

    /**
     * Lets the host react to department picks and to user picks or detail requests.
     */
    interface ContactItemListener {
        fun onDepartSelected(depart: Depart)

        fun onUserInfoSelected(info: UserInfo)

        fun onUserInfoDetail(info: UserInfo)
    }
}
