/*
 * Hosts a photo-capture fragment and returns the result to whoever started it. When the fragment
 * reports a photo, its absolute path goes back as the "filePath" extra with RESULT_OK, and the
 * activity finishes.
 */
package com.ch999.soldalin.face.view

import android.content.Intent
import android.view.LayoutInflater
import app.base.BaseBindingActivity
import binding2.ActivityToolbarBinding
import com.ch999.soldalin.face.view.fragment.ClockFaceCaptureFragment
import res.R

class ClockFaceCaptureActivity : BaseBindingActivity<ActivityToolbarBinding>() {
    companion object {
    }

    /**
     * The callback is set inside the lazy initializer, so the fragment is never handed out without
     * it.
     */
    private val fragmentLazy = lazy {
        val fragment = ClockFaceCaptureFragment()
        fragment.onPhotoCallback = {
            val intent = Intent()
            intent.putExtra("filePath", it.absolutePath)
            setResult(RESULT_OK, intent)
            finish()
        }
        fragment
    }
    private val fragment by fragmentLazy

    override fun initViews() {
        super.initViews()
        // Using replace rather than add means the container never holds more than one capture
        // fragment.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragmentContainer,
            fragment
        ).commit()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityToolbarBinding {
        return ActivityToolbarBinding.inflate(inflater)
    }

}
