/*
 * Carries a numeric error code and its message. The exception message is built as "code :
 * message".
 */
package io.trtc.tuikit.atomicxcore.impl.room

class RoomErrorException(val code: Int, val errorMessage: String) :
    Exception("${code} : ${errorMessage}")
