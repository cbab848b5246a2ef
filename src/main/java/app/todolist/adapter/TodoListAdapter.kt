package app.todolist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ActionTextBinding
import app.multitype.ViewBindingAdapter
import app.todolist.ui.TodoListItemAdapter
import com.soldalin.home.todolist.model.data.TodoListItemData

class TodoListAdapter : ViewBindingAdapter<ActionTextBinding, TodoListItemData>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ActionTextBinding {
        // Passing parent with false takes layout params from it without attaching; the list
        // attaches the view itself.
        return ActionTextBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: ActionTextBinding, item: TodoListItemData) {
        // Rendering is delegated to the shared binder, so changes to item display belong there.
        TodoListItemAdapter.bindItemView(binding.root, item, true)
    }
}
