/*
 * Shows the user's profile page: a header with avatar, name and signature above a list of menu
 * groups plus service and mall blocks, all filled from MineViewModel's mineResult.
 * onActivityCreated registers the observer, builds the header and list, then requests a load with
 * refresh true. Each onResume requests again with refresh false, unless an avatar pick has just
 * set shouldRefresh to false. Tapping the avatar opens avatarLink when it is set; otherwise it
 * picks an image, previews it in the header and passes it to pickAndUpload. handleResult then
 * hides the loading view and shows the returned text.
 */
package com.ch999.soldalin.user.view.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.base.vew.fragment.BaseAACFragment
import com.ch999.soldalin.user.bean.MineBaseData
import com.ch999.soldalin.user.bean.MineData
import com.ch999.soldalin.user.bean.MineMenuItemBean
import com.ch999.soldalin.user.bean.MineUserBean
import com.ch999.soldalin.user.module.qrcode.view.activity.MyQrCodeActivity
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.res2.AboutUsItems
import common.AvatarChangeNotifier
import app.res2.DrawableIds
import app.common.AppConfig
import app.databinding2.ImageRecyclerBinding
import databinding.MineHeaderBinding
import app.database.dao.UserSession as UserEntity
import app.permission.ImagePicker
import app.permission.StatusBarHelper
import mine.MineAdapter
import app.common.mvvm.Resource
import app.util4.PermissionHelper
import app.ui2.AvatarLoaderDelegate
import app.ui2.UserSession
import app.statistics2.StatisticsManager
import app.dialog5.DialogUtils
import app.android.util.DensityUtils
import app.util4.PageRouter
import app.user.presenter.MineViewModel

class MyFragment : BaseAACFragment<MineViewModel>() {

    private var binding: ImageRecyclerBinding? = null
    /**
     * Assigned in initHeaderView; bindUserInfo and the avatar-pick paths use it, so they must not
     * run before initViews.
     */
    private lateinit var mHeaderBinding: MineHeaderBinding
    private var avatarUri: Uri? = null
    private var avatarLink: String? = null
    private val adapter by lazy { MineAdapter() }
    /**
     * Cleared by the picker callbacks and by onActivityResult, so the onResume after returning
     * from the picker skips one reload; onResume sets it back to true every time.
     */
    private var shouldRefresh = true

    override fun getViewModelClass(): Class<MineViewModel> {
        return MineViewModel::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ImageRecyclerBinding.inflate(LayoutInflater.from(this.context),container,false)
        return binding!!.root
    }

    private fun refreshData() {
        requestData(true)
    }

    /**
     * The observer's lifecycle is the fragment view's. avatarLink is stored
     * before binding, because a header tap uses it to choose between opening the link and picking
     * a new avatar.
     */
    private fun observeViewModel() {
        viewModel?.mineResult?.observe(viewLifecycleOwner) {
            it.onSuccess { data ->
                avatarLink = data.user?.updateAvatarLink
                bindUserInfo(data.user)
                bindMenuList(data)
            }
        }
    }

    private fun initRecyclerView() {
        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MyFragment.adapter
        }
        initHeaderView()
    }

    private fun initHeader() {
        binding!!.includedBinding.apply {
            tvHomeSelectArea.visibility = View.GONE
            tvHomeSearch.visibility = View.GONE
            ivLeft.setImageResource(AboutUsItems.qrCodeIcon)
            ivLeft.setOnClickListener {
                startActivity(Intent(this@MyFragment.requireActivity(), MyQrCodeActivity::class.java))
            }
            // Pushes the title bar down by the status bar height; if the layout params are not
            // margin params, the margin is left as it is.
            val statusBarHeight = StatusBarHelper.getStatusBarHeight(context);
            (root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = statusBarHeight
        }
    }

    private fun initViews() {
        // Gives the view model its context before the first load that refreshData starts.
        viewModel?.setContext(requireContext())
        initHeader()
        initRecyclerView()
    }

    /**
     * 刷新当前页面
     */
    private fun requestData(refresh: Boolean) {
        viewModel?.loadMineData(refresh)
    }

    private fun bindMenuList(filterData: MineData) {
        val list = ArrayList<MultiItemEntity>()
        filterData.list?.let {
            // Only the last group can get the 举报 feedback entry, and only when feedback is enabled
            // and no item already has that link, so binding the same data again adds no second
            // copy. The entry is added to the bean itself. If that group's items are null, the add
            // does nothing and the group is then dropped with the other empty groups.
            it.forEachIndexed { index, bean ->
                if (index == it.size - 1
                    && UserSession.isFeedbackEnabled()
                    && bean.items?.any { item -> item.link == "${AppConfig.moaUrl}/#/feedback/add" } != true
                ) {
                    bean.items?.add(MineMenuItemBean("举报").apply {
                        link = "${AppConfig.moaUrl}/#/feedback/add"
                        iconRes = AboutUsItems.feedbackIcon
                    })
                }
                if (!bean.items.isNullOrEmpty()) {
                    bean.bgRes = DrawableIds.menuBackground
                    list.add(bean)
                }
            }
        }
        // The service block is appended whenever it is present; the mall block is appended only
        // when its title is non-empty.
        filterData.serviceInfo?.apply {
            bgRes = DrawableIds.serviceBackground
            list.add(this)
        }
        filterData.mallInfo?.takeIf { !it.title.isNullOrEmpty() }?.run {
            list.add(this)
        }
        adapter.setList(list)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registering before initViews works because LiveData delivers to viewLifecycleOwner only
        // once that owner is started, and by then initViews has built the header binding.
        observeViewModel()
        initViews()
        refreshData()
    }

    private fun pickAvatar() {
        PermissionHelper.showSimplePermissionDialog(activity,this@MyFragment,1,
            object : OnResultCallbackListener<LocalMedia>{
                override fun onResult(result: List<LocalMedia>?) {
                    shouldRefresh = false
                    if (result.isNullOrEmpty()) return
                    // Only the first selected item is used. A path that isContent accepts is
                    // parsed directly as a Uri; any other path is treated as a file path.
                    avatarUri = result[0].path.let { if (PictureMimeType.isContent(it)) Uri.parse(it) else Uri.fromFile(File(it)) }
                    avatarUri?:return
                    showLoading()
                    mHeaderBinding.avatar.setImageURI(avatarUri)
                    // The second argument is the negation of the item's isOriginal flag, whereas
                    // onActivityResult always passes true.
                    viewModel?.pickAndUpload(avatarUri!!, result[0].isOriginal.not())
                }

                override fun onCancel() {
                    shouldRefresh = false
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, and request codes other than 100, are ignored.
        if (RESULT_OK != resultCode) return
        when (requestCode) {
            100 -> {
                avatarUri = ImagePicker.resolveResultUri(requestCode, resultCode, data)
                if (avatarUri == null) return
                shouldRefresh = false
                showLoading()
                mHeaderBinding.avatar.setImageURI(avatarUri)
                viewModel?.pickAndUpload(avatarUri!!, true)
            }
        }
    }

    private fun bindUserInfo(bean: MineUserBean?) {
        if (bean == null) return
        AvatarLoaderDelegate.bindAvatarWithName(
            mHeaderBinding.avatar, bean.avatar,
            bean.userName,
            DensityUtils.dpToPx(60),
            UserSession.getUserId()
        )
        mHeaderBinding.userName.text = bean.userName
        mHeaderBinding.signature.apply {
            text = bean.signature
            visibility =
                if (bean.signature.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        // The local user record is saved and AvatarChangeNotifier is told only when the loaded
        // avatar differs from the stored headerImg. Repeated loads with the same avatar write
        // nothing, and a null avatar leaves the stored one unchanged.
        bean.avatar?.let {
            val user: UserEntity = UserDatabase.getCurrentUser(requireContext())
            if (user.headerImg == null || !TextUtils.equals(it, user.headerImg)) {
                user.headerImg = it
                UserDatabase.saveUser(requireContext(), user)
                AvatarChangeNotifier.get()?.onAvatarChanged(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The page is tracked on every resume, whether or not it reloads.
        StatisticsManager.trackFragmentEvent(this)
        if (shouldRefresh) {
            requestData(false)
        }
        shouldRefresh = true
    }

    private fun initHeaderView() {
        // Removing existing headers first keeps a single header if this runs again.
        adapter.removeAllHeaderView()
        mHeaderBinding = MineHeaderBinding.inflate(LayoutInflater.from(activity))
        adapter.addHeaderView(mHeaderBinding.root)
        // avatarLink comes from the last successful load, so before any load a tap always picks an
        // image.
        mHeaderBinding.avatar.setOnClickListener {
            if (!avatarLink.isNullOrEmpty()) {
                context?.let { it1 -> PageRouter.openUrl(it1, avatarLink) }
            } else {
                pickAvatar()
            }
        }
    }

    fun handleResult(result: Resource<String>) {
        // Hides the loading view shown by the avatar paths; on success it shows data as a warning
        // message, and on failure it shows message.
        hideLoading()
        if (result.isSuccess) {
            DialogUtils.showWarningMessage(context, result.data)
        } else {
            DialogUtils.showWarningMessage(context, result.message)
        }
    }

    companion object
}
