package treeselect

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tree.selection.TreeSelectConfig2

/**
 * 视图辅助接口
 */
interface ListViewHelper<T> {

    // 搜索框
    fun getSearchField(): EditText?

    // 清除图标
    fun getStoreIcon(): ImageView?

    // 最上层视图标题
    fun getTitleView(): TextView?

    // 第二层标题
    fun getSubtitleView(): TextView?

    // 底部视图
    fun getFooterView(): View?

    // 左侧树形列表-这里值一层一层展示
    fun getListView(): RecyclerView?

    // 右侧树形列表-这里值一层一层展示
    fun getRightRecycler(): RecyclerView?

    // 全选视图
    fun getContentView(): View?

    // 全选图标
    fun getSelectAllIcon(): ImageView?

    // 全选标题
    fun getFooterText(): TextView?

    // 返回图标
    fun getBackButton(): View?

    // 选择个数
    fun getCountView(): TextView?

    // 空视图
    fun getEmptyStateView(): View?

    // 搜索布局的容器视图
    fun getContainerView(): View?

    // 全选全部布局的选择按钮
    fun getSelectAllButton(): ImageView?

    // 全选区域的文字视图
    fun getHeaderText(): TextView?

    // 左侧树形列表的适配器，这里值一层一层展示
    fun getLeftAdapter(): RecyclerView.Adapter<*>?

    // 树形列表-右侧适配器
    fun getRightAdapter(): RecyclerView.Adapter<*>?

    // 树形列表-搜索适配器
    fun getSearchAdapter(): RecyclerView.Adapter<*>?

    // 获取视图状态
    // 注意：存在空值，因为创建视图时，数据可能没有准备好
    fun getState(): TreeSelectConfig2?

    // 用户绑定搜索结果，treeNodeHeaders是展平的节点
    fun bindResults(adapter: RecyclerView.Adapter<*>, treeNodeHeaders: List<T>, showDivider: Boolean)

    // 显示所有内容
    fun showAllItems()

    // 显示搜索结果
    fun showSearchResults(searchResult: List<T>)

    // 显示内容和绑定固定事件
    fun showContent()

    // 更新选择图标
    fun updateSelectAllIcon()

    // 更新选择全部
    fun updateSelectAll()

    // 更新清除图标
    fun updateCloseIcon()

    // 是否是过滤数据状态，目的是告诉用户，当前数据是展平的全部节点，而不是树形结构
    fun isFiltering(): Boolean

    // 刷新适配器
    fun notifyDataChanged()
}
