/*
 * Loads a list document bundled in the app's assets at the given path and hands it to the shared
 * parser in RusListBase, so the version and filter name are ready once the constructor returns.
 * The whole asset is read as UTF-8 text into mDataStr, and a read failure leaves it null.
 */
package com.oplus.games.module.app.ruslistupdate;

import android.content.Context;
import android.content.res.AssetManager;

import com.oplus.games.utils.LogUtil2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RusListAssets extends RusListBase {
    private static final String TAG = "b";
    private String mPathName;

    /**
     * Loading and parsing both run inside the constructor, so the asset is read on whichever
     * thread creates the object. loadContent must fill mDataStr before parseContent runs, because
     * the parser reads that field.
     */
    public RusListAssets(String pathName, Context context) {
        super(context);
        this.mPathName = pathName;
        this.mContext = context;
        this.mDataStr = loadContent();
        parseContent();
    }

    private String getAssetListStr() {
        AssetManager assetManager = this.mContext.getAssets();
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        String content = null;
        try {
            inputStream = assetManager.open(this.mPathName);
            if (inputStream == null) {
                return null;
            }
            // readLine drops line terminators, so a newline is appended after each line. A file
            // with CR LF endings therefore comes back with plain LF, and any non-empty result ends
            // in a newline.
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuffer stringBuffer = new StringBuffer();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuffer.append(readLine);
                stringBuffer.append("\n");
            }
            content = stringBuffer.toString();
        } catch (IOException e) {
            // A read failure leaves content null, which later makes getDataEmpty true and skips
            // parsing.
            e.printStackTrace();
        } finally {
            // The raw stream and the reader wrapping it are each closed in their own try, so a
            // failure closing one still lets the other be closed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtil2.error(TAG, "Exception:" + e);
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    LogUtil2.error(TAG, "Exception:" + e);
                }
            }
        }
        return content;
    }

    @Override // com.oplus.games.module.app.ruslistupdate.RusListBase
    public String loadContent() {
        return getAssetListStr();
    }

    @Override
    public String toString() {
        return "RusListAssets{mPathName='" + this.mPathName + "', mVersionDate='" + this.mVersionDate + "', mFilterName='" + this.mFilterName + "'}";
    }
}
