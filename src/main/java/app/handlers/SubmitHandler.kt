package app.handlers

/**
 * A form's submit (PetPageLambda kinds 5 and 6): PetCollectFlowTask's kinds 14 (the account cancellation with its
 * reason) and 17 (a work's push), run as a click by handlers.ConfirmAction.
 */
typealias SubmitHandler = handlers.ConfirmAction
