package app.adoption

/** The help form's publish as SubmitAction launches it: PublishPostTask (its checks and call). */
typealias PublishHelpJob = PublishPostTask
