/*
 * Holds one saved cash-out account as six String fields and makes it Parcelable, so it can travel
 * in a Parcel and be rebuilt on the other side. writeToParcel and the protected Parcel constructor
 * form a pair that must handle the fields in the same order. CREATOR is the static entry point
 * through which that constructor is reached. The public no-arg constructor serves callers that
 * fill the fields with setters instead.
 */
package com.norronia.yueyue.electric.entity.normal_entity.retail;

import android.os.Parcel;
import android.os.Parcelable;

/** 我的提现账号 详情
 */

public class MyCashNumber implements Parcelable{
    private String path;
    private String bank_number;
    private String bank_user;
    private String bank_id;
    private String name;
    private String id;

    public MyCashNumber() {
        super();
    }

    public String getBank_id() {
        return bank_id;
    }
    public String getBank_number() {
        return bank_number;
    }
    public String getBank_user() {
        return bank_user;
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


    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }
    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }
    public void setBank_user(String bank_user) {
        this.bank_user = bank_user;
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

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel has no field names, so reading back depends only on position. Adding, removing
        // or reordering a write here without the same change in the Parcel constructor shifts
        // every later field into the wrong slot.
        dest.writeString(this.path);
        dest.writeString(this.bank_number);
        dest.writeString(this.bank_user);
        dest.writeString(this.bank_id);
        dest.writeString(this.name);
        dest.writeString(this.id);
    }

    protected MyCashNumber(Parcel in) {
        this.path = in.readString();
        this.bank_number = in.readString();
        this.bank_user = in.readString();
        this.bank_id = in.readString();
        this.name = in.readString();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<MyCashNumber> CREATOR = new Parcelable.Creator<MyCashNumber>() {
        @Override
        public MyCashNumber createFromParcel(Parcel source) {
            return new MyCashNumber(source);
        }

        @Override
        public MyCashNumber[] newArray(int size) {
            return new MyCashNumber[size];
        }
    };
}
