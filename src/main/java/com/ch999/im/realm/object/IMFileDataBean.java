/*
 * Realm-stored record for a file attached to a message: local path, optional poster path, sender
 * and receiver ids, size, duration, remote url and a status, keyed by a unique id. It holds only
 * data, with plain getters and setters and no logic.
 */
package com.ch999.im.realm.object;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class IMFileDataBean extends RealmObject {
    /**
     * Realm treats id as the primary key, so two stored records must never share one id.
     */
    @PrimaryKey
    private long id;
    /**
     * Not set by the field-setting constructor, so it stays null until setFileName is called.
     */
    private String fileName;//文件名
    private String filePath;//路径
    private String posterPath;//图片的子文件路径
    private String target_id;//接收者
    private String from_id;//发送者
    private int type;
    private long fsize;//大小
    private int duration;//时长
    private String url;
    private int status;
    /**
     * Not set by either constructor, so it stays 0 until setCreateTime is called.
     */
    private long createTime;
    /**
     * Defaults to false, and neither constructor changes it.
     */
    private boolean isUri = false;//下载的是否是uri

    /**
     * Realm needs a public no-argument constructor to create instances when reading from the
     * store.
     */
    public IMFileDataBean() {
    }

    /**
     * Sets every field except fileName, posterPath, createTime and isUri, which keep their
     * defaults of null, 0 and false.
     */
    public IMFileDataBean(long id, String filePath, String target_id, String from_id, int type, long fsize, int duration, String url, int status) {
        this.id = id;
        this.filePath = filePath;
        this.target_id = target_id;
        this.from_id = from_id;
        this.type = type;
        this.fsize = fsize;
        this.duration = duration;
        this.url = url;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getFsize() {
        return fsize;
    }

    public void setFsize(long fsize) {
        this.fsize = fsize;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    /**
     * The getter is named isUri and the setter setUri, following bean naming for the boolean field
     * isUri.
     */
    public boolean isUri() {
        return isUri;
    }

    public void setUri(boolean uri) {
        isUri = uri;
    }

    @Override
    public String toString() {
        // The output leaves out isUri, so two records that differ only in that flag print the
        // same.
        return "IMFileDataBean{" +
                "id=" + id +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", posterPath='" + posterPath + '\'' +
                ", target_id='" + target_id + '\'' +
                ", from_id='" + from_id + '\'' +
                ", type=" + type +
                ", fsize=" + fsize +
                ", duration=" + duration +
                ", url='" + url + '\'' +
                ", status=" + status +
                ", createTime=" + createTime +
                '}';
    }
}
