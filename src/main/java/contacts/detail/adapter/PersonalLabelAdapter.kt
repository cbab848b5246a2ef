/*
 * Binds a personal-label card: a title, an optional star icon and name, and a wrapping list of
 * label chips drawn by a nested vd.PersonalLabelAdapter. The item's isEdit flag is the shared
 * state. The edit toggle flips it, relabels the toggle and rebuilds the chips, and buildItemList
 * copies it into each chip. Chip taps go to ContactsDetailEventHelper.handleLabelAction with the
 * item's defaultList. Code 1 is sent for the add entry, and code 2 with the chip's content for an
 * existing label while in edit mode.
 */
package contacts.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding8.DetailBinding
import app.image.ImageLoader
import com.ch999.soldalin.contacts.detail.model.data.PersonalLabelBean
import com.ch999.soldalin.contacts.detail.model.data.PersonalLabelItemBean
import com.google.android.flexbox.FlexboxLayoutManager
import contacts.detail.helper.ContactsDetailEventHelper
import res.StringRes

class PersonalLabelAdapter(
    private val eventHelper: ContactsDetailEventHelper,
) : MultiItemBindingAdapter<DetailBinding, PersonalLabelBean>(51) {

    override fun bindBinding(binding: DetailBinding, item: PersonalLabelBean) {
        binding.actionView.text = item.title
        binding.noteView.text = item.star?.name
        ImageLoader.loadUrlWithPlaceholder(item.star?.icon,binding.imageView, 0)

        // The star area hides only when both icon and name are null or empty. A null star counts
        // as both empty.
        val starHidden = item.star?.icon.isNullOrEmpty() && item.star?.name.isNullOrEmpty()
        binding.contentLayout.visibility = if (starHidden) View.GONE else View.VISIBLE

        // The toggle needs edit permission and at least one existing label.
        binding.labelView.visibility = if (item.canEdit && !item.list.isNullOrEmpty()) View.VISIBLE else View.GONE
        updateEditText(binding,item.isEdit)

        // The toggle changes the bean itself, so the mode survives when the row is rebound after
        // scrolling.
        binding.labelView.setOnClickListener {
            item.isEdit = !item.isEdit
            updateEditText(binding,item.isEdit)
            bindLabels(binding, item)
        }

      bindLabels(binding, item)
    }

    private fun updateEditText(
        binding: DetailBinding,
        edit: Boolean
    ){
        binding.labelView.text = if (edit) binding.labelView.context.getString(StringRes.editDone) else binding.labelView.context.getString(StringRes.edit)
    }

    private fun bindLabels(binding: DetailBinding, item: PersonalLabelBean) {
        val itemDatas = buildItemList(item)
        // The chip list and valueView are shown in turn, never together. itemDatas is empty only
        // when there are no labels and canEdit is false, because canEdit always adds one entry.
        binding.list.visibility = if (itemDatas.isEmpty()) View.GONE else View.VISIBLE
        (binding.list.adapter as? vd.PersonalLabelAdapter)?.let { adapter ->
            adapter.setList(itemDatas)
            // The click listener is replaced on each rebuild, so it always refers to the current
            // item and its defaultList.
            adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
                val data = baseQuickAdapter.getItem(position) as? PersonalLabelItemBean ?: return@setOnItemClickListener
                // 1: "add" entry, 0: an existing label
                when (data.itemType) {
                    1 -> eventHelper.handleLabelAction(1, null, item.defaultList)
                    // An existing chip reacts only if its edit flag is true. That flag was copied
                    // from item.isEdit when the list was built.
                    0 -> if (data.edit) {
                        eventHelper.handleLabelAction(2, data.content, item.defaultList)
                    }
                }
            }
        }
        binding.valueView.visibility = if (itemDatas.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Labels [a, b] with canEdit true give three entries: a and b as type 0 carrying isEdit, then
     * one entry built with itemStyle = 1. With canEdit false and no labels the result is empty.
     */
    private fun buildItemList(item: PersonalLabelBean): MutableList<PersonalLabelItemBean> {
        val list = mutableListOf<PersonalLabelItemBean>()
        item.list?.forEach { text ->
            list.add(PersonalLabelItemBean(item.isEdit, "0", text, 0))
        }
        if (item.canEdit) {
            list.add(PersonalLabelItemBean(itemStyle = 1))
        }
        return list
    }

    override fun getDataClass(): Class<PersonalLabelBean> = PersonalLabelBean::class.java

    override fun onBindingCreated(binding: DetailBinding) {
        super.onBindingCreated(binding)
        // Layout manager and nested adapter are set once per binding. bindLabels later finds the
        // adapter again through a cast and does nothing if the cast fails.
        binding.list.let {
            val layoutManager = FlexboxLayoutManager(it.context)
            // flexbox configuration for the label chips
            layoutManager.flexDirection = com.google.android.flexbox.FlexDirection.ROW
            layoutManager.flexWrap = com.google.android.flexbox.FlexWrap.WRAP
            layoutManager.justifyContent = com.google.android.flexbox.JustifyContent.FLEX_START
            it.layoutManager = layoutManager
            it.adapter = vd.PersonalLabelAdapter()

        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DetailBinding {
         return DetailBinding.inflate(inflater,parent,false)
    }
}
