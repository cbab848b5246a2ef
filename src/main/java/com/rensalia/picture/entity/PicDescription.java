/*
 * Holds everything about one picture slot (kind, id, list position, sample image, save path,
 * prompt texts, a display path and three flags) and moves it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same eleven fields in the same
 * order, and CREATOR gives the framework a way to rebuild instances from that stream.
 * ImageConfirmFragment reads path, hasMarked and isPopRelaunch to choose the image it shows and
 * whether its upload button starts enabled.
 */
package com.rensalia.picture.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class PicDescription implements Parcelable {
    private int type;           //类型
    private long id;
    private int position;        //在列表中的位置
    private String sampleImage;  //示例图的id
    private String localPicturePath; //拍摄之后的图片将会保存为该文件
    private String promptTitle;     //示例图显示的Title
    private String promptDescription;    //示例图显示的details

    /**
     * ImageConfirmFragment loads this path into its image view only when no pending image path is
     * set.
     */
    private String path; //当传递该参数时，会显示该图片

    /**
     * When true, ImageConfirmFragment.updateConfirmEnabled enables the upload button on any mark
     * change if no pending path exists, instead of following the mark state.
     */
    private boolean isPopRelaunch;//是否需要重启弹窗界面

    public boolean isHasMarked() {
        return hasMarked;
    }

    public void setHasMarked(boolean hasMarked) {
        this.hasMarked = hasMarked;
    }

    /**
     * Sets the upload button's starting enabled state when marking is on and no pending path is
     * set.
     */
    private boolean hasMarked;

    public boolean isPopRelaunch() {
        return isPopRelaunch;
    }

    public void setPopRelaunch(boolean popRelaunch) {
        isPopRelaunch = popRelaunch;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    private boolean needMark;    //该图片是否需要添加标记

    public boolean isNeedMark() {
        return needMark;
    }

    public void setNeedMark(boolean needMark) {
        this.needMark = needMark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSampleImage() {
        return sampleImage;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public String getLocalPicturePath() {
        return localPicturePath;
    }

    public void setLocalPicturePath(String localPicturePath) {
        this.localPicturePath = localPicturePath;
    }

    public String getPromptTitle() {
        return promptTitle;
    }

    public void setPromptTitle(String promptTitle) {
        this.promptTitle = promptTitle;
    }

    public String getPromptDescription() {
        return promptDescription;
    }

    public void setPromptDescription(String promptDescription) {
        this.promptDescription = promptDescription;
    }


    /**
     * Covers fields from type to needMark; hasMarked and isPopRelaunch are left out of the text.
     */
    @Override
    public String toString() {
        return "PicDescription{" +
                "type=" + type +
                ", id=" + id +
                ", position=" + position +
                ", sampleImage='" + sampleImage + '\'' +
                ", localPicturePath='" + localPicturePath + '\'' +
                ", promptTitle='" + promptTitle + '\'' +
                ", path='" + path + '\'' +
                ", promptDescription='" + promptDescription + '\'' +
                ", needMark=" + needMark +
                '}';
    }

    /**
     * The write order here is the wire format and must match the Parcel constructor step for step;
     * booleans are written as 1 or 0 ints.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeLong(this.id);
        dest.writeInt(this.position);
        dest.writeString(this.sampleImage);
        dest.writeString(this.localPicturePath);
        dest.writeString(this.promptTitle);
        dest.writeString(this.promptDescription);
        dest.writeInt(this.needMark ? 1 : 0);
        dest.writeString(this.path);
        dest.writeInt(this.hasMarked ? 1 : 0);
        dest.writeInt(this.isPopRelaunch ? 1 : 0);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public PicDescription() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote, because a Parcel has no field names;
     * swapping two reads shifts every later field into the wrong slot. Any nonzero int becomes
     * true.
     */
    public PicDescription(Parcel in) {
        this.type = in.readInt();
        this.id = in.readLong();
        this.position = in.readInt();
        this.sampleImage = in.readString();
        this.localPicturePath = in.readString();
        this.promptTitle = in.readString();
        this.promptDescription = in.readString();
        this.needMark = in.readInt() != 0;
        this.path = in.readString();
        this.hasMarked = in.readInt() != 0;
        this.isPopRelaunch = in.readInt() != 0;
    }

    /**
     * The framework finds this static field by its name to unparcel instances; newArray backs
     * typed arrays of the class.
     */
    public static final Creator<PicDescription> CREATOR = new Creator<PicDescription>() {
        @Override
        public PicDescription createFromParcel(Parcel source) {
            return new PicDescription(source);
        }

        @Override
        public PicDescription[] newArray(int size) {
            return new PicDescription[size];
        }
    };

}
