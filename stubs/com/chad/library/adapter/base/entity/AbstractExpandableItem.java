// Stand-in for BRVAH 2.x's AbstractExpandableItem (com.chad.library.adapter.base.entity; the served
// BRVAH is 3.x, which dropped it): a group row that holds its child rows and whether it is open.
// Only the members the code calls.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {
    private final List<T> subItems = new ArrayList<>();
    private boolean expanded = true;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }

    public void addSubItem(T subItem) {
        subItems.add(subItem);
    }

    /** The group's depth in the tree (0 for a top group). */
    public abstract int getLevel();
}
