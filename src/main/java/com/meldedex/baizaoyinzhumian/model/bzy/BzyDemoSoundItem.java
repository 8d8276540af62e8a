/*
 * Sound entry holding a title, icon and sound resource ids and a category, which can be passed
 * between Android components as a Parcelable.
 */
package com.meldedex.baizaoyinzhumian.model.bzy;

import android.os.Parcel;
import android.os.Parcelable;

public class BzyDemoSoundItem implements Parcelable {
    private String title;

    private int iconRes;

    private int soundRes;

    private BzyDemoSoundCategory category;

    public BzyDemoSoundItem(String title, int iconRes, int soundRes, BzyDemoSoundCategory category) {
        this.title = title;
        this.iconRes = iconRes;
        this.soundRes = soundRes;
        this.category = category;
    }

    public BzyDemoSoundCategory getCategory() {
        return category;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getSoundRes() {
        return soundRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written in a fixed order that the parcel constructor reads back in the same
        // order, so adding a field means changing both; the category is written as its constant
        // name and must be non-null here.
        parcel.writeString(title);
        parcel.writeInt(iconRes);
        parcel.writeInt(soundRes);
        parcel.writeString(category.name());
    }

    protected BzyDemoSoundItem(Parcel parcel) {
        title = parcel.readString();
        iconRes = parcel.readInt();
        soundRes = parcel.readInt();
        // valueOf needs the exact constant name written by writeToParcel; a string that matches no
        // constant throws IllegalArgumentException.
        category = BzyDemoSoundCategory.valueOf(parcel.readString());
    }

    public static final Parcelable.Creator<BzyDemoSoundItem> CREATOR = new Creator<BzyDemoSoundItem>() {

        @Override
        public BzyDemoSoundItem createFromParcel(Parcel parcel) {
            return new BzyDemoSoundItem(parcel);
        }

        @Override
        public BzyDemoSoundItem[] newArray(int i) {
            return new BzyDemoSoundItem[i];
        }
    };
}
