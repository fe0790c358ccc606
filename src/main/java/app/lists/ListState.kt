package app.lists

/** The home page's list state (PetPageLambda kind 1; HomeScreenContent's E.H_2). */
typealias ListState = androidx.compose.foundation.lazy.LazyListState
