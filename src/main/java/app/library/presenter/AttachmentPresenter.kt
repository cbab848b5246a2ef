/*
 * Fetches video information for an attachment id, passing the id and the videoInfo LiveData to a
 * request object.
 */
package app.library.presenter

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import com.soldalin.library.view.fragment.AttachmentFragment
import com.soldalin.library.view.model.VideoInfoData
import library.api.VideoInfoRequest

class AttachmentPresenter : BaseViewModel<AttachmentFragment>() {
    /**
     * Created on first access rather than together with the presenter.
     */
    val service by lazy { VideoInfoRequest() }
    val videoInfo = MutableLiveData<Result<VideoInfoData>>()
    override fun loadData() {

    }

    fun loadAttachment(fid: String){
        service.loadVideoInfo(fid, videoInfo)
    }
}
