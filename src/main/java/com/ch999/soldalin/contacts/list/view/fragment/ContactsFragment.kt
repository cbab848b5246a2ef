/*
 * Shows the contacts list screen by inflating the binding and handing it, with the activity-scoped
 * ContactsViewModel, to a ContactsPresenter. An OfflineContactsPresenter built on the shared
 * StatusViewModel runs beside it. Lifecycle callbacks, activity results and Message2 events posted
 * on the Otto bus are passed to these two presenters, which exist only from onViewCreated onward.
 */
package com.ch999.soldalin.contacts.list.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.squareup.otto.Subscribe
import com.ch999.soldalin.base.util.LifecycleBusProvider
import com.ch999.soldalin.base.vew.fragment.BaseFragment
import app.common.AppConfig
import app.binding8.MainContentBinding
import app.bus.Message2
import app.contacts3.OfflineContactsPresenter
import presenter.ContactsPresenter
import app.statistics2.StatisticsManager
import status.StatusViewModel
import statistics.albedor.PageTracker
import app.permission.StatusBarHelper
import common.StringUtils
import contacts.viewmodel.ContactsViewModel

class ContactsFragment : BaseFragment() {

    private val viewModel: ContactsViewModel by activityViewModels()
    private val statusViewModel: StatusViewModel by activityViewModels()
    private var binding: MainContentBinding? = null

    var contactsPresenter: ContactsPresenter? = null

    /**
     * Non-null view of binding; throws if read before onCreateView or after onDestroyView.
     */
    private val content get() = binding!!

    var contactsHelper: OfflineContactsPresenter? = null

    /**
     * Does nothing until onViewCreated has created the presenter; the department filter is cleared
     * after the reset.
     */
    fun resetContactList() {
        contactsPresenter?.reset(true)
        contactsPresenter?.setDepartId(null)
    }

    private fun updatePermissionView() {
        binding?.apply {
            // When the guide flag is set, the permission bar is hidden; otherwise it shows the
            // no-permission icon and text.
            if (AppConfig.isShowGuide) {
                toolbar.root.visibility = View.GONE
            } else {
                toolbar.root.visibility = View.VISIBLE
                toolbar.imageView.setImageResource(com.ch999.soldalin.R.drawable.ic_no_permission)
                toolbar.textView.setText("暂无通讯录查看权限")
                toolbar.root.setOnClickListener {
                }
            }
        }
    }

    private fun setRefreshEnabled(enabled: Boolean) {
        contactsPresenter?.updateOfflineView(enabled)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        contactsPresenter?.onStoreChosen(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainContentBinding.inflate(inflater, container, false)
        return content.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not held; content must not be read after this
        // point.
        binding = null
    }

    /**
     * Otto delivers each posted Message2 here once the fragment has been registered in
     * onViewCreated.
     */
    @Subscribe
    fun onPostEvent(m: Message2?) {
        contactsPresenter?.onContactEdited(m)
    }

    override fun onResume() {
        super.onResume()
        StatisticsManager.trackFragmentEvent(this)
        contactsPresenter?.reload()
        contactsHelper?.refresh()

        // Recomputed on every resume, so coming back after the network is restored or lost updates
        // the offline view.
        setRefreshEnabled(StringUtils.isNetworkAvailable(context))
        PageTracker.trackFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 适配状态栏
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(context)
        (content.content.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = statusBarHeight
        }
        updatePermissionView()

        LifecycleBusProvider(this).register()

        // Created again on each onViewCreated, so after the view is recreated the presenter works
        // on the new binding.
        contactsPresenter = ContactsPresenter(this, content, viewModel)
        contactsPresenter?.initialize()

        contactsHelper = OfflineContactsPresenter(
            requireActivity(),
            statusViewModel,
        )
        contactsHelper?.observePage()

    }

}
