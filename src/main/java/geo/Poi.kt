package geo

/**
 * A place of the map place search (NearbyPoiLoader, PlaceSearchLoader): its name and address, its
 * position, and its distance in metres from where the search was made. Picking one hands on
 * address + name with the position (app.comment.ClickAction kind 3).
 */
class Poi(
    @JvmField val name: String,
    @JvmField val address: String,
    @JvmField val latitude: Double?,
    @JvmField val longitude: Double?,
    @JvmField val distance: Int,
)
