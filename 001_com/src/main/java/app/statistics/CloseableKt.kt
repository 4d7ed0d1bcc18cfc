package app.statistics

import java.io.Closeable

// runs the block and closes the receiver; any failure gives null
internal inline fun <T : Closeable?, R> T.use(block: (T) -> R): R? {
    return runCatching {
        try {
            block(this)
        } finally {
            this?.close()
        }
    }.getOrNull()
}
