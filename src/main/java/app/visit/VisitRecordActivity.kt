/*
 * Shows visit records passed in the launching intent in a RecyclerView. onCreate inflates the
 * binding, fills the shared record list, and then attaches the lazily built adapter. Item clicks
 * go to the subclass's onRecordClick.
 */
package app.visit

import activity.BaseActivity
import ui.adapter.VisitRecordAdapter
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.lib.visit.model.VisitRecordBean
import app.ui.binding.ToolbarRecyclerBinding

/**
 * 带有回访记录的activity
 */
abstract class VisitRecordActivity: BaseActivity() {

    /**
     * This is null until onCreate, so requireBinding throws if called earlier.
     */
    private var binding: ToolbarRecyclerBinding? = null

    /**
     * The adapter is built over this same list instance.
     */
    private val records: MutableList<VisitRecordBean> = mutableListOf<VisitRecordBean>()

    val adapter: VisitRecordAdapter by lazy {
        VisitRecordAdapter(records) { list, position ->
            onRecordClick(list, position)
        }
    }

    fun requireBinding(): ToolbarRecyclerBinding = binding!!

    abstract fun onRecordClick(imgs: List<String>, position: Int)

    fun setupRecyclerView() {
        requireBinding().recyclerView.apply {
            layoutManager = LinearLayoutManager(this@VisitRecordActivity)
            adapter = this@VisitRecordActivity.adapter
        }
    }

    fun loadRecordsFromIntent(){
        intent?.apply {
            getSerializableExtra("recordData")?.let {
                // Generic types are erased, so only the MutableList type is checked. Any other
                // value becomes null and is ignored.
                val data = it as? MutableList<VisitRecordBean>
                if (!data.isNullOrEmpty()) {
                    // Records are appended, so calling this twice duplicates them.
                    records.addAll(data)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Records load before setupRecyclerView first touches the lazy adapter.
        loadRecordsFromIntent()
        setupRecyclerView()
    }

    companion object
}
