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
            label = "Stores"
            requestCode = 5
            isRequired = true
            setChecked2(true)
        }
        val state = TreeSelectDialog(context, 3, custom).getState()

        assertEquals("Stores", state.label)
        assertEquals(5, state.requestCode)
        assertEquals(true, state.isRequired)
        assertEquals(true, state.isIndependentParentSelectionEnabled)
        // Defaults of a multi-level selector that the caller left unset.
        assertEquals(3, state.selectedCount)
        assertEquals(true, state.isShowCheckbox)
        assertEquals(true, state.isEnabled)
        assertEquals(context.getString(R.string.tree_select_complete_text), state.subtitle)
        assertTrue(state.isMultiSelect == true)
        assertNull(state.columnCount)
    }
}
