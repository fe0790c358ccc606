package app.report

/** One report reason of the dictionary: the value sent as reportReason and the label shown. */
data class ReportReasonItem(val value: String, val name: String) {
    /** The names ComposeScreenLambda's report row reads them by (its ReportReason). */
    val id: String get() = value
    val label: String get() = name
}
