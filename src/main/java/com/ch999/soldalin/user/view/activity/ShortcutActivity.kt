/*
 * Lets the user choose and order launcher shortcuts (Android 7.1 and later) in one list split by
 * two header rows: the type 0 header, the added shortcuts, the type 1 header and then the
 * shortcuts not yet added. loadShortcuts fills the list once from the default items and the
 * current dynamic shortcuts. In edit mode, a long-press drag moves rows across the headers.
 * Leaving edit mode gives each row a new type based on its side of the type 1 header and writes
 * the added rows back as dynamic shortcuts. Every change to shortcutItems is followed by a notify
 * call on the adapter.
 */
package com.ch999.soldalin.user.view.activity

import app.user.adapter.ShortcutAdapter
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.ch999.soldalin.user.bean.ShortcutItem
import databinding.ShortcutBinding
import app.ui4.DialogUtils
import app.ui5.ShortcutHelper
import java.util.Collections

class ShortcutActivity : SoldalinBaseActivity() {

    private var binding: ShortcutBinding? = null
    /**
     * Toggled by the toolbar's right text and by the save dialog; it turns long-press drag on or
     * off and decides whether the back button asks before leaving.
     */
    private var editMode = false
    private var shortcutManager: ShortcutManager? = null
    /**
     * Row types as used here: 0 and 1 are the two headers, 2 is an added shortcut, 3 is one not
     * added.
     */
    private val shortcutItems: MutableList<ShortcutItem> = ArrayList()
    private val adapter by lazy { ShortcutAdapter(shortcutItems) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShortcutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initClickListeners()
        initRecyclerView()

        // 加载静态和动态Shortcuts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            loadShortcuts()
        }
    }

    private fun initClickListeners() {
        this.binding!!.toolbar.getLeftImageButton().setOnClickListener {
            // While editing, a dialog asks first: the first button leaves without saving, and the
            // second ends edit mode, which saves through refreshEditState, and then leaves.
            if (editMode) {
                DialogUtils.showHtmlTwoButtonCancelable(this, "提示", "是否保存当前的Shortcut选项",
                    "取消", "确定", false, false,
                    { dialog, which ->
                        finish()
                    },
                    { dialog, which ->
                        editMode = !editMode
                        refreshEditState()
                        finish()
                    }
                )
            } else {
                finish()
            }
        }
        this.binding!!.toolbar.getRightTextView().setOnClickListener {
            // Switching from edit to done saves, because refreshEditState calls saveShortcuts
            // whenever editMode ends up false.
            editMode = !editMode
            refreshEditState()
        }
    }

    private fun initRecyclerView(){
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        binding!!.recyclerView.adapter = adapter

        // 拖拽排序
        val itemTouchHelperCallback = object : ItemTouchHelper.Callback() {

            override fun getMovementFlags(
                recyclerView: RecyclerView, viewHolder: ViewHolder
            ): Int {
                val position = viewHolder.absoluteAdapterPosition
                var dragFlags = 0
                // Header rows (type 0 and 1) and positions past the list end get no drag flags.
                if (position < shortcutItems.size && shortcutItems[position].type != 0) {
                    if(shortcutItems[position].type != 1 ){
                        // The type 1 header comes right after the added rows, so its index minus 1
                        // is the added count: with [H0, A, B, C, D, H1, E] it is 4, so E at
                        // position 6 cannot be dragged while A to D at 1..4 still can; with 3
                        // added, every non-header row can move.
                        val addableIndex =
                            shortcutItems.indexOfFirst { it.type == 1 } - 1
                        if(addableIndex < 4 || position <= 4) {
                            dragFlags = dragFlags or ItemTouchHelper.UP or ItemTouchHelper.DOWN
                        }
                    }
                }
                return makeMovementFlags(dragFlags, 0)
            }

            override fun isLongPressDragEnabled(): Boolean {
                // Long-press drag is enabled only while editing.
                return editMode
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder, target: ViewHolder
            ): Boolean {
                // A drop onto row 0 (the type 0 header) is refused, so nothing moves above it;
                // swapping with the type 1 header is allowed, and that is how a row crosses
                // between the sections.
                if (target.absoluteAdapterPosition < shortcutItems.size && shortcutItems[target.absoluteAdapterPosition].type != 0 ) {
                    Collections.swap(
                        shortcutItems,
                        viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition
                    )
                    adapter.notifyItemMoved(
                        viewHolder.absoluteAdapterPosition,
                        target.absoluteAdapterPosition
                    )
                }
                return false
            }

            override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
                // 忽略滑动
            }
        }

        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(binding!!.recyclerView)
    }

    private fun createShortcutItem(title: String, subtitle: String, type: Int): ShortcutItem = ShortcutItem(title, subtitle, 0, "", null, false, null, type)

    private fun loadShortcuts() {
        shortcutManager = getSystemService(ShortcutManager::class.java)
        shortcutItems.add(createShortcutItem("已添加", "（最多只能添加4个）", 0))
        val staticShortcutInfo = ShortcutHelper.defaultShortcutItems()
        val dynamicShortcutInfo = ArrayList<ShortcutInfo>()
        shortcutManager?.dynamicShortcuts?.let { dynamicShortcutInfo.addAll(it) }
        if (dynamicShortcutInfo.isNotEmpty()){
            // For each dynamic shortcut, the default item whose name equals its id is moved from
            // the defaults into the added section. Added rows therefore follow the dynamic order
            // and each default item appears once; a dynamic id with no matching default item is
            // dropped.
            for (shortcutInfo in dynamicShortcutInfo){
                val it = staticShortcutInfo.iterator()
                while (it.hasNext()){
                    val item = it.next()
                    if(shortcutInfo.id == item.name) {
                        item.type = 2
                        shortcutItems.add(item)
                        it.remove()
                    }
                }
            }
        }
        shortcutItems.add(createShortcutItem("可添加", "（长按拖动可以添加或者交换顺序）", 1))
        shortcutItems.addAll(staticShortcutInfo)
        adapter.notifyDataSetChanged()
    }

    private fun refreshEditState(){
        binding!!.toolbar.getRightTextView().text = if (editMode) "完成" else "编辑"
        adapter.setEditMode(editMode)
        if(!editMode){
            // Types are reassigned by position: rows before the type 1 header (except header 0)
            // become 2, and rows after it become 3. For example, [H0, A, B, H1, C] gives A and B
            // type 2 and C type 3.
            val addableIndex = shortcutItems.indexOfFirst { it.type == 1 }
            shortcutItems.forEachIndexed { index, it ->
                if (index < addableIndex && it.type != 0){
                    it.type = 2
                } else if (index > addableIndex){
                    it.type = 3
                }
            }
        }
        adapter.notifyDataSetChanged()
        if (!editMode)
            saveShortcuts()
    }

    private fun saveShortcuts(){
        // Only type 2 rows are written, so this relies on the type reassignment above having run
        // first.
        val addedShortcuts = shortcutItems.filter { it.type == 2 }
        val shortcutInfos = addedShortcuts.map { ShortcutHelper.buildShortcut(this, it, null) }
        shortcutManager?.removeAllDynamicShortcuts()
        shortcutManager?.setDynamicShortcuts(shortcutInfos)
    }

    companion object

}
