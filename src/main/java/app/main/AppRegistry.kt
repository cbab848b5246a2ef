package app.main

import app.binder.HomeItemBinder
import app.binder.TodoItemBinder
import app.multitype.MultiItemEntityAdapter

class AppRegistry : MultiItemEntityAdapter() {
    init {
        // Both binders are registered once, at construction, before the adapter is used.
        addItemProvider(TodoItemBinder())
        addItemProvider(HomeItemBinder())
    }
}
