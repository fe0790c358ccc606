package start

import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** The lines of the app's HTTP log (okhttp's logger: each request and each answer) written while [block] runs. */
fun httpLog(block: () -> Unit): List<String> {
    val lines = CopyOnWriteArrayList<String>()
    val log = Logger.getLogger("okhttp3.OkHttpClient")
    val handler = object : Handler() {
        override fun publish(record: LogRecord) { lines += record.message }
        override fun flush() {}
        override fun close() {}
    }
    log.addHandler(handler)
    try {
        block()
    } finally {
        log.removeHandler(handler)
    }
    return lines
}
