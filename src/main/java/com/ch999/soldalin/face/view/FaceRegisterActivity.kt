/*
 * Runs face registration as a sequence of steps: authorization, capturing and result. Each step is
 * its own fragment, swapped into one container. The launch extras pass a privacy string and a
 * register flag into the activity's FaceRegisterViewModel. A state observer on that model picks
 * which fragment is shown. A custom factory gives the step fragments this same model instance when
 * they ask for a FaceViewModel, so every step reads and drives one shared state. The face capture
 * cache is cleared when the activity is destroyed.
 */
package com.ch999.soldalin.face.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.FaceViewModel
import viewmodel.FaceRegisterViewModel
import app.base.BaseBindingActivity
import binding2.FragmentToolbarBinding
import app.facecapture.FaceCaptureCache
import com.ch999.soldalin.face.view.fragment.FaceAuthorizationFragment
import com.ch999.soldalin.face.view.fragment.FaceResultFragment
import com.ch999.soldalin.face.view.fragment.RegisterFaceCaptureFragment
import res.R

class FaceRegisterActivity : BaseBindingActivity<FragmentToolbarBinding>() {
    companion object {
        /**
         * facePrivacy may be null. In that case the extra is absent when read back, and
         * setFacePrivacy is never called.
         */
        fun start(context: Context, faceRegister: Boolean, facePrivacy: String?) {
            val starter = Intent(context, FaceRegisterActivity::class.java)
                .putExtra("faceRegister", faceRegister)
                .putExtra("facePrivacy", facePrivacy)
            context.startActivity(starter)
        }
    }

    /**
     * Defaults to false when the extra is missing. In that case registration is not started from
     * onCreate.
     */
    private val faceRegister by lazy { intent.getBooleanExtra("faceRegister", false) }
    private val authorizationFragment by lazy { FaceAuthorizationFragment() }
    private val captureFragment by lazy { RegisterFaceCaptureFragment() }
    private val resultFragment by lazy { FaceResultFragment() }
    private val viewModel: FaceRegisterViewModel by viewModels()

    // The step fragments ask the activity for a FaceViewModel: they share this screen's model.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.AndroidViewModelFactory(application) {
            // FaceViewModel returns the existing viewModel cast to the requested type, so
            // fragments never get a fresh instance. Any other class falls back to the standard
            // AndroidViewModel factory.
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                if (modelClass == FaceViewModel::class.java) modelClass.cast(viewModel)!! else super.create(modelClass)
        }

    override fun inflateBinding(inflater: LayoutInflater): FragmentToolbarBinding {
        return FragmentToolbarBinding.inflate(inflater)
    }

    private fun attachFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    // Shows the fragment that belongs to the current registration step.
    private fun observeState() {
        // Each new state replaces the container's fragment. The lazy fragments are built once, so
        // revisiting a step reuses the same instance.
        viewModel.state.observe(this) {
            when (it) {
                FaceRegisterViewModel.State.AUTHORIZATION -> attachFragment(authorizationFragment)
                FaceRegisterViewModel.State.CAPTURING -> attachFragment(captureFragment)
                // Any other state leaves the current fragment in place.
                FaceRegisterViewModel.State.RESULT -> attachFragment(resultFragment)
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The privacy string is stored before startRegister runs, so it is already in the model
        // when registration begins.
        intent.getStringExtra("facePrivacy")?.let(viewModel::setFacePrivacy)
        observeState()
        // The observer is registered first, so the state change caused by startRegister is shown
        // by this activity.
        if (faceRegister) viewModel.startRegister()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cache is cleared on every destroy, including a configuration change that recreates
        // the activity.
        FaceCaptureCache.instance.clearCache(this)
    }
}
