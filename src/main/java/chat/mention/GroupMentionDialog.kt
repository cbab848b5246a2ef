/*
 * Shows a picker of group members and reports the chosen members through onMentionMembers before
 * dismissing the host fragment. setSelectMode rebuilds memberList and swaps between two adapters:
 * memberAdapter for a single pick with a leading mention-all row, and selectedAdapter for several
 * picks tracked by memberSelector. Search text narrows whichever adapter is current.
 * KeyboardVisibilityListener drives adjustHeight so the dialog fills the screen while the keyboard
 * is up.
 */
package chat.mention

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.binding2.CircleImageListBinding
import app.binding2.GroupSelectMemberToMentionBinding
import app.chat.group.GroupMemberDelegate
import app.chat.group.SelectableGroupMemberDelegate
import app.dialog.BaseBindingDialogView
import memberitem.SelectableMemberItem
import com.bumptech.glide.Glide
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.group.GroupMemberData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.select.UserSelectController
import im.bridge.ImFacade

/**
 * Group member picker for mentions.
 * Offers a "mention all" item and single members, or several members in select mode.
 *
 * @param onMentionMembers Callback with the mentioned members.
 */
class GroupMentionDialog(
    context: Context,
    private val dialogFragment: DialogFragment,
    private val groupDetailData: GroupDetailData,
    private val onMentionMembers: (List<IMUserData>) -> Unit,
) : BaseBindingDialogView<GroupSelectMemberToMentionBinding>(GroupSelectMemberToMentionBinding::inflate) {
    
    /**
     * Decides which adapter getCurrentAdapter returns and whether the mention-all row is added;
     * only setSelectMode changes it.
     */
    private var selectMode = false
    /**
     * Unfiltered source for filterMembers, rebuilt on every mode change.
     */
    private val memberList = ArrayList<GroupMemberData>()
    private val memberAdapter = GroupMemberAdapter()
    private val selectedAdapter = SelectableGroupMemberDelegate(false)
    
    /**
     * The lambdas read binding each time they run, because binding may be null when this field is
     * built; tapping the count view confirms the whole selection.
     */
    private val memberSelector = UserSelectController(
        confirmButton = { binding?.priceText },
        recyclerView = { binding?.recyclerView },
        sectionProvider = { listOf(SelectableMemberItem(selectedAdapter)) },
        onClickCountTextView = { confirmSelection() },
    )

    init {
        configBottomSheetDefault(context, 0.75f)
    }

    override fun onBindView(binding: GroupSelectMemberToMentionBinding) = binding.run {
        // While the keyboard is shown the dialog is stretched to full height; once it hides,
        // adjustHeight restores the target height.
        KeyboardVisibilityListener.attachTo(content) { isVisible ->
            adjustHeight(isVisible)
        }
        ivClose.setOnClickListener { dialogFragment.dismiss() }

        // Starts in single-pick mode, with the mention-all row.
        setSelectMode(false)
        
        tvAction.setOnClickListener {
            // Enter select mode
            setSelectMode(true)
        }

        tvCancel.setOnClickListener {
            setSelectMode(false)
        }

        searchView.inputChange = { keywords, _, _ ->
            val inputText = keywords
            filterMembers(inputText)
        }

        memberSelector.restoreState(null)
    }

    private fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        // Clearing first keeps rows from piling up across repeated mode switches.
        memberList.clear()
        if (!this.selectMode) {
            memberList.add(0, GroupMemberData.newMentionAllItem())
        }
        // clearFlags runs on each member before it is listed. The current user, whose uid equals
        // the signature id as a string, is left out.
        groupDetailData.members?.forEach { member ->
            member.clearFlags()
            if (member.uid != ImFacade.getSignatureId().toString()) {
                memberList.add(member)
            }
        }
        binding?.apply {
            tvAction.visibility = if (!selectMode) View.VISIBLE else View.GONE
            ivClose.visibility = if (!selectMode) View.VISIBLE else View.GONE
            tvCancel.visibility = if (selectMode) View.VISIBLE else View.GONE
            llSelected.visibility = if (selectMode) View.VISIBLE else View.GONE
            list.apply {
                // A new layout manager and adapter are set on each switch so the list shows the
                // adapter that matches the mode.
                layoutManager = LinearLayoutManager(context)
                adapter = getCurrentAdapter()
            }
            
            // The listener captures this call's selectMode, so a click is routed by the mode in
            // force when the listener was set.
            getCurrentAdapter().setOnItemClickListener { _, _, position ->
                onItemClick(selectMode, position)
            }
            
            // Reapplying the current search text keeps an active filter across mode switches.
            val keyword = searchView.inputTxt
            filterMembers(keyword)
        }
    }

    private fun onItemClick(
        isSelectMode: Boolean,
        position: Int
    ) {
        // Positions refer to the possibly filtered list held by the adapter; a position with no
        // item yields null and the click is ignored.
        val user = getCurrentAdapter().getItemOrNull(position) ?: return
        if (isSelectMode) {
            // In select mode, toggle
            memberSelector.toggleUser(user)
        } else {
            // In non-select mode, confirm single member
            confirmMember(user)
        }
    }

    private fun confirmSelection() {
        onMentionMembers(memberSelector.getSelectedUsers())
        dialogFragment.dismiss()
    }

    private fun confirmMember(member: GroupMemberData) {
        // GroupMemberData is accepted where IMUserData is expected, so the mention-all row is
        // reported the same way as a single member.
        onMentionMembers(listOf(member))
        dialogFragment.dismiss()
    }

    private fun filterMembers(keywords: String?) {
        // Null or empty text shows the whole memberList.
        if (keywords.isNullOrEmpty()) {
            getCurrentAdapter().setList(memberList)
        } else {
            // Matching is a case-sensitive substring test on id or name, and a null field counts
            // as empty. For example, the keyword "12" keeps a member whose id is "A123". The
            // mention-all row stays only if its own id or name matches.
            val filtered = memberList.filter { member ->
                val employeeNo = member.id ?: ""
                employeeNo.contains(keywords) || (member.name ?: "").contains(keywords)
            }
            getCurrentAdapter().setList(filtered)
        }
    }

    private fun adjustHeight(isFillScreen: Boolean) {
        val dialog = dialogFragment.dialog ?: return
        val window = dialog.window ?: return
        
        val targetHeight = if (isFillScreen) {
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            // When the keyboard is hidden, the base class's target height is used, or WRAP_CONTENT
            // if it gives none.
            getTargetHeight() ?: android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        }
        
        val layoutParams = window.attributes
        // The width is kept, and setLayout runs only when the height actually changes.
        if (layoutParams.height != targetHeight) {
            window.setLayout(layoutParams.width, targetHeight)
        }
    }
    
    private fun getCurrentAdapter(): GroupMemberDelegate = 
        if (selectMode) selectedAdapter else memberAdapter
    
    private inner class GroupMemberAdapter : GroupMemberDelegate(false) {
        override fun convert(binding: CircleImageListBinding, item: GroupMemberData) {
            super.convert(binding, item)
            // Clearing the Glide request first stops a load started for a recycled row from later
            // replacing the mention-all icon.
            if (item.isAll) {
                val avatar = binding.avatarImage
                Glide.with(avatar).clear(avatar)
                avatar.setImageResource(R.drawable.ic_mention_all)
            }
        }
    }
}
