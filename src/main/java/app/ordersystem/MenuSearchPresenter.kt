/*
 * Filters an in-memory list of menu children by name and publishes the matches through
 * searchResult, which loadData binds to the activity's onSearchResult. initialize must run before
 * searching to supply the list; nothing is fetched from the network.
 */
package app.ordersystem

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.ui4.LoadingDialog
import com.soldalin.menu.activity.MenuSearchActivity
import com.soldalin.menu.bean.MenuBean

class MenuSearchPresenter: BaseViewModel<MenuSearchActivity>() {

    private lateinit var context: Context
    private lateinit var menuRepository: LoadingDialog
    private  var menuList: List<MenuBean.Child.ChildX>?=null

    // LiveData 传递搜索结果
    val searchResult = MutableLiveData<Resource<List<MenuBean.Child.ChildX>>>()

    override fun loadData() {
        view?.let { view ->
            searchResult.observe(view) { view?.onSearchResult(it) } // 传递搜索结果
        }
    }

    /**
     * 初始化上下文和菜单列表
     * @param context 上下文（用于创建 LoadingDialog）
     * @param menuLists 待搜索的菜单列表
     */
    fun initialize(context: Context, menuLists: List<MenuBean.Child.ChildX>) {
        this.context = context
        this.menuList = menuLists
        this.menuRepository =  LoadingDialog(this.context)
    }

    /**
     * 按名称过滤菜单
     * @param key 搜索关键词
     */
    fun searchMenuList(key: String) {
        // The match is case-sensitive and keeps the original order. An empty key matches every
        // item. Before initialize the list is null, so an empty success is posted.
        val filteredList = mutableListOf<MenuBean.Child.ChildX>().apply {
            menuList?.forEach { item ->
                if (item.name.contains(key)) {
                    add(item)
                }
            }
        }

        // 过滤结果传递
        searchResult.value = Resource.success(filteredList)
    }
}
