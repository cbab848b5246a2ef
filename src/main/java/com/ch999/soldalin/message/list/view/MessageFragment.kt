/*
 * Shows a message screen whose loading, button and bus-event handling all go through one
 * presenter, which shares the activity-scoped view model and reads the view binding through a
 * lambda. Loading starts in onCreate, runs again on every resume, and also runs on
 * pull-to-refresh. View setup and bus registration happen in onViewCreated, after the view exists.
 */
package com.ch999.soldalin.message.list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.bus.Message2
import app.permission.StatusBarHelper
import com.ch999.soldalin.base.util.LifecycleBusProvider
import com.ch999.soldalin.base.vew.fragment.BaseViewBindingFragment
import databinding.MessageBinding
import helper.LaunchHelper
import presenter.MessagePresenter
import com.squareup.otto.Subscribe
import statistics.albedor.PageTracker
import viewmodel.MessageViewModel

class MessageFragment : BaseViewBindingFragment<MessageBinding>() {
    /**
     * Scoped to the host activity, so other fragments of that activity get this same instance.
     */
    private val viewModel: MessageViewModel by activityViewModels()

    private var initialized = false

    /**
     * The lambda lets the presenter read the binding each time it needs it, so it can see null
     * when no view is attached.
     */
    private val presenter by lazy { MessagePresenter(this@MessageFragment, viewModel, { bindingOrNull }) }

    private fun initViews() {
        // Push the top bar below the status bar.
        (binding.topBar.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            topMargin = StatusBarHelper.getStatusBarHeight(context)
        }
        binding.actionButton.setOnClickListener { presenter.onActionClick() }
        binding.refreshLayout.setOnRefreshListener { loadData() }
    }

    private fun loadData() {
        presenter.loadData()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MessageBinding {
        return MessageBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the view exists, so the presenter gets a null binding at this point.
        loadData()
    }

    @Subscribe
    fun onPostEvent(event: Message2) {
        // Only these four codes are handled, and any other code is ignored.
        when (event.getCode()) {
            20005 -> presenter.handleReceivedEvent(event)
            20006 -> presenter.handleUpdateEvent(event)
            20009 -> presenter.reloadList()
            20014 -> presenter.reloadList()
        }
    }

    override fun onResume() {
        super.onResume()
        // First-resume launch work and presenter.init run once per fragment instance, while later
        // resumes only reload and track.
        if (!initialized) {
            initialized = true
            LaunchHelper.Companion.onFirstResume(activity)
            presenter.init()
        }
        loadData()
        PageTracker.trackFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        LifecycleBusProvider(viewLifecycleOwner, this).register()
    }
}
