/*
 * Keyed list updates for StateFlows of lists. They run inside update, so a concurrent writer
 * causes a retry rather than a lost change.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Replaces the first element whose key equals the item's key, or appends the item if none matches.
 * Example: for keys [a, b], upserting b replaces index 1, while upserting c gives [a, b, c].
 */
fun <T> MutableStateFlow<List<T>>.upsertByKey(item: T, keySelector: (T) -> Any?) {
    update { current ->
        val existingIndex = current.indexOfFirst { keySelector(it) == keySelector(item) }
        if (existingIndex == -1) {
            current + item
        } else {
            current.toMutableList().also { it[existingIndex] = item }
        }
    }
}

/**
 * Replaces only an existing match. When nothing matches, the list is returned unchanged.
 */
fun <T> MutableStateFlow<List<T>>.replaceByKey(item: T, keySelector: (T) -> Any?) {
    update { current ->
        val existingIndex = current.indexOfFirst { keySelector(it) == keySelector(item) }
        if (existingIndex != -1) {
            current.toMutableList().also { it[existingIndex] = item }
        } else {
            current
        }
    }
}
