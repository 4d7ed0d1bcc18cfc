/*
 * Kotlin extension helpers wrap Okio's static buffer, sink and source factories and its gzip
 * streams, so byte arrays can be gzip-compressed and decompressed in memory. Compression chains a
 * ByteArrayOutputStream through a Sink and a GzipSink into a BufferedSink; decompression reads the
 * bytes back through GzipSource.
 */
package com.oplus.nearx.cloudconfig.bean

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import okio.BufferedSink
import okio.BufferedSource
import okio.ByteString
import okio.GzipSink
import okio.GzipSource
import okio.Okio
import okio.Sink
import okio.Source

/**
 * Compresses using Gzip.
 */
fun ByteArray.gzip(): ByteArray {
    val inputData = this
    ByteArrayOutputStream(inputData.size).use {
        (it.toSkin().toGzip()).toBuffer().use { gzip ->
            gzip.write(inputData)
        }
        // The inner use block has already closed the gzip sink here, which flushes the buffer and
        // writes the gzip trailer; reading the bytes before that close would return incomplete
        // data.
        return it.toByteArray()
    }
}

fun ByteString.sizes(): Int {
    return size()
}

fun Sink.toBuffer(): BufferedSink {
    return okio.Okio.buffer(this)
}


fun Source.toBuffer(): BufferedSource {
    return okio.Okio.buffer(this)
}

fun Sink.toGzip():GzipSink{
    return GzipSink(this)
}

fun Source.toGzip():GzipSource{
    return GzipSource(this)
}


fun File.toSink(): Sink {
    return okio.Okio.sink(this)
}

fun OutputStream.toSkin():Sink{
    return Okio.sink(this)
}

fun File.toSource(): Source {
    return okio.Okio.source(this)
}

fun InputStream.toSource(): Source {
    return okio.Okio.source(this)
}



/**
 * Decompresses using Gzip.
 */
fun ByteArray.unGzip(): ByteArray {
    val source = Okio.buffer(GzipSource(Okio.source(ByteArrayInputStream(this))))
    // Reads the whole decompressed stream into memory; input that is not valid gzip makes
    // GzipSource throw an IOException.
    val result = source.readByteArray()
    source.close()
    return result
}
