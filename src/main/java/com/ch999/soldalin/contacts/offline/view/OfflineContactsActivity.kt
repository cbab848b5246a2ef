/*
 * Shows the offline contacts screen by inflating a toolbar frame layout and handing it, with this
 * activity and a shared view model, to a presenter that drives the content. Changes in
 * connectivity reach the presenter through updateNetworkStatus.
 */
package com.ch999.soldalin.contacts.offline.view

import android.os.Bundle
import androidx.activity.viewModels
import app.binding8.FrameToolbarBinding
import app.config.DefaultConfig
import app.contacts2.ContactsListBase
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import contacts.offline.OfflineContactsActivity as OfflineContactsPresenter

class OfflineContactsActivity : SoldalinBaseActivity() {

    private lateinit var binding: FrameToolbarBinding
    private var presenter: ContactsListBase? = null
    private val viewModel: DefaultConfig by viewModels()

    override fun updateNetworkStatus(isConnect: Boolean) {
        super.updateNetworkStatus(isConnect)
        // The presenter stays null until onCreate builds it, so any status update that arrives
        // earlier skips the presenter.
        presenter?.updateOfflineView(isConnect)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initialize runs only after setContentView, once the binding's layout is already the
        // content view.
        presenter = OfflineContactsPresenter(this, binding, viewModel).also {
            it.initialize()
        }
    }

}
