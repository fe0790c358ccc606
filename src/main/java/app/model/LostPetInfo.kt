package app.model

/** A lost pet as the lost-pet detail loads it: the work's JSON object (app.cart.ActionLambda kind 12 reads it as one). */
typealias LostPetInfo = kotlinx.serialization.json.JsonObject
