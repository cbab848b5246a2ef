/*
 * Looks up a RecyclerView adapter by index; firstAdapter, secondAdapter and thirdAdapter call
 * getAdapterAt with 0, 1 and 2.
 */
package app.adapter4

import androidx.recyclerview.widget.RecyclerView

/**
 * 按位置提供适配器。
 */
interface AdapterProvider<T> {

    fun getAdapterAt(position: Int): RecyclerView.Adapter<*>

    fun firstAdapter(): RecyclerView.Adapter<*> = getAdapterAt(0)
    fun secondAdapter(): RecyclerView.Adapter<*> = getAdapterAt(1)
    fun thirdAdapter(): RecyclerView.Adapter<*> = getAdapterAt(2)
}
