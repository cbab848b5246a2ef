/*
 * Runs a contact screen with a horizontal strip of the current user's departments, a search box
 * and one employee list. The list shows either frequent contacts stored in a local database or
 * search results handed to setContactData. onActivityCreated calls initView, initListener and
 * initData in that order: initView must create the adapters before initListener attaches to them,
 * and initData must set ch999Id and the DAO before onResume reads frequent contacts. The fields
 * employeeList, key and ch999Id are shared by every path that refills the list. Calling or
 * messaging a contact also records that contact as frequent.
 */
package com.soldalin.contact.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.LinearLayoutManager

import com.ch999.commonUI.CustomMsgDialog
import com.ch999.soldalin.base.bean.ContactDataBean
import com.ch999.soldalin.base.database.FrequentContactDao
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.base.utils.SoldalinTools
import com.ch999.soldalin.base.vew.fragment.BaseAACFragment
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.contact.R
import com.ch999.soldalin.contact.databinding.FragmentContactBinding
import app.permission.StatusBarHelper as StatusBarUtil
import com.jakewharton.rxbinding.widget.RxTextView
import com.soldalin.contact.adapter.ContactDepartmentAdapter
import com.soldalin.contact.adapter.ContactNextAdapter
import com.soldalin.contact.bean.ContactNextStyleBean
import com.soldalin.contact.viewmodel.ContactViewModel
import router.Router
import util.KeyboardUtil

import java.util.concurrent.TimeUnit


import rx.android.schedulers.AndroidSchedulers

class ContactFragment:BaseAACFragment<ContactViewModel>() {

    private var binding: FragmentContactBinding?=null
    private var departmentAdapter: ContactDepartmentAdapter? = null
    private var employeeAdapter: ContactNextAdapter? = null
    /**
     * This is the single backing list for the employee adapter. Each path clears and refills it,
     * then passes it to setNewData.
     */
    private var employeeList = ArrayList<ContactNextStyleBean>()
    private var departList = ArrayList<ContactDataBean.Depart>()
    /**
     * Holds the value of the last entry in the user's department chain. It stays "" when the user
     * has no departments.
     */
    private var departmentId:String? = ""
    /**
     * This is bound to the layout. It is reset after every refill of employeeList.
     */
    private var isEmptyData = ObservableBoolean()
    private var ch999Id:String? = null
    /**
     * Holds the current search text. While it is empty the screen is in frequent-contact mode, and
     * search results are ignored.
     */
    private var key = ""

    private var frequentContactsDao: FrequentContactDao? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact, container, false)
        binding?.statusBarHeight=StatusBarUtil.getStatusBarHeight(context)
        binding?.isEmptyData=isEmptyData
        binding?.handler = EventHandler()
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initListener()
        initData()
    }

    override fun onResume() {
        super.onResume()
       // Runs on every return to the screen, reloading frequent contacts from the database
       // unless a search key is present.
       if (key.isEmpty()) getFrequentContact()
    }


    fun initView(){
        binding!!.rvContactEmployee.layoutManager = LinearLayoutManager(context)
        // Both the phone and chat actions save the user as a frequent contact before leaving the
        // app. departClick deliberately does nothing here.
        employeeAdapter = ContactNextAdapter(context!!,object :ContactNextAdapter.ItemListener{

            override fun departClick(depart: ContactDataBean.Depart) {

            }

            override fun cellPhoneClick(user: ContactDataBean.UserInfo) {
                UserDatabase.saveFrequentContact(frequentContactsDao,ch999Id,user)
                SoldalinTools.tel(activity!!, user.mobile!!)
            }

            override fun chatClick(user: ContactDataBean.UserInfo) {
                UserDatabase.saveFrequentContact(frequentContactsDao,ch999Id,user)
                try {
                    // Opens an SMS compose screen for the user's mobile number. If no app handles
                    // smsto, a toast is shown instead.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + user.mobile)))
                } catch (e: ActivityNotFoundException) {
                    CustomMsgDialog.showToastDilaog(context!!, "未找到短信app")
                }
            }
        })
        binding!!.rvContactEmployee.adapter = employeeAdapter

        // Lays out the department chain as a horizontal breadcrumb row.
        binding!!.rvContactDepartment.layoutManager =  LinearLayoutManager(context).apply {
            this.orientation = LinearLayoutManager.HORIZONTAL
        }
        departmentAdapter = ContactDepartmentAdapter(R.layout.item_contact_department, departList)
        binding!!.rvContactDepartment.adapter = departmentAdapter
    }

    private fun initData() {
        departList.clear()
        var user = UserDatabase.getCurrentUser(context!!)
        frequentContactsDao = UserDatabase.getDatabase(context!!)?.getFrequentContactDao()
        var depart = user?.depart
        if(depart!=null){
            if(depart.isNotEmpty()){
                // Takes the last element of the chain. For example, with three entries the value
                // at index 2 becomes departmentId.
                departmentId = depart[depart.size-1]?.value
            }
        }
        if(user!=null){
            ch999Id = user.userId
        }
        // Adds one fallback entry with an empty id. Clicking it still calls goNext(""), because ""
        // is not null.
        if(depart == null || depart.isEmpty()){
            departList.add(ContactDataBean.Depart("","总部"))
        }else {
            departList.addAll(depart.map {
                ContactDataBean.Depart(it.value, it.label)
            })
        }
        departmentAdapter?.notifyDataSetChanged()

        viewModel?.initViewModel(context!!)
    }



    private fun loadData(){
        showLoading()
        // Sends departmentId with an empty key when the key is empty; otherwise it sends the key
        // with an empty department. In the shown callers the key is always non-empty here.
        viewModel?.getContactData((if(key.isEmpty()) departmentId else ""),key)
    }


    private fun initListener(){

        departmentAdapter?.setOnItemClickListener { _, _, position ->
            val departmentId = departList[position].departmentID
            if (departmentId != null) {
                goNext(departmentId)
            }
        }

        // skip(1) drops the emission of the current text that occurs on subscribe. debounce waits
        // until 200 ms pass without a change before emitting, and observeOn brings the result back
        // to the main thread before any views are touched. Emptied text switches back to frequent
        // contacts.
        RxTextView.textChanges(binding!!.etContactSearch)
            .skip(1)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                key = it.toString()
                if(key.isEmpty()){
                    getFrequentContact()
                }else{
                    loadData()
                }
            }

        // The keyboard search action only searches when the trimmed text is non-empty. Returning
        // false leaves the event unconsumed.
        binding!!.etContactSearch.setOnEditorActionListener { _, action: Int, _ ->
            if(action ==  EditorInfo.IME_ACTION_SEARCH){
                val strKey = binding!!.etContactSearch.text.toString().trim()
                if(strKey.isNotEmpty()) {
                    KeyboardUtil.hideKeyboard(context!!, binding!!.etContactSearch)
                    key = strKey
                    loadData()
                }
            }

            return@setOnEditorActionListener false
        }

        binding!!.tvContactClear.setOnClickListener {
            clearDB()
        }


    }

    private fun clearDB(){
        // Without a user id there are no stored rows to delete.
        if (ch999Id == null||ch999Id?.isEmpty() == true){
            return
        }
        val list = frequentContactsDao?.getContactsById(ch999Id!!)
        if(list==null || list.isEmpty()){
            CustomMsgDialog.showToastDilaog(context!!,"没有可以删除的联系人")
            return
        }
        // Deletion happens only when the user confirms. Each stored row is deleted, then the list
        // is emptied and the frequent section is hidden.
        CustomMsgDialog.showMsgDialogClickTwo(context!!,"提示","确定删除常用联系人吗?","确定","取消",
            false,{dialog, _ ->
                dialog?.dismiss()
                list.forEach {
                    frequentContactsDao?.delete(it)
                }
                employeeList.clear()
                binding!!.clContactFrequent.visibility = View.GONE
                isEmptyData.set(employeeList.isEmpty())
                employeeAdapter?.setNewData(employeeList)
            },{dialog,_->
                dialog?.dismiss()
            })

    }

    /**
     * 获取常用的联系人
     */
    private fun getFrequentContact(){
        employeeList.clear()
        // A null id or DAO leaves list null, so employeeList stays empty and the frequent section
        // is hidden.
        var list = ch999Id?.let { frequentContactsDao?.getContactsById(it) }

        list?.forEach {
          // Each stored record is converted into a UserInfo and wrapped with item style 1.
          employeeList.add(ContactNextStyleBean(1, ContactDataBean.UserInfo().getContact(it)))
        }


        binding!!.clContactFrequent.visibility = if(employeeList.isEmpty()) View.GONE else View.VISIBLE
        isEmptyData.set(employeeList.isEmpty())
        employeeAdapter?.setNewData(employeeList)
    }


    /**
     * Passes the department id under the key "departId" to the "contactNext" route.
     */
    private fun goNext(departId: String?) {
        var bundlle = Bundle()
        bundlle.putString("departId",departId)
        Router.RouteBuilder().build("contactNext")
            .bind(bundlle)
            .create(context)
            .go()
    }


    //Event handler
    inner class EventHandler{
        /**
         * These handlers are invoked from the layout through the handler variable set in
         * onCreateView.
         */
        fun onInventoryBtnClick(v:View){
            Router.RouteBuilder().build("app/inventory").create(context).go()
        }

        fun departParentClick(v: View){
            goNext(departmentId)
        }
    }

    /**
     * Loading is always hidden and the list cleared, whether the result succeeded or failed. On
     * failure the message is toasted. The frequent section is hidden in both cases.
     */
    fun setContactData(result:BaseObserverData<ContactDataBean>){
        hideLoading()
        employeeList.clear()
        if(result.isSucc){
            result?.data?.let { setContactInfo(it) }
        }else{
            CustomMsgDialog.showToastDilaog(context!!,result.msg)
        }
        binding!!.clContactFrequent.visibility = View.GONE
        isEmptyData.set(employeeList.isEmpty())
        employeeAdapter?.setNewData(employeeList)
    }

    private fun setContactInfo(data: ContactDataBean) {
        val list = data.userList
        // Users are added only when the key is non-empty. A result that arrives after the search
        // box was cleared therefore leaves employeeList empty.
        if(list == null ||list.isEmpty() ||key.isEmpty())
            return
        list.forEach {
            employeeList.add(ContactNextStyleBean(1, it))
        }

    }

    override fun getViewModelClass() = ContactViewModel::class.java
}
