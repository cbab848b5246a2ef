/*
 * Lets the user pick regions from a three-level tree shown as two lists: the left list holds the
 * top-level areas, and the right list holds the children of whichever area has display set. The
 * tree hangs off rootArea, which is restored from the cache or requested through the view model.
 * areas and childAreas hold the same node objects as rootArea, so a selection flag changed through
 * either list also changes the tree. Confirming sends the selection on MainThreadBus, writes
 * rootArea back to the cache and closes the screen.
 */
package com.ch999.soldalin.base.vew.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import adapter2.AreaChooseAdapter
import adapter2.ExpandableAreaAdapter
import app.base.mvp.BaseViewModelActivity
import app.bus.MainThreadBus
import app.bus.Message2
import app.cache.prefs.CacheFacade
import com.ch999.soldalin.base.bean.AreaChooseData
import com.ch999.soldalin.base.bean.AreaTreeData
import app.ui.binding3.RecyclerToolbarBinding
import app.dialog5.DialogUtils
import app.common.mvvm.AreaChooseViewModel
import app.common.mvvm.Resource
import app.ImagePlaceholders
import app.ViewIds
import app.ui4.LoadingDialog

class AreaChooseActivity : BaseViewModelActivity<AreaChooseViewModel>() {
    private var areaLoadingDialog: LoadingDialog? = null
    private lateinit var binding: RecyclerToolbarBinding
    private var areaAdapter: AreaChooseAdapter? = null
    private var childAdapter: ExpandableAreaAdapter? = null
    private var allSelected = false
    private var areas: MutableList<AreaChooseData> = mutableListOf()
    private var childAreas: MutableList<AreaChooseData> = mutableListOf()
    private var rootArea = AreaChooseData()

    /**
     * Copies a node's selected flag onto every descendant, depth first; a null or empty children
     * list ends the recursion, so called on rootArea it reaches all three levels.
     */
    private fun selectChildren(area: AreaChooseData) {
        if (!area.children.isNullOrEmpty()) {
            for (it in area.children) {
                it.selected = area.selected
                selectChildren(it)
            }
        }
    }

    /**
     * Returns true only when every entry is selected; a null or empty list also counts as all
     * selected.
     */
    private fun areAllSelected(areas: List<AreaChooseData?>?): Boolean {
        if (areas != null) {
            for (area in areas) {
                if (!area!!.selected) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Keeps the default rootArea when nothing is cached under the key that saveRootArea writes.
     */
    private fun loadSavedRootArea() {
        CacheFacade.getObject<AreaChooseData>("AreaChoose", AreaChooseData::class.java)
            ?.let { rootArea=it }
    }

    /**
     * Joins the labels of selected nodes at all three levels in tree order, each parent before its
     * children; checking area A with children A1 and A2 yields "A,A1,A2", because the cascade
     * selects all three.
     */
    private fun getSelectedLabels(): String {
        var selectedLabels = ""
        for (area in areas) {
            if (area.selected) {
                selectedLabels = if (selectedLabels.isEmpty()) "${area.label}" else "$selectedLabels,${area.label}"
            }

            area.children?.forEach { subArea ->
                if (subArea.selected) {
                    selectedLabels = if (selectedLabels.isEmpty()) "${subArea.label}" else "$selectedLabels,${subArea.label}"
                }
                subArea.children?.forEach { subSubArea ->
                    if (subSubArea.selected) {
                        selectedLabels = if (selectedLabels.isEmpty()) "${subSubArea.label}" else "$selectedLabels,${subSubArea.label}"
                    }
                }
            }
        }
        return selectedLabels
    }

    /**
     * Collects only third-level nodes; a selected first- or second-level node adds nothing itself,
     * only its selected grandchildren count.
     */
    private fun getSelectedLeafAreas(): MutableList<AreaChooseData> {
        val selectedAreas = mutableListOf<AreaChooseData>()
        for (area in areas) {  // Root level
            area.children?.forEach { subArea ->  // Sub level
                subArea.children?.forEach { subSubArea ->  // Leaf level
                    if (subSubArea.selected) {
                        selectedAreas.add(subSubArea)
                    }
                }
            }
        }
        return selectedAreas
    }

    /**
     * Closes the loading dialog first on success or failure; the dialog is null when the tree came
     * from the cache.
     */
    fun onAreaTreeLoaded(response: Resource<AreaTreeData>) {
        areaLoadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        if (response.isSuccess) {
            response.data?.let {
                // The fetched nodes replace rootArea's children, so they become the tree that is
                // saved on confirm.
                rootArea.children.clear()
                rootArea.children.addAll(it.areaOptions)

                // Both lists are refilled in place because the adapters were built around these
                // same list objects.
                areas.clear()
                areas.addAll(rootArea.children)

                // The first area is shown by default so the right list has content.
                areas.getOrNull(0)?.display=true

                areas.getOrNull(0)?.children?.let{
                    childAreas.clear()
                    childAreas.addAll(it)
                }

                areaAdapter?.notifyDataSetChanged()
                childAdapter?.notifyDataSetChanged()
            }

        } else {
            // On failure only the message is shown, and the lists keep their previous contents.
            DialogUtils.showSimpleConfirmDialog(this, response.message, false)
        }

    }

    override fun getViewModelClass(): Class<AreaChooseViewModel> {
        return AreaChooseViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model gets its context before loadAreas may call requestAreaTree.
        viewModel?.setContext(this@AreaChooseActivity)
        // loadAreas needs the binding for the header icon, and it runs before setupAdapters so
        // that cached areas are already in the lists the adapters receive.
        loadAreas()
        setupAdapters()
        setupListeners()
    }


    private fun setupAdapters() {
        areaAdapter = AreaChooseAdapter(areas)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this@AreaChooseActivity)
        recyclerView.adapter = areaAdapter
        areaAdapter?.setOnItemClickListener { adapter, view, position ->
            for (area in areas) {
                area.display = false
            }
            areas[position].display = true
            areaAdapter?.notifyDataSetChanged()
            childAreas.clear()
            childAreas.addAll(areas[position].children)
            // setPosition receives the left-list index, which the select listener later uses to
            // index areas.
            childAdapter?.setPosition(position)
            childAdapter?.notifyDataSetChanged()
        }
        areaAdapter?.addChildClickViewIds(ViewIds.selectView)
        areaAdapter?.setOnItemChildClickListener { adapter, view, position ->
            for (area in areas) {
                area.display = false
            }
            areas[position].display = true
            // Tapping the check view toggles the area and cascades the flag to all its
            // descendants, then the all-selected state and the header icon are recomputed.
            areas[position].selected = !areas[position].selected
            selectChildren(areas[position])
            areaAdapter?.notifyDataSetChanged()
            allSelected = areAllSelected(areas)
            rootArea.selected = allSelected
            binding.imageView.setImageResource(if (allSelected) ImagePlaceholders.iconChecked else ImagePlaceholders.iconUnchecked)
            childAreas.clear()
            childAreas.addAll(areas[position].children)
            childAdapter?.setPosition(position)
            childAdapter?.notifyDataSetChanged()
            allSelected = areAllSelected(areas)
            rootArea.selected = allSelected
            binding.imageView.setImageResource(if (allSelected) ImagePlaceholders.iconChecked else ImagePlaceholders.iconUnchecked)
        }
        childAdapter  = ExpandableAreaAdapter(childAreas)
        // indexOfFirst gives -1 when no area is displayed, as before a fetch, so the position
        // falls back to 0.
        childAdapter?.setPosition(areas.indexOfFirst { it.display }.coerceAtLeast(0))
        val listView = binding.listView
        listView.layoutManager = LinearLayoutManager(listView.context)
        listView.adapter = childAdapter
        childAdapter?.setSelectListener(object :
            ExpandableAreaAdapter.OnChildSelectedListener {
            override fun onSelectChanged(position: Int, selected: Boolean) {
                // Only the parent's flag changes here, with no cascade; position must be a valid
                // index into areas.
                areas[position].selected = selected
                areaAdapter?.notifyItemChanged(position)
                allSelected = areAllSelected(areas)
                rootArea.selected = allSelected
                binding.imageView.setImageResource(if (allSelected) ImagePlaceholders.iconChecked else ImagePlaceholders.iconUnchecked)
            }
        })
    }

    private fun loadAreas() {
        loadSavedRootArea()
        // A cached tree with children is reused without a request, and the first area with a saved
        // display flag decides the initial right list.
        if (!rootArea.children.isNullOrEmpty()){
            areas.addAll(rootArea.children)
            for (area in areas){
                if (area.display){
                    area.children?.let { childAreas.addAll(it) }
                    break
                }
            }
            binding.imageView.setImageResource(if (rootArea.selected) ImagePlaceholders.iconChecked else ImagePlaceholders.iconUnchecked)
        }else{
            // With no cached tree, the dialog stays up until onAreaTreeLoaded dismisses it.
            areaLoadingDialog = LoadingDialog(this@AreaChooseActivity)
            areaLoadingDialog?.show()
            viewModel?.requestAreaTree()
        }
    }

    private fun setupListeners() {
        binding.container.setOnClickListener {
            // The header toggle overwrites every individual choice in the tree with the new root
            // state.
            rootArea.selected = !rootArea.selected
            binding.imageView.setImageResource(if (rootArea.selected) ImagePlaceholders.iconChecked else ImagePlaceholders.iconUnchecked)
            selectChildren(rootArea)
            areaAdapter?.notifyDataSetChanged()
            childAdapter?.notifyDataSetChanged()
        }
        binding.toolBar.rightTextView.setOnClickListener {
            val bus = MainThreadBus.getInstance()
            val message = Message2()
            // Receivers get the comma-joined labels as content and the selected third-level nodes
            // as the object.
            message.setCode(10015)
            message.setContent(getSelectedLabels())
            message.setObject(getSelectedLeafAreas())
            bus.dispatch(message)
            // Saving after dispatch stores both selection and display flags, so reopening the
            // screen restores this state.
            saveRootArea()
            finish()
        }
    }

    private fun saveRootArea() {
        CacheFacade.putObject("AreaChoose", rootArea)
    }
}
