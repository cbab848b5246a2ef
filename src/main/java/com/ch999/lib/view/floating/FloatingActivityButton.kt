/*
 * Shows the number of floating activity entries as a clickable FrameLayout and keeps it in sync
 * with FloatingWindowManager while attached to a window. On attach it registers as a
 * FloatingDataListener and pushes the manager's current list through onFloatingDataReady. Each
 * update is forwarded to the optional onFloatingActivityDataChangeListener and then shown as the
 * list size. A click resets the manager unless a drag is in progress.
 */
package com.ch999.lib.view.floating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.floating.task.FloatingDataListener
import com.ch999.lib.view.activity.FloatingActivityData
import floatwindow.FloatingWindowManager
import floatwindow.R

class FloatingActivityButton(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), FloatingDataListener{

    val tvCount: TextView

    var onFloatingActivityDataChangeListener: FloatingDataListener? = null

    init {
        // Inflated with attachToRoot true, so the layout's views become children of this button
        // and tvCount must exist in it.
        LayoutInflater.from(context).inflate(R.layout.view_floating_activity_button, this, true)
        tvCount = findViewById(R.id.tvCount)
        setOnClickListener {
            loadActivities()
        }
    }

    fun loadActivities() {
        // Clicks that arrive while the floating window is being dragged do nothing.
        if (!FloatingWindowManager.isDragging()) {
            FloatingWindowManager.reset()
        }
    }

    override fun onFloatingDataReady(list: MutableList<FloatingActivityData>) {
        onFloatingActivityDataChangeListener?.onFloatingDataReady(list)
        // For example, a list of 3 entries shows "3", and an empty list shows "0".
        tvCount.text = list.size.toString()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        FloatingWindowManager.addListener(this)
        // Called once right away so the count is correct without waiting for the manager's next
        // change.
        onFloatingDataReady(FloatingWindowManager.getDataList())
    }

    override fun onDetachedFromWindow() {
        // Unregistered on detach, so the manager stops updating a view that has left the window.
        FloatingWindowManager.removeListener(this)
        super.onDetachedFromWindow()
    }
}
