/* Compose UI's MeasurePolicy under its minified name (I0.N_2), the type app.cart.ScreenContentLambda gives C.r.d's Box policy. */
package I0

typealias N_2 = androidx.compose.ui.layout.MeasurePolicy
