/*
 * Binds the shared paged-list view model to record items; by default it builds a new repository.
 */
package call.viewmodel

import com.soldalin.call.calling.model.data.OutCallRecordItemData
import com.soldalin.call.calling.model.repository.OutCallRecordRepository

class OutCallRecordViewModel(
    repository: OutCallRecordRepository = OutCallRecordRepository()
) : BaseOutCallViewModel<OutCallRecordItemData>(repository)
