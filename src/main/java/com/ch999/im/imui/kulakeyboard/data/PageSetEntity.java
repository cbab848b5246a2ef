package com.ch999.im.imui.kulakeyboard.data;

import java.util.ArrayList;
import java.util.UUID;

/** A set of emoticon pages with its tool-bar icon; the pager shows the pages of all sets in a row. */
public class PageSetEntity<T extends PageEntity> {
    protected final String uuid = UUID.randomUUID().toString();
    protected final ArrayList<T> pageEntityList = new ArrayList<>();
    protected String iconUri;

    public String getUuid() {
        return uuid;
    }

    public int getPageCount() {
        return pageEntityList.size();
    }

    public ArrayList<T> getPageEntityList() {
        return pageEntityList;
    }

    public String getIconUri() {
        return iconUri;
    }
}
