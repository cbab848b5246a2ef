/*
 * Builds an editable form of profile sections supplied by the view model, lets the user fill its
 * rows through a text dialog, a time picker, member and contact pickers and picture attachments,
 * then gathers every value into one JSON object and saves or submits it. On creation the company
 * is parsed from the "data" extra. In edit mode the record detail is loaded first; otherwise the
 * form is bound with no detail. A row tap reaches profileHelper.floorCallback, which records the
 * tapped floor, its adapter and its position. Picker results later write into that shared state
 * and refresh only that row. Submitting validates required rows, uploads local attachments first
 * if there are any, and sends the record from the upload observer.
 */
package com.ch999.soldalin.user.view.activity

import com.squareup.otto.Subscribe
import errors.ErrorReporter
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.mvp.BaseViewModelActivity
import app.bus.MainThreadBus
import app.bus.Message2
import app.databinding2.ActivityAddEditFollowRecordBinding
import app.databinding2.RatingFormBinding
import app.dialog5.DialogBuilder
import app.intent.IntentLauncher
import upload.picker.PictureResultHandler
import app.res2.ColorRes
import app.res2.LayoutRes
import router.Router
import app.ui4.DialogUtils
import app.ui4.LoadingDialog
import app.user.adapter.PartnerProfileAdapter
import app.user.presenter.AddEditFollowRecordViewModel
import app.util4.UploadFileConverter
import app.util4.UrlRouter
import app.android.util.DensityUtils
import app.util5.DialogUtils as DialogHelper
import app.util5.inflateView
import ui.input.InputDialog
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import com.ch999.soldalin.base.bean.ContactsUserChooseData
import com.ch999.soldalin.base.bean.FollowRecordDetailData
import com.ch999.soldalin.base.bean.OurSideMember
import com.ch999.soldalin.base.bean.PartnerProfileFloorData
import com.ch999.soldalin.base.bean.PartnerProfileParentData
import com.ch999.soldalin.user.bean.PartnerMemberData
import com.ch999.soldalin.user.bean.ProjectCompanyData
import com.ch999.soldalin.user.util.PartnerProfileHelper
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.jakewharton.rxbinding.widget.RxTextView
import rx.android.schedulers.AndroidSchedulers

class AddEditFollowRecordActivity : BaseViewModelActivity<AddEditFollowRecordViewModel>() {

    /**
     * Created on first use; shown before detail loading, uploading and submitting, and dismissed
     * by the matching LiveData observers.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    private var _binding: ActivityAddEditFollowRecordBinding? = null
    /**
     * Non-null only from onCreate onward; reading it earlier throws.
     */
    private val binding: ActivityAddEditFollowRecordBinding
        get() = _binding!!
    private val profileHelper: PartnerProfileHelper by lazy { PartnerProfileHelper(this) }
    /**
     * Backing list of sections handed to the adapter; submit walks it and treats every entry as a
     * PartnerProfileParentData.
     */
    private val entities = mutableListOf<MultiItemEntity>()
    /**
     * Shares profileHelper with the rows, so taps inside the list reach floorCallback.
     */
    private val adapter: PartnerProfileAdapter by lazy { PartnerProfileAdapter(profileHelper) }
    private val textInputDialog: InputDialog by lazy { InputDialog(this) }

    /**
     * Floor, adapter and row position of the last tapped row, set together by floorCallback; a
     * position of -1 makes notifyCurrentItem do nothing.
     */
    private var currentAdapter: PartnerProfileAdapter? = null
    private var currentFloor: PartnerProfileFloorData? = null

    private var selectedPosition = -1

    /**
     * Parsed from the intent; its companyId is passed to the member picker and sent with every
     * save or submit.
     */
    private var company: ProjectCompanyData? = null

    /**
     * Rebuilt by splitAttachments on each submit: entries whose path is not a URL still need
     * uploading.
     */
    private val localFiles = arrayListOf<AdjunctUploadFileBean>()
    /**
     * Already-uploaded attachments; the upload observer appends the newly uploaded files here
     * before the final request.
     */
    private val remoteFiles = arrayListOf<AdjunctUploadFileBean>()
    /**
     * One object reused across attempts: submit clears it and refills it, and the upload observer
     * adds "files" to it, so it must be complete before an upload is started.
     */
    private val params by lazy { JSONObject() }

    /**
     * Stays -1 unless the intent supplies a company; if the company's id is null this becomes
     * null, which passes the -1 check in loadFollowDetail and loads id 0.
     */
    private var followId: Int? = -1
    /**
     * Attachment section; picture results are appended to its first child floor.
     */
    private var parentData: PartnerProfileParentData? = null
    /**
     * True only when the parsed company has isEdit set; it decides whether detail is loaded and
     * whether the partner profile section is added.
     */
    private var editMode: Boolean = false

    override fun getViewModelClass(): Class<AddEditFollowRecordViewModel> {
        return AddEditFollowRecordViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAddEditFollowRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The bus is registered inside initRecycler, and observers are attached before
        // readIntentData can start the detail request.
        initRecycler()
        bindListeners()
        observeViewModel()
        readIntentData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the bus registration made in initRecycler.
        MainThreadBus.getInstance().unregister(this)
    }

    private fun initRecycler() {
        // Needed so handlerBusEvent receives contact picks, which arrive by bus rather than
        // through onActivityResult.
        MainThreadBus.getInstance().register(this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@AddEditFollowRecordActivity)
            adapter = this@AddEditFollowRecordActivity.adapter
        }
    }

    private fun bindListeners() {
        // Replaced by the submit listener set at the end of this method
        binding.submitButton.setOnClickListener {
            showTextDialog()
        }
        // Called for each row action; the state saved here is what later picker results and
        // notifyCurrentItem act on.
        profileHelper.floorCallback = { data, adapter, position, parentType ->
            currentFloor = data
            currentAdapter = adapter
            selectedPosition = position
            handleFloorAction(data, parentType)
        }
        // Saving passes false, which skips every required-field check and sends isSubmit as false.
        binding.saveButton.setOnClickListener {
            submit(false)
        }
        binding.submitButton.setOnClickListener {
            submit(true)
        }
    }

    private fun readIntentData() {
        val dataJson = intent.getStringExtra("data")
        if (!dataJson.isNullOrBlank()) {
            // A parse failure is reported and leaves company null and editMode false, so the
            // create path is taken.
            kotlin.runCatching {
                company = Gson().fromJson(dataJson, ProjectCompanyData::class.java)
                if (company != null) {
                    editMode = company?.isEdit == true
                    followId = company?.id
                }
            }.onFailure { ErrorReporter.reportError(it) }
        }
        // Edit mode defers binding until the detail arrives through detailLiveData; create mode
        // binds at once with no detail.
        if (editMode) {
            binding.titleBar.setCenterTitle("")
            loadFollowDetail()
        } else {
            binding.titleBar.setCenterTitle("")
            bindDetail(null)
        }
    }

    private fun bindDetail(detail: FollowRecordDetailData?) {
        // Nothing is bound without a view model. Sections are appended in order: partner profile
        // (create mode only), follow record, attachments, cost, auditors.
        val vm = viewModel ?: return
        if (!editMode) {
            entities += vm.buildPartnerProfile(company)
        }
        entities += vm.buildFollowRecordProfile(detail)
        parentData = vm.buildAttachmentSection(detail)
        parentData?.let { entities += it }
        // On edit, the travel cost from the detail is copied into the view model's shared cost
        // floor as both the displayed content and the submitted value.
        if (detail != null) {
            vm.travelCostFloor.content = detail.travelCost
            vm.travelCostFloor.value = detail.travelCost
        }
        entities += vm.costParent
        entities += vm.buildAuditorSection(detail)
        adapter.setList(entities)

        // A detail with status 3 hides the save button; create mode (null detail) always shows it.
        binding.saveButton.visibility = if (detail?.status == 3) View.GONE else View.VISIBLE
    }

    private fun loadFollowDetail() {
        if (followId != -1){
            DialogHelper.show(loadingDialog)
            viewModel?.loadDetail(followId ?: 0)
        }
    }

    private fun observeViewModel() {
        // Save result: on success a message dialog is shown, and only its dismissal sets RESULT_OK
        // and closes the screen; on failure the error message is shown and the form stays open.
        viewModel?.saveResultLiveData?.observe(this) { resource ->
            DialogHelper.dismiss(loadingDialog)
            resource.onSuccess {
                DialogUtils.showWarningDialog(this, it, "", false) { dialog, _ ->
                    dialog.dismiss()
                }.dialog.setOnDismissListener {
                    setResult(RESULT_OK)
                    finish()
                }
            }.onFailure { throwable ->
                DialogUtils.showWarningOkDialog(this, throwable.message, false)
            }
        }
        // Upload result: on success each uploaded entry becomes a remote bean of type 0, is merged
        // with the existing remote files and the record is submitted, so the loading dialog stays
        // up until the save result. On failure the dialog is dismissed and the message shown.
        viewModel?.uploadResultLiveData?.observe(this) { resource ->
            if (resource.isSuccess) {
                remoteFiles.addAll(resource.data!!.map {
                    AdjunctUploadFileBean(fid = it.fid, fileName = it.fileName, type = 0)
                })
                params.put(
                    "files", remoteFiles,
                )
                viewModel?.submitRecord(params)
            } else {
                DialogHelper.dismiss(loadingDialog)
                DialogUtils.showWarningOkDialog(this, resource.message, false)
            }
        }
        // Detail result for edit mode; success binds the form with the loaded record.
        viewModel?.detailLiveData?.observe(this) { result ->
            DialogHelper.dismiss(loadingDialog)
            result.onSuccess {
                bindDetail(it)
            }.onFailure { throwable ->
                DialogUtils.showWarningOkDialog(this, throwable.message, false)
            }
        }
    }

    /**
     * Dispatch by the floor's action: 1 edits text, 2 picks a time, 3 appends cost items under a
     * parent of type 1 and opens the contact picker under any other parent, 4 opens the member
     * picker only under a parent of type 0; other values do nothing.
     */
    private fun handleFloorAction(data: PartnerProfileFloorData, parentType: Int) {
        when (data.action) {
            1 -> editFloorContent()
            2 -> openTimePicker()
            3 -> if (parentType == 1) {
                viewModel?.costParent?.let { viewModel?.appendCostItems(it) }
                // appendCostItems changes the section contents, so the whole list is refreshed
                // rather than a single row.
                adapter.notifyDataSetChanged()
            } else {
                openContactPicker()
            }

            4 -> if (parentType == 0) {
                openMemberPicker()
            }
        }
    }

    private fun openContactPicker() {
        // The chosen contact comes back as a bus Message2 with the same code, handled in
        // handlerBusEvent.
        UrlRouter.openContactSelect(this, 10027)
    }

    /**
     * Skips a user already in the list (ids compared as strings). The new member, of type 1, goes
     * just before the "+" entry, so that entry stays last: [A, +] plus B gives [A, B, +]. Without
     * a "+" entry it is appended.
     */
    private fun addMember(user: PartnerMemberData) {
        if (currentFloor?.memberList?.firstOrNull { "${user.ch999Id}" == it.ch999Id } != null) return
        if (currentFloor?.memberList == null) {
            currentFloor?.memberList = arrayListOf()
        }
        val moreItem = currentFloor?.memberList?.firstOrNull { it.ch999Name == "+" }
        if (moreItem != null) {
            val index = currentFloor?.memberList?.indexOf(moreItem) ?: -1
            if (index != -1) {
                currentFloor?.memberList?.add(
                    index, OurSideMember(
                        ch999Id = user.ch999Id?.toString(),
                        headImg = user.avatar,
                        ch999Name = user.ch999Name,
                        type = 1
                    )
                )
            }
        } else {
            currentFloor?.memberList?.add(
                OurSideMember(
                    ch999Id = user.ch999Id?.toString(),
                    headImg = user.avatar,
                    ch999Name = user.ch999Name,
                    type = 1,
                )
            )
        }
        notifyCurrentItem()
    }

    private fun openMemberPicker() {
        // The pick is returned in onActivityResult under request code 10002 as a Serializable
        // PartnerMemberData in "result".
        Router.RouteBuilder()
            .url("app/native/selectPartnerMember")
            .bundle(Bundle().apply {
                putString("companyId", company?.companyId)
            })
            .requestCode(10002)
            .context(this)
            .go()

    }

    private fun openTimePicker() {
        val contentSplit = currentFloor?.content
        val initialStartTime: String?
        val initialEndTime: String?
        if (!contentSplit.isNullOrBlank()) {
            val split = currentFloor?.content?.split("~")
            initialStartTime = split?.getOrNull(0)
            initialEndTime = split?.getOrNull(1)
        } else {
            initialStartTime = ""
            initialEndTime = ""
        }
        // Request code 10001; onActivityResult reads "startTime" and "endTime" from the result and
        // writes them into the current floor.
        IntentLauncher.startActivityForResult(
            this,
            FollowRecordChooseTimeActivity::class.java,
            10001,
            emptyArray()
        )
    }

    private fun editFloorContent() {
        // Returns when no floor has been tapped. The observer writes the entered text into both
        // content (shown) and value (submitted), then refreshes that row.
        val text = currentFloor ?: return
        textInputDialog.observe {
            currentFloor?.content = it
            currentFloor?.value = it

            notifyCurrentItem()
        }
        // The dialog is prefilled with the floor's title and current text and limited to the
        // floor's maxLength.
        textInputDialog.show(
            text.title ?: "",
            text.content ?: "",
            maxLength = text.maxLength,
        )
    }

    private fun showTextDialog() {
        val inflater = LayoutInflater.from(this)
        // Builds a centered, 280dp-wide dialog with a transparent background from the rating form
        // layout.
        val dialogBinding = RatingFormBinding.bind(inflater.inflateView(LayoutRes.ratingForm))
        val d = DialogBuilder(this)
        d.setContentView2(dialogBinding.root)
        d.setWidth(DensityUtils.dp2px(280))
        d.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        d.setBackgroundColor2(0)
        d.setGravity2(Gravity.CENTER)
        d.createDialog()
        val tapUtils = { text: CharSequence? ->
            dialogBinding.subtitleView.setTextColor(
                ContextCompat.getColor(
                    this, if (!text.isNullOrEmpty())
                    ColorRes.textEnabled
                    else ColorRes.textDisabled
                )
            )
        }
        // skip(1) drops the first value, the one RxTextView emits on subscribe. Later edits are
        // debounced by 200 ms and recolor the subtitle as enabled while the field has text.
        RxTextView.textChanges(dialogBinding.inputField)
            .skip(1)
            .debounce(200L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                tapUtils(it)
            }
        // Tapping either the title or the subtitle closes the dialog.
        dialogBinding.titleView.setOnClickListener {
            d.dismiss2()
        }
        dialogBinding.subtitleView.setOnClickListener {
            d.dismiss2()
        }
        d.show()
    }

    private fun notifyCurrentItem() {
        // Refreshes only the row reported by floorCallback, through the adapter that reported it.
        if (selectedPosition != -1) {
            currentAdapter?.notifyItemChanged(selectedPosition)
        }
    }

    /**
     * isEdit true means submit: required rows are checked. False means save, with no checks. The
     * first missing field shows a warning and returns without sending, leaving params partly
     * filled until the next attempt clears it.
     */
    private fun submit(isEdit: Boolean) {
        params.clear()
        var files: List<AdjunctUploadFileBean>? = null
        entities.forEach {
            it as PartnerProfileParentData
            // A section-level value is required only when the section has a queryKey and is marked
            // required.
            if (isEdit && (it.queryKey.isNullOrEmpty().not() && it.required) && it.value.isNullOrEmpty()) {
                DialogUtils.showWarningOkDialog(this, "${it.floorTitle}", false)
                return
            }
            if (!it.queryKey.isNullOrBlank()){
                params.put(it.queryKey, it.value)
            }
            it.childList?.let { childFloors ->
                if (childFloors.isNullOrEmpty().not()) {
                    childFloors.forEach {
                        it as PartnerProfileFloorData
                        val required = if (isEdit) {
                            !it.queryKey.isNullOrBlank() && it.required
                        } else {
                            false
                        }
                        // valueType selects how a row is sent: 1 as one or two plain values, 2 as
                        // a member array, 3 as attachments, anything else as one plain value.
                        when (it.valueType) {
                            1 -> {
                                if (required && it.value.isNullOrEmpty()) {
                                    DialogUtils.showWarningOkDialog(
                                        this,
                                        "${it.title}",
                                        false
                                    )
                                    return
                                }
                                params.put(it.queryKey, it.value)
                                // Rows with a second key, such as a time range written as value
                                // and value2, need the second value too when submitting.
                                if (isEdit && it.queryKey2.isNullOrEmpty().not() && it.required) {
                                    if (it.value2.isNullOrEmpty()) {
                                        DialogUtils.showWarningOkDialog(
                                            this,
                                            "${it.title}",
                                            false
                                        )
                                        return
                                    }
                                }
                                params.put(it.queryKey2, it.value2)
                            }

                            2 -> {
                                val empty = it.memberList?.size ?: 0 <= 1 && it.editable
                                if (required && empty) {
                                    DialogUtils.showWarningOkDialog(
                                        this,
                                        "${if (it.floorId == 2) "" else ""}",
                                        false
                                    )
                                    return
                                }
                                // Members become JSON objects; the "+" entry is left out, and on
                                // submit a row with floorId 2 needs a day on every member.
                                val array = JSONArray()
                                it.memberList!!.forEach { member ->
                                    if (member.ch999Name != "+") {
                                        if (isEdit && (it.floorId == 2 && member.day.isNullOrEmpty())) {
                                            DialogUtils.showWarningOkDialog(
                                                this,
                                                "\u8bf7\u8f93\u5165\u6210\u672c\u5929\u6570",
                                                false
                                            )
                                            return
                                        }
                                        val memberJson = JSONObject()
                                        memberJson.put("", member.ch999Id)
                                        memberJson.put("ch999Name", member.ch999Name)
                                        // day is added only when non-empty, and id only when
                                        // present and not -1, so members added locally carry no
                                        // id.
                                        if (member.day.isNullOrEmpty()
                                                .not()
                                        ) memberJson.put("day", member.day)
                                        if (member.id != null && member.id != -1) {
                                            memberJson.put("", member.id)
                                        }
                                        array.add(memberJson)
                                    }
                                }
                                params.put(
                                    it.queryKey,
                                    array,
                                )

                            }

                            3 -> {
                                // For attachments a list with one entry or fewer counts as empty.
                                // The list is kept for splitAttachments, and a later attachment
                                // row would replace an earlier one.
                                if (required && it.fileList.size <= 1) {
                                    DialogUtils.showWarningOkDialog(
                                        this,
                                        "${it.title}",
                                        false
                                    )
                                    return
                                }
                                files = it.fileList

                            }

                            else -> {
                                if (required && it.value.isNullOrEmpty()) {
                                    DialogUtils.showWarningOkDialog(
                                        this,
                                        "${it.title}",
                                        false
                                    )
                                    return
                                }
                                params.put(it.queryKey, it.value)
                            }
                        }
                    }
                }
            }

        }
        // Only a positive follow id is sent, so a new record goes out without one.
        if ((followId ?: 0) > 0){
            params.put(
                "", followId
            )
        }
        params.put(
            "companyId", company?.companyId
        )
        params.put(
            "isSubmit", isEdit
        )
        // A null attachment list clears both lists, so the record is sent directly with an empty
        // file list.
        splitAttachments(files)
        // With nothing local to upload the record is sent now; otherwise the upload goes first and
        // uploadResultLiveData sends the record.
        if (localFiles.isEmpty()) {
            params.put(
                "files", remoteFiles,
            )
            DialogHelper.show(loadingDialog)
            viewModel?.submitRecord(params)
        } else {
            DialogHelper.show(loadingDialog)
            viewModel?.uploadFiles(UploadFileConverter.toUploadFiles(localFiles))
        }
    }

    private fun splitAttachments(list: List<AdjunctUploadFileBean>?) {
        localFiles.clear()
        remoteFiles.clear()
        if (list.isNullOrEmpty()) return
        list.forEach {
            if (it.filePath.isNullOrBlank()) return@forEach
            if (it.filePath.startsWith("http", ignoreCase = true)) {
                remoteFiles += it
            } else {
                localFiles += it
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result first goes through the picture handler. Its callback appends the picked
        // files to the first child of the attachment section and refreshes that section if the
        // adapter finds it.
        PictureResultHandler.onActivityResult(data, requestCode, resultCode) {
            val files = (parentData?.childList?.getOrNull(0) as? PartnerProfileFloorData)
            files?.let { floor ->
                floor.fileList?.addAll(it)
            }
            val index = adapter.getItemPosition(parentData)
            if (index != -1) {
                adapter.notifyItemChanged(index)
            }
        }
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            val startTime = data?.getStringExtra("startTime")
            val endTime = data?.getStringExtra("endTime")
            // The joined text is only for display; start and end are kept separately in value and
            // value2, so submit can send them under queryKey and queryKey2.
            currentFloor?.content = "$startTime~$endTime"
            currentFloor?.value = startTime
            currentFloor?.value2 = endTime
            notifyCurrentItem()
        } else if (requestCode == 10002 && resultCode == RESULT_OK) {
            // Only a PartnerMemberData result is added; any other extra is ignored.
            val selectedMember = data?.getSerializableExtra("result")
            if (selectedMember is PartnerMemberData) {
                addMember(selectedMember)
            }
        }
    }


    /**
     * Handles contact picks sent on the bus with code 10027. A contact whose staffId is already in
     * the current floor's member list is ignored.
     */
    @Subscribe
    fun handlerBusEvent(message: Message2) {
        if (message.code == 10027) {
            val contactsData = message.payload as ContactsUserChooseData
            val existItem =
                currentFloor?.memberList?.firstOrNull { it.ch999Id == contactsData.staffId }
            if (existItem != null) return
            if (currentFloor?.memberList == null) {
                currentFloor?.memberList = arrayListOf()
            }
            // A floor with itemType 10 holds a single person: its list is replaced by the contact,
            // and the staffId and name go into value and value2 for submitting.
            if (currentFloor?.itemType == 10) {
                currentFloor?.memberList?.clear()
                currentFloor?.value = contactsData.staffId
                currentFloor?.value2 = contactsData.staffName
                currentFloor?.memberList?.add(
                    OurSideMember(
                        ch999Id = contactsData.staffId,
                        headImg = contactsData.avatar,
                        ch999Name = contactsData.staffName,
                    )
                )
            } else {
                // Other floors add the contact, with type 0, to the view model's ourSideMembers
                // before its "+" entry (or at the end if there is none). Cost items are then
                // re-derived and the whole list is refreshed.
                val moreItem = viewModel?.ourSideMembers?.firstOrNull { it.ch999Name == "+" }
                if (moreItem != null) {
                    val members = viewModel?.ourSideMembers ?: return
                    val index = members.indexOf(moreItem)
                    if (index != -1) {
                        viewModel?.ourSideMembers?.add(
                            index, OurSideMember(
                                ch999Id = contactsData.staffId,
                                headImg = contactsData.avatar,
                                ch999Name = contactsData.staffName,
                                type = 0
                            )
                        )
                    }
                } else {
                    viewModel?.ourSideMembers?.add(
                        OurSideMember(
                            ch999Id = contactsData.staffId,
                            headImg = contactsData.avatar,
                            ch999Name = contactsData.staffName,
                            type = 0
                        )
                    )
                }
                viewModel?.costParent?.let { viewModel?.appendCostItems(it) }
                adapter.notifyDataSetChanged()
            }
            notifyCurrentItem()
        }
    }
}
