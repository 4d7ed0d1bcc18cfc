/*
 * Proto reader and adapter extensions: walk a message's tags with a callback, and redact every map
 * value or list element.
 */
package com.oplus.nearx.cloudconfig.bean

import com.oplus.nearx.protobuff.wire.ProtoAdapter
import com.oplus.nearx.protobuff.wire.ProtoReader
import java.io.IOException
import okio.ByteString

/**
 * protobuffer扩展类
 */

@Throws(IOException::class)
internal fun ProtoReader.forEachTag(tagHandler: (Int) -> Any): ByteString {
  // The token from beginMessage must reach endMessage; the result is always empty, so
  // unknown-field bytes are not kept.
  val token = beginMessage()
  while (true) {
    val tag = nextTag()
    if (tag == -1) break
    tagHandler(tag)
  }
  endMessage(token)
  return ByteString.EMPTY
}

internal fun ProtoReader.readUnknownField(tag: Int) {
}

internal fun <K, V> Map<K, V>.redactElements(adapter: ProtoAdapter<V>): Map<K, V> {
  return map { entry: Map.Entry<K, V> -> (entry.key to adapter.redact(entry.value)) }.toMap()
}

internal fun <T> List<T>.redactElements(adapter: ProtoAdapter<T>): List<T> {
  return map { entry -> (adapter.redact(entry)) }
}
