package com.js.filemanager.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A file found on the device: a row under its type's group in the file list. */
public class FileInfo implements MultiItemEntity {
    public static final int TYPE = 1;
    private final String fileName;
    private final String filePath;
    private final long fileSize;

    public FileInfo(String fileName, String filePath, long fileSize) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public FileInfoBean fileToBean(FileInfo info) {
        return new FileInfoBean(info.fileName, info.filePath, info.fileSize);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
