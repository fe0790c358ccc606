package app.session

/** Whether a user is signed in (a token is stored). */
enum class LoginState {
    LoggedIn,
    LoggedOut
}
