package dialog

import adapter3.WorkingYearAdapter
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.contacts.detail.model.data.WorkingYear
import contacts.R

/** A colleague's years of service: the description, the badges earned and every badge there is. */
class WorkingYearDialog(context: Context, private val workingYear: WorkingYear) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_working_year)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.workingYearDesc).text = workingYear.desc
        bindList(R.id.workingYearMine, workingYear.myWorkingYearInfo)
        bindList(R.id.workingYearAll, workingYear.workingYearInfo)
    }

    private fun bindList(id: Int, list: List<com.ch999.soldalin.contacts.detail.model.data.WorkingYearInfo>?) {
        findViewById<RecyclerView>(id).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = WorkingYearAdapter(list.orEmpty().toMutableList())
        }
    }
}
