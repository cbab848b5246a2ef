/*
 * Shows one user's film records as a paged list, filtered by area, and lets the user switch areas.
 * The pager asks the view model for each page using the current userId and area. Results come back
 * through the view model's filmPageResult, which feeds the pager and then the adapter. The intent
 * values and the area must be set before the first refresh, because the pager's request lambda
 * reads them when it runs. Picking a new area goes through a routed screen that returns through
 * onActivityResult, which stores the area and refreshes.
 */
package com.ch999.soldalin.user.view.activity

import app.user.adapter.FilmAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.base.mvp.BaseViewModelActivity
import app.bus.MainThreadBus
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.user.bean.MyFilmData
import app.databinding2.ToolbarRefreshBinding
import app.util3.showError
import paging.SmartRefreshPager
import app.res2.LayoutRes
import app.res2.ResourceIds
import router.Router
import loading.LoadingUtils
import app.user.presenter.MyFilmViewModel
import app.ui4.LoadingDialog

class MyFilmActivity : BaseViewModelActivity<MyFilmViewModel>() {
    
    /**
     * Set in onCreate; pageLoader reads binding.refreshLayout when it is first used, so it must
     * not be touched before inflation.
     */
    private lateinit var _binding: ToolbarRefreshBinding
    private val binding get() = _binding
    
    /**
     * Read from the "isIdentificationCodeAdd" extra, defaulting to 0, and handed to the adapter.
     */
    private var identificationCodeAdd = 0
    /**
     * Becomes an empty string when the extra is missing, and is sent as the "userId" parameter.
     */
    private var userId: String = ""
    /**
     * When null, the "areaId" parameter is sent as an empty string.
     */
    private var selectedArea: AreaBean.AreaData? = null
    private var activityContext: Context? = null
    
    private var areaTextView: TextView? = null
    private var loadingDialog: LoadingDialog? = null
    
    /**
     * Matched in onActivityResult to pick out the result of the area picker.
     */
    private val changeAreaRequestCode = 10001
    
    private val filmAdapter by lazy { FilmAdapter(mutableListOf()) }
    
    // 分页加载器
    private val pageLoader by lazy {
        // The callback gets the page number and builds a fixed page size of 20. It reads userId
        // and selectedArea at call time, so a refresh after either changes uses the new values.
        // Nothing is requested while viewModel is null.
        SmartRefreshPager<MyFilmData>(binding.refreshLayout) { currentPage ->
            viewModel?.let { vm ->
                val parameter = HashMap<String, Any>().apply {
                    put("userId", userId)
                    put("areaId", selectedArea?.code.orEmpty())
                    put("size", 20)
                    put("current", currentPage)
                }
                // The response arrives later through filmPageResult, which is handled in
                // observeFilmData.
                vm.loadFilmPage(parameter)
            }
        }
    }

    override fun getViewModelClass(): Class<MyFilmViewModel> =
        MyFilmViewModel::class.java

    /**
     * The observer is registered before loadIntentData starts the first refresh, so the first
     * page's result is handled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ToolbarRefreshBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        activityContext = this
        
        // 注册事件
        MainThreadBus.getInstance().register(this)
        
        // 初始化视图
        initViews()
        
        // 观察数据
        observeFilmData()
        
        // 加载数据
        loadIntentData()
    }

    override fun onDestroy() {
        super.onDestroy()
        MainThreadBus.getInstance().unregister(this)
    }

    private fun initViews() {
        areaTextView = findViewById(ResourceIds.areaText)
        loadingDialog = LoadingDialog(this)
        
        // 切换地区按钮
        findViewById<View>(ResourceIds.changeArea).setOnClickListener { v ->
            onChangeAreaClick(v)
        }
        
        // 设置Adapter
        binding.recyclerView.adapter = filmAdapter
        // The adapter shows this view when its list is empty.
        val emptyView = LayoutInflater.from(context).inflate(LayoutRes.emptyView, null)
        emptyView.findViewById<TextView>(ResourceIds.emptyText).text = "暂无数据"
        emptyView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        filmAdapter.setEmptyView(emptyView)
    }
    
    private fun observeFilmData() {

        // For each emission, the loading dialog is hidden and the success value is passed to the
        // pager (null when there is none). Any error is shown, then the adapter's list is replaced
        // with the pager's accumulated records.
        viewModel?.filmPageResult?.observe(this) { data ->

            LoadingUtils.hideLoading(loadingDialog)
            
            // ✅ 使用 Pager 处理结果
            pageLoader.onResult(data.getOrNull())

            showError(data.exceptionOrNull())
            filmAdapter.setList(pageLoader.records)

        }
    }
    
    /**
     * Must run before refresh, since the pager lambda reads userId and selectedArea.
     */
    private fun loadIntentData() {
        // 从Intent获取参数
        identificationCodeAdd = intent.getIntExtra("isIdentificationCodeAdd", 0)
        userId = intent.getStringExtra("userId").orEmpty()
        
        // 初始化地区
        selectedArea = AreaBean.getArea()
        // The area starts as whatever AreaBean.getArea returns, and its name is shown in the
        // header.
        areaTextView?.text = selectedArea?.area
        
        // 加载数据
        LoadingUtils.showLoading(loadingDialog)
        pageLoader.refresh()  // ✅ 使用 Pager 刷新
        filmAdapter.identificationCodeAdd = identificationCodeAdd
    }

    // ==================== 地区选择 ====================

    fun onChangeAreaClick(v: View) {
        openChangeArea()
    }

    private fun openChangeArea() {
        // The "changeAll" flag is false, and the request code routes the pick back to
        // onActivityResult.
        val bundle = Bundle().apply {
            putBoolean("changeAll", false)
        }
        Router.RouteBuilder()
            .path("app/changeArea")
            .extras(bundle)
            .requestCode(changeAreaRequestCode)
            .from(this)
            .navigate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        // Other request codes, a non-OK result or missing data leave the area and the list
        // unchanged.
        if (requestCode == changeAreaRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                // 获取选中的地区
                selectedArea = data.getSerializableExtra("areaInfo") as AreaBean.AreaData
                areaTextView?.text = selectedArea?.area
                
                // 重新加载数据
                LoadingUtils.showLoading(loadingDialog)
                // Reloads the list with the new areaId.
                pageLoader.refresh()  // ✅ 使用 Pager 刷新
            }
        }
    }
}
