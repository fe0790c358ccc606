/* kotlinx.serialization's JsonObject under the minified name app.util4.AppUtils' update dialog takes (an update's fields). */
package app.json

typealias x_2 = kotlinx.serialization.json.JsonObject
