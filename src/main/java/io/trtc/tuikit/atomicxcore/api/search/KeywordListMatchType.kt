package io.trtc.tuikit.atomicxcore.api.search

/**
 * Whether a result must hold any of the keywords or all of them.
 */
enum class KeywordListMatchType {
    OR,
    AND
}
