package app.article

// kind 0 updates the record status filter, any other kind the report status filter
class UpdateTextAction(
    private val viewModel: RecordViewModel,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            // The filter value is stored before the reload, so the shown selection matches the
            // query.
            0 -> { viewModel.status.value = value; viewModel.loadRows(value) }
            else -> { viewModel.message.value = value; viewModel.loadItems(value) }
        }
    }
}
