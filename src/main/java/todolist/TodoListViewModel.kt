package todolist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soldalin.home.todolist.model.data.TodoListItemData
import com.soldalin.home.todolist.model.data.TodoListTypeListData
import com.soldalin.home.todolist.model.repository.TodoListRepository
import paging.PageResult

class TodoListViewModel(private val repository: TodoListRepository = TodoListRepository()) :
    ViewModel() {

    val typeListLiveData: MutableLiveData<Result<TodoListTypeListData>> = MutableLiveData()

    /**
     * A suspend pass-through, so the caller supplies the coroutine and handles the Result. The
     * type and page index reach the repository unchanged.
     */
    suspend fun getList(
        type: String,
        pageIndex: Int
    ): Result<PageResult<TodoListItemData>> {
        return repository.getTodoList(type,pageIndex)
    }
}
