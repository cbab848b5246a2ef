/*
 * A dialog that cannot be cancelled, where the user identifies a member through one of three
 * strategies before the scanned product list is submitted. It acts as StrategyHost for those
 * strategies: it exposes the activity, product list, repository and binding, and it shows and
 * hides the loading overlay. Typed input, the keyboard search action and the OK button all go to
 * whichever strategy is current. The binding exists only after the controller's apply() has run,
 * so all view wiring happens there and not in init. The subtitle opens a drop-down of the
 * strategies, and switching sends the current text through the new one.
 */
package home.scan.strategy

import android.app.Dialog
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.bus.Message2
import app.databinding.HeaderSearchBinding
import app.dialog.InputDialogFragment
import app.dialog.InputDialogHost
import app.dialog6.Controller
import app.dialog6.ControllerWrapper
import app.keyboard.KeyboardHelper
import app.loading.DialogController
import app.util5.dp
import res.LayoutIds
import res.ViewIds
import com.soldalin.home.helper.scan.model.data.ScanAddProductData
import com.soldalin.home.helper.scan.model.repository.DefaultScanAddProductRepository
import dialog.DefaultDialogHelper
import dialog2.CommonDialog

class AddOrderDialog(
    override val activity: FragmentActivity,
    override val productList: MutableList<ScanAddProductData>,
    params: InputDialogHost = InputDialogFragment(),
) : CommonDialog(activity, params),
    DialogController,
    StrategyHost{
    override var binding: HeaderSearchBinding? = null
    private var popupWindow: PopupWindow? = null

    init {
        with(params){
            setLayoutRes(LayoutIds.dialog_add_order_verify)
            // The width is 77% of the screen width. On a 1080 px wide display, 1080 × 0.77 =
            // 831.6, which toInt() truncates to 831 px.
            setWidth((getContext().resources.displayMetrics.widthPixels * 0.77).toInt())
            setTitle("提示")
            setHint("请输入")
            setNegativeText(DefaultDialogHelper.getCancelText())
            setPositiveText(DefaultDialogHelper.getOkText())
        }
        // Neither the back key nor a touch outside closes the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override val repository= DefaultScanAddProductRepository()
    /**
     * Code verification starts marked as selected and is the first current strategy. This list, in
     * this order, is what the drop-down popup receives.
     */
    private val strategies: List<ScanAddOrderStrategy> = listOf(CodeVerifyStrategy(this).apply { isSelected = true }, PhoneVerifyStrategy(this), OrderNumberVerifyStrategy(this))
    private var currentStrategy: ScanAddOrderStrategy = strategies.first()

    override val dialog: Dialog
        get() = this

    override fun createController(): Controller {
        return object : ControllerWrapper(super.createController()) {
            override fun apply() {
                super.apply()
                // The layout views exist only once the wrapped controller has applied. Until then
                // binding is null, and the null-safe calls in show, the loading methods and
                // switchStrategy do nothing.
                binding = HeaderSearchBinding.bind(findViewById<View>(ViewIds.layout_add_order_verify))
                setupViews()
            }
        }
    }

    private fun setupViews() {
        binding?.let { binding ->
            binding.subtitleText.setOnClickListener{
                showDropDownMenu(it)
            }
            switchStrategy(currentStrategy)
            binding.searchView.binding.apply {
                leftIcon.visibility = View.GONE
                // The keyboard search action goes through the same inputChange callback with
                // ensure=true, so it reaches the current strategy just like a typed change.
                input.setOnEditorActionListener{ _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH){
                        binding.searchView.inputChange?.invoke(input.text.toString(), null, true)
                        true
                    } else{
                        false
                    }
                }
                // Only the numeric keyboard is offered, which suits member codes and phone
                // numbers.
                input.inputType= InputType.TYPE_CLASS_NUMBER
                delIcon.apply{
                    val shr = 6.dp
                    setPadding(shr, shr, shr, shr)
                }
            }
            // Every text change is handed to whichever strategy is current at that moment, so
            // switching does not require rewiring.
            binding.searchView.inputChange = { keywords, _, ensure ->
                currentStrategy.onInputChanged(keywords, ensure)
            }
            binding.buttonTwo.setOnClickListener {
                currentStrategy.onClickOk()
            }
        }
    }

    override fun dismiss() {
        // The keyboard is hidden before super.dismiss() runs, while the window's decor view is
        // still available.
        KeyboardHelper.hideSoftInput(window?.decorView)
        super.dismiss()
    }

    override fun show() {
        super.show()
        binding?.apply {
            // Posting to the container delays the keyboard request until the view has been laid
            // out after show().
            container.post {
                KeyboardHelper.showSoftInputDelayed(searchView.binding.input)
            }
        }
    }

    private fun showDropDownMenu(anchor: View){
        // Any popup that is already open is closed first, so tapping the subtitle again never
        // stacks menus.
        popupWindow?.dismiss()
        popupWindow = TypePopupWindow(context, strategies).apply {
            showAsDropDown(anchor)
        }
    }

    override fun switchStrategy(strategy: ScanAddOrderStrategy) {
        currentStrategy = strategy
        popupWindow?.dismiss()
        binding?.subtitleText?.text = strategy.title
        // The existing text is run through the new strategy with ensure=false. This refreshes the
        // error text, the button state and the search for the new mode. If there is no binding
        // yet, an empty string is used.
        currentStrategy.onInputChanged(binding?.searchView?.binding?.input?.text?.toString() ?: "", false)
    }

    override fun showLoading() {
        binding?.includedBinding?.root?.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        binding?.includedBinding?.root?.visibility = View.GONE
    }

    /**
     * A null message matches no branch and is ignored.
     */
    fun onPostEvent(e: Message2?) {
        // 40002 与注册页的请求码一致，收到后按当前输入重新查询
        when(e?.code){
            40002 -> currentStrategy.onInputChanged(binding?.searchView?.binding?.input?.text?.toString() ?: "", false)
        }
    }
}
