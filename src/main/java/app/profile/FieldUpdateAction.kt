package app.profile

/** The pet identity form's text fields (ComposeContentLambda): ScreenFactory kinds 3 (the name) and 4 (the relation). */
internal typealias FieldUpdateAction = ScreenFactory
