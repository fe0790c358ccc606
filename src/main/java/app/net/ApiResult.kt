package app.net

/** The answer of an API call that an [app.error.AppException] carries; its callers read no member of it. */
class ApiResult
