package com.soldalin.library.detail.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.ch999.soldalin.base.vew.fragment.BaseViewBindingFragment
import app.binding10.RefreshPageBinding
import library.LibraryDetailViewModel

class LibraryDetailLogFragment : BaseViewBindingFragment<RefreshPageBinding>() {
    /**
     * Shared with the host activity, so this reads the same detail state as the other fragments.
     */
    private val viewModel: LibraryDetailViewModel by activityViewModels()
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RefreshPageBinding {
        return RefreshPageBinding.inflate(inflater, container, false)
    }

    /**
     * Created in onViewCreated because the binding only exists after createBinding, and a
     * new binding is made each time the view is recreated.
     */
    private lateinit var helper: LibraryDetailLogHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helper = LibraryDetailLogHelper(this, binding, viewModel)
        helper.init()
    }
}
