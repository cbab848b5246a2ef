/*
 * Shows menu categories in a left list beside a vertical ViewPager2 with one page per category,
 * and keeps the selected category and the page in step both ways. Data is requested from
 * MenuViewModel when the activity is created and again on each resume, and arrives in
 * setMenuIndex. That method stores the list, flattens all third-level entries into menuChilds for
 * search, and pushes the list into both adapters. initData must run before data arrives, because
 * setData only feeds adapters that exist. Pages change only through left-list taps and over-scroll
 * callbacks in scrollTo, because swiping is turned off.
 */
package com.soldalin.menu.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ch999.commonUI.CustomMsgDialog
import com.ch999.soldalin.base.utils.SoldalinTools
import com.ch999.soldalin.base.vew.fragment.BaseAACFragment
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.menu.R
import com.ch999.soldalin.menu.databinding.FragmentMenuBinding
import app.permission.StatusBarHelper as StatusBarUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.soldalin.menu.activity.MenuSearchActivity
import com.soldalin.menu.adapter.MenuLeftAdapter
import com.soldalin.menu.adapter.MenuViewpagerAdapter
import com.soldalin.menu.bean.MenuBean
import com.soldalin.menu.viewmodel.MenuViewModel
import router.Router
import java.io.Serializable

class MenuFragment : BaseAACFragment<MenuViewModel>(), MenuViewpagerAdapter.ViewPagerItemClickListener {
    private var binding: FragmentMenuBinding? = null
    private var menuLeftAdapter: MenuLeftAdapter? = null
    private var menuViewpagerAdapter: MenuViewpagerAdapter? = null
    private var menuBeans: List<MenuBean> = arrayListOf<MenuBean>()
    private val isEmptyData = ObservableBoolean()
    /**
     * Every third-level entry of every category, rebuilt on each successful load and passed to the
     * search screen.
     */
    private var menuChilds: MutableList<MenuBean.Child.ChildX> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu, container, false)
        binding!!.viewmodel = viewModel
        binding!!.event = ViewEvent()
        binding?.statusBarHeight = StatusBarUtil.getStatusBarHeight(context)
        binding?.isEmptyData = isEmptyData
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initData creates the adapters and calls initViewModel before the first request is made.
        initData()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun initData() {
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)

        binding!!.rlvMenuLeft.layoutManager = layoutManager
        menuLeftAdapter = MenuLeftAdapter(menuBeans.toMutableList())
        menuLeftAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                menuLeftAdapter?.setSelectIndex(position)
                // Jumps without animation; onPageSelected then applies the same selection to the
                // left list again.
                binding!!.vpMenuViewpager.setCurrentItem(position, false)
            }
        })
        binding!!.rlvMenuLeft.adapter = menuLeftAdapter

        menuViewpagerAdapter = MenuViewpagerAdapter(context!!, this)
        binding!!.vpMenuViewpager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Swiping is disabled, so pages change only through setCurrentItem.
        binding!!.vpMenuViewpager.isUserInputEnabled = false
        binding!!.vpMenuViewpager.overScrollMode = View.OVER_SCROLL_NEVER
        binding!!.vpMenuViewpager.adapter = menuViewpagerAdapter
        binding!!.vpMenuViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                menuLeftAdapter!!.setSelectIndex(position)

                // Keeps the highlighted category visible, including when the page was moved
                // through scrollTo.
                binding!!.rlvMenuLeft.scrollToPosition(position)
            }
        })
        viewModel!!.initViewModel(context!!)
    }

    fun loadData() {
        viewModel!!.getMenuData()
    }

    fun setMenuIndex(data: BaseObserverData<List<MenuBean>>) {
        if (data.isSucc) {
            // A successful result is expected to carry a non-null list.
            menuBeans = data.data!!

            setData()
        } else {
            // On failure the previous menu stays on screen and only the message is shown.
            CustomMsgDialog.showCustomToastDilaog(
                context,
                data.msg
            )
        }
    }

    private fun setData() {
        menuChilds.clear()
        for (menuBean in menuBeans) {
            for (child in menuBean.child) {
                for (y in child.child) {
                    menuChilds.add(y)
                }
            }
        }
        // An empty list sets isEmptyData, which was handed to the layout binding in onCreateView.
        isEmptyData.set(menuBeans.isEmpty())
        menuLeftAdapter?.setList(menuBeans)
        menuViewpagerAdapter?.setNewData(menuBeans)
    }

    override fun getViewModelClass(): Class<MenuViewModel> {
        return MenuViewModel::class.java
    }

    inner class ViewEvent {
        fun onScanClick(v: View) {
            SoldalinTools.openCapture(activity!! as Activity, true)
        }

        fun onSearchClick(v: View) {
            val intent = Intent(context, MenuSearchActivity::class.java)
            // menuChilds is an ArrayList, so it can be sent as a Serializable extra under "menus".
            intent.putExtra("menus", menuChilds as Serializable)
            startActivity(intent)
        }
    }

    override fun itemClick(childX: MenuBean.Child.ChildX) {
        // Opens the tapped entry by its url through the app router.
        Router.Builder().setUrl(childX.url).setContext(context).navigate()
    }

    override fun scrollTo(isDown: Boolean) {
        val currentItem = binding!!.vpMenuViewpager.currentItem
        // isDown moves back one page and any other value moves forward one, never past either end;
        // e.g. with 5 pages at index 4, an isDown of false leaves the page unchanged.
        if (isDown && currentItem > 0) {
            binding!!.vpMenuViewpager.setCurrentItem(currentItem - 1, true)
        } else if (!isDown && currentItem < (menuViewpagerAdapter!!.itemCount - 1)) {
            binding!!.vpMenuViewpager.setCurrentItem(currentItem + 1, true)
        }
    }
}
