/*
 * Supplies the base multi-item adapter with a ServiceGridBinding inflated for each row, and passes
 * each HomeReceptionContentData item to the shared bindContent function, which fills the row.
 */
package home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.databinding.ServiceGridBinding
import com.soldalin.home.bean.HomeReceptionContentData

class HomeContentAdapter : MultiItemBindingAdapter<ServiceGridBinding, HomeReceptionContentData>(3) {
    override val itemClass: Class<HomeReceptionContentData> = HomeReceptionContentData::class.java

    /**
     * All view setup, including the tap route, happens in bindContent.
     */
    override fun bindBinding(binding: ServiceGridBinding, item: HomeReceptionContentData) {
        bindContent(binding, item)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ServiceGridBinding =
        ServiceGridBinding.inflate(inflater, parent, false)
}
