/*
 * Runs a suspend loader that returns a Result in a new coroutine and calls hooks in a fixed order:
 * beforeLoad, the loader, afterLoad, then onSuccess or onFailure. loadWithLoadingState builds on
 * load. Where the caller omits hooks, it fills in defaults that show and dismiss a loading dialog
 * and toast errors.
 */
package app.util3

import com.ch999.lib.common.provider.JiujiContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.loading.DialogController

/**
 * 在给定的协程作用域下加载数据。
 *
 * 这是一个高度可定制的方法，允许在执行数据加载操作之前和之后执行代码块。
 *
 * @param beforeLoad 在数据加载操作开始之前调用的函数。如果提供，此函数可以用于执行额外的初始化操作。
 * @param onLoad 执行数据加载操作的函数。此函数应该返回一个 [Result] 对象，其中包含成功的数据或失败的异常。
 * @param afterLoad 在数据加载操作完成之后调用的函数。如果提供，此函数可以用于执行额外的清理操作或结果后处理。
 * @param onSuccess 数据加载操作成功后的回调函数。此函数接受一个参数，即加载的数据。
 * @param onFailure 数据加载操作失败后的回调函数。此函数接受一个参数，即发生的异常。
 */
fun <T : Any> CoroutineScope.load(
    beforeLoad: (() -> Unit)?,
    onLoad: suspend () -> Result<T>,
    afterLoad: ((Result<T>) -> Unit)?,
    onSuccess: (T) -> Unit,
    onFailure: (exception: Throwable) -> Unit
) {
    // Every hook runs inside the launched coroutine, and load itself returns at once.
    launch {
        beforeLoad?.invoke()
        onLoad()
            .apply {
                // afterLoad runs before either outcome callback, so a default dialog dismissal
                // happens before onSuccess or onFailure.
                afterLoad?.invoke(this)
            }
            .apply {
                if (isSuccess) {
                    // getOrThrow cannot throw here because isSuccess was checked.
                    onSuccess(getOrThrow())
                }
            }
            .apply {
                // A Result is either success or failure, so exactly one of onSuccess and onFailure
                // runs.
                exceptionOrNull()?.let { exception ->
                    onFailure(exception)
                }
            }
    }
}

/**
 * 在指定的协程作用域下加载数据，并可自定义加载行为。
 *
 * 此方法是对`load`方法的扩展，它为数据加载过程添加了更多的自定义选项，包括加载前后的动作、
 * 定制的失败处理逻辑以及成功后的回调。
 *
 * @param onLoad 执行数据加载的函数，返回一个`Result<T>`，包含加载的数据或异常信息。
 * @param onFailure 自定义的失败处理函数，如果未提供，则使用仅显示错误信息的默认处理。
 * @param beforeLoad 在数据加载开始前执行的函数。
 * @param afterLoad 在数据加载完成后执行的函数，接收加载的结果。
 * @param dialog 显示加载进度的对话框控制器。
 * @param keepShowingOnSuccess 成功加载后是否继续显示加载进度。
 * @param keepShowingOnFailure 加载失败后是否继续显示加载进度。
 * @param onSuccess 数据加载成功后的回调函数。
 */
fun <T : Any> CoroutineScope.loadWithLoadingState(
    onLoad: suspend () -> Result<T>,
    onFailure: ((exception: Throwable) -> Unit)? = null,
    beforeLoad: (() -> Unit)? = null,
    afterLoad: ((Result<T>) -> Unit)? = null,
    dialog: DialogController? = null,
    keepShowingOnSuccess: Boolean = false,
    keepShowingOnFailure: Boolean = false,
    onSuccess: (T) -> Unit,

) = load(
    beforeLoad = {
        beforeLoad?.invoke() ?: run {
            (dialog ?: (this as? DialogController))?.showLoading()
        }
    },
    onLoad = onLoad,
    afterLoad = {
        afterLoad?.invoke(it) ?: run {
            // This branch runs only when afterLoad is null, because invoking it returns Unit.
            // Likewise, passing beforeLoad replaces showLoading. The dialog falls back to the
            // scope when the scope is a DialogController. For example, a failure with
            // keepShowingOnFailure true leaves the dialog showing.
            if ((it.isSuccess && keepShowingOnSuccess.not())
                || (it.isFailure && keepShowingOnFailure.not())
            ) {
                (dialog ?: (this as? DialogController))?.dismissLoading()
            }
        }
    },
    onSuccess = onSuccess,
    onFailure = { e ->
        onFailure?.invoke(e)
            ?: (JiujiContextProvider.getCurrentActivity()?.showError(e) ?: Unit)
    }
)
