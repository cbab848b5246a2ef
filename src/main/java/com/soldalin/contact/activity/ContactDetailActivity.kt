/*
 * Shows a colleague's or friend's profile: avatar, name, rank, work number, work-age level icons,
 * card-tip icons, signature and background image, plus a list of contact items driven by
 * ContactLinkAdapter. onCreate binds the layout, sets up the list and the pull-down header, then
 * reads the "Ch999ID" extra and asks the view model to load the profile. The public handlers
 * onUserInfoLoaded, onBackgroundUploaded and onItemValueUpdated take Resource results, hide the
 * loading indicator and update the screen. userInfo, stored by a successful load, is the shared
 * state that the click handlers and adapter callbacks read. The fields scrollThreshold,
 * scrollOffset and headerParams are shared by the pull-header listener and dispatchTouchEvent,
 * which keep the background image and the toolbar title fade in step.
 */
package com.soldalin.contact.activity

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import contact.adapter.ContactLinkAdapter
import app.base.mvp.BaseViewModelActivity
import app.util4.AppUtils
import app.util4.PermissionHelper
import contact.databinding.ContactListBinding
import app.dialog5.DialogBuilder
import app.dialog5.DialogUtils
import app.dialog5.UiUtils
import app.permission.FullScreenAdapter
import app.permission.ImagePicker
import app.permission.StatusBarHelper
import app.image.ImageLoader.loadImage
import app.image.ImageLoader.loadUrlWithPlaceholder
import app.contact.ContactItemListener
import app.common.mvvm.Resource
import app.util4.uri
import com.luck.picture.lib.listener.OnResultCallbackListener
import res.ContactBindingIds
import res.ContactColors
import res.ContactViewIds
import res.DialogThemes
import res.PlaceholderRes
import app.database.dao.UserSession
import common.StringUtils
import contact.ContactDetailPresenter

import com.blankj.utilcode.util.ClipboardUtils
import com.ch999.View.ImageGalleryActivity
import com.ch999.soldalin.base.database.FrequentContactDao
import com.ch999.soldalin.base.database.UserDatabase
import com.soldalin.contact.bean.ContactUserInfoBean
import com.soldalin.contact.bean.ContactUserInfoBean.UserInfoBean
import com.soldalin.contact.bean.ContactUserInfoBean.UserInfoBean.WorkAgeLevelBean.LevelsBean
import com.soldalin.contact.widget.CustomFalsifyHeader
import com.luck.picture.lib.entity.LocalMedia

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

/**
 * 成员/好友信息详情
 */
class ContactDetailActivity : BaseViewModelActivity<ContactDetailPresenter>(), ContactItemListener {
    override fun getViewModelClass(): Class<ContactDetailPresenter> {
        return ContactDetailPresenter::class.java
    }

    private var bgView: View? = null
    private var avatarView: CircleImageView? = null
    private var nameView: TextView? = null
    private var rankView: TextView? = null
    private var workNoView: TextView? = null
    private var candidateDutyView: TextView? = null
    private var rightButton: ImageView? = null

    /**
     * 20dp in pixels, added to the background view's window top in updateHeaderScroll.
     */
    private var toolbarOffset = 0
    /**
     * Resting header height and the distance over which the toolbar title fades; set in initViews
     * as toolbarOffset plus 215dp.
     */
    private var scrollThreshold = 0
    /**
     * Last header height set by the pull listener; starts at 0, so touch tracking in
     * dispatchTouchEvent is active until the header is stretched past scrollThreshold.
     */
    private var scrollOffset = 0
    /**
     * Layout params of backImage, mutated in place and reapplied after every change.
     */
    private var headerParams: FrameLayout.LayoutParams? = null

    /**
     * Handled by onActivityResult to upload a picked image.
     */
    private val requestPickImage = 100
    /**
     * Used when starting LeaveWordActivity; an OK result marks the profile for reload.
     */
    private val requestLeaveWord = 1001
    private var userDao: FrequentContactDao? = null

    private var adapter: ContactLinkAdapter? = null

    /**
     * Profile from the last successful load; null until then.
     */
    private var userInfo: UserInfoBean? = null

    private var currentUser: UserSession? = null
    private var ch999Id: String? = null
    /**
     * Set by onActivityResult and consumed once by the next onResume.
     */
    private var needRefresh = false

    var binding: ContactListBinding? = null
        private set

    /**
     * The data-binding content view must be set first, because the findViewById lookups below
     * search that layout.
     */
    private fun bindViews() {
        binding = DataBindingUtil.setContentView(this, ContactBindingIds.ACTIVITY_CONTACT_DETAIL)

        bgView = findViewById(ContactViewIds.BACKGROUND)
        avatarView = findViewById(ContactViewIds.AVATAR)
        nameView = findViewById(ContactViewIds.NAME)
        rankView = findViewById(ContactViewIds.RANK)
        workNoView = findViewById(ContactViewIds.WORK_NO)
        candidateDutyView = findViewById(ContactViewIds.CANDIDATE_DUTY)
    }

    private fun initData() {
        currentUser = UserDatabase.getCurrentUser(this@ContactDetailActivity)
        ch999Id = intent.getStringExtra("Ch999ID")
        // The avatar-pick button shows only on the user's own profile; rightButton is assigned in
        // initViews, which must run before this.
        rightButton!!.visibility = if (viewModel?.isCurrentUser(context!!, ch999Id) == true) View.VISIBLE else View.GONE
        // May stay null if getDatabase returns null; it is then handed as is to
        // saveFrequentContact.
        userDao = UserDatabase.getDatabase(context!!)?.getFrequentContactDao()
        // Starts the profile request for the id from the intent; onUserInfoLoaded is this class's
        // handler for a Resource of that profile type.
        viewModel?.loadUserInfo(context!!, ch999Id)
    }


    private fun initViews() {
        FullScreenAdapter.adjustViewForFullScreen(this@ContactDetailActivity, null, false)

        rightButton = binding?.toolbar?.rightImageButton
        if (rightButton != null)
            rightButton!!.setOnClickListener { pickAvatarImage() }

        val layoutManager: LinearLayoutManager = LinearLayoutManager(this)
        binding?.contactList?.setLayoutManager(layoutManager)
        adapter = ContactLinkAdapter(this, this)
        binding?.contactList?.setAdapter(adapter)

        // Example, assuming dpToPx multiplies by density 2: toolbarOffset is 40px and
        // scrollThreshold 40 + 430 = 470px.
        toolbarOffset = UiUtils.dpToPx(context, 20f)
        headerParams = binding?.backImage?.getLayoutParams() as FrameLayout.LayoutParams
        scrollThreshold = toolbarOffset + UiUtils.dpToPx(context, 215f)

        val dividerParams = binding?.divider?.getLayoutParams()
        val statusHeight = StatusBarHelper.getStatusBarHeight(context)
        dividerParams?.let {
            // Divider spans the status bar plus a 48dp toolbar.
            it.height = statusHeight + UiUtils.dpToPx(context, 48f)
        }
        (binding?.toolbar?.getLayoutParams() as FrameLayout.LayoutParams).topMargin = statusHeight
        // A full-screen-tall header lets the pull go as far as the screen; the 1000 ms rebound
        // matches the delayed recheck in dispatchTouchEvent.
        binding?.refreshLayout?.setHeaderHeightPx(context!!.resources.displayMetrics.heightPixels)
        binding?.refreshLayout?.setReboundDuration(1000)

        val header = CustomFalsifyHeader(context)
        binding?.refreshLayout?.setRefreshHeader(header)
        header.listener = object : CustomFalsifyHeader.OnOffsetListener {
            override fun onOffset(headerOffset: Int, maxOffset: Int) {
                // The background grows by the pull distance: threshold 470 and maxOffset 100 give
                // a 570px header. Since scrollOffset is then at least the threshold, alpha
                // computes to 0 or below and is clamped to 0, hiding the title while pulling.
                scrollOffset = scrollThreshold + maxOffset
                headerParams!!.height = scrollOffset
                // Clears any negative top margin left by updateHeaderScroll so the stretched image
                // starts at the top.
                headerParams!!.topMargin = 0
                binding?.backImage?.setLayoutParams(headerParams)

                var alpha = 1 - scrollOffset.toFloat() / scrollThreshold
                if (alpha > 0f) {
                    if (alpha > 1f) alpha = 1f
                } else {
                    alpha = 0f
                }
                binding?.divider?.setAlpha(alpha)
                binding?.toolbar?.centerTextView?.setAlpha(alpha)
            }
        }
    }

    /**
     * Does nothing when viewing someone else; for the own profile it uploads only the first picked
     * item, passing true as the last argument when the user did not choose the original image.
     */
    private fun pickAvatarImage() {
        var isCurrentUser = false
        isCurrentUser = viewModel?.isCurrentUser(context!!, ch999Id) ?: false
        // 判断用户是自己还是查看别人的信息
        if (isCurrentUser) {
            PermissionHelper.showSimplePermissionDialog(
                this,
                null,
                1,
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>) {
                        if (!result.isEmpty()) {
                            val uri = result[0].uri
                            showLoading()
                            viewModel?.chooseAndUpload(
                                context!!,
                                uri!!,
                                !result[0].isOriginal()
                            )
                        }
                    }

                    override fun onCancel() {
                    }

                }
            )
        }
    }

    /**
     * Non-OK results are ignored. onResume runs after this, so a set needRefresh triggers the
     * reload right away.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        if (requestCode == requestPickImage) {
            // 相册
            val uri = ImagePicker.resolveResultUri(requestCode, resultCode, data)
            showLoading()
            // Gallery path always passes true as the last upload argument.
            viewModel?.chooseAndUpload(context!!, uri!!, true)
        } else if (requestCode == requestLeaveWord) {
            // 留言
            needRefresh = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindViews()
        initViews()
        initData()

    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            // Reloads once after the signature editor returns OK; the flag is cleared on every
            // resume.
            viewModel?.loadUserInfo(context!!, ch999Id)
        }
        needRefresh = false
    }

    /**
     * While the header is not stretched, each touch recomputes the header position and title fade.
     * On finger lift it recomputes again after 1000 ms, the same length as the rebound, to catch
     * the settled position after a fling.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (scrollOffset <= scrollThreshold) {
            updateHeaderScroll()
            if (ev.action == MotionEvent.ACTION_UP) {
                avatarView!!.postDelayed({
                    updateHeaderScroll()
                }, 1000)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Copies the levels, sorts them by count ascending (null counts first), and adds one row per
     * level with its description and, if its URL is non-empty, its icon. An empty list returns
     * early without clearing existing rows.
     */
    private fun showLevelDescriptions(descriptionLayout: LinearLayout) {
        if (userInfo!!.workAgeLevel!!.levels!!.size == 0) return

        val list = ArrayList<LevelsBean?>()
        list.addAll(userInfo!!.workAgeLevel!!.levels!!)
        list.sortBy { it?.count }
        descriptionLayout.removeAllViews()
        for (item in list) {
            val itemView: View = LayoutInflater.from(context)
                .inflate(
                    ContactBindingIds.LEVEL_ITEM,
                    descriptionLayout, false
                )
            val descriptionText = itemView.findViewById<TextView>(ContactViewIds.LEVEL_DESCRIPTION)
            val iconView = itemView.findViewById<ImageView>(ContactViewIds.LEVEL_ICON)

            descriptionText.text = item!!.descrip
            if (!StringUtils.isEmpty(item.descripUrl)) {
                loadImage(item.descripUrl, iconView)
            }

            descriptionLayout.addView(itemView)
        }
    }

    /**
     * Opens a centered popup 280dp wide and dims the window to 0.7 alpha; the dismiss listener
     * restores full alpha. The drawable background with outside touch enabled lets a tap outside
     * close it.
     */
    private fun showWorkAgePopup() {
        if (userInfo == null) return
        if (userInfo!!.workAgeLevel == null) return

        val popupView =
            LayoutInflater.from(context)
                .inflate(ContactBindingIds.WORK_AGE_POPUP, null, false)
        val popupWindow = PopupWindow(
            popupView,
            UiUtils.dpToPx(context, 280f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        PermissionHelper.setWindowAlpha(this@ContactDetailActivity, 0.7f)
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.setOnDismissListener { PermissionHelper.setWindowAlpha(this@ContactDetailActivity, 1f) }

        bindWorkAgePopup(popupView!!, popupWindow)
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0)
    }

    /**
     * Adds one 17dp square icon with an 8dp right gap per URL, in order. A null or empty list
     * leaves the layout untouched instead of clearing it.
     */
    private fun fillIconLayout(layout: LinearLayout, urls: List<String>?) {
        if (urls == null || urls.isEmpty()) return

        layout.removeAllViews()
        for (i in urls.indices) {
            val iconView = ImageView(context)
            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                UiUtils.dpToPx(context, 17f),
                UiUtils.dpToPx(context, 17f)
            )
            params.rightMargin = UiUtils.dpToPx(context, 8f)
            iconView.setLayoutParams(params)
            loadImage(urls[i], iconView)

            layout.addView(iconView)
        }
    }

    /**
     * top is the background view's window y plus toolbarOffset. With threshold 470: top 470 gives
     * alpha 0 and top margin 0; scrolling up by 235 gives top 235, alpha 0.5 and margin -235, so
     * the image moves with the content. When top is 0 or less, alpha is clamped to 1.
     */
    private fun updateHeaderScroll() {
        val locations = IntArray(2)
        bgView!!.getLocationInWindow(locations)
        val top = locations[1] + toolbarOffset

        var alpha = 1 - top.toFloat() / scrollThreshold
        if (alpha > 0f) {
            if (alpha > 1f) alpha = 1f
        } else {
            alpha = 0f
        }
        binding?.divider?.setAlpha(alpha)
        binding?.toolbar?.centerTextView?.setAlpha(alpha)

        headerParams!!.topMargin = top - scrollThreshold
        binding?.backImage?.setLayoutParams(headerParams)
    }

    /**
     * Replaces the view whose position updateHeaderScroll measures.
     */
    fun setMBgViewHook(view: View?) {
        bgView = view
    }

    /**
     * On failure it shows the message and keeps the previous profile. Items replace the list only
     * when non-empty. The profile is saved as a frequent contact only when a logged-in session was
     * found in initData.
     */
    fun onUserInfoLoaded(data: Resource<ContactUserInfoBean>) {
        hideLoading()
        if (!data.isSuccess) {
            DialogUtils.showWarningMessage(context, data.message)
            return
        }

        userInfo = data.data?.userInfo
        bindUserInfo(userInfo)

        val items = data.data?.items
        if (items != null && items.size > 0) {
            adapter!!.setItems(items)
        }
        if (userInfo != null) {
            val user = currentUser ?: return
            UserDatabase.saveFrequentContact(
                userDao,
                user.userId,
                userInfo!!.bean
            )
        }
    }

    /**
     * Shows the message on success and on failure alike; the image is replaced only on success.
     */
    fun onBackgroundUploaded(data: Resource<String>) {
        hideLoading()
        DialogUtils.showWarningMessage(context, data.message)
        if (data.isSuccess) {
            loadImage(data.data, binding?.backImage)
        }
    }

    fun onItemValueUpdated(data: Resource<ContactUserInfoBean.ItemsBeanX>) {
        hideLoading()
        if (!data.isSuccess) {
            DialogUtils.showWarningMessage(context, data.message)
            return
        }

        // The new value comes from the result's message, not its data, and is written into the
        // returned item before the whole list is redrawn.
        data.data?.value = data.message
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Input is capped at 100 characters. Type 0 needs a valid email and goes to loadByEmail; type
     * 1 needs non-empty text and goes to loadByWorkKeys; any other type does nothing. An
     * AlertDialog button still closes the dialog after an early return, so invalid input shows the
     * warning and closes it.
     */
    private fun showEditDialog(item: ContactUserInfoBean.ItemsBeanX, title: String, type: Int) {
        val value = item.value

        val editText = EditText(context)
        val padding = UiUtils.dpToPx(context, 20f)
        editText.setPadding(padding, padding, padding, padding)
        editText.setText(value)
        editText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(100)))

        AlertDialog.Builder(context, DialogThemes.ALERT)
            .setTitle(title)
            .setView(editText)
            .setPositiveButton(
                "确定",
                DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    val input = editText.getText().toString()

                    if (type == 0) {
                        if (!StringUtils.isEmail(input)) {
                            DialogUtils.showWarningMessage(context, "请输入正确的邮箱地址")
                            return@OnClickListener
                        }
                        viewModel?.loadByEmail(context!!, input, item)
                    } else if (type == 1) {
                        if (StringUtils.isEmpty(input)) {
                            DialogUtils.showWarningMessage(context, "请输入工作职能信息")
                            return@OnClickListener
                        }
                        viewModel?.loadByWorkKeys(context!!, input, item)
                    }
                })
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Dispatches on view id and ignores all clicks until a profile has loaded. Signature taps open
     * the editor for the own profile, with the result sent to requestLeaveWord; for someone else
     * they show the signature only if it is non-empty.
     */
    fun viewClick(v: View) {
        if (userInfo == null) return

        val id = v.getId()
        if (id == ContactViewIds.AVATAR) {
            viewAvatar()
        } else if (id == ContactViewIds.PHONE) {
            dialMobile()
        } else if (id == ContactViewIds.WORK_AGE) {
            showWorkAgePopup()
        } else if (id == ContactViewIds.MORE) {
            showBottomSheet()
        } else if (id == ContactViewIds.SIGNATURE) {
            var isCurrentUser = viewModel?.isCurrentUser(context!!, ch999Id) ?: false

            if (isCurrentUser) {
                if (userInfo == null) return

                val intent = Intent(context, LeaveWordActivity::class.java)
                intent.putExtra("SIGNATURE", userInfo!!.personalSignature)
                startActivityForResult(intent, requestLeaveWord)
            } else {
                if (userInfo == null) return

                val personalSignature = userInfo!!.personalSignature
                if (personalSignature != null && personalSignature.length > 0) {
                    PermissionHelper.createStyledDialog(context!!, personalSignature, "确定")
                }
            }
        } else if (id == ContactViewIds.PICK_AVATAR) {
            pickAvatarImage()
        } else if (id == ContactViewIds.SMS) {
            sendSms()
        }
    }

    /**
     * Opens the gallery with the single avatar URL; an empty avatar does nothing.
     */
    private fun viewAvatar() {
        if (StringUtils.isEmpty(userInfo!!.headImg)) return

        val urls = ArrayList<String>()
        urls.add(userInfo!!.headImg)
        ImageGalleryActivity.launchSimple(context, urls, 1, 0, "")
    }

    /**
     * Dials the short number (duanhao) when it is non-empty; otherwise it dials the mobile number.
     */
    private fun dialMobile() {
        var phoneNumber = userInfo!!.mobile
        if (!TextUtils.isEmpty(userInfo!!.duanhao)) phoneNumber = userInfo!!.duanhao
        AppUtils.dialPhone(this, phoneNumber!!)
    }

    /**
     * An smsto: URI prefills the mobile number; when no app handles ACTION_SENDTO, a warning is
     * shown instead.
     */
    private fun sendSms() {
        val intent: Intent = Intent(Intent.ACTION_SENDTO)
        intent.setData(Uri.parse("smsto:" + userInfo!!.mobile))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            DialogUtils.showWarningMessage(context, "未找到短信app")
        }
    }

    /**
     * Builds a centered 280dp dialog with a transparent background; the close icon dismisses it.
     * The content view and size are set before createDialog and show.
     */
    private fun showBottomSheet() {
        val dialogView = LayoutInflater.from(context)
            .inflate(ContactBindingIds.BOTTOM_SHEET, null)
        val builder = DialogBuilder(context)
        builder.setContentView2(dialogView)
        builder.setWidth(UiUtils.dpToPx(context, 280f))

        dialogView.findViewById<ImageView>(ContactViewIds.CLOSE_ICON).setOnClickListener { v: View? ->
            builder.dismiss2()
        }
        builder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        builder.setGravity2(Gravity.CENTER)
        builder.setBackgroundColor2(Color.TRANSPARENT)
        builder.createDialog()
        builder.show()
    }

    /**
     * Returns count copies of value, for example 3 and "a" give [a, a, a]; zero or a negative
     * count gives an empty list.
     */
    private fun repeatString(count: Int, value: String): MutableList<String> {
        val list = ArrayList<String>()
        if (count <= 0) {
            return list
        }
        for (i in 0..<count) {
            list.add(value)
        }
        return list
    }

    /**
     * Each level contributes count copies of its picture in list order, so counts 2 and 1 give [a,
     * a, b], one icon per level unit.
     */
    private fun expandLevelIcons(levels: List<LevelsBean>?): MutableList<String> {
        val urls = ArrayList<String>()
        if (levels == null || levels.isEmpty()) return urls

        for (level in levels) {
            urls.addAll(repeatString(level.count, level.picUrl))
        }
        return urls
    }

    /**
     * One icon URL per card tip, in order; null or empty gives an empty list.
     */
    private fun collectCardTipIcons(tips: List<ContactUserInfoBean.UserInfoBean.CardTip>?): MutableList<String> {
        val urls = ArrayList<String>()
        if (tips == null || tips.isEmpty()) return urls

        for (tip in tips) {
            urls.add(tip.icon)
        }
        return urls
    }

    /**
     * Expects workAgeLevel to be present. With no level icons, countText shows a prompt that
     * depends on whether the profile is the user's own. An empty signature shows a prompt whose
     * text and color also depend on that. Card-tip icons toggle loadingLayout visibility. Matching
     * the logged-in user hides emptyLayout and removes the scroll padding.
     */
    private fun bindUserInfo(info: UserInfoBean?) {
        if (info == null) return

        if (!StringUtils.isEmpty(info.headImg)) {
            loadUrlWithPlaceholder(info.headImg, avatarView, PlaceholderRes.AVATAR)
        }
        nameView!!.text = info.ch999Name
        rankView!!.text = info.rank + " " + info.position
        workNoView!!.text = "工号：" + info.ch999ID

        val levels = expandLevelIcons(info.workAgeLevel!!.levels)
        if (levels.isEmpty()) {
            if (binding?.countText != null)
                binding?.countText?.text =
                    if (viewModel?.isCurrentUser(context!!, ch999Id) == true) "你还没有工龄等级哦 ~" else "TA还没有工龄等级~"
        } else {
            fillIconLayout(binding?.searchLayout!!, levels)
        }

        val personalSignature: String? = info.personalSignature
        if (StringUtils.isEmpty(personalSignature)) {
            binding?.sortButton?.let {
                it.text =
                    if (viewModel?.isCurrentUser(context!!, ch999Id) == true) "编辑签名，展现自己~" else "TA很懒~没有留下签名或留言~"
                it.setTextColor(
                    resources.getColor(
                        if (viewModel?.isCurrentUser(context!!, ch999Id) == true) ContactColors.HIGHLIGHT else ContactColors.MUTED
                    )
                )
            }
        } else {
            binding?.sortButton?.text = personalSignature
        }
        val filters = collectCardTipIcons(info.cardTips)
        if (filters.isEmpty()) {
            binding?.loadingLayout?.visibility = View.GONE
        } else {
            binding?.loadingLayout?.visibility = View.VISIBLE
            fillIconLayout(binding?.filterLayout!!, filters)
        }
        candidateDutyView!!.text = info.candidateDuty

        val backgroundUrl: String? = info.backgroudUrl
        if (!StringUtils.isEmpty(backgroundUrl)) {
            loadUrlWithPlaceholder(backgroundUrl, binding?.backImage, PlaceholderRes.BACKGROUND)
        }

        if (currentUser != null && info.ch999ID == currentUser!!.userId) {
            binding?.emptyLayout?.visibility = View.GONE
            binding?.scrollContent?.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Fills the popup title, the expanded level icons and the sorted level descriptions. The close
     * button dismisses the popup, which also triggers the alpha restore.
     */
    private fun bindWorkAgePopup(popupView: View, popupWindow: PopupWindow) {
        val closeButton = popupView.findViewById<TextView>(ContactViewIds.WORK_AGE_CLOSE)
        val titleView = popupView.findViewById<TextView>(ContactViewIds.WORK_AGE_TITLE)
        val iconLayout = popupView.findViewById<LinearLayout>(ContactViewIds.WORK_AGE_ICONS)
        val descLayout = popupView.findViewById<LinearLayout>(ContactViewIds.WORK_AGE_DESCRIPTIONS)

        titleView.text = userInfo!!.workAgeLevel!!.title
        fillIconLayout(iconLayout!!, expandLevelIcons(userInfo!!.workAgeLevel!!.levels))
        showLevelDescriptions(descLayout!!)

        closeButton.setOnClickListener { v: View? -> popupWindow.dismiss() }
    }

    /**
     * Copies name, position and mobile joined by spaces; userInfo must already be loaded.
     */
    override fun onCopy() {
        val contactInfo = userInfo!!.ch999Name + " " + userInfo!!.position + " " + userInfo!!.mobile

        ClipboardUtils.copyText(contactInfo)
        DialogUtils.showShortMessage(
            this@ContactDetailActivity, "复制成功！：" + contactInfo
        )
    }

    /**
     * Opens the email editor (type 0).
     */
    override fun onEdit(item: ContactUserInfoBean.ItemsBeanX?) {
        showEditDialog(item!!, "修改邮箱", 0)
    }

    /**
     * Opens the work-function editor (type 1), titled with the item's name.
     */
    override fun onRemove(item: ContactUserInfoBean.ItemsBeanX?) {
        showEditDialog(item!!, "修改" + item.name, 1)
    }

    /**
     * Needs a non-empty item value as the email address. After confirmation it opens a chooser for
     * a mailto ACTION_SENDTO intent, and shows a warning if no activity is found.
     */
    override fun onSelect(item: ContactUserInfoBean.ItemsBeanX?) {
        if (item == null || StringUtils.isEmpty(item.value)) {
            DialogUtils.showWarningMessage(context, "该用户还无邮箱")
            return
        }

        val builder = AlertDialog.Builder(context, DialogThemes.ALERT)
        builder.setMessage("发" + "E-mail" + userInfo!!.ch999Name + "？")
        builder.setNegativeButton(
            "取消",
            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int -> dialog.dismiss() })
        builder.setPositiveButton("确认", DialogInterface.OnClickListener { dialog1, which ->
            val emailIntent =
                Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", item.value, null))
            try {
                this@ContactDetailActivity.startActivity(
                    Intent.createChooser(
                        emailIntent,
                        "选择发送邮件的APP"
                    )
                )
            } catch (e: ActivityNotFoundException) {
                DialogUtils.showWarningMessage(context, "未找到邮件app")
            }
        })
        builder.show()
    }
}
