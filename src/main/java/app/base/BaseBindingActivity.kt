package app.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity

/**
 * ViewBinding 基类
 *
 * - 自动创建 binding，并设置为 Activity 的内容视图
 * - 提供 [initViews]、[initData] 入口
 */
abstract class BaseBindingActivity<VB : ViewBinding> : SoldalinBaseActivity() {

    lateinit var binding: VB

    /**
     * 子类必须实现：创建对应的 ViewBinding
     */
    abstract fun inflateBinding(inflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is set only after super.onCreate, so touching it earlier throws.
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)

        // 初始化顺序：先 UI，再数据
        initViews()
        initData()
    }

    /**
     * 初始化视图相关
     */
    open fun initViews() {}

    /**
     * 初始化数据
     */
    open fun initData() {}
}
