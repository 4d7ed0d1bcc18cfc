package com.heytap.video.proxycache.source;

import java.util.concurrent.BlockingQueue;

/**
 * Passes queued items to a receiver, possibly on another thread.
 */
public interface DataTransfer {
    /**
     * Transfer the items of the queue to the receiver.
     *
     * @param queue    transfer queue
     * @param receiver message receiver
     * @param <V>      the type of queue data
     */
    <V> void transfer(BlockingQueue<V> queue, Receiver<V> receiver);


    /**
     * Receiver
     *
     * @param <V> the type of data
     */
    interface Receiver<V> {
        /**
         * Returns true when the receiver took the item, so the transfer may drop it from the
         * queue.
         */
        boolean accept(V v);

        /**
         * Returns the item that ends the transfer, once it has been reached.
         */
        V poll();
    }
}
