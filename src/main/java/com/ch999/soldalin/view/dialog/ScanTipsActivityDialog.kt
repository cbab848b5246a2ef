/*
 * A dialog-styled activity that offers to scan a serial number for an order. It reads orderId and
 * orderDetailId from the launching intent, and again from any new intent. The go-scan button
 * routes to app/scan with those ids and the scan flags, then finishes; cancel or a touch outside
 * just closes it.
 */
package com.ch999.soldalin.view.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import binding.ScanTipsDialogBinding
import com.ch999.soldalin.R
import router.Router

class ScanTipsActivityDialog : AppCompatActivity(), View.OnClickListener {

    lateinit var binding: ScanTipsDialogBinding
    var orderId: String? = ""
    var orderDetailId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScanTipsDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Touching outside the window closes the activity, as with a dialog.
        setFinishOnTouchOutside(true)
        readIntentExtras()
        bindClickListeners()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes the following readIntentExtras read the new intent rather than the one
        // that first started the activity.
        setIntent(intent)
        readIntentExtras()
    }

    fun readIntentExtras() {
        intent?.let {
            // getStringExtra returns null when an extra is absent, so both fields can become null
            // and are passed on to the scan page as null.
            orderId = it.getStringExtra("orderId")
            orderDetailId = it.getStringExtra("orderDetailId")
        }
    }

    fun bindClickListeners() {
        binding.cancelTv.setOnClickListener(this)
        binding.goScanTv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.let {
            when (v.id) {
                R.id.cancel_tv -> {
                    this.finish()
                }

                R.id.go_scan_tv -> {
                    openScanPage()
                    // Finishing after navigating keeps the tips screen from staying in the back
                    // stack under the scan page.
                    this.finish()
                }

                else -> {
                    //do nothing
                }
            }
        }

    }

    fun openScanPage() {
        val bundle = Bundle()
        bundle.putBoolean("needBarCode", true)
        bundle.putString("scanAction", "ScanSerialNumberToPC")
        bundle.putString("orderId", orderId)
        bundle.putString("orderDetailId", orderDetailId)
        Router
            .RouteBuilder()
            .path("app/scan")
            .extras(bundle)
            .context(this)
            .navigate()
        // Applies the fade-in and close animations to this activity's transition.
        this.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_close)
    }

    companion object {
    }
}
