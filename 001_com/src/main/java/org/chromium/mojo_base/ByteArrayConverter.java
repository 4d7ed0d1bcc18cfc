/*
 * Moves raw bytes into and out of the BigBufferUnion mojo type. fromByteArray chooses by size
 * between the inline variant and a newly created shared buffer. toByteArray reverses either
 * choice, mapping the shared memory only long enough to copy it.
 */
package org.chromium.mojo_base;

import java.nio.ByteBuffer;

import org.chromium.mojo.system.Core;
import org.chromium.mojo.system.SharedBufferHandle;
import org.chromium.mojo.system.impl.CoreImpl;
import org.chromium.mojo_base.mojom.BigBufferUnion;
import org.chromium.mojo_base.mojom.SharedBuffer;

/**
 * Converts between byte arrays and BigBufferUnion; large arrays are carried in a shared buffer.
 */
public final class ByteArrayConverter {
    /**
     * Any tag other than BYTES is read as a shared buffer. The copy is sized by the struct's size
     * field, and the mapping is released before returning, so the caller gets a plain heap array.
     */
    public static byte[] toByteArray(BigBufferUnion bigBuffer) {
        if (bigBuffer.which() == BigBufferUnion.BYTES) {
            return bigBuffer.getBytes();
        }
        SharedBuffer sharedBuffer = bigBuffer.getSharedBuffer();
        ByteBuffer buffer = sharedBuffer.handle.map(
                0L, sharedBuffer.size, SharedBufferHandle.MapFlags.NONE);
        byte[] bytes = new byte[sharedBuffer.size];
        buffer.get(bytes);
        sharedBuffer.handle.unmap(buffer);
        return bytes;
    }

    public static BigBufferUnion fromByteArray(byte[] bytes) {
        BigBufferUnion bigBuffer = new BigBufferUnion();
        // The limit is inclusive: 65536 bytes stay inline, while 65537 bytes go to shared memory.
        if (bytes.length <= BigBufferUnion.kMaxInlinedDataSize) {
            bigBuffer.setBytes(bytes);
        } else {
            Core core = CoreImpl.getInstance();
            SharedBuffer sharedBuffer = new SharedBuffer();
            sharedBuffer.handle =
                    core.createSharedBuffer(new SharedBufferHandle.CreateOptions(), bytes.length);
            sharedBuffer.size = bytes.length;
            ByteBuffer mapped =
                    sharedBuffer.handle.map(0L, bytes.length, SharedBufferHandle.MapFlags.NONE);
            // The memory is unmapped right after the copy. The handle stays in the SharedBuffer
            // and travels with the union.
            mapped.put(bytes);
            sharedBuffer.handle.unmap(mapped);
            bigBuffer.setSharedBuffer(sharedBuffer);
        }
        return bigBuffer;
    }
}
