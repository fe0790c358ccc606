package app.data

import app.care.PetCareCatalog

/** The spending categories of 记账 (pet/accounts), each its name and its emoji: PetCareCatalog's supply categories. */
object AccountCategories {
    @Suppress("UNCHECKED_CAST")
    val all: List<Pair<String, String>> get() = PetCareCatalog.supplyItems as List<Pair<String, String>>
}
