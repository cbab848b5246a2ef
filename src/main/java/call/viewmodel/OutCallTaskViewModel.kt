/*
 * Binds the shared paged-list view model to task items, building a repository unless one is passed
 * in.
 */
package call.viewmodel

import com.soldalin.call.calling.model.data.OutCallTaskItemData
import com.soldalin.call.calling.model.repository.OutCallTaskRepository

class OutCallTaskViewModel(
    repository: OutCallTaskRepository = OutCallTaskRepository()
): BaseOutCallViewModel<OutCallTaskItemData>(repository)
