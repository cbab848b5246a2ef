/*
 * Shows a draggable floating entry view on the home screen, fills it from a view-model fetch, and
 * lets each user hide it. loadData first checks a closed flag, which is cached in the companion
 * object and stored under a per-user preference key. It then launches one fetch in the view
 * model's scope, and on success show() sets the close icon, image, drag bounds, saved position and
 * click route. close() stores the flag and hides the view. The cached flag is a single value for
 * all instances and users, so call resetClosedFlag or clearClosedState when the session user
 * changes.
 */
package app.calnono

import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import app.cache.prefs.CacheFacade
import app.databinding.HomeFragmentBinding
import app.home.viewmodel.HomeViewModel
import app.image.ImageLoader
import app.res.ColorRes
import app.ui2.UserSession
import app.util5.ColorUtils
import app.util4.PageRouter
import app.res3.ToastHelper
import com.soldalin.home.bean.CalnoNoData
import com.soldalin.home.bean.ViewPositionData
import kotlinx.coroutines.launch

/**
 * 金点子管理
 */
class CalnoNoHelper(
    private val activity: ComponentActivity,
    private val binding: HomeFragmentBinding?,
    private val viewModel: HomeViewModel
) {
    companion object {
        /**
         * Key of the saved position object that show() reads to place the view.
         */
        private const val CACHE_KEY_GOLD_IDEA = "calnoNo"
        /**
         * Prefix joined with the user id, so user id 42 gives "gold_idea_closed_42".
         */
        private const val KEY_GOLD_IDEA_CLOSED = "gold_idea_closed_"

        /** 缓存当前用户的金点子关闭状态 */
        private var cachedClosed: Boolean? = null

        /** 重置缓存的关闭状态 */
        fun resetClosedFlag() {
            cachedClosed = null
        }

        /** 清除缓存和持久化的关闭状态 */
        fun clearClosedState() {
            cachedClosed = null
            // Clears the stored flag of the current session user only, because the key is built
            // from the current user id.
            CacheFacade.clearPreference("${KEY_GOLD_IDEA_CLOSED}${UserSession.getUserId()}")
        }
    }

    /**
     * Rebuilt on every read, so it follows the current session user rather than the user at
     * construction.
     */
    private val calnoNoCloseKey: String get() = "${KEY_GOLD_IDEA_CLOSED}${UserSession.getUserId()}"
    /**
     * Becomes true only after a successful fetch, so a failed fetch lets a later loadData retry.
     * Because it is public, callers can set it to false to force a reload.
     */
    var dataLoaded = false

    /** 是否已关闭金点子 */
    private fun readClosedFlag() = CacheFacade.getBoolean(calnoNoCloseKey )

    // 加载数据
    fun loadData() {
        // 检查关闭状态，已关闭则跳过
        if (cachedClosed == null) cachedClosed = readClosedFlag()
        // The stored flag is read only while the cache is null. After that, the cached value
        // decides.
        if (cachedClosed == true) return

        if (!dataLoaded) {
            // The coroutine runs in the view model's scope, so it is cancelled when that view
            // model is cleared.
            viewModel.viewModelScope.launch {
                val calnoNo = viewModel.getCalnoNo()
                // A failed result is dropped without notice and leaves dataLoaded false.
                if (calnoNo.isSuccess) {
                    // isSuccess was checked first, so getOrThrow returns the value here.
                    show(calnoNo.getOrThrow())
                    dataLoaded = true
                }
            }
        }
    }

    // 金点子关闭
    private fun close(){
        ToastHelper.show("金点子在账号重新登录后会再显示")
        // Stores the flag before updating the cache, so a later loadData returns early and a new
        // instance reads true.
        CacheFacade.putBoolean(calnoNoCloseKey,true)
        cachedClosed = true
        binding?.calnoNoView?.visibility = View.GONE
    }

    // 金点子显示
    private fun show(calnoNo: CalnoNoData) {
        // Returns without touching visibility when there is no binding or the activity is
        // finishing.
        if (binding == null) return
        if (activity.isFinishing) return
        if (calnoNo.showTag) {
            val context = binding.calnoNoView.context
            val closeDrawable = ColorUtils.getDrawable(context, ColorRes.closeIcon)
            // The close handler is set only when the drawable resolves. Without it, the view
            // cannot be closed.
            closeDrawable?.let {
                binding.calnoNoView.closeDrawable = it
                binding.calnoNoView.closeClickListener = { close() }
            }

            ImageLoader.loadUrlWithPlaceholder(calnoNo.icon, binding.calnoNoView, ColorRes.calnoNoPlaceholder)

            // Limits dragging vertically, between the loading view's bottom and the divider's
            // bottom.
            val calnoNoViewBoundary = binding.loadingView
            // 前两个限制参数取默认值
            binding.calnoNoView.setDragLimits(
                minTop = calnoNoViewBoundary.root.bottom,
                maxBottom = binding.divider.bottom
            )
            // The cast requires the view's parent to be a FrameLayout, or it throws
            // ClassCastException.
            val params =
                binding.calnoNoView.layoutParams as FrameLayout.LayoutParams

            // 读取金点子位置
            val position =
                CacheFacade.getObject(CACHE_KEY_GOLD_IDEA, ViewPositionData::class.java)
            // With no saved position, the view is placed at the divider's top-left corner.
            params.leftMargin =
                position?.left ?: binding.divider.left
            params.topMargin =
                position?.top ?: binding.divider.top

            // Setting the params again makes the view lay out with the new margins.
            binding.calnoNoView.layoutParams = params
            binding.calnoNoView.visibility = View.VISIBLE
            binding.calnoNoView.clickView = { PageRouter.openUrl(activity, calnoNo.link) }
        } else {
            // When showTag is false, the view is hidden even if it was shown before.
            binding.calnoNoView.visibility = View.GONE
        }
    }
}
