/*
 * Shows a bottom-anchored dialog with two speed bars, one for speedF (film) and one for speedV
 * (velocity), and reports a chosen speed through a callback. newInstance puts the starting speeds
 * into the arguments, and onCreate reads them back and clamps them to at least 1. initViews looks
 * up the views, onActivityCreated pushes the speeds into the bars, and afterViewBound wires the
 * clicks. A bar click only updates the stored field; the callback fires only when a confirm view
 * is tapped.
 */
package com.ch999.device.cut.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ch999.device.base.dialog.OABaseDialogFragment
import com.ch999.device.cut.view.widget.LannoTecSpeedBar

import app.android.util.DensityUtils

import res.LayoutIds
import res.TodoFloorHelper
import res.ViewIds

class SpeedSettingDialogFragment : OABaseDialogFragment() {

    companion object Factory {

        /**
         * The speeds travel in the arguments Bundle under "speedF" and "speedV", which onCreate
         * reads back, so they survive the fragment being recreated.
         */
        fun newInstance(speedF: Int, speedV: Int): SpeedSettingDialogFragment {

            val fragment = SpeedSettingDialogFragment()

            val args = Bundle()
            args.putInt("speedF", speedF)
            args.putInt("speedV", speedV)
            fragment.arguments = args

            return fragment

        }

    }

    /**
     * Stays null until setOnSpeedSelectedListener is called, and onDestroy clears it, so a confirm
     * tap with no listener does nothing.
     */
    private var speedCallback: ((speed: Int, type: Int) -> Unit)? = null

    private var filmSpeedBar: LannoTecSpeedBar? = null

    private var velocitySpeedBar: LannoTecSpeedBar? = null

    private var filmConfirmView: TextView? = null

    private var velocityConfirmView: TextView? = null

    /**
     * Holds the value to report. It is replaced from the arguments in onCreate, then by each bar
     * click, and is sent only on confirm.
     */
    private var filmSpeed: Int = 1

    private var velocitySpeed: Int = 1

    override fun getLayoutId(): Int = LayoutIds.speedSettingDialog

    override fun initViews(contentView: View?) {
        super.initViews(contentView)
        filmSpeedBar = contentView?.findViewById(ViewIds.filmSpeedBar)
        velocitySpeedBar = contentView?.findViewById(ViewIds.velocitySpeedBar)
        filmConfirmView = contentView?.findViewById(ViewIds.filmConfirm)
        velocityConfirmView = contentView?.findViewById(ViewIds.velocityConfirm)

        contentView?.findViewById<ImageView>(ViewIds.closeButton)?.setOnClickListener {
            dismissOnClick(it)
        }
    }

    private fun dismissOnClick(it: View) {

        dismiss()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            filmSpeed = it.getInt("speedF", 1)
            velocitySpeed = it.getInt("speedV", 1)
        }

        // Missing keys already give 1. Here newInstance(0, -3) also ends up as film 1 and velocity
        // 1.
        if (filmSpeed <= 0) filmSpeed = 1
        if (velocitySpeed <= 0) velocitySpeed = 1

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each call is skipped if initViews found no bar for that field.
        filmSpeedBar?.setSpeed(filmSpeed)
        velocitySpeedBar?.setSpeed(velocitySpeed)

    }

    override fun onDestroy() {
        // Releases both bars and drops the callback, so the listener's lambda is not held after
        // onDestroy.
        velocitySpeedBar?.release()
        filmSpeedBar?.release()
        speedCallback = null
        super.onDestroy()
    }

    override fun afterViewBound() {
        super.afterViewBound()
        // A click only stores the new speed. Closing the dialog with the close button sends
        // nothing.
        filmSpeedBar?.setOnLannoTecBarClickListener { setFilmSpeed(it) }
        velocitySpeedBar?.setOnLannoTecBarClickListener { setVelocitySpeed(it) }
        filmConfirmView?.setOnClickListener { confirmFilmSpeed(it) }
        velocityConfirmView?.setOnClickListener { confirmVelocitySpeed(it) }
    }

    private fun setFilmSpeed(speed: Int) {
        filmSpeed = speed
    }

    private fun setVelocitySpeed(speed: Int) {
        velocitySpeed = speed
    }

    // The second argument tells which speed was confirmed: 1 for speedF, 2 for speedV.
    private fun confirmFilmSpeed(it: View?) {
        speedCallback?.invoke(filmSpeed, 1)
    }

    private fun confirmVelocitySpeed(it: View?) {
        speedCallback?.invoke(velocitySpeed, 2)
    }

    override fun getDialogWidth(): Int = -1

    override fun getDialogHeight(): Int = DensityUtils.dpToPx(350f)

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getAnimationStyle(): Int {
        return TodoFloorHelper.animationStyle
    }


    fun setOnSpeedSelectedListener(callback: (speed: Int, type: Int) -> Unit) {
        this.speedCallback = callback
    }
}
