/*
 * Carries one int, c, alongside the superclass state through a Parcel. The parcel constructor
 * reads it after the superclass fields and writeToParcel writes it after them, while the behavior
 * constructor copies it from behavior.h. CREATOR is an h_2 built with 8.
 */
package b5;

import A1.h_2;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Saved instance state of a {@link SideSheetBehavior}.
 */
public final class c_2 extends S1.b_2 {

  public static final Parcelable.Creator<c_2> CREATOR =
      new h_2(8);
  public final int c;

  public c_2(final Parcel parcel, final ClassLoader loader) {
    super(parcel, loader);
    // Must be read after super has consumed its part of the parcel, matching the write order in
    // writeToParcel.
    this.c = parcel.readInt();
  }

  @Override
  public final void writeToParcel(final Parcel parcel, final int flags) {
    super.writeToParcel(parcel, flags);
    parcel.writeInt(this.c);
  }

  public c_2(final AbsSavedState superState, final SideSheetBehavior behavior) {
    super(superState);
    this.c = behavior.h;
  }
}
