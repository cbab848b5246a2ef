/*
 * Gives each strategy the screen's header binding, the scanned product list, the activity,
 * repository and dialog. It adds loading control through DialogController and a way to make a
 * given strategy active.
 */
package home.scan.strategy

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import app.databinding.HeaderSearchBinding
import app.loading.DialogController
import com.soldalin.home.helper.scan.model.data.ScanAddProductData
import com.soldalin.home.helper.scan.model.repository.DefaultScanAddProductRepository

interface StrategyHost: DialogController {

    val binding: HeaderSearchBinding?

    val productList: MutableList<ScanAddProductData>

    val activity: FragmentActivity

    val repository: DefaultScanAddProductRepository

    val dialog: Dialog

    fun switchStrategy(strategy: ScanAddOrderStrategy)
}
