/*
 * Plain data holder with public fields plus getters and setters, written to and read from a Parcel
 * in a fixed field order. In the Parcel form, id is preceded by a presence byte, so a null id
 * survives the round trip. CREATOR rebuilds instances through the protected Parcel constructor.
 */
package com.telrino.wallpaper.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One wallpaper: id (type and server id joined, null for banner items), category type, image URL
 * and whether it is locked. Stored by DbController and passed between screens as a Parcelable.
 */
public class WallPaper implements Parcelable {
    public Long id;
    public int type;
    public String icon;
    public boolean lock;

    public WallPaper() {
    }

    public WallPaper(Long id, int type, String icon, boolean lock) {
        this.id = id;
        this.type = type;
        this.icon = icon;
        this.lock = lock;
    }

    protected WallPaper(Parcel in) {
        // Must read in exactly the order writeToParcel writes: presence byte, optional long, type,
        // icon, lock byte. Any mismatch shifts every later field.
        id = in.readByte() == 0 ? null : in.readLong();
        type = in.readInt();
        icon = in.readString();
        lock = in.readByte() != 0;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean getLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A 0 byte means null and no long follows; a 1 byte is followed by the long value.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeInt(type);
        dest.writeString(icon);
        dest.writeByte((byte) (lock ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WallPaper> CREATOR = new Creator<WallPaper>() {
        @Override
        public WallPaper createFromParcel(Parcel in) {
            return new WallPaper(in);
        }

        @Override
        public WallPaper[] newArray(int size) {
            return new WallPaper[size];
        }
    };
}
