package app.lists

/** The home page's list state (PetPageLambda kind 1; HomeScreenContent's LazyListState). */
typealias ListState = androidx.compose.foundation.lazy.LazyListState
