/*
 * A role node for a tree selector that hands its id and roleName to AbstractTreeNode as code and
 * name.
 */
package com.ch999.soldalin.base.bean

import ui.treeselect.AbstractTreeNode

class RoleData (
        @Transient override var children: List<RoleData>?) : AbstractTreeNode<RoleData>() {
    var id: String? = null
        private set
    var roleName: String? = null
        private set

    override val code: String?
        get() = id
    override val name: String?
        get() = roleName
}
