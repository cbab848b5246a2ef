/*
 * Binds one contact row of a multi-type contacts list. The adapter's bindBinding hands its
 * constructor settings to the shared bindItem, which fills the avatar, name, trip, work-status
 * chips and dividers, then sets up the swipe buttons and click targets. Swipe-button taps close
 * the menu through dispatchAction and forward the user plus an integer action code to the
 * UserSelectListener. Phone and chat taps report code 0 for anyone but the signed-in user. Every
 * view visibility is reset on each bind, so values left over from a recycled row are overwritten.
 */
package app.contacts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding8.SwipeContactItemBinding
import app.contacts.cache.ContactsView
import app.contacts2.ContactsResultHandler
import app.contacts2.UserSelectListener
import app.res3.ToastHelper
import app.ui2.AvatarLoaderDelegate
import app.ui2.UserSession
import app.util5.ColorUtils
import app.android.util.DensityUtils
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserItemData
import contacts.ContactPermissionManager
import contacts.base.ColorRes
import decoration.ContactsItemDecorator
import contacts.base.DrawableRes
import contacts.clipboard.ContactsClipboard
import app.contacts.config.ContactCacheConfig
import app.contacts.listener.OnContactPersonListener
import im.bridge.ImBridge

/**
 * Holds the per-list settings that every row reuses; 32 is passed straight to the base adapter's
 * constructor.
 */
class ContactsUserAdapter(
    val onContactPersonListener: OnContactPersonListener,
    val frequentContactsActionHandler: UserSelectListener,
    val showActions: Boolean,
    val showChatActions: Boolean,
    val dynamicDataCallback: ContactsResultHandler,
    val payload: Any?,
) : MultiItemBindingAdapter<SwipeContactItemBinding, ContactsUserItemData>(32) {
    override fun getDataClass(): Class<ContactsUserItemData> = ContactsUserItemData::class.java

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): SwipeContactItemBinding {
        return SwipeContactItemBinding.inflate(inflater, parent, false)
    }

    /**
     * Delegates to the companion bindItem, which needs no adapter instance; here actionHandler is
     * always the non-null frequentContactsActionHandler.
     */
    override fun bindBinding(binding: SwipeContactItemBinding, item: ContactsUserItemData) {
        bindItem(
            binding = binding,
            item = item,
            showActions = showActions,
            showChatActions = showChatActions,
            dynamicDataCallback = dynamicDataCallback,
            onContactPersonListener = onContactPersonListener,
            actionHandler = frequentContactsActionHandler,
            payload = payload
        )
    }

    companion object {
        // Closes the swipe menu and forwards the chosen action code to the handler
        fun dispatchAction(binding: SwipeContactItemBinding, actionHandler: UserSelectListener, data: ContactsUserData, action: Int) {
            binding.swipeMenuLayout.close()
            actionHandler.onSelected(data, action)
        }

        /**
         * Each swipe-button handler ignores its view and sends a fixed code through
         * dispatchAction: delete 3, star 5, star top 1, cancel star top 2, cancel star 6.
         */
        private fun onDeleteClick(
            binding: SwipeContactItemBinding,
            actionHandler: UserSelectListener,
            user: ContactsUserData,
            view: View
        ) {
            dispatchAction(binding, actionHandler, user, 3)
        }

        private fun onStarClick(
            binding: SwipeContactItemBinding,
            actionHandler: UserSelectListener,
            user: ContactsUserData,
            view: View
        ) {
            dispatchAction(binding, actionHandler, user, 5)
        }

        private fun onStarTopClick(
            binding: SwipeContactItemBinding,
            actionHandler: UserSelectListener,
            user: ContactsUserData,
            view: View
        ) {
            dispatchAction(binding, actionHandler, user, 1)
        }

        private fun onCancelStarTopClick(
            binding: SwipeContactItemBinding,
            actionHandler: UserSelectListener,
            user: ContactsUserData,
            view: View
        ) {
            dispatchAction(binding, actionHandler, user, 2)
        }

        private fun onCancelStarClick(
            binding: SwipeContactItemBinding,
            actionHandler: UserSelectListener,
            user: ContactsUserData,
            view: View
        ) {
            dispatchAction(binding, actionHandler, user, 6)
        }

        private fun onItemClick(
            onContactPersonListener: OnContactPersonListener,
            item: ContactsUserItemData,
            view: View
        ) {
            onContactPersonListener.onUserItemClick(item)
        }

        /**
         * Copies the mobile number for any user, but reports code 0 to the handler only when a
         * handler exists and the tapped user is not the signed-in one.
         */
        private fun onPhoneClick(
            user: ContactsUserData,
            actionHandler: UserSelectListener?,
            view: View
        ) {
            ContactsClipboard.copyMobile(view.context, user.mobile)
            if (user.staffId != UserSession.getUserId() && actionHandler != null) {
                actionHandler.onSelected(user, 0)
            }
        }

        /**
         * Posts a notice for the user through ImBridge and then reports code 0 as onPhoneClick
         * does, unless the list's intent data is in multi-company selection mode.
         */
        private fun onChatClick(
            dynamicDataCallback: ContactsView,
            user: ContactsUserData,
            actionHandler: UserSelectListener?,
            view: View
        ) {
            val store = dynamicDataCallback.state
            // A null state or null intent data makes this comparison false, so the chat goes
            // ahead; only an explicit true shows the toast and returns before anything is posted
            // or reported.
            if (store?.getIntentData()?.isSelectMultiCompany == true) {
                ToastHelper.show("当前搜索模式下不支持聊天")
                return
            }

            ImBridge.postNotice(user.staffId)
            if (user.staffId != UserSession.getUserId() && actionHandler != null) {
                actionHandler.onSelected(user, 0)
            }
        }

        /**
         * Decides which swipe buttons a row offers from its type and the user's topType, then
         * binds all five buttons to this row's user.
         */
        private fun updateActionButtons(
            binding: SwipeContactItemBinding,
            data: ContactsUserItemData,
            showChatActions: Boolean,
            actionHandler: UserSelectListener?,
        ) {
            val actionButton = binding.btnAt
            val starTopButton = binding.btnAtMe
            val secondButton = binding.btnAtOthers
            val firstButton = binding.btnCall
            val deleteButton = binding.btnDel
            // All five buttons start hidden on every bind, so a recycled row never keeps buttons
            // from the user it showed before; each early return below leaves the row with no swipe
            // buttons.
            actionButton.visibility = View.GONE
            starTopButton.visibility = View.GONE
            secondButton.visibility = View.GONE
            firstButton.visibility = View.GONE
            deleteButton.visibility = View.GONE
            // No buttons appear in chat mode, when the handler is in selection mode, when there is
            // no handler, or on the signed-in user's own row.
            if (showChatActions || (actionHandler?.isSelectable() == true)) {
                return
            }
            if (actionHandler == null) {
                return
            }
            val user = data.user
            if (user.staffId == UserSession.getUserId()) {
                return
            }
            // For type 1 rows, topType 0 shows star and delete; 1 shows star top, cancel star and
            // delete; 2 shows cancel star top, cancel star and delete. Any other topType leaves
            // every button hidden.
            if (data.type == 1) {
                when (user.topType) {
                    0 -> {
                        actionButton.visibility = View.VISIBLE
                        deleteButton.visibility = View.VISIBLE
                    }
                    1 -> {
                        starTopButton.visibility = View.VISIBLE
                        firstButton.visibility = View.VISIBLE
                        deleteButton.visibility = View.VISIBLE
                    }
                    2 -> {
                        secondButton.visibility = View.VISIBLE
                        firstButton.visibility = View.VISIBLE
                        deleteButton.visibility = View.VISIBLE
                    }
                }
            } else {
                // For other row types, topType 0 shows only the star button, 1 or 2 only the
                // cancel-star button, and there is never a delete button.
                when (user.topType) {
                    0 -> actionButton.visibility = View.VISIBLE
                    1 -> firstButton.visibility = View.VISIBLE
                    2 -> {
                        firstButton.visibility = View.VISIBLE
                    }
                }
            }
            // Listeners are attached to hidden buttons as well; each closure captures this row's
            // binding, handler and user.
            binding.btnAt.setOnClickListener { view -> onStarClick(binding, actionHandler, user, view) }
            binding.btnAtMe.setOnClickListener { view -> onStarTopClick(binding, actionHandler, user, view) }
            binding.btnAtOthers.setOnClickListener { view -> onCancelStarTopClick(binding, actionHandler, user, view) }
            binding.btnCall.setOnClickListener { view -> onCancelStarClick(binding, actionHandler, user, view) }
            binding.btnDel.setOnClickListener { view -> onDeleteClick(binding, actionHandler, user, view) }
        }

        /**
         * Fills one row. Dynamic data is requested only outside chat mode, and the
         * ContactsItemDecorator call comes last, after every default view state has been set.
         */
        fun bindItem(
            binding: SwipeContactItemBinding,
            item: ContactsUserItemData,
            showActions: Boolean,
            showChatActions: Boolean,
            dynamicDataCallback: ContactsView,
            onContactPersonListener: OnContactPersonListener,
            actionHandler: UserSelectListener?,
            payload: Any?
        ) {
            if (!showChatActions) {
                ContactCacheConfig.fetchDynamicData(item.user, dynamicDataCallback)
            }

            val user = item.user
            AvatarLoaderDelegate.bindAvatarWithName(
                view = binding.civ,
                imagePath = user.avatar,
                name = user.staffName,
                sizeDp = DensityUtils.dp2px(34),
                colorKey = user.staffId
            )
            // The name gets at most one suffix in parentheses: a department with a non-empty name
            // wins, otherwise a store with a non-empty code. For example, staff name A in
            // department Sales shows as A(Sales), in store S01 as A(S01), and an empty name or
            // code adds nothing.
            var staffName = user.staffName
            val depart = user.depart
            if (depart != null) {
                if (depart.isDepartment() && !depart.departName.isNullOrEmpty()) {
                    staffName += "(${depart.departName})"
                } else if (depart.isStore() && !depart.departCode.isNullOrEmpty()) {
                    staffName += "(${depart.departCode})"
                }
            }
            val nameText = binding.tvName
            nameText.text = staffName

            // A null trip description becomes empty text, which also hides the trip view.
            @Suppress("UNNECESSARY_SAFE_CALL") val trip: CharSequence = user.tripTimeDesc ?: ""
            val titleText = binding.tvTime
            titleText.text = trip
            titleText.visibility = if (trip.isNotEmpty()) View.VISIBLE else View.GONE
            val infoLayout = binding.ll
            // The status chip shows only for a non-empty workStatus; null and empty both hide it.
            infoLayout.visibility =
                if (user.workStatus?.isNotEmpty() == true) View.VISIBLE else View.GONE
            // workType 1 and 4 both get the highlight background and text color; every other value
            // gets the default.
            val workTypeBackgroundResId =
                if (user.workType == 1) {
                    DrawableRes.work_status_highlight_bg
                } else if (user.workType == 4) {
                    DrawableRes.work_status_highlight_bg
                } else {
                    DrawableRes.work_status_default_bg
                }
            infoLayout.setBackgroundResource(workTypeBackgroundResId)
            val dividerC = binding.viewInfoSeparator2
            // Unlike the highlight styling, the second separator shows only for workType 1, not 4.
            dividerC.visibility =
                if (user.workType == 1) View.VISIBLE else View.GONE
            val statusText = binding.info3Status
            statusText.text = user.workStatus
            val textColor: Int =
                if (user.workType == 1) {
                    ColorRes.work_status_highlight
                } else if (user.workType == 4) {
                    ColorRes.work_status_highlight
                } else {
                    ColorRes.work_status_default
                }
            statusText.setTextColor(ColorUtils.getColor(statusText.context, textColor))
            val positionText = binding.info1Vendor
            positionText.visibility = if (user.workPosition?.isNotEmpty() == true) View.VISIBLE else View.GONE
            positionText.text = user.workPosition
            binding.info2Type.text = user.workLevel
            val dutyText = binding.info4
            dutyText.visibility = if (user.workDuty?.isNotEmpty() == true) View.VISIBLE else View.GONE
            dutyText.text = user.workDuty
            // INVISIBLE rather than GONE keeps the divider's space on the last row, so the item
            // height stays the same.
            if (item.isLastItem) {
                binding.viewBottomDivider.visibility = View.INVISIBLE
            } else {
                binding.viewBottomDivider.visibility = View.VISIBLE
            }
            // The marker shows for topType 1 and 2, the same values that add the cancel-star
            // button in updateActionButtons.
            binding.ivLedgerRegister.visibility =
                if (user.topType == 1 || user.topType == 2) View.VISIBLE else View.GONE
            updateActionButtons(binding, item, showChatActions, actionHandler)
            binding.cl.setOnClickListener { view ->
                onItemClick(
                    onContactPersonListener,
                    item,
                    view
                )
            }
            // Phone icon visibility comes from ContactPermissionManager per staffId, while its
            // click listener is set either way.
            val phoneVisible = ContactPermissionManager.isPhoneUserVisible(user.staffId)
            binding.ivHead.visibility = if (phoneVisible) View.VISIBLE else View.GONE
            binding.ivHead.setOnClickListener { view -> onPhoneClick(user, actionHandler, view) }
            // The chat icon shows only when ImBridge debug mode is on, showActions is false and
            // the user is not the signed-in one.
            binding.ivHeading.visibility = if (ImBridge.isDebugEnabled && !showActions && UserSession.getUserId() != user.staffId) View.VISIBLE else View.GONE
            binding.ivHeading.setOnClickListener { view -> onChatClick(dynamicDataCallback, user, actionHandler, view) }
            ContactsItemDecorator.getInstance().bindUser(binding, item, payload)
        }
    }
}
