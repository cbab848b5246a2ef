package com.ch999.View.photoView;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where the picture stood on screen before it was opened full size (the thumbnail's bounds); the
 * big photo view grows out of this rectangle and shrinks back into it.
 */
public class ImageInfo implements Parcelable {
    public final Rect bounds;

    public ImageInfo(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        bounds.writeToParcel(dest, flags);
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(Rect.CREATOR.createFromParcel(in));
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
