/*
 * Shows a recycler list for one of two scan modes, chosen by isPjt when the fragment is built. In
 * onViewCreated it creates the matching helper, but only when the host is a BaseScanActivity.
 * submitNumber and destroyPresenter pass calls on to that helper and do nothing while it is
 * absent.
 */
package com.soldalin.inventory.funcmodule.elnovo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ch999.soldalin.base.vew.fragment.BaseViewBindingFragment
import app.binding4.RecyclerViewBinding
import app.inventory.scan.BaseScanActivity
import elnovo.helper.BaseElnoVoHelper
import elnovo.helper.InventoryProductElnoVoHelper
import elnovo.helper.PjtProductElnoVoHelper

class ElnoVoFragment(private val isPjt: Boolean) :
    BaseViewBindingFragment<RecyclerViewBinding>() {
    /**
     * Stays null before onViewCreated and under any other kind of host.
     */
    private var presenter: BaseElnoVoHelper<*>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerViewBinding =
        RecyclerViewBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseScanActivity)?.let {
            presenter = if (isPjt) {
                PjtProductElnoVoHelper(it, binding)
            } else {
                InventoryProductElnoVoHelper(it, binding)
            }
            presenter?.setupRecyclerView()
        }
    }

    fun submitNumber(number: String?) {
        presenter?.onScan(number)
    }

    fun destroyPresenter() {
        // Asks the helper to commit its products; does nothing when no helper exists.
        presenter?.commitProducts()
    }

    fun isPjt() = isPjt
}
