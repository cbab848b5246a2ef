/*
 * Helper for a FragmentHelperFragment: it registers itself in its constructor unless
 * shouldAutoStart returns false, and on the first resume joins the fragment's helper set and hands
 * the binding to onBindingReady.
 */
package com.ch999.lib.helper.fragment

import androidx.viewbinding.ViewBinding

open class FragmentHelper<VB : ViewBinding>(private val helperFragment: FragmentHelperFragment<VB>) :
    BaseFragmentLifecycleHelper(helperFragment) {
    val binding: VB? get() = fragment.getBindingOrNull()

    init {
        // Called from the constructor, so an override runs before the subclass's own properties
        // are initialized.
        if (shouldAutoStart()) {
            onFinish()
        }
    }

    override val fragment: FragmentHelperFragment<VB> get() = helperFragment

    /**
     * 是否自动处理[onFinish]
     * 返回 false 时不会在Helper构造函数中自动执行[onFinish]方法。
     */
    open fun shouldAutoStart(): Boolean = true

    override fun onReady() {
        super.onReady()
        //自动添加自己
        fragment.addHelper(this)
        //自动绑定View
        bindViews()
    }

    /**
     * 关联view
     */
    open fun bindViews() {
        binding?.let { binding ->
            onBindingReady(binding)
        }
    }

    /**
     * 当[binding]非空时调用，用于处理View事件
     */
    open fun onBindingReady(binding: VB) {

    }
}
