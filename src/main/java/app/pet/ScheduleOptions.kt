package app.pet

/** A reminder's unit menu (PetPageLambda kind 8): the repeating units, and with "once" the single one too. */
object ScheduleOptions {
    val onceOptions: List<Pair<String, String>> get() = periodUnitsWithOnce
    val defaultOptions: List<Pair<String, String>> get() = periodUnits
}
