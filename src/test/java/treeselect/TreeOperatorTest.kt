package treeselect

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tree.selection.TreeSelectConfig2
import ui.treeselect.SimpleTreeNode
import ui.treeselect.TreeSelectResult

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TreeOperatorTest {

    private val operator = object : TreeOperator<SimpleTreeNode> {
        override val config: TreeSelectConfig2? = null
    }

    private fun tree(): Triple<SimpleTreeNode, SimpleTreeNode, SimpleTreeNode> {
        val a = SimpleTreeNode("A", "a")
        val b = SimpleTreeNode("B", "b")
        val root = SimpleTreeNode("Root", "r", listOf(a, b))
        operator.traversalInitData(listOf(root))
        return Triple(root, a, b)
    }

    @Test
    fun pickingEveryChildChecksTheParentAndUnpickingMakesItHalfChecked() {
        val (root, a, b) = tree()
        assertEquals(2, a.level)
        assertEquals(root, a.parent)

        a.isChecked = true
        operator.updateParentCheck(a)
        assertTrue(root.isIndeterminate)
        assertFalse(root.isChecked)

        b.isChecked = true
        operator.updateParentCheck(b)
        assertTrue(root.isChecked)
        assertEquals(listOf(root, a, b), operator.getCollectableNodes(listOf(root)))

        a.isChecked = false
        operator.updateParentCheck(a)
        assertFalse(root.isChecked)
        assertTrue(root.isIndeterminate)
        assertEquals(listOf(b), operator.getCollectableNodes(listOf(root)))

        b.isChecked = false
        operator.updateParentCheck(b)
        assertFalse(root.isIndeterminate)
        assertEquals(emptyList<SimpleTreeNode>(), operator.getCollectableNodes(listOf(root)))
    }

    @Test
    fun syncSelectionRebuildsTheTreeFromTheSelectedNodes() {
        val (root, a, b) = tree()
        operator.syncSelection(listOf(root), listOf(a, b))
        assertTrue(root.isChecked)
        assertTrue(TreeOperator.isFullyChecked(listOf(root)))

        operator.syncSelection(listOf(root), listOf(b))
        assertFalse(a.isChecked)
        assertTrue(root.isIndeterminate)
        assertEquals(2, TreeOperator.getCheckState(listOf(root)))
    }

    @Test
    fun resultReportsTheFirstPickAndTheWholeAreaFlag() {
        val (root, a, b) = tree()
        val picked = TreeSelectResult(0, listOf(root), listOf(b, a))
        assertEquals(b, picked.firstSelected())
        assertTrue(picked.hasSelected())
        assertFalse(picked.isAllDataTree())
        assertFalse(picked.isAllDataFlat())

        root.isSelectAllArea = true
        assertTrue(TreeSelectResult(0, listOf(root), emptyList<SimpleTreeNode>()).isAllDataTree())
        assertTrue(TreeSelectResult(0, listOf(a, b), emptyList<SimpleTreeNode>()).isAllDataFlat())
    }
}
