/*
 * Bundles an optional ConversationListFilter with a count, default 100, and moves both through an
 * Android Parcel.
 */
package io.trtc.tuikit.atomicxcore.api.conversation

import android.os.Parcel
import android.os.Parcelable

data class ConversationFetchOption(
    var filter: ConversationListFilter? = null,
    var count: Int = 100
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes: a presence int where 0 means a null filter,
     * then the filter's own fields, then count. A mismatch would shift every later read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ConversationListFilter.CREATOR.createFromParcel(parcel),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (filter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            filter?.writeToParcel(parcel, flags)
        }
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConversationFetchOption> {
        override fun createFromParcel(parcel: Parcel): ConversationFetchOption {
            return ConversationFetchOption(parcel)
        }

        override fun newArray(size: Int): Array<ConversationFetchOption?> {
            return arrayOfNulls(size)
        }
    }
}
