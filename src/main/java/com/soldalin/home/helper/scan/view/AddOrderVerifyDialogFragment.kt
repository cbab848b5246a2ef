package com.soldalin.home.helper.scan.view

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.squareup.otto.Subscribe
import com.ch999.soldalin.base.util.LifecycleBusProvider
import com.soldalin.home.helper.scan.model.data.ScanAddProductData
import app.bus.Message2
import home.scan.strategy.AddOrderDialog

/**
 * The default gives the no-argument constructor the system restores with; the product list stays
 * with the old screen, so a restored dialog closes itself in onCreate.
 */
class AddOrderVerifyDialogFragment(private val productList: List<ScanAddProductData>? = null) :
    DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AddOrderDialog(requireActivity(), productList!!.toMutableList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (productList == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
        // Registers this fragment with the bus so onPostEvent receives messages.
        LifecycleBusProvider(this).register()
    }

    /**
     * Messages are dropped when the current dialog is absent or is not an AddOrderDialog.
     */
    @Subscribe
    fun onPostEvent(message: Message2) {
        (dialog as? AddOrderDialog)?.onPostEvent(message)
    }

}
