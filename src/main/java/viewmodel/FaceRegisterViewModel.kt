package viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import java.io.File

/** The steps of face enrolment: consent to the privacy statement, the camera, the result. */
class FaceRegisterViewModel(application: Application) : FaceViewModel(application) {
    enum class State { AUTHORIZATION, CAPTURING, RESULT }

    val state = MutableLiveData(State.AUTHORIZATION)

    fun setFacePrivacy(url: String) {
        privacyUrl = url
    }

    /** A face is (re-)enrolled straight from the camera. */
    fun startRegister() {
        state.value = State.CAPTURING
    }

    override fun startCheck() {
        state.value = State.CAPTURING
    }

    override fun onRegisterResult(success: Boolean, errorMsg: String?, file: File) {
        super.onRegisterResult(success, errorMsg, file)
        state.value = State.RESULT
    }
}
