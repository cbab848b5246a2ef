/*
 * Shows the outbound call-record list and stops recording playback once the playing row scrolls
 * out of view. It plugs its own view model into the base fragment. On each start it swaps in a
 * fresh scroll listener that reads the shared CallRecordPlayer state.
 */
package com.soldalin.call.calling.view.fragment

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.call.list.OutCallRecordAdapter
import app.calling.ui.CallRecordPlayer
import call.viewmodel.OutCallRecordViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soldalin.call.calling.model.data.OutCallRecordItemData

class OutCallRecordFragment : BaseOutCallFragment<OutCallRecordItemData>(){

    val recordViewModel: OutCallRecordViewModel by viewModels()

    /**
     * Kept so onStart can detach the previous listener. Without it, each restart would stack
     * another listener on the list.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun createAdapter(): BaseQuickAdapter<OutCallRecordItemData, *> {
        return OutCallRecordAdapter()
    }

    override fun initViewModel() {
        viewModel = recordViewModel
    }

    override fun onStart() {
        super.onStart()
        scrollListener?.let { binding.refreshList.recyclerView.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //播放状态下滑动列表，检测 item 是否已滑出屏幕
                val player = CallRecordPlayer.player
                // Only active playback is checked, so an idle or absent player leaves scrolling
                // alone.
                if(player == null || !player.isPlaying) {
                    return
                }
                val layoutManager = binding.refreshList.recyclerView.layoutManager as LinearLayoutManager
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                // Example: with rows 3 to 8 visible, a currentPosition of 10 is off screen and
                // playback stops, while 5 keeps playing.
                if(CallRecordPlayer.currentPosition < first || CallRecordPlayer.currentPosition > last) {
                    CallRecordPlayer.player?.stop()
                }
            }
        }.also { binding.refreshList.recyclerView.addOnScrollListener(it) }
    }
}
