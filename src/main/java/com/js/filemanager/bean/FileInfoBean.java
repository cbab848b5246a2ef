package com.js.filemanager.bean;

import java.io.Serializable;

/** A picked file as handed back to the caller (the "FILE" extra): name, path and size in bytes. */
public class FileInfoBean implements Serializable {
    private final String fileName;
    private final String filePath;
    private final long fileSize;

    public FileInfoBean(String fileName, String filePath, long fileSize) {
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
}
