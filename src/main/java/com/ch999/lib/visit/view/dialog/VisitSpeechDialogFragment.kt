/*
 * Shows a full-width dialog anchored to the bottom of the screen, listing the script entries
 * passed in through its arguments. newInstance stores the list in a Bundle under "speechList", and
 * onCreate copies it into speechList. onCreateView then inflates the binding, and
 * onActivityCreated builds the RecyclerView around an adapter over that list. Only onCreateView
 * sets binding, so setupViews and initRecyclerView must run after it.
 */
package com.ch999.lib.visit.view.dialog

import ui.adapter.VisitSpeechAdapter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.component.base.JiuJiBaseDialogFragment
import com.ch999.lib.visit.model.VisitSpeechBean
import androidx.core.content.ContextCompat
import app.binding7.ImageRecyclerBinding
import res.Drawables
import java.io.Serializable

class VisitSpeechDialogFragment : JiuJiBaseDialogFragment() {

    private var binding: ImageRecyclerBinding? = null
    private var adapter: VisitSpeechAdapter? = null
    /**
     * Stays empty when the arguments are missing, are not a list, or hold an empty list, so the
     * adapter shows nothing.
     */
    private val speechList: MutableList<VisitSpeechBean> = mutableListOf()

    companion object {
        fun newInstance(speechList: List<VisitSpeechBean>): VisitSpeechDialogFragment {
            val fragment = VisitSpeechDialogFragment()
            val args = Bundle()
            // The passed list must be a Serializable implementation, otherwise this cast throws.
            args.putSerializable("speechList", speechList as Serializable)
            fragment.arguments = args
            return fragment
        }
    }

    override fun setupViews() {
        binding!!.closeImage.setOnClickListener { dismiss() }
    }

    override fun isDefaultAnimation(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun initRecyclerView() {
        adapter = VisitSpeechAdapter(speechList)
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        context?.let {
            val drawable: Drawable? = ContextCompat.getDrawable(it, Drawables.listDivider)
            if (drawable != null) {
                itemDecoration.setDrawable(drawable)
            }
        }
        binding!!.listRecyclerView.run {
            this.layoutManager = LinearLayoutManager(context)
            this.addItemDecoration(itemDecoration)
            this.adapter = this@VisitSpeechDialogFragment.adapter
        }
    }

    /**
     * Building the list here means binding is already set by onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments ?: return
        // A missing key or a non-list value gives null, and the early return leaves speechList
        // untouched.
        val speechList = arguments.getSerializable("speechList") as? MutableList<VisitSpeechBean>
        if (speechList.isNullOrEmpty()) return
        // Clearing first keeps entries from doubling if onCreate runs again on this instance.
        this.speechList.clear()
        this.speechList.addAll(speechList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned root.
        binding = ImageRecyclerBinding.inflate(LayoutInflater.from(context), container, false)
        return binding!!.root
    }
}
