package todolist.ui

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.databinding.TabPagerBinding
import app.databinding.TitleRowBinding
import app.todolist.ui.TodoTypeBinder
import app.util5.ActivityLauncher
import util.FloorCacheEntry
import cf.ViewIds
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.ch999.lib.view.textview.MediumBoldTextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.soldalin.home.todolist.model.data.TodoListTypeItemData
import com.soldalin.home.todolist.model.data.TodoListTypeListData
import com.soldalin.home.todolist.view.TodoListFragment
import dialog.DefaultDialogHelper
import todolist.TodoListViewModel

class TodoListTabController(
    private val activity: SoldalinBaseActivity,
    private val viewModel: TodoListViewModel,
    private val binding: TabPagerBinding,
) {

    fun initialize() {
        onInitPlaceholder()
        initData()
    }

    private fun initData() {
        // 监听数据更新
        observeTodoListData()
        requestTypeData()
    }

    private fun onInitPlaceholder() {
    }

    /**
     * 请求类型列表数据
     */
    private fun requestTypeData() {
        // The observer hides this loading indicator on both the success and the failure path.
        activity.showLoading()
        // 使用Intent获取数据并检查是否有异常
        val intentData =
            activity.intent.getSerializableExtra("typeData") as? TodoListTypeListData
        // A missing extra, or one of another type, becomes a failure result, and its message ends
        // up in the error dialog.
        viewModel.typeListLiveData.postValue(
            intentData?.let { Result.success(it) }
                ?: Result.failure(IllegalArgumentException("暂无数据"))
        )
    }

    private fun setupTabs(tabList: List<TodoListTypeItemData>?) {
        // 这里可以初始化Tab布局
        // 例如添加Tab选择监听器等
        val safeTabList = tabList ?: emptyList()
        val tabLayout = binding.tabLayout
        val viewPager = binding.viewPager
        viewPager.isUserInputEnabled = false
        // With 5 types the limit is 4. With 0 or 1 type, size minus one is raised to 1, and from
        // 12 types upward it is capped at 10.
        viewPager.offscreenPageLimit = (safeTabList.size - 1).coerceIn(1, 10)
        viewPager.adapter = TodoListPagerAdapter(safeTabList, activity)
        // With no types the tab strip is hidden and the adapter reports zero pages.
        tabLayout.visibility = if (safeTabList.isEmpty()) View.GONE else View.VISIBLE
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyle(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        val inflater = LayoutInflater.from(tabLayout.context)
        // Each tab starts styled as unselected; the listener above restyles it once selectTab
        // runs.
        attachTabMediator(tabLayout, viewPager) { tab, position ->
            val item = safeTabList.getOrNull(position)
            val tabItemBinding =
                TitleRowBinding.inflate(inflater, tab.view, false)
            tab.setCustomView(tabItemBinding.root)
            TodoTypeBinder.bindType(tabItemBinding, item, isSelected = false)
            TodoTypeBinder.resetTabMinWidth(tab)
        }

        // Posted so it runs after the mediator has created the tabs. A missing or unmatched tabId
        // gives index -1, which is raised to 0, the first tab.
        tabLayout.post {
            val selectedTabId = ActivityLauncher.getStringExtra(activity.intent, "tabId")
            val targetIdx = safeTabList.indexOfFirst { it.typeId == selectedTabId }
            val safeIndex = targetIdx.coerceAtLeast(0)
            val selectedTab = tabLayout.getTabAt(safeIndex)
            tabLayout.selectTab(selectedTab)
        }
    }

    /**
     * Runs for both selection and unselection, so the title style always follows tab.isSelected.
     * Tabs without the custom view or its title view are left as they are.
     */
    private fun updateTabStyle(tab: TabLayout.Tab?) {
        // 如果tab为null则直接返回
        if (tab == null) return

        // 获取当前tab是否被选中，
        // 以及tab的自定义view对象
        val isSelected = tab.isSelected
        val customView = tab.customView ?: return

        // 获取自定义view中用于显示标题的TextView
        val tvTitle = customView.findViewById<MediumBoldTextView>(ViewIds.tv_title) ?: return

        // 根据选中状态更新标题样式
        TodoTypeBinder.applyTabStyle(tvTitle, isSelected)
    }

    /**
     * 关联TabLayout和ViewPager2
     */
    private fun attachTabMediator(
        tabLayout: TabLayout,
        viewPager: ViewPager2,
        onConfigureTab: TabLayoutMediator.TabConfigurationStrategy,
    ) {
        // autoRefresh true rebuilds the tabs when the adapter's data changes; smoothScroll false
        // makes a tab click jump to its page without animation.
        val mediator = TabLayoutMediator(tabLayout, viewPager, true, false, onConfigureTab)
        mediator.attach()

        // 用自定义回调替换Mediator内部的页面切换回调
        val pageChangeCallbackField = TabLayoutMediator::class.java.getDeclaredField("onPageChangeCallback")
        pageChangeCallbackField.isAccessible = true
        val pageChangeCallback =
            pageChangeCallbackField.get(mediator) as? ViewPager2.OnPageChangeCallback
        // Once the mediator's callback is gone, the tab indicator no longer follows page
        // scrolling; only page selection is mirrored into the tabs.
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        viewPager.registerOnPageChangeCallback(TabPageChangeListener(tabLayout))
    }

    private fun observeTodoListData() {
        // On success, setupTabs runs for each delivered value. On failure, the exception's
        // localized message is shown in a dialog.
        viewModel.typeListLiveData.observe(activity) { result ->
            if (result.isSuccess) {
                activity.hideLoading()
                result.getOrNull()?.let { typeListData ->
                    setupTabs(typeListData.list)
                }
            }
            result.exceptionOrNull()?.let { throwable ->
                activity.hideLoading()
                DefaultDialogHelper.instance.showMessage(activity, throwable.localizedMessage)
            }
        }
    }

    private class TabPageChangeListener(
        private val tabLayout: TabLayout,
    ) : ViewPager2.OnPageChangeCallback() {
        /**
         * getTabAt gives null for a position with no tab, and that null is passed straight to
         * selectTab.
         */
        override fun onPageSelected(position: Int) {
            tabLayout.selectTab(tabLayout.getTabAt(position))
        }
    }

    private class TodoListPagerAdapter(
        private val tabList: List<TodoListTypeItemData>,
        activity: SoldalinBaseActivity,
    ) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = tabList.size

        override fun createFragment(position: Int): Fragment {
            val fragment = TodoListFragment()
            // A position past the end of tabList yields a null typeId, which is still passed to
            // withArgument.
            val typeId = tabList.getOrNull(position)?.typeId
            return FloorCacheEntry.withArgument(fragment, typeId)
        }
    }
}
