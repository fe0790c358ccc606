/*
 * Implements 23 unrelated orderings in one Comparator: kinds 0 to 21 plus a fallback for any other
 * kind. Each branch casts both arguments to the type its ordering expects. A comparator built with
 * one kind therefore only works on collections of that branch's type. Kinds 3 and 7 build further
 * OrderComparator instances with kinds 6 and 7 to rank tracks within a group. Several branches
 * return a raw int difference rather than -1, 0 or 1, which Comparator allows.
 */
package app.media

import avatar.AvatarClickHandler
import collect.ActiveCompareChain
import collect.CompareChain
import collect.LiveRoomListener
import foundation.IndexedItem
import java.util.Collections
import layout.LayoutNode
import player.Format
import ranking.RankedItem
import runtime.OrderedEntry
import schedule.ScheduledSlot
import schedule.TimedEntry
import sorting.SortKey
import stats.RankEntry

// kind selects which of the orderings below this comparator applies
class OrderComparator(@JvmField val kind: Int) : Comparator<Any> {
    override fun compare(obj1: Any, obj2: Any): Int {
        return when (kind) {
            // Descending bitrate: the higher-bitrate format sorts first.
            0 -> (obj2 as Format).bitrate - (obj1 as Format).bitrate
            1 -> {
                val int1 = obj1 as Int
                val int2 = obj2 as Int
                // -1 sorts before every other value
                if (int1 == -1) {
                    if (int2 == -1) {
                        0
                    } else {
                        -1
                    }
                } else {
                    if (int2 == -1) {
                        1
                    } else {
                        // For example, (-1, 5) gives -1, (5, -1) gives 1, and (3, 7) gives -4.
                        int1 - int2
                    }
                }
            }
            2 -> {
                // Groups are ordered by the trackIndex of their first element. Each list must be
                // non-empty.
                val list1 = obj1 as List<TrackInfo>
                val list2 = obj2 as List<TrackInfo>
                list1[0].trackIndex.compareTo(list2[0].trackIndex)
            }
            3 -> {
                val list1 = obj1 as List<VideoTrackInfo>
                val list2 = obj2 as List<VideoTrackInfo>
                // Groups are compared by their best track under kind 6, then by size with the
                // larger group greater, then by each group's maximum under kind 7.
                val maxObj1 = Collections.max(list1, OrderComparator(6)) as VideoTrackInfo
                val maxObj2 = Collections.max(list2, OrderComparator(6)) as VideoTrackInfo
                CompareChain.fromResult(VideoTrackInfo.comparePreferences(maxObj1, maxObj2))
                    .compare(list1.size, list2.size)
                    .compare(
                        Collections.max(list1, OrderComparator(7)) as VideoTrackInfo,
                        Collections.max(list2, OrderComparator(7)) as VideoTrackInfo,
                        OrderComparator(7)
                    )
                    .result()
            }
            4 -> {
                val list1 = obj1 as List<AudioTrackInfo>
                val list2 = obj2 as List<AudioTrackInfo>
                (Collections.max(list1) as AudioTrackInfo).compareTo(Collections.max(list2) as AudioTrackInfo)
            }
            5 -> {
                val list1 = obj1 as List<TextTrackInfo>
                val list2 = obj2 as List<TextTrackInfo>
                // Only the first element of each group is compared.
                list1[0].compareTo(list2[0])
            }
            6 -> VideoTrackInfo.comparePreferences(obj1 as VideoTrackInfo, obj2 as VideoTrackInfo)
            7 -> {
                val info1 = obj1 as VideoTrackInfo
                val info2 = obj2 as VideoTrackInfo
                val ordering: LiveRoomListener =
                    if (info1.withinLimits && info1.supported) TrackSelector.FORMAT_ORDER else TrackSelector.FORMAT_ORDER.reverse()
                ActiveCompareChain.ACTIVE.compare(info1.bitrate, info2.bitrate, ordering)
                    .compare(info1.pixelCount, info2.pixelCount, ordering)
                    .result()
            }
            8 -> {
                val handler1 = obj1 as AvatarClickHandler
                val handler2 = obj2 as AvatarClickHandler
                // Ascending priority, computed by subtraction.
                handler1.priority - handler2.priority
            }
            9 -> {
                val handler1 = obj1 as AvatarClickHandler
                val handler2 = obj2 as AvatarClickHandler
                handler1.weight.compareTo(handler2.weight)
            }
            10 -> {
                val item1 = obj1 as IndexedItem
                val item2 = obj2 as IndexedItem
                item1.index.compareTo(item2.index)
            }
            11 -> {
                val node1 = obj1 as LayoutNode
                val node2 = obj2 as LayoutNode
                val f1 = node1.delegate.measurePass.zIndex
                val f2 = node2.delegate.measurePass.zIndex
                // Lower zIndex comes first. Exactly equal zIndex values fall back to placeOrder.
                if (f1 == f2) node1.placeOrder().compareTo(node2.placeOrder()) else f1.compareTo(f2)
            }
            12 -> {
                val bArr1 = obj1 as ByteArray
                val bArr2 = obj2 as ByteArray
                // Shorter arrays sort first. Equal lengths are compared byte by byte as signed
                // values, so [1, 5] against [1, -3] returns 5 - (-3) = 8 and the second array
                // sorts first.
                if (bArr1.size != bArr2.size) {
                    bArr1.size - bArr2.size
                } else {
                    for (i in bArr1.indices) {
                        val b1 = bArr1[i]
                        val b2 = bArr2[i]
                        if (b1 != b2) {
                            return b1 - b2
                        }
                    }
                    0
                }
            }
            13 -> {
                val pair1 = obj1 as Pair<*, *>
                val pair2 = obj2 as Pair<*, *>
                // Pairs are ordered by span, second minus first. For example, (2, 7) has span 5
                // and sorts after (0, 3), which has span 3.
                val int1 = (pair1.second as Number).toInt() - (pair1.first as Number).toInt()
                val int2 = (pair2.second as Number).toInt() - (pair2.first as Number).toInt()
                int1 - int2
            }
            14 -> {
                val entry1 = obj1 as OrderedEntry
                val entry2 = obj2 as OrderedEntry
                entry1.order.compareTo(entry2.order)
            }
            15 -> {
                val s1 = obj1 as String
                val s2 = obj2 as String
                // "#" sorts after every other string. Otherwise only first characters are
                // compared, so "ab" and "az" compare as equal.
                if (s1 == "#") (if (s2 == "#") 0 else 1) else if (s2 == "#") -1 else s1[0] - s2[0]
            }
            16 -> {
                val item1 = obj1 as RankedItem
                val item2 = obj2 as RankedItem
                // Descending rank: the higher rank sorts first.
                item2.rank.compareTo(item1.rank)
            }
            17 -> {
                val slot1 = obj1 as ScheduledSlot
                val slot2 = obj2 as ScheduledSlot
                slot1.info.position.compareTo(slot2.info.position)
            }
            18 -> {
                val entry1 = obj1 as TimedEntry
                val entry2 = obj2 as TimedEntry
                entry1.timestamp.compareTo(entry2.timestamp)
            }
            19 -> {
                val f1 = obj1 as RankEntry
                val f2 = obj2 as RankEntry
                // Highest score first. Ties go to name ascending, then detail ascending.
                var compare = f2.score.compareTo(f1.score)
                if (compare == 0) {
                    compare = f1.name.compareTo(f2.name)
                    if (compare == 0) {
                        compare = f1.detail.compareTo(f2.detail)
                    }
                }
                compare
            }
            20 -> {
                val f1 = obj1 as RankEntry
                val f2 = obj2 as RankEntry
                // Highest count first. Ties go to name and then detail, both also descending.
                var compare = f2.count.compareTo(f1.count)
                if (compare == 0) {
                    compare = f2.name.compareTo(f1.name)
                    if (compare == 0) {
                        compare = f2.detail.compareTo(f1.detail)
                    }
                }
                compare
            }
            21 -> {
                val key1 = obj1 as SortKey
                val key2 = obj2 as SortKey
                // Ascending weight, with label as the tie-breaker.
                val compare = key1.weight.compareTo(key2.weight)
                if (compare == 0) key1.label.compareTo(key2.label) else compare
            }
            else -> {
                val sdp1 = obj1 as String
                val sdp2 = obj2 as String
                // Orders strings by the integer before the first colon, so "96:x" sorts before
                // "101:y". A non-numeric prefix throws NumberFormatException.
                sdp1.split(":")[0].toInt() - sdp2.split(":")[0].toInt()
            }
        }
    }
}
