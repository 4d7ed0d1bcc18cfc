/*
 * Holds one copy of a list document as text and pulls two values out of it: the text of the
 * version element and the text of the filter-name element. Subclasses supply the text through
 * loadContent, store it in mDataStr and then call parseContent. isNewerThan compares the parsed
 * versions so that a caller can choose which copy should replace another.
 */
package com.oplus.games.module.app.ruslistupdate;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.oplus.games.utils.LogUtil2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public abstract class RusListBase {
    private static final String FILTER_NAME_TAG = "filter-name";
    private static final String TAG = "RusListBase";
    private static final String VERSION_TAG = "version";
    protected Context mContext;
    protected String mDataStr;
    protected String mVersionDate = null;
    protected String mFilterName = null;

    public abstract String loadContent();

    public RusListBase(Context context) {
        this.mContext = context;
    }

    /**
     * A version counts only when it is all digits and at least eight long. Its first eight digits
     * are the primary part, and any digits after them form a numeric suffix.
     */
    private static boolean isValidate(String version) {
        if (version == null) {
            return false;
        }
        if (!version.matches("[0-9]+")) {
            return false;
        }
        return version.length() >= 8;
    }

    public String getFilterName() {
        return this.mFilterName;
    }

    public String getVersionDate() {
        return this.mVersionDate;
    }

    public boolean getDataEmpty() {
        return TextUtils.isEmpty(this.mDataStr);
    }

    /**
     * An invalid own version always loses, and a valid own version beats an invalid other one.
     * Otherwise the eight-digit prefixes compare as strings, which follows numeric order because
     * both are exactly eight digits. The suffixes then decide: an empty other suffix means this
     * one wins, an empty own suffix loses, and otherwise the larger suffix wins, with ties counted
     * as newer. Example: 123456785 against 123456783 has equal prefixes and suffixes 5 and 3, so
     * the result is true.
     */
    public boolean isNewerThan(RusListBase rusListBase) {
        if (!isValidate(this.mVersionDate)) {
            LogUtil2.info(TAG, "mVersionDate is not valide date");
            return false;
        } else if (!isValidate(rusListBase.mVersionDate)) {
            return true;
        } else {
            String ownDatePart = this.mVersionDate.substring(0, 8);
            String ownSuffix = this.mVersionDate.substring(8);
            String otherDatePart = rusListBase.mVersionDate.substring(0, 8);
            String otherSuffix = rusListBase.mVersionDate.substring(8);
            int compareTo = ownDatePart.compareTo(otherDatePart);
            if (compareTo > 0) {
                return true;
            }
            if (compareTo < 0) {
                LogUtil2.info(TAG, "mVersionDate is not newer then lkal");
                return false;
            } else if (otherSuffix.equals("")) {
                return true;
            } else {
                if (ownSuffix.equals("")) {
                    LogUtil2.info(TAG, "mVersionDate has no version str");
                    return false;
                }
                return Integer.parseInt(ownSuffix) >= Integer.parseInt(otherSuffix);
            }
        }
    }

    /**
     * Reads every pull-parser event until END_DOCUMENT. If a tag repeats, the last value wins, and
     * a tag that never appears leaves its field null. Runtime exceptions reach the caller, while
     * parser and I/O errors are logged and keep whatever was read before the error.
     */
    protected void parseContent() {
        String dataStr = this.mDataStr;
        if (dataStr == null || dataStr.isEmpty()) {
            return;
        }
        InputStream inputStream = null;
        try {
            inputStream = new ByteArrayInputStream(this.mDataStr.getBytes("UTF-8"));
            XmlPullParser newPullParser = Xml.newPullParser();
            newPullParser.setInput(inputStream, null);
            while (true) {
                int next = newPullParser.next();
                if (next == XmlPullParser.START_TAG) {
                    String name = newPullParser.getName();
                    if (VERSION_TAG.equals(name)) {
                        this.mVersionDate = newPullParser.nextText();
                    } else if (FILTER_NAME_TAG.equals(name)) {
                        this.mFilterName = newPullParser.nextText();
                    }
                }
                if (next == XmlPullParser.END_DOCUMENT) {
                    break;
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            LogUtil2.error(TAG, "Exception:" + e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtil2.error(TAG, "Exception:" + e);
                }
            }
        }
    }
}
