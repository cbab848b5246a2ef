/*
 * Base lifecycle observer that ties a RecyclerView, a pager and page fetching together. init
 * builds the view and registers the observer, and it must run before a resume can drive loading.
 * On resume, a pending load is dispatched once. loadIfVisible either resets at once or marks a
 * load as pending for the next resume. loadPage fetches a page in the owner's lifecycle scope,
 * hands the result (or null on failure) to the pager, then binds the page or shows the error.
 */
package com.ch999.soldalin.base.vew.helper

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dialog.DefaultDialogHelper
import kotlinx.coroutines.launch
import app.loading.ProgressDialogController
import paging.PageResult
import paging.RecordPager
import com.blankj.utilcode.util.ActivityUtils
import util.VisibilityChecker

abstract class BaseRecyclerViewLoadHelper<T> : DefaultLifecycleObserver {

    private var hasResumed = false
    /**
     * Starts true, so the first onResume after init always dispatches a load.
     */
    private var needsLoad = true
    /**
     * With this true, the first resume's dispatchLoad goes through reset rather than a bare pager
     * refresh.
     */
    private var loadFirst = true
    private var loadAgain = true
    private val items = mutableListOf<T>()

    private var dialog: ProgressDialogController? = null

    open fun showLoading() {
        getDialog()?.dismissLoading()
    }

    open fun getHostActivity(): Activity? {
        return ActivityUtils.getActivityByContext(getContext())
    }

    open fun getContext(): Context {
        return this.getRecyclerView().context
    }

    protected abstract fun getLifecycleOwner(): LifecycleOwner

    protected fun getItems(): List<T> = items

    /**
     * Created lazily on first use. If createDialog returns null, the field stays null and creation
     * is tried again on the next call.
     */
    protected fun getDialog(): ProgressDialogController? {
        if (dialog == null) {
            dialog = createDialog()
        }
        return dialog
    }

    protected open fun init() {
        initView()
        getLifecycleOwner().lifecycle.addObserver(this)
    }

    protected open fun initView() {
        setupRecyclerView()
    }

    protected open fun createDialog(): ProgressDialogController? {
        val activity = ActivityUtils.getActivityByContext(getContext())
        // Without an activity behind the context, no dialog is made and callers get null.
        return if (activity != null) ProgressDialogController(activity) else null
    }

    protected open fun setupRecyclerView() {
        val recyclerView = getRecyclerView()
        recyclerView.layoutManager = createLayoutManager()
        recyclerView.adapter = createAdapter()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // a pending load runs once, with the flag for the first or a later resume
        if (needsLoad) {
            needsLoad = false
            if (!hasResumed) {
                dispatchLoad(loadFirst)
            } else {
                dispatchLoad(loadAgain)
            }
        }
        // Set after the check, so only the very first resume uses loadFirst and every later one
        // uses loadAgain.
        hasResumed = true
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregistering on destroy stops further callbacks from an owner that is finished.
        getLifecycleOwner().lifecycle.removeObserver(this)
    }


    protected abstract fun createAdapter(): RecyclerView.Adapter<*>

    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(getContext())
    }

    protected abstract fun getRecyclerView(): RecyclerView

    protected abstract fun getPager(): RecordPager<T>

    protected abstract suspend fun fetchPage(pageIndex: Int): Result<PageResult<T>>

    protected abstract fun bindPageData(pageData: PageResult<T>)

    protected open fun loadPage(page: Int) {
        getLifecycleOwner().lifecycleScope.launch {
            // The steps below run only after the suspending fetch returns. lifecycleScope cancels
            // the coroutine if the owner is destroyed first, so nothing is bound then.
            val result = fetchPage(page)
            showLoading()
            // The pager is told about every outcome, receiving null when the fetch failed.
            getPager().onResult(result.getOrNull())
            result.onSuccess { pageData ->
                bindPageData(pageData)
            }
            result.onFailure {
                showError(it)
            }
        }
    }

    protected open fun showError(throwable: Throwable) {
        // No dialog is shown when there is no host activity.
        getHostActivity()?.let {
            DefaultDialogHelper.showDialogWithTwoButtons(
                it,
                throwable.localizedMessage
            )
        }
    }


    /**
     * Example: dispatchLoad(true) runs reset, which calls hideLoading and then refreshes the
     * pager; dispatchLoad(false) only refreshes the pager.
     */
    open fun dispatchLoad(reload: Boolean) {
        if (reload) {
            reset()
        } else getPager().refresh()
    }

    open fun loadIfVisible() {
        // When the owner is not visible, the load is deferred: needsLoad makes the next onResume
        // dispatch it.
        if (VisibilityChecker.isVisible(getLifecycleOwner())) {
            reset()
        } else
            needsLoad = true
    }

    protected fun reset() {
        hideLoading()
        getPager().refresh()
    }

    open fun hideLoading() {
        getDialog()?.showLoading()
    }

}
