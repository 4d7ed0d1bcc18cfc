/*
 * Decides whether the on-device copy of a named list should be replaced by a cloud or bundled
 * copy. The builder collects a content Uri, the filter name, and optional local and asset paths.
 * The private constructor then builds the local list, the optional asset list and the cloud list,
 * and each one reads and parses its source at once. updateLocal keeps only the sources whose
 * parsed filter name equals the requested name, picks the newer one, and writes it over the local
 * file if it beats the local version.
 */
package com.oplus.games.module.app.ruslistupdate;

import android.content.Context;
import android.net.Uri;

import com.oplus.games.utils.LogUtil2;

import gamespace.applist.AppListUpdateUtil;
import gamespace.applist.PathUtils;

public class RusListUpdateHelper {
    private static final String TAG = "RUSListUpdateHelper";

    private Context context;
    private String filterName;
    private RusListAssets assetsList = null;
    private RusListCloud cloudList;
    private RusListLocal localList;

    public static class RusListUpdateBuilder {
        private Context context;
        private String filterName;
        private String localPath;
        private String assetsPath;
        private Uri uri;

        /**
         * The filter name both selects the cloud row and must match a source's filter-name element
         * for that source to be used.
         */
        public RusListUpdateBuilder(Uri uri, String filterName, Context context) {
            this.uri = uri;
            this.filterName = filterName;
            this.context = context;
        }

        public RusListUpdateHelper build() {
            return new RusListUpdateHelper(this);
        }

        public RusListUpdateBuilder setAssetsPath(String assetsPath) {
            this.assetsPath = assetsPath;
            return this;
        }

        public RusListUpdateBuilder setLocalPath(String localPath) {
            this.localPath = localPath;
            return this;
        }
    }

    private boolean isListNameMatch(String name) {
        if (name == null) {
            return false;
        }
        return this.filterName.equals(name);
    }

    private boolean updatLocalListIfNew(RusListBase list) {
        if (list.isNewerThan(this.localList)) {
            return this.localList.writeContent(list);
        }
        return false;
    }

    /**
     * If first is not newer than second, second is chosen, so a first source with an invalid
     * version yields to the other. With equal versions, first wins because isNewerThan counts ties
     * as newer.
     */
    private boolean updateNewerLocalList(RusListBase first, RusListBase second) {
        RusListBase newer = first.isNewerThan(second) ? first : second;
        return updatLocalListIfNew(newer);
    }

    public static void updateSystemConfigs(Context context) {
        Uri sGRomUpdateListUri = AppListUpdateUtil.ROM_UPDATE_URI;
        String gameSpaceConfigPath = PathUtils.getBasePath() + "sys_gamespace_config.xml";
        new RusListUpdateBuilder(sGRomUpdateListUri, "sys_gamespace_config", context).setLocalPath(gameSpaceConfigPath).build().updateLocal();
        String displayOptConfigPath = PathUtils.getBasePath() + "sys_display_opt_config.xml";
        new RusListUpdateBuilder(sGRomUpdateListUri, "sys_display_opt_config", context).setLocalPath(displayOptConfigPath).build().updateLocal();
    }

    /**
     * Returns true only when a write to the local file succeeded. Example: cloud and assets both
     * match, with cloud at 123456780 and assets at 123456781. Assets is newer, so it is then
     * compared with the local copy and written only if it also beats that copy.
     */
    public boolean updateLocal() {
        if (this.assetsList == null) {
            if (isListNameMatch(this.cloudList.getFilterName())) {
                return updatLocalListIfNew(this.cloudList);
            }
            LogUtil2.info(TAG, "updateLkalList mAssetsList and mCloudList is null");
            return false;
        }
        if (isListNameMatch(this.cloudList.getFilterName()) && isListNameMatch(this.assetsList.getFilterName())) {
            return updateNewerLocalList(this.cloudList, this.assetsList);
        }
        if (isListNameMatch(this.cloudList.getFilterName())) {
            return updatLocalListIfNew(this.cloudList);
        }
        if (isListNameMatch(this.assetsList.getFilterName())) {
            return updatLocalListIfNew(this.assetsList);
        }
        LogUtil2.info(TAG, "updateLkalList no filter is matched");
        return false;
    }

    private RusListUpdateHelper(RusListUpdateBuilder builder) {
        this.context = builder.context;
        this.filterName = builder.filterName;
        // Without an explicit path, the local copy lives in the app's files directory as
        // <filterName>_local.xml.
        if (builder.localPath == null) {
            builder.localPath = this.context.getFilesDir().getAbsolutePath() + "/" + this.filterName + "_local.xml";
        }
        this.localList = new RusListLocal(builder.localPath, this.context);
        if (builder.assetsPath != null) {
            this.assetsList = new RusListAssets(builder.assetsPath, this.context);
        }
        this.cloudList = new RusListCloud(builder.filterName, builder.uri, this.context);
    }
}
