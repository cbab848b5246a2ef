/*
 * ViewPager2 adapter that builds a fresh LanbeDexStepFragment for each step title and puts that
 * title into the fragment's arguments.
 */
package app.inspection.phone

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepTitleData
import com.ch999.soldalin.order.inspection.process.view.LanbeDexStepFragment
import inspection.AppLogger

class StepPagerAdapter(fragment: Fragment, private val data: List<LanbeDexStepTitleData>) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return LanbeDexStepFragment()
            .apply {
                arguments = Bundle().apply {
                   // An out-of-range position passes null instead of throwing.
                   AppLogger.putStepTitle(this, data.getOrNull(position))
                }
            }
    }

    override fun getItemCount(): Int {
        // The page count follows the list given at construction.
        return data.size
    }
}
