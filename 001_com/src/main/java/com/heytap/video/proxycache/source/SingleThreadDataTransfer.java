package com.heytap.video.proxycache.source;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.BlockingQueue;

import com.heytap.video.proxycache.util.ProxyLog;

/**
 * Runs all transfers one after another on a single HandlerThread, so receivers are never called at
 * the same time. The thread is never stopped here.
 */
public class SingleThreadDataTransfer implements DataTransfer {

    private final Handler handler;
    private final HandlerThread thread;
    private final String transferName = "SingleThreadDataTransfer";

    public SingleThreadDataTransfer() {
        thread = new HandlerThread("DataTransfer");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Takes items from the head of the queue and stops when the queue is empty or the receiver's
     * poll returns the current item. An item that is neither accepted nor matched by poll stays at
     * the head and the drain stops until the next transfer.
     */
    private <V> void drainQueue(BlockingQueue<V> queue, DataTransfer.Receiver<V> receiver) {
        V element;
        while (true) {
            element = queue.peek();
            if (element == null) {
                break;
            }
            boolean accepted = receiver.accept(element);
            if (accepted) {
                queue.remove(element);
            }
            if (element == receiver.poll()) {
                queue.remove(element);
                return;
            }
            if (!accepted) {
                return;
            }
        }
    }

    @Override
    public <V> void transfer(BlockingQueue<V> queue, Receiver<V> receiver) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    drainQueue(queue, receiver);
                } catch (Throwable e) {
                    ProxyLog.errorFormatWithThrowable(transferName, e, "void transfer(final BlockingQueue<V> queue, final DataTransferReceiver<V> receiver)");
                }
            }
        });
    }
}
