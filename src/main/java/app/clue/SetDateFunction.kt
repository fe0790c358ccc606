/*
 * Sets one of two dates in PetProfileState: kind 0 writes the birth year, month and day, and any
 * other kind writes the adoption date. Values are stored as given, unchecked.
 */
package app.clue

internal class SetDateFunction(private val kind: Int) : (String, String, String) -> Unit {
    override fun invoke(year: String, month: String, day: String) {
        when (kind) {
            0 -> {
                PetProfileState.birthYear.value = year
                PetProfileState.birthMonth.value = month
                PetProfileState.birthDay.value = day
            }
            else -> {
                PetProfileState.adoptYear.value = year
                PetProfileState.adoptMonth.value = month
                PetProfileState.adoptDay.value = day
            }
        }
    }
}
