/*
 * Defines a protobuf message for a config update check: an error code, a repeated list of update
 * items, a product id and a product max version. Its companion ADAPTER turns the message into wire
 * bytes and back. Tags it does not know are kept as raw unknownFields so they can be written out
 * again. Equality and hashing cover all four fields plus those unknown bytes, and the hash is
 * cached in the Message base class once computed.
 */
package com.oplus.nearx.cloudconfig.bean

import com.oplus.nearx.protobuff.wire.FieldEncoding
import com.oplus.nearx.protobuff.wire.Message
import com.oplus.nearx.protobuff.wire.ProtoAdapter
import com.oplus.nearx.protobuff.wire.ProtoReader
import com.oplus.nearx.protobuff.wire.ProtoWriter
import com.oplus.nearx.protobuff.wire.WireField
import okio.ByteString
import java.io.IOException

/**
 * Tags 1 to 4 in the WireField annotations must stay the same as the numbers used in the adapter's
 * encodedSize, encode and decode, or fields would be written under one tag and read under another.
 */
class CheckUpdateConfigResponse(

    @WireField(
        tag = 1,
        adapter = "com.oplus.nearx.protobuff.wire.ProtoAdapter#INT32"
    )
    val error_code: Int? = null,

    @WireField(
        tag = 2,
        label = WireField.Label.REPEATED,
        adapter = "com.oplus.nearx.cloudconfig.bean.UpdateConfigItem#ADAPTER"
    )
    val item_list: List<UpdateConfigItem> = emptyList(),

    @WireField(
        tag = 3,
        adapter = "com.oplus.nearx.protobuff.wire.ProtoAdapter#STRING"
    )
    val product_id: String? = null,

    @WireField(
        tag = 4,
        adapter = "com.oplus.nearx.protobuff.wire.ProtoAdapter#INT32"
    )
    val product_max_version: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CheckUpdateConfigResponse, Nothing>(ADAPTER, unknownFields) {

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CheckUpdateConfigResponse> = object :
            ProtoAdapter<CheckUpdateConfigResponse>(
                FieldEncoding.LENGTH_DELIMITED,
                Companion.javaClass
            ) {
            // Adds up the size of each field at its tag plus the raw unknown bytes; this total
            // must match exactly what encode writes.
            override fun encodedSize(value: CheckUpdateConfigResponse): Int {
                return ProtoAdapter.INT32.encodedSizeWithTag(1, value.error_code) +
                        UpdateConfigItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.item_list) +
                        ProtoAdapter.STRING.encodedSizeWithTag(3, value.product_id) +
                        ProtoAdapter.INT32.encodedSizeWithTag(4, value.product_max_version) +
                        value.unknownFields().size()
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: CheckUpdateConfigResponse) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.error_code)
                // Writes each list element as its own tag-2 record, in list order.
                UpdateConfigItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.item_list)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.product_id)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.product_max_version)
                // Unknown bytes are written last, so tags this code does not know still survive a
                // decode-then-encode round trip.
                writer.writeBytes(value.unknownFields())
            }

            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): CheckUpdateConfigResponse {
                var error_code: Int? = null
                var product_id: String? = null
                var product_max_version: Int? = null
                val item_list = mutableListOf<UpdateConfigItem>()
                // forEachTag runs the block once per tag read and returns the bytes of skipped
                // tags, which become unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a scalar tag appears more than once, the later value overwrites the
                        // earlier one.
                        1 -> error_code = ProtoAdapter.INT32.decode(reader)
                        // Each tag-2 record adds one item, so three such records give a three-item
                        // list.
                        2 -> item_list.add(UpdateConfigItem.ADAPTER.decode(reader))
                        3 -> product_id = ProtoAdapter.STRING.decode(reader)
                        4 -> product_max_version = ProtoAdapter.INT32.decode(reader)
                        else -> reader.skipField(tag)
                    }
                }
                // Fields whose tags never appeared stay null, and item_list stays empty.
                return CheckUpdateConfigResponse(
                    error_code = error_code,
                    item_list = item_list,
                    product_id = product_id,
                    product_max_version = product_max_version,
                    unknownFields = unknownFields
                )
            }

            // Redacts each item through its own adapter and drops the unknown bytes; the three
            // scalar fields are copied unchanged.
            override fun redact(value: CheckUpdateConfigResponse): CheckUpdateConfigResponse =
                value.copy(
                    item_list = value.item_list.redactElements(UpdateConfigItem.ADAPTER),
                    unknownFields = ByteString.EMPTY
                )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CheckUpdateConfigResponse) return false
        // Two messages that differ only in unknown bytes are not equal.
        return unknownFields() == other.unknownFields()
                && error_code == other.error_code
                && item_list == other.item_list
                && product_id == other.product_id
                && product_max_version == other.product_max_version
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero means the hash has not been computed yet. For example, all-null fields with an
        // empty list give 0*37+1 = 1, then 1*37+0 = 37, then 37*37+0 = 1369, and 1369 is then
        // cached. A hash that really comes out as 0 is recomputed on every call.
        if (result == 0) {
            result = error_code.hashCode()
            result = result * 37 + item_list.hashCode()
            result = result * 37 + product_id.hashCode()
            result = result * 37 + product_max_version.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Any argument left out keeps this message's current value, including its unknown bytes.
     */
    fun copy(
        error_code: Int? = this.error_code,
        item_list: List<UpdateConfigItem> = this.item_list,
        product_id: String? = this.product_id,
        product_max_version: Int? = this.product_max_version,
        unknownFields: ByteString = this.unknownFields()
    ): CheckUpdateConfigResponse = CheckUpdateConfigResponse(
        error_code = error_code,
        item_list = item_list,
        product_id = product_id,
        product_max_version = product_max_version,
        unknownFields = unknownFields
    )

    /**
     * Leaves out null fields and an empty list, so a message with no fields set prints as
     * CheckUpdateConfigResponse{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (error_code != null) result += """error_code=$error_code"""
        if (item_list.isNotEmpty()) result += """item_list=$item_list"""
        if (product_id != null) result += """product_id=$product_id"""
        if (product_max_version != null) result += """product_max_version=$product_max_version"""
        return result.joinToString(prefix = "CheckUpdateConfigResponse{", separator = ", ", postfix = "}")
    }

    @Deprecated(
        level = DeprecationLevel.HIDDEN,
        message = "Shouldn't be used in Kotlin"
    )
    /**
     * Hidden from Kotlin callers, and it throws if called.
     */
    override fun newBuilder(): Nothing = throw AssertionError()
}
