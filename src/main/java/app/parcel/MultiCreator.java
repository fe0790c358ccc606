package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.media2.Marker;

/**
 * Parcelable creators of the app's parcelable types, kind picking the type. kind 26: Marker.
 */
public final class MultiCreator implements Parcelable.Creator {
    public final int kind;

    public MultiCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            default:
                return new Marker(in);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            default:
                return new Marker[size];
        }
    }
}
