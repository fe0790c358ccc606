/* The adoption detail (adopt/lydetail) as app.cart.ActionLambda kind 3 imports it: its view model and its reload-on-return observer (type 0). */
package app.feed

typealias FeedViewModel = app.adoption.PetDetailViewModel
typealias FeedLifecycleObserver = app.adoption.LifecycleMenuObserver
