/*
 * Fixes CountLimitedScanAdapter's binding type to plain ViewBinding, so subclasses choose only the
 * item type and pass any binding factory through the protected constructor.
 */
package home.scan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.scan.ScanDismissListener
import com.soldalin.home.helper.scan.model.data.CountLimitedScanAddProductData

abstract class DefaultCountLimitedScanAdapter<T : CountLimitedScanAddProductData> protected constructor(
    callback: ScanDismissListener, onCreateViewBinding: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding
) : CountLimitedScanAdapter<ViewBinding, T>(onCreateViewBinding = onCreateViewBinding, callback = callback)
