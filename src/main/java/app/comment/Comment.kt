package app.comment

/** The comment being answered, as the input's hint reads it (app.profile.PetScreenContent page 8): its author's [nickname]. */
class Comment(@JvmField val nickname: String)
