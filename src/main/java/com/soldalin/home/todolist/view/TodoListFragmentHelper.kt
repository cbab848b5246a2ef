/*
 * Runs a paged refresh list for the to-do fragment. The base load helper asks for each page
 * through fetchPage, which passes it to the shared view model along with a tag taken from the
 * fragment.
 */
package com.soldalin.home.todolist.view

import app.todolist.ui.TodoListItemAdapter
import androidx.fragment.app.Fragment
import com.ch999.soldalin.base.vew.helper.SmartRefreshLayoutFragmentLoadHelper
import com.soldalin.home.todolist.model.data.TodoListItemData
import paging.PageResult
import todolist.TodoListViewModel
import util.FloorCacheEntry
import app.ui.binding3.RefreshListBinding

class TodoListFragmentHelper(
    fragment: Fragment,
    binding: RefreshListBinding,
    private val viewModel: TodoListViewModel
) : SmartRefreshLayoutFragmentLoadHelper<TodoListItemData>(fragment, binding) {

    /**
     * The tag is read once, when the helper is built, and is reused for every page request.
     */
    private val tag = FloorCacheEntry.getTag(fragment)

    /**
     * Both createAdapter and getListAdapter return this one instance, so the helper and the list
     * use the same adapter.
     */
    private val pageConfig = TodoListItemAdapter(false)
    override fun createAdapter(): TodoListItemAdapter = pageConfig

    override fun getListAdapter(): TodoListItemAdapter = pageConfig

    /** The fragment starts the helper once its view exists. */
    public override fun init() = super.init()

    override suspend fun fetchPage(page: Int): Result<PageResult<TodoListItemData>> {
        return viewModel.getList(tag, page)
    }

}
