/*
 * Contacts home screen: a horizontal list of the signed-in user's departments above a mixed list
 * of headers, dividers and contacts, with a search field on top. With no keyword, the list shows
 * up to ten frequent contacts from the local DAO, then "my department" users, which are fetched
 * through the view model once and then cached. Typing (debounced) or pressing search swaps the
 * list for search results, which onContactsLoaded passes through fillContactList. Every screen
 * list is edited in place and then the adapter is notified. Calling or texting a contact saves it
 * as a frequent contact. The binding exists only between onCreateView and onDestroy.
 */
package com.soldalin.contact.fragment

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.ch999.soldalin.base.bean.ContactDataBean
import com.ch999.soldalin.base.bean.ContactDataBean.Depart
import com.ch999.soldalin.base.bean.ContactDataBean.UserInfo
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.database.FrequentContactDao
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.base.vew.fragment.BaseAACFragment
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.soldalin.contact.bean.ContactLine
import com.soldalin.contact.bean.ContactTitle
import app.common.mvvm.Resource
import app.dialog5.DialogUtils
import app.permission.StatusBarHelper
import app.util4.AppUtils
import contact.ContactListPresenter
import contact.adapter.ContactMultiAdapter
import contact.adapter.DepartAdapter
import contact.databinding.ContactNewFragmentBinding
import res.R
import router.Router
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding.widget.RxTextView
import rx.android.schedulers.AndroidSchedulers

class ContactNewFragment : BaseAACFragment<ContactListPresenter>() {

    override fun getViewModelClass(): Class<ContactListPresenter> {
        return ContactListPresenter::class.java
    }

    private var binding: ContactNewFragmentBinding?=null
    private var departAdapter: DepartAdapter? = null
    private var contactDao: FrequentContactDao? = null
    private var ownerId: String? = null
    private var departs: MutableList<Depart> = mutableListOf()       // 部门
    private var keyword: String = ""                                 // 查询关键字
    private var rootDepartId: String = ""                            // 默认查询的部门
    private var contacts: MutableList<MultiItemEntity> = mutableListOf()              // 列表数据
    /**
     * The adapter wraps the same contacts list object, so every screen update edits that list in
     * place and then calls notifyDataSetChanged. Assigning a new list to contacts would cut it off
     * from the adapter.
     */
    private val contactAdapter: ContactMultiAdapter by lazy { ContactMultiAdapter(contacts) }
    private var myDeptUsers: MutableList<MultiItemEntity> = mutableListOf()          // 我的部门成员

    @JvmName("requireContactAdapter")
    fun getContactAdapter():ContactMultiAdapter{
        return contactAdapter
    }

    /**
     * Throws if called before onCreateView or after onDestroy has cleared binding.
     */
    fun getBinding(): ContactNewFragmentBinding { return binding!! }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater,R.layout.contact_new_fragment,container,false)
        // The layout variable selectedPosition gets the status bar height in pixels.
        getBinding().selectedPosition = StatusBarHelper.getStatusBarHeight(context)
        getBinding().clickHandler = ContactClickHandler()
        return getBinding().root
    }

    /**
     * Order matters here. initDepartList creates departAdapter before bindListeners attaches its
     * click listener. loadDepartments sets ownerId and contactDao, which refreshContactList reads
     * in onResume, and onResume runs after this callback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDepartList()
        bindListeners()
        loadDepartments()
    }

    fun bindListeners() {
        departAdapter?.setOnItemClickListener { adapter, view, position ->
            departs[position].departmentID?.let { departId ->
                openDepartmentPage(departId)
            }
        }

        // skip(1) drops the current text that RxTextView emits on subscribe. debounce emits off
        // the main thread, so observeOn moves the list work back onto it. Clearing the field
        // restores the default list.
        RxTextView.textChanges(getBinding().searchInput)
            .skip(1)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { charSequence ->
                keyword = charSequence.toString()
                if (keyword.isEmpty()) {
                    refreshContactList()
                } else {
                    requestContactSearch()
                }
            }
        getBinding().searchInput.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val text = getBinding().searchInput.text.toString().trim()
                    // Blank or whitespace-only input is ignored, and the keyword is trimmed,
                    // unlike the text-change path.
                    if (text.isNotEmpty()) {
                        KeyboardUtils.hideSoftInput(requireActivity())
                        keyword = text
                        requestContactSearch()
                    }
                }
            }
            // Returning false leaves the IME action to its default handling as well.
            return@setOnEditorActionListener false
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        refreshContactList()
    }

    fun initDepartList() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
         getBinding().contactList.layoutManager = layoutManager
        // The adapter holds the departs list itself, so loadDepartments refills that list and only
        // needs to notify.
        departAdapter = DepartAdapter(R.layout.contact_depart_list, departs)
        getBinding().contactList.adapter = departAdapter
        initContactList()
    }

    fun initContactList()  {
        getBinding().searchResultList.layoutManager = LinearLayoutManager(activity)
        getBinding().searchResultList.adapter = getContactAdapter()
        getContactAdapter().setOnItemClickListener { adapter, view, position ->
            val userInfo = contacts[position] as? UserInfo
            userInfo?.let {
                Router.RouteBuilder().setUrl("app/contactDetail?Ch999ID=${it.membersID}")
                    .setContext(context).navigate()
            }
        }
        getContactAdapter().setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.delete -> {
                    // Any row's delete view opens the same dialog, whatever the position; the
                    // dialog clears all frequent contacts of the owner.
                    showDeleteDialog()
                }
                R.id.sms -> {
                    val userInfo = contacts[position] as? UserInfo
                    userInfo?.let { user ->
                        UserDatabase.saveFrequentContact(contactDao, ownerId, user)
                        val smsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("smsto:${user.mobile}"))
                        try {
                            startActivity(smsIntent)
                        } catch (e: ActivityNotFoundException) {
                            DialogUtils.showWarningMessage(context!!, "未找到短信app")
                        }
                    }
                }
                R.id.phone -> {
                    val userInfo = contacts[position] as? UserInfo
                    userInfo?.let { user ->
                        UserDatabase.saveFrequentContact(contactDao, ownerId, user)
                        // Falls back to the application context when the fragment is not attached
                        // to an activity.
                        val context = activity ?: com.blankj.utilcode.util.Utils.getApp()
                        AppUtils.dialPhone(context!!, user.mobile ?: "")
                    }
                }
            }
        }
    }

    fun openDepartmentPage(departId: String) {
        val bundle = Bundle().apply {
            putString("departId", departId)
        }
        Router.RouteBuilder().setUrl("contactNext")
            .setBundle(bundle)
            .setContext(context).navigate()
    }

    /**
     * 从本地数据库读取当前用户的部门，没有部门时显示总部
     */
    fun loadDepartments() {
        // The placeholder is added when there is no current user, when depart is null or when it
        // is empty.
        departs.clear()
        var departInfos: List<LoginBean.UserInfo.Depart>? = null
        val userInfo = UserDatabase.getCurrentUser(context!!)
        val database = UserDatabase.getDatabase(context!!)
        contactDao = database?.getFrequentContactDao()
        userInfo?.let {
            departInfos = it.depart
            // This lambda parameter shadows the departs field, so size and indexing here refer to
            // the login department list.
            departInfos?.let { departs ->
                if (departs.isNotEmpty()) {
                    // The last entry becomes the root department. For example, departs [A, B, C]
                    // gives rootDepartId = C.value, which is later used for the default contact
                    // load and onDepartClick.
                    rootDepartId = departs[departs.size - 1].value
                }
            }
            ownerId = it.userId
        }

        if (departInfos.isNullOrEmpty()) {
            val depart = Depart("", "总部")
            departs.add(depart)
        } else {
            departInfos?.let { infos ->
                departs.addAll(infos.map { info ->
                    Depart(info.value, info.label)
                })
            }
        }
        departAdapter?.notifyDataSetChanged()
        // The context is attached to the view model after the departments and DAO are set up, in
        // every case.
        viewModel?.attachContext(context!!)
    }

    fun requestContactSearch() {
        showLoading()
        // A department id is sent only when the keyword is empty. Both callers in this class set a
        // non-empty keyword first, so they send "" plus the keyword.
        viewModel?.loadContacts(if (keyword.isEmpty()) rootDepartId else "", keyword)
    }

    fun onContactsLoaded(result: Resource<ContactDataBean>) {
        hideLoading()
        // On failure a warning is shown, but the list is still notified, and the empty view may
        // still be set.
        if (result.isSuccess) {
            result.data?.let { data ->
                fillContactList(data)
            }
        } else {
            DialogUtils.showWarningMessage(context!!, result.message)
        }
        // The empty view is set only once, on the first load that leaves the list empty.
        if (contacts.isEmpty() && !getContactAdapter().hasEmptyView()) {
            getContactAdapter().setEmptyView(R.layout.contact_empty_layout_new)
        }
        getContactAdapter().notifyDataSetChanged()
    }

    fun fillContactList(data: ContactDataBean) {
        // Without a keyword, the users are cached in myDeptUsers and appended after whatever
        // refreshContactList already built. For example, 3 frequent contacts and 5 users give
        // [Line, Title, 3 users, Line, Title, 5 users], 12 rows.
        if (keyword.isEmpty()) {
            myDeptUsers.clear()
            val userList = data.userList
            if (!userList.isNullOrEmpty()) {
                myDeptUsers.addAll(userList)
                contacts.add(ContactLine())
                contacts.add(ContactTitle("我的部门", false))
                contacts.addAll(myDeptUsers)

            }
        } else {
            // Search results replace everything: one divider, then the users, with no title row.
            // An empty result leaves an empty list.
            contacts.clear()
            val userList = data.userList
            if (!userList.isNullOrEmpty()) {
                contacts.add(ContactLine())
                contacts.addAll(userList)
            }
        }
    }

    fun refreshContactList() {
        // While a keyword is active this does nothing, so resuming the fragment keeps the search
        // results on screen.
        if (keyword.isEmpty()) {
            contacts.clear()
            val userId = ownerId
            // Without an owner or DAO there are no frequent contacts, and only the department
            // section can follow.
            val records = if (userId != null && contactDao != null) {
                contactDao?.getContactsById(userId)
            } else null
            records?.let { list ->
                // 最多保留10个常用联系人，多余的从数据库删除
                list.forEachIndexed { index, record ->
                    if (index < 10) {
                        contacts.add(ContactDataBean.UserInfo().getContact(record))
                    } else {
                        contactDao?.delete(record)
                    }
                }
            }
            if (contacts.isNotEmpty()) {
                // Each insert goes to index 0, so adding Title and then Line gives [Line, Title,
                // contacts...].
                contacts.add(0, ContactTitle("常用联系人", true))
                contacts.add(0, ContactLine())
            }
            // Department users are fetched only while the cache is empty. This branch does not
            // notify; the adapter is refreshed when the result reaches onContactsLoaded.
            if (myDeptUsers.isEmpty()) {
                viewModel?.loadContacts(rootDepartId, "")
            } else {
                contacts.add(ContactLine())
                contacts.add(ContactTitle("我的部门", false))
                contacts.addAll(myDeptUsers)
                getContactAdapter().notifyDataSetChanged()
            }
        }
    }

    fun showDeleteDialog() {
        // Returns silently when there is no owner.
        if (ownerId.isNullOrEmpty()) {
            return
        }
        // The records are read before the dialog opens, and it is this snapshot that gets deleted
        // on confirm.
        var userInfos = contactDao?.getContactsById(ownerId!!)
        // A null DAO or a null result shows the same warning as an empty result.
        if (userInfos.isNullOrEmpty()) {
            DialogUtils.showWarningMessage(context!!, "没有可以删除的联系人")
            return
        }
        DialogUtils.showHtmlTwoButtonDialog(context!!,
            "提示",
            "确定删除常用联系人吗?",
            "确定",
            "取消",
            false,
            DialogInterface.OnClickListener { dialog, _ ->
                dialog?.dismiss()
                userInfos?.forEach { info ->
                    contactDao?.delete(info)
                }
                // The list is rebuilt with only the cached department section, without reloading
                // it.
                contacts.clear()
                if (myDeptUsers.isNotEmpty()) {
                    contacts.add(ContactLine())
                    contacts.add(ContactTitle("我的部门", false))
                    contacts.addAll(myDeptUsers)
                }
                getContactAdapter().notifyDataSetChanged()
            },
            DialogInterface.OnClickListener { dialog, which -> dialog?.dismiss() }
        )
    }

    /**
     * Its methods are called from the layout through the clickHandler binding variable set in
     * onCreateView.
     */
    inner class ContactClickHandler {

        fun onDepartClick(v: View) {
            // Opens the page for rootDepartId, which stays "" when the user has no departments.
            openDepartmentPage(rootDepartId)
        }

        fun onInventoryClick(v: View) {
            Router.RouteBuilder().setUrl("app/inventory").setContext(context).navigate()
        }

    }
}
