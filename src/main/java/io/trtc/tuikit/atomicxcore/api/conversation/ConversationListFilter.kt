/*
 * Lets the filter be written to an Android Parcel and rebuilt from one. writeToParcel stores the
 * group string first and the mark type's enum name second, and the Parcel constructor reads them
 * back in that same order.
 */
package io.trtc.tuikit.atomicxcore.api.conversation

import android.os.Parcel
import android.os.Parcelable

/**
 * Limits a conversation fetch to one conversation group and/or to conversations with a mark.
 */
data class ConversationListFilter(
    var conversationGroup: String? = null,
    var markType: ConversationMarkType? = null
) : Parcelable {
    /**
     * A null name gives a null markType, while a name that matches no ConversationMarkType makes
     * valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()?.let { ConversationMarkType.valueOf(it) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(conversationGroup)
        parcel.writeString(markType?.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConversationListFilter> {
        override fun createFromParcel(parcel: Parcel): ConversationListFilter = ConversationListFilter(parcel)

        override fun newArray(size: Int): Array<ConversationListFilter?> = arrayOfNulls(size)
    }
}
