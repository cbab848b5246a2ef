package app.multitype

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ViewBindingAdapterTest {

    private class TextBinding(private val text: TextView) : ViewBinding {
        override fun getRoot(): View = text
        val textView get() = text
    }

    private class NameAdapter : ViewBindingAdapter<TextBinding, String>() {
        var created = 0
        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): TextBinding {
            created++
            return TextBinding(TextView(parent.context))
        }

        override fun bindItem(binding: TextBinding, item: String) {
            binding.textView.text = item.uppercase()
        }
    }

    @Test
    fun rowsAreBoundThroughTheBindingAndRefreshedByNewData() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(FrameLayout(activity).apply { addView(list, 400, 800) })
        val adapter = NameAdapter()
        list.adapter = adapter
        adapter.setList(listOf("a", "b"))
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)

        assertEquals(2, list.childCount)
        assertEquals("A", (list.getChildAt(0) as TextView).text.toString())
        assertEquals("B", (list.getChildAt(1) as TextView).text.toString())

        adapter.setList(listOf("c"))
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)
        assertEquals(1, list.childCount)
        assertEquals("C", (list.getChildAt(0) as TextView).text.toString())
        assertEquals("c", adapter.getItem(0))
    }
}
