/*
 * Serves one proxied HTTP request from a VideoProxyCore. handleRequest opens the core if needed,
 * sizes the reply with computeRange and writes the status line and headers from the core's video
 * spec. It then hands off to writeBody, which pumps bytes from read4 into the socket. rangeStart
 * carries the start offset from handleRequest into writeBody. The running flag and the core's
 * per-thread reading record both gate the pump loop, and close() clears both so another thread can
 * stop a transfer.
 */
package com.heytap.video.proxycache.proxy;

import android.text.TextUtils;
import android.util.Pair;

import com.heytap.video.proxycache.monitor.ProxyMonitor;
import com.heytap.video.proxycache.state.VideoPlayProcessManager;
import com.heytap.video.proxycache.storage.MimeType;
import com.heytap.video.proxycache.util.ProxyLog;

import java.io.IOException;
import java.net.Socket;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;

/**
 * Builds HTTP response headers and streams media bytes from the upstream
 * reader into the client socket.
 */
public class HttpResponseWriter {
    private static final String TAG = "HttpReponseHelper";

    private final VideoProxyCore proxy;
    /**
     * Set true when a body transfer starts and false by close(); writeBody checks it before every
     * read.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    private volatile long rangeStart = 0;

    public HttpResponseWriter(VideoProxyCore proxy) {
        this.proxy = proxy;
    }

    private String formatString(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /**
     * Determines the effective content length and inclusive end offset for the
     * response, based on the request's range spec and the total media length.
     */
    private Pair<Long, Long> computeRange(ProxyTask2 task, long totalLength) {
        long end = task.getRangeEnd();
        long length;
        // For a partial request with start 100, end 1999 and a total of 1000, end is clamped to
        // 999 and length is 900. With no end (zero or less), length is 1000 - 100 = 900 and end
        // keeps the request's value. A full request returns the whole length.
        if (task.isPartial()) {
            if (end > 0) {
                end = Math.min(task.getRangeEnd(), totalLength - 1);
                length = end - task.getRangeStart() + 1;
            } else {
                length = totalLength - task.getRangeStart();
            }
        } else {
            length = totalLength;
        }
        return new Pair<Long, Long>(length, end);
    }

    /**
     * Returns null when the spec is missing or its length is not positive, which handleRequest
     * treats as a reason to send nothing; a blank CRLF line closes the header block.
     */
    private String buildResponseHeaders(ProxyTask2 task, long length, long end) {
        ProxyUtils videoSpec = proxy.getVideoSpec();
        if (videoSpec == null || videoSpec.getTotalLength() <= 0) {
            ProxyLog.debugFormat(TAG, "videoSpec == null || video length <= 0");
            return null;
        }
        MimeType storedType = videoSpec.getStorage();
        long totalLength = videoSpec.getTotalLength();
        boolean countKnown = totalLength >= 0;
        boolean partial = countKnown && task.isPartial();
        String mimeType = videoSpec.getMimeType();
        StringBuilder builder = new StringBuilder();
        builder.append(task.isPartial() ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        builder.append("Accept-Ranges: bytes\r\n");
        builder.append("Connection: close\r\n");
        builder.append("Cache-Control: no-cache\r\n");
        builder.append(countKnown ? formatString("Content-Length: %d\r\n", length) : "");
        builder.append(storedType != null ? formatString("Content-Type: %s\r\n", storedType.toString()) : "");
        builder.append(mimeType != null
                ? formatString("%s: %s\r\n", "http-connections", mimeType) : "");
        // Content-Range uses the clamped end when one was given, otherwise the last byte, so start
        // 100 of a 1000-byte video with no end yields bytes 100-999/1000.
        if (partial) {
            if (end > 0) {
                builder.append(formatString("Content-Range: bytes %d-%d/%d\r\n",
                        task.getRangeStart(), end, totalLength));
            } else {
                builder.append(formatString("Content-Range: bytes %d-%d/%d\r\n",
                        task.getRangeStart(), totalLength - 1, totalLength));
            }
        }
        builder.append("\r\n");
        return builder.toString();
    }

    /**
     * Pumps up to length bytes from rangeStart. A read4 result of 0 retries without advancing. The
     * loop ends on -1, a failed socket write, a cleared running flag, an exhausted length or the
     * loss of this thread's reading record.
     */
    private void writeBody(ProxyTask2 task, BufferedSink client, long length) {
        proxy.sendControl(task.getPriority());
        Buffer pump = new Buffer();
        long offset = rangeStart;
        // Clearing the records before marking this thread leaves it as the only registered reader,
        // so any earlier reader on this core sees isCurrentThreadReading false and stops.
        synchronized (this) {
            proxy.clearThreadRecords();
            proxy.markCurrentThreadReading();
            running.compareAndSet(false, true);
        }
        do {
            if (!running.get()) {
                break;
            }
            long receiveByte = proxy.read4(pump, offset, length);
            if (receiveByte == -1) {
                break;
            } else if (receiveByte == 0) {
                continue;
            }
            try {
                client.write(pump, pump.size());
            } catch (IOException e) {
                break;
            }
            // Emptying the buffer lets the next read4 fill it from zero; offset and remaining
            // length then move by the bytes just written.
            pump.clear();
            offset += receiveByte;
            length -= receiveByte;
            if (length <= 0 || !proxy.isCurrentThreadReading()) {
                break;
            }
        } while (true);

        try {
            client.flush();
        } catch (IOException e) {
            ProxyLog.debugFormatWithThrowable(TAG, e, "flush response data");
        } finally {
            ProxyMonitor.getInstance().logEvent(1, task.getUrl(), "endRead o=" + offset + " l=" + length);
            pump.close();
        }
    }

    /**
     * Clearing running stops writeBody at its next check, cancelling the open task makes isOpened
     * false, and clearing thread records makes read4 return -1 for the reading thread.
     */
    public synchronized void close() {
        running.compareAndSet(true, false);
        if (proxy != null) {
            ProxyLog.debugFormat(TAG, "mProxyCache  close");
            proxy.cancelOpenTask();
            proxy.clearThreadRecords();
        }
    }

    public synchronized boolean isRunning() {
        return running.get();
    }

    /**
     * Tries to open the core once; if it is still not open, or the spec has no positive length,
     * the method returns without writing anything to the socket.
     */
    public void handleRequest(ProxyTask2 task, Socket socket) throws IOException {
        if (!proxy.isOpened()) {
            proxy.open2();
        }
        if (!proxy.isOpened()) {
            return;
        }
        BufferedSink client = Okio.buffer(Okio.sink(socket));
        ProxyUtils videoSpec = proxy.getVideoSpec();
        if (videoSpec == null || videoSpec.getTotalLength() <= 0) {
            ProxyLog.debugFormat(TAG, "videoSpec == null || video length <= 0");
            return;
        }
        Pair<Long, Long> range = computeRange(task, videoSpec.getTotalLength());
        // Must be set before writeBody runs, since writeBody takes its first offset from this
        // field.
        rangeStart = task.getRangeStart();
        ProxyLog.debugFormat(TAG, "mRangeStart = %d ,contentLength = %d rangeEnd = %d",
                rangeStart, range.first, range.second);
        VideoPlayProcessManager.getInstance().updateDownload(task.getUrl(), task.getDuration(), true);
        String headers = buildResponseHeaders(task, range.first, range.second);
        if (TextUtils.isEmpty(headers)) {
            return;
        }
        client.writeUtf8(headers);
        client.flush();
        ProxyMonitor.getInstance().logEvent(1, task.getUrl(), "startRead o=" + rangeStart);
        writeBody(task, client, range.first);
        ProxyMonitor.getInstance().logError(1, task.getUrl());
    }
}
