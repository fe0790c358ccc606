package app.comment

import app.care.CatItem

/** A catalog item's name as ComposeScreenLambda's record catalog (kind 5) reads it. */
internal val CatItem.title: String get() = name
