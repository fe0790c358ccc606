package app.comment

/** A comment's reply count tapped ([kind] 1; 0 on a reply): the replies of that comment are loaded (ReloadAction mode 1). */
internal class OwnerNickNameCallback(
    private val viewModel: WorkDetailViewModel,
    private val workId: String,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(commentId: String) = ReloadAction(viewModel, commentId, 1)()
}
