/*
 * Binds two tabs to two ElnoVoFragment instances, created with true and with false. The toolbar
 * button, the action button and scanned codes all act on the fragment at the view pager's current
 * index. Tab order in setupTabs has to match the order of the fragments list.
 */
package elnovo.helper

import app.inventory.scan.BaseScanActivity
import com.soldalin.inventory.funcmodule.elnovo.view.ElnoVoFragment
import app.binding4.TabPagerBinding
import scan.ScanDispatcher
import app.tabs2.TabViewPagerBinder

class ElnoVoTabs(
    private val activity: BaseScanActivity,
    private val binding: TabPagerBinding
) {

    private val tabHelper = TabViewPagerBinder(activity, binding.tabLayout, binding.viewPager)
    /**
     * Built once, and the tab lambdas return these same instances, so currentItem N always refers
     * to fragments[N].
     */
    private val fragments = listOf(
        ElnoVoFragment(true),
        ElnoVoFragment(false)
    )

    fun setupTabs() {
        tabHelper.setFragmentPairs(
            "拍机堂商品背标打印" to { fragments[0] },
            "库存商品背标打印" to { fragments[1] }
        )

        // ⭐ 右上角按钮
        binding.toolbar.rightImageButton?.setOnClickListener {
            showPrintDialog()
        }

        binding.actionButton.setOnClickListener {
            // getOrNull makes an index outside the list a no-op.
            fragments.getOrNull(binding.viewPager.currentItem)?.destroyPresenter()
        }
    }

    fun dispatchScanCode(code: String) {
        val fragment = fragments.getOrNull(binding.viewPager.currentItem) ?: return
        fragment.submitNumber(code)          // 交给当前页处理
    }

    fun showPrintDialog() {
        val fragment = fragments.getOrNull(binding.viewPager.currentItem)
        // A fragment that is not Pjt starts a recognition scan with argument 1. Otherwise,
        // including when no fragment is found, a plain scan is started.
        if (fragment != null && !fragment.isPjt()) {
            ScanDispatcher.startScanActivityWithRecognition(1)
        } else {
            ScanDispatcher.startScanActivity()
        }
    }
}
