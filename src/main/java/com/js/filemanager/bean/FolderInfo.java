/*
 * Holds a folder's name and path with its list of FileInfo entries; the list starts empty, and
 * setImages swaps in the given list object.
 */
package com.js.filemanager.bean;

import java.util.ArrayList;
import java.util.List;

public class FolderInfo {

    private String name;
    private String path;
    private List<FileInfo>images=new ArrayList<>();

    public List<FileInfo> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setImages(List<FileInfo> images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
