/*
 * Fragment that inflates its view through a supplied ViewBinding factory and keeps a set of
 * FragmentHelper objects. Helper factories given to the constructor run during construction,
 * skipping null factories and null results. The binding is held from onCreateView until
 * onDestroyView, so helpers see null outside that window.
 */
package com.ch999.lib.helper.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * 使用示例：
 * <pre>
 *     open class Demo : FragmentHelperFragment< DemoBinding >(DemoBinding::inflate, ::DemoHelper)
 *     内部的初始化{@link DemoHelper}将会自动创建。
 * </pre>
 */
open class FragmentHelperFragment<VB : ViewBinding>(
    private val onCreateViewBinding: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    vararg onCreateHelpers: ((FragmentHelperFragment<VB>) -> FragmentHelper<VB>?)?
) : Fragment() {
    private var binding: VB? = null
    private val helperSet = mutableSetOf<FragmentHelper<VB>>()

    init {
        // Runs in the base constructor, so each helper receives a fragment whose subclass
        // properties are not yet initialized.
        onCreateHelpers.forEach { createHelper ->
            createHelper?.invoke(this)?.let {
                addHelper(it)
            }
        }
    }

    fun addHelper(helper: FragmentHelper<VB>) {
        helperSet.add(helper)
    }

    val helpers: Set<FragmentHelper<VB>> get() = helperSet

    val helperList: List<FragmentHelper<VB>> get() = helpers.toList()

    /**
     * 获取非空的 binding，仅在 onCreateView() 之后、onDestroyView() 之前有效
     */
    fun requireBinding(): VB = binding!!
    fun getBindingOrNull(): VB? = binding
    val bindingValue: VB? get() = binding
    open fun onBindingCreated(binding: VB) {

    }

    /**
     * 通过 onCreateViewBinding 创建 binding
     */
    open fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VB {
        // Passes false for attaching because the FragmentManager adds the returned root view to
        // the container itself.
        return onCreateViewBinding.invoke(inflater, parent, false)
    }

    /**
     * binding 创建后、保存前调用，默认交给 onBindingCreated() 处理
     */
    open fun onBindingInflated(binding: VB) {
        onBindingCreated(binding)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createBinding(inflater, container).let {
            // The binding field is still null here, so overrides must use the parameter rather
            // than getBindingOrNull.
            onBindingInflated(it)
            binding = it
            requireBinding().root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
