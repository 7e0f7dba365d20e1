// A small stand-in written for this project for the image picker library (com.nguyenhoanglam
// .imagepicker 1.5.x), which no registry serves. It replaces the library's model.Image: one picked
// image, handed back to the caller in the picker's result.
package com.nguyenhoanglam.imagepicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Equality here is by identity, since equals and hashCode are not overridden, unlike the library's
 * Kotlin data class, which compares all four values.
 */
public class Image implements Parcelable {

    private final Uri uri;
    private final String name;
    private final long bucketId;
    private final String bucketName;

    public Image(Uri uri, String name, long bucketId, String bucketName) {
        this.uri = uri;
        this.name = name;
        this.bucketId = bucketId;
        this.bucketName = bucketName;
    }

    protected Image(Parcel in) {
        this(in.readParcelable(Uri.class.getClassLoader()), in.readString(), in.readLong(), in.readString());
    }

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public long getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    /**
     * The library's data-class copy, called from Java with all four values.
     */
    public Image copy(Uri uri, String name, long bucketId, String bucketName) {
        return new Image(uri, name, bucketId, bucketName);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(name);
        dest.writeLong(bucketId);
        dest.writeString(bucketName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
