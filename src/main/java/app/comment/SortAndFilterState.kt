package app.comment

/** What a user picker's list is narrowed to: the users whose nickname holds [keyword] (all of them when it is blank). */
data class SortAndFilterState(val keyword: String = "")
