/* The pet form's view model as app.cart.ActionLambda's last kind imports it. */
package app.pet

typealias PetViewModel = app.chat.PetViewModel
