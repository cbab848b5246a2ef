package treeselect

import com.ch999.soldalin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tree.selection.TreeSelectConfig
import tree.selection.isIndependentParentSelectionEnabled

/** The selector's options: the caller's own values win over the defaults, unset ones fall back. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TreeSelectDialogTest {

    @Test
    fun callerOptionsOverrideTheDefaultsAndUnsetOnesFallBack() {
        val context = RuntimeEnvironment.getApplication()
        val custom = TreeSelectConfig.create().apply {
            titleText = "Stores"
            maxSelectSize = 5
            showStoreStateControlLayout = true
            setIndependentParentSelection(true)
        }
        val state = TreeSelectDialog(context, 3, custom).getState()

        assertEquals("Stores", state.titleText)
        assertEquals(5, state.maxSelectSize)
        assertEquals(true, state.showStoreStateControlLayout)
        assertEquals(true, state.isIndependentParentSelectionEnabled)
        // Defaults of a multi-level selector that the caller left unset.
        assertEquals(3, state.treeSelectType)
        assertEquals(true, state.showSelectAllLayout)
        assertEquals(true, state.showSearchLayout)
        assertEquals(context.getString(R.string.tree_select_complete_text), state.completeText)
        assertTrue(state.defaultExpandAll == true)
        assertNull(state.treeSelectResultType)
    }
}
