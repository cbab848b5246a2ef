package com.soldalin.home.todolist.view

import android.view.LayoutInflater
import androidx.activity.viewModels
import app.base.BaseBindingActivity
import todolist.ui.TodoListTabController
import app.databinding.TabPagerBinding
import todolist.TodoListViewModel

class TodoListActivity : BaseBindingActivity<TabPagerBinding>() {


    override fun inflateBinding(inflater: LayoutInflater): TabPagerBinding {
        return TabPagerBinding.inflate(inflater)
    }

    // 将 ViewModel 声明为懒加载
    private val viewModel: TodoListViewModel by viewModels()

    // 将 Helper 声明为懒加载，首次访问时才创建
    private val helper: TodoListTabController by lazy {
        // This runs on first access, which is the initialize call in initViews.
        TodoListTabController(this, viewModel, binding)
    }

    override fun initViews() {
        super.initViews()
        // The base setup runs first, so the controller starts after it.
        helper.initialize()
    }

    companion object
}
