package app.media2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiCreator;

/**
 * Parcelable point tagged with text, written and read back in a fixed order: text, then x, then y.
 */
public final class Marker implements Parcelable {
    public Marker(String text, float x, float y) {
        this.text = text;
        this.x = x;
        this.y = y;
    }

    /**
     * Reads in the same order writeToParcel writes; changing one order without the other shifts
     * every field.
     */
    public Marker(Parcel in) {
        text = in.readString();
        x = in.readFloat();
        y = in.readFloat();
    }

    /**
     * The argument 26 selects what MultiCreator builds and is passed as it stands.
     */
    public static final Creator<Marker> CREATOR = new MultiCreator(26);
	
    public final String text;
    public final float x;
    public final float y;

    @Override
    public final int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }
	

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeFloat(x);
        dest.writeFloat(y);
    }
}
