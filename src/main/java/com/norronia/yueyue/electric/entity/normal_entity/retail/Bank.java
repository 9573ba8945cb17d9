/*
 * Carries one bank's id, name and image path, and can be written into and rebuilt from an Android
 * Parcel.
 */
package com.norronia.yueyue.electric.entity.normal_entity.retail;

import android.os.Parcel;
import android.os.Parcelable;

/** 银行 (id, name, logo path); Parcelable so lists and the picked bank travel between screens.
 */
public class Bank implements Parcelable {
    private String id;
    private String name;
    private String path;

    /**
     * This public no-argument constructor leaves all three fields null until the setters fill
     * them.
     */
    public Bank() {
        super();
    }

    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getPath() {
        return path;
    }

    public void setId(String id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.path);
    }

    /**
     * Reads id, name and path in the same order writeToParcel wrote them. A field added to one
     * method must be added to the other at the same position, or later strings land in the wrong
     * fields.
     */
    protected Bank(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.path = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild Bank objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Bank> CREATOR = new Parcelable.Creator<Bank>() {
        @Override
        public Bank createFromParcel(Parcel source) {
            return new Bank(source);
        }

        @Override
        public Bank[] newArray(int size) {
            return new Bank[size];
        }
    };
}
