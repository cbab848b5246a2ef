package com.soldalin.home.todolist.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.ch999.soldalin.base.vew.fragment.BaseViewBindingFragment
import todolist.TodoListViewModel
import app.ui.binding3.RefreshListBinding

class TodoListFragment : BaseViewBindingFragment<RefreshListBinding>() {

    // 与宿主 Activity 共享同一个 ViewModel
    private val viewModel: TodoListViewModel by activityViewModels()

    private lateinit var helper: TodoListFragmentHelper

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): RefreshListBinding {
        // Pass false because the framework adds the fragment's view to container itself.
        return RefreshListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper is created here for each new view, after the view exists, so it gets a built
        // binding.
        helper = TodoListFragmentHelper(this, binding, viewModel)
        helper.init()
    }
}
