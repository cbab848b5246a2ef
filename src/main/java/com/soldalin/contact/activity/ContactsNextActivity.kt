/*
 * Shows one level of a department-based contact directory with a search box. The presenter loads
 * departments and users for the current departId and searchKeyword, and onContactsLoaded turns the
 * result into adapter rows and a clickable breadcrumb. Every reload goes through requestContacts:
 * at start, on typing, on the keyboard search action, on tapping a department row and on tapping a
 * breadcrumb entry. onCreate must bind the layout before the listener and data setup, since both
 * reach into the lateinit binding. Picking a user records them as a frequent contact before
 * dialing or opening SMS.
 */
package com.soldalin.contact.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import app.util4.AppUtils
import app.base.mvp.BaseViewModelActivity
import androidx.core.content.ContextCompat
import app.dialog5.DialogUtils
import app.dialog5.UiUtils
import app.permission.FullScreenAdapter
import app.common.mvvm.Resource

import com.blankj.utilcode.util.KeyboardUtils
import com.ch999.soldalin.base.bean.ContactDataBean
import com.ch999.soldalin.base.database.FrequentContactDao
import com.ch999.soldalin.base.database.UserDatabase
import com.soldalin.contact.bean.ContactNextStyleBean

import contact.adapter.ContactNextStyleAdapter
import contact.databinding.ContactSearchBinding
import contact.ContactsNextPresenter

import contactres.ContactBindingIds
import contactres.ContactColors
import contactres.PlaceholderRes

import com.jakewharton.rxbinding.widget.RxTextView
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class ContactsNextActivity : BaseViewModelActivity<ContactsNextPresenter>() {
    private lateinit var binding: ContactSearchBinding

    private var departId: String? = null
    /**
     * Empty until the user types, and sent with departId on every load, so switching department
     * keeps the current filter.
     */
    private var searchKeyword: String = ""
    private var currentUserId: String? = null
    private var userDao: FrequentContactDao? = null
    private var adapter: ContactNextStyleAdapter? = null
    private var contactData: ContactDataBean? = null
    /**
     * Held so onDestroy can stop the debounced text stream.
     */
    private var searchSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindLayout()
        initSearchListener()
        initData()
    }

    override fun onDestroy() {
        // Unsubscribing first stops a pending debounced search from calling requestContacts after
        // the activity is gone.
        searchSubscription?.unsubscribe()
        super.onDestroy()
    }

    fun initData() {
        currentUserId = UserDatabase.getCurrentUser(context!!).userId

        val database: UserDatabase? = UserDatabase.getDatabase(context!!)
        // Stays null when no database is returned, and is still passed to saveFrequentContact
        // below.
        userDao = if (database == null) null else database.getFrequentContactDao()
        // A missing extra leaves departId null for the first load.
        departId = intent.getStringExtra("departId")
        viewModel?.attachContext(context!!)

        requestContacts()

        // A department row drills down by replacing departId and reloading. Both user actions save
        // the contact as frequent before leaving the screen.
        adapter = ContactNextStyleAdapter(context!!, object : ContactNextStyleAdapter.ContactItemListener {
            override fun onDepartSelected(depart: ContactDataBean.Depart) {
                departId = depart.departmentID
                requestContacts()
            }

            override fun onUserInfoSelected(userInfo: ContactDataBean.UserInfo) {
                UserDatabase.saveFrequentContact(userDao, currentUserId, userInfo)
                AppUtils.dialPhone(this@ContactsNextActivity, userInfo.mobile!!)
            }

            override fun onUserInfoDetail(userInfo: ContactDataBean.UserInfo) {
                UserDatabase.saveFrequentContact(userDao, currentUserId, userInfo)
                try {
                    // The smsto: URI opens an SMS composer addressed to the user's mobile. With no
                    // app to handle it, the catch shows a warning instead.
                    startActivity(Intent("android.intent.action.VIEW", Uri.parse("smsto:" + userInfo.mobile)))
                } catch (e: ActivityNotFoundException) {
                    DialogUtils.showWarningMessage(context, "未找到短信app")
                }
            }
        })
        binding.contactList.adapter = adapter
    }

    @SuppressLint("CheckResult")
    fun initSearchListener() {
        // textChanges emits the current text on subscribe, so skip(1) drops that value and avoids
        // a second load beside the one in initData. debounce waits for 200 ms of quiet, so typing
        // "abc" quickly gives one request for "abc". observeOn returns the result to the main
        // thread because debounce emits on a background scheduler.
        searchSubscription = RxTextView.textChanges(binding.searchInput).skip(1).debounce(
            200L,
            TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribe { charSequence ->
            searchKeyword = charSequence.toString()
            requestContacts()
        }

        // Action id 3 is the IME search action. Unlike the typed path, this one trims the keyword
        // and ignores it when blank.
        binding.searchInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == 3) {
                val key = binding.searchInput.text.toString().trim()
                if (key.length > 0) {
                    KeyboardUtils.hideSoftInput(this@ContactsNextActivity)
                    searchKeyword = key
                    requestContacts()
                }
            }
            // Returning false leaves the event unconsumed, so default editor handling still runs.
            false
        }
    }

    fun bindLayout() {
        val viewBinding: ViewDataBinding = DataBindingUtil.setContentView(this, ContactBindingIds.activity_contacts_next)

        binding = viewBinding as ContactSearchBinding
        FullScreenAdapter.adjustViewForFullScreen(this, binding.bottomDivider, false)
    }

    fun requestContacts() {
        // The loading indicator stays up until onContactsLoaded hides it.
        showLoading()
        viewModel?.loadContacts(departId, searchKeyword)
    }

    /**
     * Rebuilds the list and breadcrumb from a finished load. A failed resource only hides loading
     * and shows its message.
     */
    fun onContactsLoaded(listResource: Resource<ContactDataBean>) {
        hideLoading()
        if (listResource.isSuccess) {
            val data = listResource.data
            contactData = data
            data!!
            // Departments come first as type-0 rows, then users as type-1 rows. For three
            // departments isLastIndex becomes false, false, true, marking only the final
            // department.
            val dataList: MutableList<ContactNextStyleBean> = ArrayList()
            val departList = data.depart
            if (departList != null) {
                var i = 0
                while (i < departList.size) {
                    departList[i].isLastIndex = i == departList.size - 1
                    dataList.add(ContactNextStyleBean(0, departList[i]))
                    i++
                }
            }
            val userList = data.userList
            if (userList != null) {
                for (userInfo in userList) {
                    dataList.add(ContactNextStyleBean(1, userInfo))
                }
            }
            adapter!!.setNewData(dataList)
            // The last path entry's name becomes the toolbar title. headerLayout is cleared first
            // so repeated loads replace the crumbs instead of appending to them.
            val addressPath: List<ContactDataBean.AddressPath>? = data.addressPath
            if (addressPath != null) {
                if (!addressPath.isEmpty()) {
                    binding.toolbar.setCenterTitle(addressPath[addressPath.size - 1].name)
                }
                binding.headerLayout.removeAllViews()
                for (i in addressPath.indices) {
                    val textView = TextView(context)
                    textView.textSize = 16.0f
                    textView.tag = addressPath[i]
                    textView.text = addressPath[i].name

                    // -2 is WRAP_CONTENT for both dimensions. Only the first crumb gets a 15 dp
                    // left margin.
                    val layoutParams =
                        LinearLayout.LayoutParams(-2, -2)
                    layoutParams.leftMargin = UiUtils.dpToPx(
                        context,
                        (if (i == 0) 15 else 0).toFloat()
                    )
                    layoutParams.gravity = Gravity.CENTER
                    textView.layoutParams = layoutParams
                    // Tapping any crumb, including the last, loads that department with the
                    // current keyword.
                    textView.setOnClickListener { view ->
                        run {
                            departId = addressPath[i].departmentID
                            requestContacts()
                        }
                    }
                    binding.headerLayout.addView(textView)
                    // Every crumb except the last gets the path color and is followed by an arrow,
                    // so path A, B, C lays out as A, arrow, B, arrow, C. setBounds uses the
                    // drawable's minimum size because setCompoundDrawables draws with whatever
                    // bounds are already set.
                    if (i != addressPath.size - 1) {
                        textView.setTextColor(
                            resources.getColor(
                                ContactColors.address_path
                            )
                        )
                        val imageView = TextView(context)
                        val safeDrawable = resources.getDrawable(PlaceholderRes.path_arrow)
                        safeDrawable.setBounds(
                            0,
                            0,
                            safeDrawable.minimumWidth,
                            safeDrawable.minimumHeight
                        )
                        imageView.setCompoundDrawables(safeDrawable, null, null, null)
                        binding.headerLayout.addView(imageView)
                    } else {
                        textView.setTextColor(
                            ContextCompat.getColor(context!!, ContactColors.address_path_last)
                        )
                    }
                }
                return
            }
            return
        }
        // Reached only when the resource is not a success.
        DialogUtils.showWarningMessage(context, listResource.message)
    }

    override fun getViewModelClass(): Class<ContactsNextPresenter>? {
        return ContactsNextPresenter::class.java
    }
}
