package app.util

/** The JSON field helpers under the package some files import them from: util.JsonUtils. */
typealias JsonUtils = util.JsonUtils
