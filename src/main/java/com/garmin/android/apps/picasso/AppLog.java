/*
 * Writes app messages to logcat under the tag "Picasso-<thread>". While recording is enabled, it
 * also keeps the newest 100 messages in memory so they can be shown as HTML. Each logging method
 * turns null text into empty, calls android.util.Log, then passes level, thread and text to
 * addEntry. addEntry stamps the current time and appends the entry to the bounded list. toHtmlList
 * and the list's add lock the same object, so the list is never read while an entry is being
 * added.
 */
package com.garmin.android.apps.picasso;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.google.common.base.Strings;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class AppLog {
    /** General logging tag for the app */
    public static final String TAG = "Picasso";

    /**
     * Logging threads
     */
    public enum T {
        UTILS, SEND, SYNC, USR_DEVICE, OTA,
    }

    /**
     * Level of an in-app log entry, also deciding its HTML color
     */
    private enum LogLevel {
        v, d, i, w, e;

        private String toHtmlColor() {
            switch (this) {
                case e:
                    return "red";
                case i:
                    return "black";
                case v:
                    return "grey";
                case w:
                    return "purple";
                default:
                    return "teal";
            }
        }
    }

    private static final int MAX_ENTRIES = 100;

    /**
     * Checked on every addEntry call; while false, messages still reach logcat but none are kept
     * in memory.
     */
    public static boolean mEnableRecording;

    // bounded list of recorded entries; additions are synchronized
    private static LogEntryList mLogEntries = new LogEntryList();

    public static void enableRecording(boolean enable) {
        mEnableRecording = enable;
    }

    /**
     * Records two entries, the text with the exception message and then the printed stack trace,
     * so each call uses two of the 100 slots.
     */
    public static void e(T thread, String text, Throwable e) {
        text = Strings.nullToEmpty(text);

        Log.e(TAG + "-" + thread.toString(), text, e);

        addEntry(thread, LogLevel.e, text + " - exception: " + e.getMessage());
        addEntry(thread, LogLevel.e, "StackTrace: " + getStringStackTrace(e));
    }

    public static void e(T thread, String text) {
        text = Strings.nullToEmpty(text);

        Log.e(TAG + "-" + thread.toString(), text);

        addEntry(thread, LogLevel.e, text);
    }

    public static void i(T thread, String text) {
        text = Strings.nullToEmpty(text);

        Log.i(TAG + "-" + thread.toString(), text);

        addEntry(thread, LogLevel.i, text);
    }

    /**
     * Returns a copy built under the list's lock, so later additions do not change it; the copy is
     * empty when nothing was recorded.
     */
    public static List<String> toHtmlList() {
        List<String> entriesHtml = new ArrayList<>();
        synchronized (mLogEntries) {
            for (LogEntry entry : mLogEntries) {
                entriesHtml.add(entry.toHtml());
            }
        }
        return entriesHtml;
    }

    private static void addEntry(T thread, LogLevel level, String text) {
        if (!mEnableRecording) {
            return;
        }

        LogEntry entry = new LogEntry(level, text, thread, System.currentTimeMillis());
        mLogEntries.addEntry(entry);
    }

    private static String getStringStackTrace(Throwable e) {
        StringWriter errors = new StringWriter();
        e.printStackTrace(new PrintWriter(errors));
        return errors.toString();
    }

    private static class LogEntry {
        LogLevel mLogLevel;
        String mLogText;
        T mLogTag;
        long mTime;

        public LogEntry(LogLevel logLevel, String logText, T mLogTag, long time) {
            this.mLogLevel = logLevel;
            this.mLogText = Strings.nullToEmpty(logText);
            this.mLogTag = mLogTag;
            this.mTime = time;
        }

        private String toHtml() {
            // Example: an error from SYNC with text "a<b" gives <font color="red">[14:03:07-SYNC]
            // e: a&lt;b</font>. Escaping runs before newlines become <br />, so those tags are not
            // escaped.
            return new StringBuilder(mLogText.length() + 100)
                    .append("<font color=\"").append(mLogLevel.toHtmlColor()).append("\">")
                    .append('[').append(DateFormat.format("HH:mm:ss", mTime)).append('-')
                    .append(mLogTag.name()).append("] ")
                    .append(mLogLevel.name()).append(": ")
                    .append(TextUtils.htmlEncode(mLogText).replace("\n", "<br />"))
                    .append("</font>")
                    .toString();
        }
    }

    private static class LogEntryList extends ArrayList<LogEntry> {
        /**
         * Locks the list itself, the same monitor toHtmlList uses. At 100 entries the oldest is
         * dropped first, so the 101st add leaves the size at 100.
         */
        private synchronized boolean addEntry(LogEntry entry) {
            if (size() >= MAX_ENTRIES) {
                removeFirstEntry();
            }

            return add(entry);
        }

        private void removeFirstEntry() {
            // The iterator's first element is index 0, the oldest entry. remove(Object) then
            // deletes it by identity, since LogEntry keeps Object's equals.
            Iterator<LogEntry> iterator = this.iterator();
            if (iterator.hasNext()) {
                try {
                    this.remove(iterator.next());
                } catch (NoSuchElementException ignore) {
                }
            }
        }
    }
}
