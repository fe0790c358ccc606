/* kotlinx.serialization's JsonElement under its minified name (u8.l). */
package u8

typealias l = kotlinx.serialization.json.JsonElement
