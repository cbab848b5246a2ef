/*
 * Carries a width and height ratio pair that can be passed between Android components as a
 * Parcelable.
 */
package com.rensalia.picture.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OptPicSize  implements Parcelable {
    private int widthRatio;
    private int heightRatio;
    public OptPicSize(int widthRatio, int heightRatio) {
        this.widthRatio     = widthRatio;
        this.heightRatio    = heightRatio;
    }
    public int getWidthRatio() {
        return widthRatio;
    }

    public int getHeightRatio() {
        return heightRatio;
    }
    public void setHeightRatio(int heightRatio) {
        this.heightRatio = heightRatio;
    }

    public void setWidthRatio(int widthRatio) {
        this.widthRatio = widthRatio;
    }
    @Override
    public int describeContents() {
        // Returns 0 because the object holds only two ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written width then height, and the Parcel constructor reads them in the same
        // order, so both must change together.
        parcel.writeInt(widthRatio);
        parcel.writeInt(heightRatio);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<OptPicSize> CREATOR = new Parcelable.Creator<OptPicSize>() {
        @Override
        public OptPicSize createFromParcel(Parcel parcel) {
            return new OptPicSize(parcel);
        }
        @Override
        public OptPicSize[] newArray(int i) {
            return new OptPicSize[i];
        }
    };

    public OptPicSize(Parcel parcel) {
        this.widthRatio     = parcel.readInt();
        this.heightRatio    = parcel.readInt();
    }
}
