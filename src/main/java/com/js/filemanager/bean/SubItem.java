/*
 * A titled group header for an expandable list, holding FileInfo children through its base class;
 * item type and level are both fixed at 0.
 */
package com.js.filemanager.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SubItem extends AbstractExpandableItem<FileInfo> implements MultiItemEntity {
    public String title;

    public String getTitle(){
        return title;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public SubItem(String title){
        this.title=title;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
