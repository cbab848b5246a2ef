package adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepOptionData
import com.ch999.soldalin.order.inspection.process.view.LanbeDexStepOptionFragment
import inspection.AppLogger

/** One page per option of an inspection step, each a LanbeDexStepOptionFragment with its option in the arguments. */
class LanbeDexOptionsAdapter(fragment: Fragment, private val options: List<LanbeDexStepOptionData>) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment =
        LanbeDexStepOptionFragment().apply {
            arguments = Bundle().apply { AppLogger.putStepOption(this, options.getOrNull(position)) }
        }

    override fun getItemCount(): Int = options.size
}
