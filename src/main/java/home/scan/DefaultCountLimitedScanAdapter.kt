package home.scan

import androidx.viewbinding.ViewBinding
import com.soldalin.home.helper.scan.model.data.CountLimitedScanAddProductData

abstract class DefaultCountLimitedScanAdapter<T : CountLimitedScanAddProductData> protected constructor() :
    CountLimitedScanAdapter<ViewBinding, T>(onCreateViewBinding = null!!, callback = null!!)
