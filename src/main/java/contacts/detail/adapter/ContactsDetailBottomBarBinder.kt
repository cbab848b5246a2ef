/*
 * Sets up the three-button bottom bar of a contact detail screen, and hides the whole bar in edit
 * mode. The first and third buttons call or message the user's mobile. They appear only when
 * ContactPermissionManager.isPhoneUserVisible accepts the user's staffId. The second button posts
 * a notice through ImBridge and appears only when ImBridge.isDebugEnabled is true. Each click goes
 * through a private helper that reads detailData.userInfo when the click happens and passes its
 * mobile or staffId on, even when that value is null.
 */
package contacts.detail.adapter

import android.app.Activity
import android.view.View
import app.binding8.ConstraintThreeTextBinding
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailData
import contacts.ContactPermissionManager
import im.bridge.ImBridge
import contacts.clipboard.ContactsClipboard

class ContactsDetailBottomBarBinder {

    fun bindBottomBar(
        activity: Activity,
        bottomBinding: ConstraintThreeTextBinding,
        detailData: ContactsDetailData,
        isEdit: Boolean
    ) {
        bottomBinding.root.visibility = if (isEdit) View.GONE else View.VISIBLE
        val mobileEnabled = ContactPermissionManager.isPhoneUserVisible(detailData.userInfo?.staffId)

        bottomBinding.textThird.visibility = if (mobileEnabled && !isEdit) View.VISIBLE else View.GONE
        bottomBinding.textThird.setOnClickListener { v ->
           messageUser(detailData,v)
        }

        bottomBinding.textFirst.visibility = if (mobileEnabled && !isEdit) View.VISIBLE else View.GONE
        bottomBinding.textFirst.setOnClickListener { v ->
            callUser(detailData,v)
        }
        bottomBinding.textSecond.visibility =
            if (ImBridge.isDebugEnabled && !isEdit) View.VISIBLE else View.GONE
        // The chat listener is attached only while the button is visible. The call and message
        // buttons get their listeners on every bind, even while they are hidden.
        if (bottomBinding.textSecond.visibility == View.VISIBLE) {
            bottomBinding.textSecond.setOnClickListener { v ->
                openChat(detailData,v)
            }
        }
    }

    private fun messageUser(detailData: ContactsDetailData,view: View) {
        ContactsClipboard.sendMessage(
            view.context,
            detailData.userInfo?.mobile
        )
    }
    private fun callUser(detailData: ContactsDetailData,view: View) {
        ContactsClipboard.call(
            view.context,
            detailData.userInfo?.mobile
        )
    }
    private fun openChat(detailData: ContactsDetailData,view: View) {
        ImBridge.postNotice(detailData.userInfo?.staffId)
    }
}
