/*
 * Encodes search categories as single-bit flags that combine with or and are tested with contains;
 * Parcelable, so a value can travel in Android bundles.
 */
package io.trtc.tuikit.atomicxcore.api.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchType(val value: Int) : Parcelable {
    companion object {
        @JvmField
        val User = SearchType(1 shl 0)

        @JvmField
        val Friend = SearchType(1 shl 1)

        @JvmField
        val Group = SearchType(1 shl 2)

        @JvmField
        val GroupMember = SearchType(1 shl 3)

        @JvmField
        val Message = SearchType(1 shl 4)
    }

    /**
     * Matches on any shared bit: (User or Group).value is 5, and 5 and 4 is 4, so it contains
     * Group.
     */
    infix fun contains(other: SearchType): Boolean = (other.value and value) != 0
    infix fun or(other: SearchType): SearchType = SearchType(other.value or this.value)
}
