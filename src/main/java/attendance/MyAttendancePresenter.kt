/*
 * Drives the personal attendance screen and its clock-in flow: loading records, resolving the
 * clock-in address, submitting a location clock-in, switching shift and uploading a photo. Each
 * operation has its own LiveData holder, which is handed to the repository or filled by the upload
 * callback, so the view observes results rather than receiving return values. The photo uploader
 * is created lazily from the attached view and shared after that.
 */
package attendance

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import app.util4.UploadHelper
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import com.soldalin.home.attendance.model.data.AttendanceResultData
import com.soldalin.home.attendance.model.data.ClockLocationData
import com.soldalin.home.attendance.model.data.MyAttendanceData
import com.soldalin.home.attendance.model.repository.AttendanceRepository
import android.content.Context
import app.common.mvvm.BaseActivity

/**
 * 我的考勤 Presenter
 */
class MyAttendancePresenter : BaseViewModel<BaseActivity>() {

    private val repository = AttendanceRepository()
    /**
     * Created on the first getUploader call and reused after. Both the attendance screen and its clock-in
     * dialog attach to this presenter; the uploader needs the screen (a Context) attached at first use.
     */
    private val uploaderLazy = lazy { UploadHelper(view as Context) }
    var myAttendanceResult = MutableLiveData<Result<MyAttendanceData>>()
        private set
    var clockLocationResult = MutableLiveData<Result<ClockLocationData>>()
        private set
    var attendanceResult = MutableLiveData<Result<AttendanceResultData>>()
        private set
    var uploadResult = MutableLiveData<Result<FileUploadResult?>>()
        private set
    var changeClassResult = MutableLiveData<Result<Any>>()
        private set

    override fun loadData() {
        // 空实现
    }

    /**
     * 查询我的考勤
     */
    fun fetchMyAttendance() {
        repository.getMyAttendance(myAttendanceResult)
    }

    /**
     * 获取打卡地址信息
     */
    fun fetchLocationData(params: Map<String, Any?>) {
        repository.getLocationData(params, clockLocationResult)
    }

    /**
     * 提交定位打卡
     */
    fun submitLocationAttendance(params: Map<String, Any?>) {
        repository.locationAttendance(params, attendanceResult)
    }

    /**
     * 切换班次
     */
    fun changeClass(params: Map<String, Any?>) {
        repository.changeClass(params, changeClassResult)
    }

    /**
     * Returns the same UploadHelper on every call. On the first call the attached view must be a
     * Context, or the cast throws.
     */
    fun getUploader(): UploadHelper = uploaderLazy.value

    /**
     * 上传照片
     */
    fun uploadFile(uri: Uri) {
        // The callbacks post with postValue because they may run off the main thread. A failure
        // message such as timeout becomes 照片上传失败, then a newline, then timeout.
        getUploader().uploadUri(
            uri,
            object : FileUploader.UploadCallback {
                override fun uploadFail(msg: String) {
                    uploadResult.postValue(Result.failure(Throwable("照片上传失败\n$msg")))
                }

                override fun uploadSuccess(result: FileUploadResult) {
                    uploadResult.postValue(Result.success(result))
                }
            })
    }
}
