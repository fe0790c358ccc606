package app.util

/** The JSON field helpers under the package some first-commit files import them from: util.JsonUtils. */
typealias JsonUtils = util.JsonUtils
