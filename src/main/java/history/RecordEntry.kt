package history

/** A recent record of ComposeScreenLambda's catalog screen (kind 5): a pet timeline entry. */
typealias RecordEntry = app.chat.ui.PetTimelineEntry
