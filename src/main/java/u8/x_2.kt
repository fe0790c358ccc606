/* kotlinx.serialization's JsonObject under its minified name (u8.x_2). */
package u8

typealias x_2 = kotlinx.serialization.json.JsonObject
