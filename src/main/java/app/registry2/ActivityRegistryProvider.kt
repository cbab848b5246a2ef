/*
 * Builds the tree-selection hook for an activity, always using SimpleTreeNode as the node class
 * and taking the selection type from the activity's current intent.
 */
package app.registry2

import android.app.Activity
import app.select.ActivityTreeSelect
import app.select.ActivityTreeSelectHook
import delegate.TreeSelectFactory
import treeselect2.TreeSelectHelper
import ui.treeselect.SimpleTreeNode

open class ActivityRegistryProvider : TreeSelectFactory<SimpleTreeNode> {

    override fun createDelegate(
        activity: Activity,
        registryKey: String
    ): ActivityTreeSelectHook<SimpleTreeNode> {
        // Read on each call, so every delegate uses whatever intent the activity holds at that
        // moment.
        val type = TreeSelectHelper.instance.getType(activity.intent)
        return ActivityTreeSelect(activity, registryKey, SimpleTreeNode::class.java, type)
    }
}
