/*
 * Base for the face screens, where all subclasses share one FaceViewModel scoped to the host
 * activity.
 */
package com.ch999.soldalin.face.view.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.ch999.soldalin.base.vew.fragment.BaseViewBindingFragment
import viewmodel.FaceViewModel

abstract class BaseFaceFragment<VB:ViewBinding>:BaseViewBindingFragment<VB>() {
    val viewModel:FaceViewModel by activityViewModels()
    abstract fun setupViews()
    open fun onAfterSetup(){

    }

    /**
     * setupViews always runs before onAfterSetup, so observers added in onAfterSetup find the
     * views already wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        onAfterSetup()
    }
}
