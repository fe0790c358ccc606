package app.cache2

import androidx.compose.runtime.snapshots.SnapshotStateMap

/** The answers a page keeps by key (a survey's answers by question): Compose's observable map, as its callers name it. */
typealias MapCache = SnapshotStateMap<String, String>
