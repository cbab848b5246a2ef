/*
 * Supplies MyQrCodeActivity's QR code data: loadQrCode passes qrCodeLiveData to
 * QrCodeRepository.getQrCodeInfo for the screen to observe. loadData is empty, so nothing loads
 * until loadQrCode is called.
 */
package user.qrcode

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import com.ch999.soldalin.user.module.qrcode.model.data.QrCodeData
import com.ch999.soldalin.user.module.qrcode.model.repository.QrCodeRepository
import com.ch999.soldalin.user.module.qrcode.view.activity.MyQrCodeActivity

class QrCodeViewModel : BaseViewModel<MyQrCodeActivity>() {

    private val repository = QrCodeRepository()

    var qrCodeLiveData = MutableLiveData<Result<QrCodeData>>()

    override fun loadData() {
    }

    fun loadQrCode() {
        repository.getQrCodeInfo(qrCodeLiveData)
    }
}
