/*
 * Logging front end that filters messages by a static level and prints them through LogUtil2 in
 * chunks of at most 2048 characters. Once init has been called, it also appends each message to a
 * file from a background HandlerThread. Level checks compare against the level field, which is 0
 * until setLevel runs, so every message passes before then. Printing happens on the caller's
 * thread, while file writes are queued as LogRecord messages and written in order by the single
 * log thread.
 */
package com.ixlalor.gamespace.feature.core;

import annotation.NonNull;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.nearme.module.util.LogUtil2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Log2 {

	private  static final class LogRecord {
		long threadId;
		String tag;
		String message;
	}

	public static final int LEVEL_VERBOSE = 1;
	public static final int LEVEL_DEBUG = 2;
	public static final int LEVEL_INFO = 3;
	public static final int LEVEL_ERROR = 4;
	private static int level;
	private static final int MAX_CHUNK_LENGTH = 2048;
	private static final int CHUNK_SHIFT = 11;
	private static Handler logHandler;
	private static FileOutputStream logStream;
	private static SimpleDateFormat dateFormat;
	private static File logFile;

	public static final boolean DEBUG_ENABLED = false;

	public static void debug(String tag, String message) {
		if (level <= LEVEL_DEBUG)
		{
			printChunked(tag, message, LEVEL_DEBUG);
			enqueue(tag, message);
		}
	}

	public static void error(String tag, String message) {
		if (level <= LEVEL_ERROR)
		{
			printChunked(tag, message, LEVEL_ERROR);
			enqueue(tag, message);
		}
	}

	/**
	 * The level parameter shadows the static field. Debug messages go to LogUtil2.info and info
	 * messages to LogUtil2.warn.
	 */
	private static void printChunked(String tag, String message, int level) {
		int length = message.length();
		if (length <= MAX_CHUNK_LENGTH)
		{
			// 不超过 2048 个字符
			if (level == LEVEL_VERBOSE)
				LogUtil2.verbose(tag, message);
			else if (level == LEVEL_DEBUG)
				LogUtil2.info(tag, message);
			else if (level == LEVEL_INFO)
				LogUtil2.warn(tag, message);
			else if (level == LEVEL_ERROR)
				LogUtil2.error(tag, message);
		}
		else
		{
			// The chunk count is length / 2048 rounded up. For 5000 characters, 5000 >> 11 = 2,
			// and 5000 & 2047 = 904 adds a third chunk, so the chunks are [0,2048), [2048,4096)
			// and [4096,5000).
			int totalChunks = length >> CHUNK_SHIFT;
			if ((length & (MAX_CHUNK_LENGTH - 1)) > 0)
				totalChunks++;
			for (int i = 0; i < totalChunks; i++)
			{
				String chunk;
				// Every chunk except the last spans exactly 2048 characters; the last takes the
				// rest.
				if (i < totalChunks - 1)
					chunk = message.substring(i << CHUNK_SHIFT, (i + 1) << CHUNK_SHIFT);
				else
					chunk = message.substring(i << CHUNK_SHIFT);
				if (level == LEVEL_VERBOSE)
					LogUtil2.verbose(tag, chunk);
				else if (level == LEVEL_DEBUG)
					LogUtil2.info(tag, chunk);
				else if (level == LEVEL_INFO)
					LogUtil2.warn(tag, chunk);
				else if (level == LEVEL_ERROR)
					LogUtil2.error(tag, chunk);
			}
		}
	}

	public static File getLogFile() {
		return logFile;
	}

	public static void info(String tag, String message) {
		if (level <= LEVEL_INFO)
		{
			printChunked(tag, message, LEVEL_INFO);
			enqueue(tag, message);
		}
	}

	public static void init(File file) {
		try {
			logFile = file;
			// A FileOutputStream opened without append truncates the file, so each init starts a
			// fresh log; the date format gives month, day and time without a year.
			logStream = new FileOutputStream(logFile);
			dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US);
			HandlerThread thread = new HandlerThread("log_thread");
			thread.start();
			logHandler = new Handler(thread.getLooper()) {
				@Override
				public void handleMessage(@NonNull Message msg) {
					LogRecord record = (LogRecord) msg.obj;
					try {
						// Each record becomes one line: the time of writing (not of logging), then
						// the thread id, tag and message. Write errors are ignored.
						logStream.write(dateFormat.format(new Date()).getBytes());
						logStream.write(" ".getBytes());
						logStream.write(String.valueOf(record.threadId).getBytes());
						logStream.write(" ".getBytes());
						logStream.write(record.tag.getBytes());
						logStream.write(": ".getBytes());
						logStream.write(record.message.getBytes());
						logStream.write("\n".getBytes());
					} catch (IOException e) {
					}
				}
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setLevel(int levelLevel) {
		level = levelLevel;
	}

	public static void verbose(String tag, String message) {
		if (level <= LEVEL_VERBOSE)
		{
			printChunked(tag, message, LEVEL_VERBOSE);
			enqueue(tag, message);
		}
	}

	private static void enqueue(String tag, String message) {
		// Before init, or if init failed before creating the handler, messages go only to
		// LogUtil2.
		if (logHandler != null) {
			LogRecord record = new LogRecord();
			record.tag = tag;
			record.message = message;
			// The thread id is captured here because the write runs later on the log thread.
			record.threadId = Thread.currentThread().getId();
			Message msg = Message.obtain(logHandler, 0, record);
			msg.sendToTarget();
		}
	}
}
