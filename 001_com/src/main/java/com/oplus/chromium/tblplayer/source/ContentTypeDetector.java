/*
 * Finds the media type and file extension of a URI by opening an HTTP connection and reading only
 * its response headers on a background Loader. start() creates one ResponseLoadable. Its load()
 * takes the MIME type from Content-Type and the extension from the quoted filename in
 * Content-Disposition. onLoadCompleted then passes both to the listener, and onLoadError decides
 * between retrying and reporting failure. Call start() before release(); after release() the
 * listener is cleared, so later callbacks report nothing.
 */
package com.oplus.chromium.tblplayer.source;

import android.net.Uri;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.oplus.chromium.exoplayer2.upstream.DataSpec;
import com.oplus.chromium.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.oplus.chromium.exoplayer2.upstream.HttpDataSource;
import com.oplus.chromium.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.oplus.chromium.exoplayer2.upstream.Loader;
import com.oplus.chromium.tblplayer.Constants;
import com.oplus.chromium.tblplayer.utils.LogUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentTypeDetector extends Constants implements Loader.Callback<ContentTypeDetector.ResponseLoadable> {
    private static final String TAG = "ContentTypeDetector";

    private final Loader mContentTypeLoader;
    private final LoadErrorHandlingPolicy mLoadErrorHandlingPolicy;

    private final HttpDataSource.Factory mDataSourceFactory;
    private final Uri mUri;
    private ContentTypeListener mContentTypeListener;
    public interface ContentTypeListener {
        void onContentTypeDetected(String contentType, String fileExt);

        void onContentTypeDetectedFailed(IOException e);
    }

    public ContentTypeDetector(Uri uri,
                               HttpDataSource.Factory httpDataSourceFactory,
                               LoadErrorHandlingPolicy policy,
                               ContentTypeListener contentTypeListener) {
        mUri = uri;
        mDataSourceFactory = httpDataSourceFactory;
        mContentTypeListener = contentTypeListener;
        // With no policy given, a default policy built with 3 is used, so its minimum retry count
        // for data type 0 is 3.
        mLoadErrorHandlingPolicy = policy == null ? new DefaultLoadErrorHandlingPolicy(3) : policy;
        mContentTypeLoader = new Loader("contentTypeLoader");
    }

    public void release() {
        LogUtil.d(TAG,"release contentTypeLoader");
        // Clearing the listener first means a load that finishes or fails during or after release
        // is not reported.
        mContentTypeListener = null;
        mContentTypeLoader.release();
    }

    public void start() {
        ResponseLoadable responseLoadable = new ResponseLoadable(mDataSourceFactory.createDataSource(), new DataSpec(mUri));
        // The retry count is passed to the Loader as its minimum retry count; onLoadError still
        // makes its own retry decision from the counter below.
        mContentTypeLoader.startLoading(responseLoadable, this, mLoadErrorHandlingPolicy.getMinimumLoadableRetryCount(0));
    }

    @Override
    public void onLoadCanceled(ResponseLoadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        LogUtil.d(TAG,"onLoadCanceled released:"+released);
    }

    @Override
    public void onLoadCompleted(ResponseLoadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        if (mContentTypeListener!=null){
            // Either value may be null when the matching header was missing or gave nothing
            // usable.
            mContentTypeListener.onContentTypeDetected(loadable.resultMimeType,loadable.resultFileExt);
        }
    }

    /**
     * This is the detector's own error tally; it is incremented on every error, and the callback's
     * errorCount parameter is not used.
     */
    private int errorCount = 0;

    @Override
    public Loader.LoadErrorAction onLoadError(ResponseLoadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        // With a retry count of 3: the first error gives 1 < 3, so retry; the second gives 2 < 3,
        // so retry; the third gives 3 < 3, which is false. So the listener is told on the third
        // failure and loading stops.
        boolean isErrorRetry = (++this.errorCount) < mLoadErrorHandlingPolicy.getMinimumLoadableRetryCount(0);
        if (!isErrorRetry && mContentTypeListener != null) {
            mContentTypeListener.onContentTypeDetectedFailed(error);
        }
        return isErrorRetry ? Loader.RETRY : Loader.DONT_RETRY;
    }


    static class ResponseLoadable implements Loader.Loadable {

        /**
         * The lookbehind and lookahead match only the text inside filename="…", so an unquoted
         * filename=clip.mp4 finds nothing.
         */
        private static final Pattern FILE_NAME_PATTERN = Pattern.compile("(?<=filename=\").*?(?=\")");

        private final HttpDataSource dataSource;
        private final DataSpec dataSpec;

        /**
         * These are written by load() on the loader thread and read in onLoadCompleted, hence
         * volatile.
         */
        private volatile String resultMimeType;
        private volatile String resultFileExt;

        private ResponseLoadable(HttpDataSource dataSource, DataSpec dataSpec) {
            this.dataSource = dataSource;
            this.dataSpec = dataSpec;
        }


        @Override
        public void cancelLoad() {
            isCanceled = true;
        }

        private volatile boolean isCanceled;

        @Override
        public void load() throws IOException, InterruptedException {
            try {
                dataSource.open(dataSpec);


                Map<String, List<String>> responseHeaders=dataSource.getResponseHeaders();
                List<String> contentTypeList=responseHeaders.get("Content-Type");
                List<String> contentDispositionList=responseHeaders.get("Content-Disposition");

                String mime=null;
                if (contentTypeList!=null && contentTypeList.size()>0){
                    // Only the first value is used, lowercased with a fixed locale, so "Text/HTML;
                    // charset=UTF-8" becomes "text/html" after the split and trim.
                    String contentType=contentTypeList.get(0).toLowerCase(Locale.US);

                    try{
                        String[] split=contentType.split(";");
                        if (split!=null&&split.length>0){
                            mime=split[0].trim();
                        }
                    }catch (Exception e){
                        ThrowableExtension.printStackTrace(e);
                    }
                }
                resultMimeType =mime;


                String fileName=null;

                if(contentDispositionList!=null && contentDispositionList.size()>0){
                    String disposition=contentDispositionList.get(0);

                    Matcher matcher = FILE_NAME_PATTERN.matcher(disposition);
                    if (matcher.find()) {
                        fileName = matcher.group();
                    }
                }

                String fileExt=null;
                if(fileName!=null){
                    int lastIndexOf=fileName.lastIndexOf(".");
                    // A name like "clip.v2.mp4" has its last dot at 7, giving "mp4". A dot at
                    // index 0, as in ".hidden", or no dot at all (-1) gives no extension.
                    if (lastIndexOf>0){
                        int index=lastIndexOf+1;
                        fileExt = fileName.substring(index);
                    }
                }
                resultFileExt = fileExt;

                LogUtil.d(TAG,"mime: "+mime+" ,File ext: "+fileExt);

            } finally {
                // The connection is closed even when open or the header reads throw; the exception
                // then reaches onLoadError.
                dataSource.close();
            }
        }
    }

}
