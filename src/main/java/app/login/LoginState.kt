package app.login

/** The log-in page's state as the code row of ScreenContentLambda2 (kind 5) names it. */
typealias LoginState = UiState
