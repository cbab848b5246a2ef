/*
 * Wires the contact-detail screen's dialogs and repository calls to the rows of a shared
 * ContactsMultiAdapter. Each action opens a dialog or sends a request, and its callback finds the
 * first adapter item of the matching type, changes it in place and redraws only that position.
 * setAdapter must run before any result arrives, because every handler reads the adapter through a
 * null check and does nothing while it is unset. Failed requests show the error message as a
 * toast, or an empty text when the error has no message.
 */
package contacts.detail.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import adapter3.ContactsMultiAdapter
import app.common.loadWithCallbacks
import app.res3.ToastHelper
import com.ch999.component.view.JiuJiCommonInputDialogFragment
import com.ch999.soldalin.base.vew.widget.NeoCommonInputDialogFragment
import com.ch999.soldalin.contacts.detail.model.data.ContactInfo
import com.ch999.soldalin.contacts.detail.model.data.ContactInfoData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailPositionDutyItemData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailUserInfoItemData
import com.ch999.soldalin.contacts.detail.model.data.PersonalLabelBean
import com.ch999.soldalin.contacts.detail.model.data.RecentTaskBean
import com.ch999.soldalin.contacts.detail.model.data.RecentTaskData
import com.ch999.soldalin.contacts.detail.model.repository.ContactsDetailRepository
import com.ch999.soldalin.contacts.detail.view.widget.ContactWayDialogFragment
import com.ch999.soldalin.contacts.detail.view.widget.PersonalLabelAddDialogFragment
import com.ch999.soldalin.contacts.detail.view.widget.PositionDutyDialogFragment
import com.ch999.soldalin.contacts.detail.view.widget.RecentTaskDialogFragment
import kotlinx.coroutines.launch

class ContactsDetailEventHelper(private val activity: FragmentActivity) {
    /**
     * Stays null until setAdapter is called, so results that arrive earlier change no rows.
     */
    private var adapter: ContactsMultiAdapter? = null

    /**
     * Created on first use, so a helper that never sends a request never builds a repository.
     */
    private val repository by lazy { ContactsDetailRepository() }

    fun showPersonalLabelAddDialog(list: List<String?>?) {
        // The dialog opens only when at least one label entry is passed, and null entries are
        // dropped before the dialog gets them.
        if (list.isNullOrEmpty()) return
        val d = PersonalLabelAddDialogFragment.newInstance(list.filterNotNull())
        d.show(activity.supportFragmentManager, PersonalLabelAddDialogFragment::class.simpleName)
        // The saved list replaces the label row's list through updatePersonalLabels.
        d.setOnLabelAddedListener { data -> updatePersonalLabels(data.list) }
    }

    fun deleteUserLabel(label: String?) {
        // On success the server's returned list replaces the whole label row, so the shown labels
        // follow the server rather than a local removal.
        activity.loadWithCallbacks(
            { repository.deleteUserLabel(label) },
            onFailure = { t -> ToastHelper.show(t.message.orEmpty()) },
            onSuccess = { data -> updatePersonalLabels(data.list) },
        )
    }

    private fun editUserSignature(signature: String?) {
        activity.loadWithCallbacks(
            { repository.editUserSignature(signature) },
            onFailure = { t -> ToastHelper.show(t.message.orEmpty()) },
            onSuccess = { data ->
                adapter?.data?.forEachIndexed { index, item ->
                    if (item is ContactsDetailUserInfoItemData) {
                        // The labelled return stops the scan, so only the first user-info row gets
                        // the new signature and is redrawn.
                        item.data?.signature = data.signature
                        adapter?.notifyItemChanged(index)
                        return@loadWithCallbacks
                    }
                }
            },
        )
    }

    fun showContactWayDialog(list: List<ContactInfoData?>?) {
        // A null list becomes an empty one, so this dialog always opens.
        val data = ContactWayDialogFragment.newInstance(list?.filterNotNull() ?: ArrayList())
        data.show(activity.supportFragmentManager, ContactWayDialogFragment::class.simpleName)
        data.setOnContactWaySavedListener { newList ->
            if (newList.isNullOrEmpty()) return@setOnContactWaySavedListener
            // An empty or null save result leaves the rows untouched; otherwise the first
            // ContactInfo row gets a mutable copy of the saved list.
            adapter?.data?.forEachIndexed { index, item ->
                if (item is ContactInfo) {
                    item.list = newList.toMutableList()
                    adapter?.notifyItemChanged(index)
                    return@setOnContactWaySavedListener
                }
            }
        }
    }

    fun onEditLike(userId: String?, isLike: Boolean) {
        // A null or empty id sends no request.
        if (userId.isNullOrEmpty()) return
        // The request runs in the activity's lifecycle scope, so it is cancelled once the activity
        // is destroyed.
        activity.lifecycleScope.launch {
            repository.editLike(userId, isLike).let { result ->
                result.onSuccess { data ->
                    adapter?.data?.forEachIndexed { index, item ->
                        if (item is ContactsDetailUserInfoItemData) {
                            // Both the like flag and the count come from the server result, which
                            // keeps the count in step with the flag.
                            item.data?.like = data.like
                            item.data?.likeCount = data.likeCount
                            adapter?.notifyItemChanged(index)
                            return@launch
                        }
                    }
                }.onFailure { t ->
                    ToastHelper.show(t.message.orEmpty())
                }
            }
        }
    }

    // 1 opens the add-label dialog, 2 deletes the given label
    fun handleLabelAction(action: Int, label: String?, labelList: List<String?>?) {
        // Codes other than 1 and 2 do nothing.
        when (action) {
            1 -> showPersonalLabelAddDialog(labelList)
            2 -> deleteUserLabel(label)
        }
    }

    fun showPositionDutyDialog(data: ContactsDetailPositionDutyItemData) {
        val d = PositionDutyDialogFragment.newInstance(data.summarize, data.duty)
        d.show(activity.supportFragmentManager, PositionDutyDialogFragment::class.simpleName)
        d.setOnPositionDutySavedListener { newData ->
            adapter?.data?.forEachIndexed { index, item ->
                if (item is ContactsDetailPositionDutyItemData) {
                    // The first position-duty row in the adapter is changed, which need not be the
                    // object passed in.
                    item.summarize = newData.summarize
                    item.duty = newData.duty
                    adapter?.notifyItemChanged(index)
                    return@setOnPositionDutySavedListener
                }
            }
        }
    }

    fun showRecentTaskDialog(list: List<RecentTaskBean>?) {
        // The dialog gets a mutable copy; null becomes an empty list.
        val d = RecentTaskDialogFragment.newInstance(list.orEmpty().toMutableList())
        d.show(activity.supportFragmentManager, RecentTaskDialogFragment::class.simpleName)
        d.setResultCallback { data ->
            adapter?.data?.forEachIndexed { index, item ->
                if (item is RecentTaskData) {
                    item.content = data.content
                    // expandStatus is set back to 0 each time new task data is applied.
                    item.expandStatus = 0
                    item.list = data.list
                    adapter?.notifyItemChanged(index)
                    return@setResultCallback
                }
            }
        }
    }

    fun showInputDialog(signature: String?) {
        // The field is prefilled with the current signature and limited to 30 characters.
        val dialog = NeoCommonInputDialogFragment.newInstance(
            defaultContent = signature,
            maxLength = 30,
        )
        dialog.show(activity.supportFragmentManager, JiuJiCommonInputDialogFragment::class.simpleName)
        // The confirmed text goes to editUserSignature, which saves it and then updates the
        // user-info row.
        dialog.setCallback { finalText -> editUserSignature(finalText) }
    }

    fun setAdapter(adapter: ContactsMultiAdapter) {
        this.adapter = adapter
    }

    private fun updatePersonalLabels(list: List<String>?) {
        adapter?.data?.forEachIndexed { index, item ->
            if (item is PersonalLabelBean) {
                // A null result leaves the row's list null, and any other result is stored as a
                // mutable copy.
                item.list = list?.toMutableList()
                // With no labels left, edit mode is switched off.
                if (list.isNullOrEmpty()) {
                    item.isEdit = false
                }
                adapter?.notifyItemChanged(index)
                // This return leaves updatePersonalLabels, so only the first label row changes.
                return
            }
        }
    }
}
