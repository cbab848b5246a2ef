package app.dialog6

/**
 * 控制器包装器：将 apply 委托给内部持有的 Controller。
 */
open class ControllerWrapper(
    val controller: Controller
) : Controller {

    override fun apply() {
        // Subclasses can override apply to add steps around this delegation.
        controller.apply()
    }
}
