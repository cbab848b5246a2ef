/*
 * Loads menu data by handing both public LiveData objects to MenuRepository.loadMenu as its
 * loading and liveData arguments. The presenter never sets them itself, and loadData registers no
 * observers.
 */
package app.ordersystem

import androidx.lifecycle.MutableLiveData
import app.api.MenuRepository
import app.common.mvvm.BaseViewModel
import com.soldalin.menu.bean.MenuData
import com.soldalin.menu.fragment.NewMenuFragment

class NewMenuPresenter : BaseViewModel<NewMenuFragment>() {
    // 菜单加载结果
    val menuDataResult = MutableLiveData<Result<List<MenuData>>>()

    // 交给 Repository 更新的标志位
    val flagLiveData = MutableLiveData<Boolean>()

    private val api by lazy { MenuRepository() }

    override fun loadData() {
    }

    /**
     * 加载菜单数据
     */
    fun loadMenuData() {
        api.loadMenu(
            loading = flagLiveData,
            liveData = menuDataResult
        )
    }


}
