package app.comment

/** The work detail's view model under the name the comment dialog's delete button gives it. */
typealias InputViewModel = WorkDetailViewModel
