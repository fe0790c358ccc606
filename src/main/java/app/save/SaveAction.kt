package app.save

/** The health form's 保存 (PetPageLambda kind 9): TaskRunner kind 26 (app.pet.saveRecordJob, then onSaved), run as a click by actions.ClickAction. */
typealias SaveAction = actions.ClickAction
