/*
 * Reads a list document from a content provider. It queries the given Uri for the xml column of
 * rows whose filtername equals the row name, then lets RusListBase parse the text. Any query
 * failure is logged and leaves the content null, so the list reports itself empty.
 */
package com.oplus.games.module.app.ruslistupdate;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.oplus.games.utils.LogUtil2;

public class RusListCloud extends RusListBase {
    private static final String TAG = "d";
    private static final String XML_COLUMN = "xml";
    private Uri mContentUri;
    private String mFileRowName;

    public RusListCloud(String fileRowName, Uri uri, Context context) {
        super(context);
        this.mContentUri = uri;
        this.mFileRowName = fileRowName;
        this.mDataStr = loadContent();
        parseContent();
    }

    @Override // com.oplus.games.module.app.ruslistupdate.RusListBase
    public String loadContent() {
        return queryCloudListStr();
    }

    public String queryCloudListStr() {
        LogUtil2.info(TAG, "read RUS info from database");
        String[] projection = {XML_COLUMN};
        String[] selectionArgs = {this.mFileRowName};
        String content = null;
        Cursor cursor = null;
        try {
            LogUtil2.info(TAG, "start query RUS");
            // The row name is bound to the ? placeholder through selectionArgs. No sort order is
            // passed, so when several rows match, which one comes first depends on the provider.
            cursor = this.mContext.getContentResolver().query(this.mContentUri, projection, "filtername = ?", selectionArgs, null);
            if (cursor != null) {
                LogUtil2.info(TAG, "cursor count " + cursor.getCount());
                int columnIndex = cursor.getColumnIndex(XML_COLUMN);
                // only the first matching row is used
                if (cursor.moveToNext()) {
                    content = cursor.getString(columnIndex);
                }
            }
        } catch (Exception e) {
            LogUtil2.error(TAG, "Exception:" + e);
        } finally {
            if (cursor != null) {
                // The cursor is closed in finally whether or not the query or the read threw.
                cursor.close();
            }
        }
        return content;
    }

    @Override
    public String toString() {
        return "RusListCloud{mContentUri=" + this.mContentUri + ", mFileRowName='" + this.mFileRowName + "', mVersionDate='" + this.mVersionDate + "', mFilterName='" + this.mFilterName + "'}";
    }
}
