package app.clue

/** The lost-pet detail's list pieces (app.cart.ActionLambda kind 12): the clue section's title and its empty row. */
object ClueComposables {
    @JvmField val sectionTitle = PromptLambdaHolder.clueRecordTabLambda
    @JvmField val emptyContent = PromptLambdaHolder.noClueItemLambda
}
