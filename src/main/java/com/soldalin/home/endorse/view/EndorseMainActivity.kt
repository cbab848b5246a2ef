/*
 * Shows a screen with a four-cell grid of counters and a grid list below it, and a tapped entry
 * opens its link through PageRouter. onCreate inflates the layout and binds both RecyclerViews to
 * adapters that share the activity's menuList and listItems. Each onResume reloads from the view
 * model. A successful load writes counts and links into the fixed menu entries by index, rebuilds
 * listItems as each section followed by its children, and then pushes both lists to the adapters.
 */
package com.soldalin.home.endorse.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ConstraintListBinding
import app.permission.FullScreenAdapter
import app.res.ColorRes
import app.util4.PageRouter
import app.util6.showErrorToast
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.soldalin.home.endorse.model.data.EndorseMainData
import com.soldalin.home.endorse.model.data.EndorseMainMenuData
import com.soldalin.home.endorse.model.data.EndorseMenuData
import com.soldalin.home.endorse.model.data.EndorseMenuTitleData
import endorse.ui.EndorseMainMenuAdapter
import endorse.ui.EndorseMultiItemAdapter
import endorse.viewmodel.EndorseMainViewModel
import kotlinx.coroutines.launch
import statistics.albedor.PageTracker

class EndorseMainActivity : SoldalinBaseActivity() {

    private val viewModelDelegate by viewModels<EndorseMainViewModel>()

    private lateinit var binding: ConstraintListBinding

    /*菜单功能*/
    private val menuList: MutableList<EndorseMainMenuData> = mutableListOf(
        EndorseMainMenuData(ColorRes.endorseInitiated, "我发起的", 0),
        EndorseMainMenuData(ColorRes.endorsePending, "待我处理", 0),
        EndorseMainMenuData(ColorRes.endorseProcessed, "我已处理", 0),
        EndorseMainMenuData(ColorRes.endorseCopied, "抄送我的", 0),
    )
    /**
     * loadData updates these four entries in place by index, so their order decides which response
     * field fills each cell.
     */
    private val menuAdapter: EndorseMainMenuAdapter = EndorseMainMenuAdapter(menuList)

    /*列表*/
    private val listItems: MutableList<MultiItemEntity> = mutableListOf()
    private val listAdapter: EndorseMultiItemAdapter = EndorseMultiItemAdapter(listItems)

    private fun setupToolbar() =binding.run {
        // binding must already be assigned, so this has to run after inflation in onCreate.
        FullScreenAdapter.adjustViewForFullScreen(this@EndorseMainActivity, secondDivider, false)

    }

    private fun setupRecyclerViews() = binding.run {
        secondRecyclerView.layoutManager = GridLayoutManager(this@EndorseMainActivity, 4)
        secondRecyclerView.adapter = menuAdapter
        // 处理列表:
        firstRecyclerView.layoutManager = GridLayoutManager(this@EndorseMainActivity, 4)
        firstRecyclerView.adapter = listAdapter
        // View type 1 spans all four columns and fills a whole row, while every other type takes
        // one column, four to a row.
        listAdapter.setGridSpanSizeLookup { gridLayoutManager, viewType, position ->
            when (viewType) {
                1 -> 4
                else -> 1
            }
        }
        //监听
        menuAdapter.setOnItemClickListener { adapter, view, position ->
            PageRouter.openUrl(this@EndorseMainActivity, menuList[position].link)
        }

        // Only EndorseMenuData entries navigate, and taps on any other item type do nothing.
        listAdapter.setOnItemClickListener { adapter, view, position ->
            when(val item = listItems[position]){
                is EndorseMenuData -> PageRouter.openUrl(this@EndorseMainActivity, item.link)
            }
        }
    }

    private fun loadData() {
        // The loading indicator appears only while the list is still empty, so later resumes
        // refresh while the old content stays visible.
        if (listItems.isEmpty()) {
            showLoading()
        }
        lifecycleScope.launch {
            viewModelDelegate.getEndorseMenu().apply {
                onSuccess {
                    hideLoading()
                    // A missing group or count falls back to 0, and a missing link stays null.
                    menuList[0].count = it.apply?.count ?: 0
                    menuList[0].link = it.apply?.link
                    menuList[1].count = it.pending?.count ?: 0
                    menuList[1].link = it.pending?.link
                    menuList[2].count = it.processed?.count ?: 0
                    menuList[2].link = it.processed?.link
                    menuList[3].count = it.copy?.count ?: 0
                    menuList[3].link = it.copy?.link
                    // Clearing first stops repeated resumes from piling up duplicates; for
                    // example, two sections with 3 and 2 children always give 7 rows.
                    listItems.clear()
                    it.list?.forEach { item ->
                        listItems.add(item)
                        listItems.addAll(item.items ?: mutableListOf())
                    }
                    menuAdapter.setList(menuList)
                    listAdapter.setList(listItems)
                }
                // On failure the previous counts and list are kept, the loader is hidden and an
                // error toast is shown.
                onFailure {
                    hideLoading()
                    it.showErrorToast(this@EndorseMainActivity)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConstraintListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupRecyclerViews()
    }

    override fun onResume() {
        super.onResume()
        // Loading here refreshes counts and list every time the activity returns to the
        // foreground, not just on creation.
        loadData()
        PageTracker.trackActivity(this)
    }
}
