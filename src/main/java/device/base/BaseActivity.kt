/*
 * Gives every subclass a status bar colored from R.color.status_bar on creation. Calls
 * presenter.onFirstResume only on the first onResume of each instance, guarded by the initialized
 * flag.
 */
package device.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import presenter.DialogHelper
import res.R
import app.permission.FullScreenAdapter

abstract class BaseActivity : AppCompatActivity() {

    abstract val presenter: DialogHelper

    private var initialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FullScreenAdapter.applyStatusBarStyle(this, resources.getColor(R.color.status_bar), true)
    }

    override fun onResume() {
        super.onResume()
        if (!initialized) {
            initialized = true
            presenter.onFirstResume()
        }
    }
}
