/*
 * Loads the partner members for a company and job number on demand; loadData neither requests data
 * nor binds observers, so the activity observes partnerMembersResult itself.
 */
package app.user.presenter

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import com.ch999.soldalin.user.bean.PartnerMemberData
import com.ch999.soldalin.user.view.activity.PartnerMemberActivity
import app.user.service.FollowRecordService

class PartnerMemberViewModel : BaseViewModel<PartnerMemberActivity>() {
    val repository: FollowRecordService by lazy { FollowRecordService() }

    val partnerMembersResult = MutableLiveData<Result<List<PartnerMemberData>>>()

    override fun loadData() {
        // 页面初始化时不自动加载
    }

    fun loadPartnerMembers(companyId: String?, jobnumber: String?) {
        // Both arguments may be null and are passed through unchanged; the lazily built
        // FollowRecordService fills partnerMembersResult.
        repository.loadPartnerMembers(companyId, jobnumber, partnerMembersResult)
    }
}
