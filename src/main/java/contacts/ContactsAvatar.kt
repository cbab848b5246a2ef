package contacts

import android.widget.TextView
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import contacts.clipboard.ContactsClipboard

/** Shows a colleague on a card by name ("-" for none); with [openProfile] a tap opens the profile. */
object ContactsAvatar {
    fun bindUser(view: TextView, user: ContactsUserData?, openProfile: Boolean) {
        view.text = user?.staffName?.takeIf { it.isNotEmpty() } ?: "-"
        if (openProfile && !user?.staffId.isNullOrEmpty()) {
            view.setOnClickListener { ContactsClipboard.openPersonInfo(it.context, user?.staffId) }
        } else {
            view.setOnClickListener(null)
        }
    }
}
