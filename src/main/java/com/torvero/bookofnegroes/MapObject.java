/*
 * Holds one map place as public fields and flattens it into a Parcel and back, field by field in a
 * fixed order, so it can travel inside a Bundle.
 */
package com.torvero.bookofnegroes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One place on a map page: the rows it lists in the sidebar, its pin location as fractions of the
 * map size, the pins it lights (bit i for pin i) and where its label sits.
 */
public class MapObject implements Parcelable {

    public String[] mNames;
    public String[] mTitles;
    public String[] mCopies;
    public String mLocation;
    public double mCoordX;
    public double mCoordY;
    /**
     * For example 31, binary 11111, lights pins 0 to 4 and no other.
     */
    public int mPositions;
    public int mLabelPosition;

    public MapObject() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding or moving a field must change both,
     * or every later value is read from the wrong place.
     */
    private MapObject(Parcel in) {
        mNames = in.createStringArray();
        mTitles = in.createStringArray();
        mCopies = in.createStringArray();
        mLocation = in.readString();
        mCoordX = in.readDouble();
        mCoordY = in.readDouble();
        mPositions = in.readInt();
        mLabelPosition = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(mNames);
        dest.writeStringArray(mTitles);
        dest.writeStringArray(mCopies);
        dest.writeString(mLocation);
        dest.writeDouble(mCoordX);
        dest.writeDouble(mCoordY);
        dest.writeInt(mPositions);
        dest.writeInt(mLabelPosition);
    }

    /**
     * The platform finds this through a public static field named CREATOR when it rebuilds
     * MapObject instances from a Parcel.
     */
    public static final Parcelable.Creator<MapObject> CREATOR = new Parcelable.Creator<MapObject>() {
        @Override
        public MapObject createFromParcel(Parcel in) {
            return new MapObject(in);
        }

        @Override
        public MapObject[] newArray(int size) {
            return new MapObject[size];
        }
    };
}
