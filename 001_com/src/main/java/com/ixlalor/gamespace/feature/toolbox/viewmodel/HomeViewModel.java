/*
 * Keeps two pieces of screen state as LiveData: a clock string and the toolbox news list for the
 * app in the foreground. loadNews finds the foreground package and hands a listener to the
 * launcher. The listener's isActive first shows news cached in a per-package file, or one default
 * home entry if there is none, and decides whether to go to the network. A successful response
 * replaces the list, records the request time and rewrites the cache file. startTimeUpdates drives
 * updateTime on minute boundaries, tied to a lifecycle owner.
 */
package com.ixlalor.gamespace.feature.toolbox.viewmodel;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.global.community.dto.res.ResponseDto;
import com.heytap.global.community.dto.res.toolBox.ToolBoxBaseDto;
import com.heytap.global.community.dto.res.toolBox.ToolBoxEnum;
import com.ixlalor.gamespace.feature.core.IoUtils;
import com.ixlalor.gamespace.feature.core.Log2;
import com.ixlalor.gamespace.feature.core.RepeatedWorkExecutor;
import com.ixlalor.gamespace.feature.toolbox.RequestRecordCache;
import com.ixlalor.gamespace.feature.toolbox.ToolboxUtils;
import com.ixlalor.gamespace.feature.toolbox.bean.HomeNews;
import com.ixlalor.gamespace.feature.toolbox.req.HomeNewsLauncher;
import com.ixlalor.gamespace.feature.toolbox.req.HomeNewsTransaction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import viewmodel.BaseViewModel;

public class HomeViewModel extends BaseViewModel {

    private static final String TAG = "HomeViewModel";

    /**
     * One minute, used both to align the first clock tick and as the repeat period.
     */
    private static final int REFRESH_INTERVAL_MS = 60000;

    private final MutableLiveData<String> time;
    /**
     * Starts as an empty list, and only non-null lists are posted, so the requireNonNull calls on
     * getValue hold.
     */
    private final MutableLiveData<List<HomeNews>> newsList
            = new MutableLiveData<>(new ArrayList<>());

    private static final long CACHE_EXPIRY_MS = 21600000; // 6 Hours

    private static final SimpleDateFormat SHORT_TIME_FORMAT
            = new SimpleDateFormat("hh:mm");

    private static final SimpleDateFormat TIME_FORMAT_24H
            = new SimpleDateFormat("HH:mm");

    public HomeViewModel() {
        time = new MutableLiveData<>();
    }

    /**
     * The same name is used to read, write and delete a package's cache in the app's private files
     * directory, so all three paths must keep using this helper.
     */
    private static String cacheFileName(String packageName) {
        return "_toolbox_news_" + packageName;
    }

    // Formats the current time following the device's 12/24-hour setting.
    private void updateTime(Context context) {
        if (DateFormat.is24HourFormat(context)) {
            time.setValue(TIME_FORMAT_24H.format(new Date()));
        } else {
            time.setValue(SHORT_TIME_FORMAT.format(new Date()));
        }
    }

    public MutableLiveData<String> getTime() {
        return time;
    }

    public void resetExposure() {
        // Clears the exposure flag on every item currently held; items posted later keep their own
        // flag values.
        Iterator<HomeNews> it = Objects.requireNonNull(newsList.getValue()).iterator();
        while (it.hasNext()) {
            it.next().pExposed = false;
        }
    }

    /**
     * Returns the same LiveData at once; cached and network results arrive later through
     * postValue.
     */
    public LiveData<List<HomeNews>> loadNews(final Context context, Lifecycle owner) {
        final String packageName = ToolboxUtils.getForegroundPackageName(context);
        HomeNewsLauncher.loadHomeNews(owner, packageName, new HomeNewsTransaction.HomeNewsEndListener() {

            // Passed as the callback to addRecord; deletes the cache file named after the given
            // entry's package.
            private static void removeCachedFile(Context context, RequestRecordCache.RecordEntry entry) {
                context.deleteFile(cacheFileName(entry.getPackageName()));
            }

            // Posts cached news and returns whether a network request is needed.
            @Override
            public boolean isActive() {
                // With no foreground package, nothing is read or posted and no request is made.
                if (packageName.length() == 0) {
                    Log2.info(TAG, "Package name is empty, stop executing now.");
                    return false;
                }
                RequestRecordCache cache = RequestRecordCache.getInstance(context);
                // Worked example: a last request 7 hours ago gives 25,200,000 ms, which is at
                // least 21,600,000, so the cache counts as expired.
                boolean expired = System.currentTimeMillis() - cache.getLastRequestTime(packageName) >= CACHE_EXPIRY_MS;
                boolean shouldRequest = true;
                List<HomeNews> cachedNewsList = new ArrayList<>();
                try {
                    String rawData = IoUtils.readFileText(context.getFileStreamPath(cacheFileName(packageName)));
                    // A null read result skips parsing, and the default entry below is used.
                    if (rawData != null) {
                        ArrayList<HomeNews> tmpCache = HomeNews.getGson().fromJson(rawData,
                                new TypeToken<ArrayList<HomeNews>>() {}.getType());
                        if (tmpCache != null && tmpCache.size() > 0) {
                            for (HomeNews news : tmpCache) {
                                // Skip cached entries without inner data.
                                if (news.pInnerDto != null) {
                                    cachedNewsList.add(news);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no usable cache, a local placeholder entry is shown and shouldRequest stays
                // true. With cached items, a request is made only once they have expired.
                if (cachedNewsList.size() == 0) {
                    ToolBoxBaseDto innerDto = new ToolBoxBaseDto();
                    innerDto.setType(ToolBoxEnum.DEFAULT_HOME.getType());
                    innerDto.setJump("opap://games/main/home?index=1");
                    HomeNews news = new HomeNews(innerDto);
                    news.pIsLocalGames = true;
                    cachedNewsList.add(news);
                } else {
                    shouldRequest = expired;
                }
                List<HomeNews> modifiableList = Objects.requireNonNull(newsList.getValue());
                // Only post the cached list while nothing has been loaded yet.
                if (modifiableList.size() == 0) {
                    newsList.postValue(cachedNewsList);
                }
                return shouldRequest;
            }

            @Override
            public void onTransactionSuccess(int seq, int requestId, int status, ResponseDto<List<ToolBoxBaseDto>> dto) {
                // Only a zero status with non-empty data replaces anything. Otherwise the list,
                // the recorded time and the cache file all stay as they were.
                if (dto != null && dto.getStatus() == 0) {
                    List<ToolBoxBaseDto> dataList = dto.getData();
                    if (dataList != null && dataList.size() > 0) {
                        List<HomeNews> tmp = new ArrayList<>(dataList.size());
                        for (ToolBoxBaseDto data : dataList) {
                            // Null elements are dropped, so the posted list can be shorter than
                            // the response.
                            if (data != null) {
                                tmp.add(new HomeNews(data));
                            }
                        }
                        newsList.postValue(tmp);
                        // The request time is recorded before the file is written. A failed write
                        // still leaves the new list posted and the time recorded.
                        RequestRecordCache.getInstance(context)
                                .addRecord(packageName, System.currentTimeMillis(), entry -> removeCachedFile(context, entry));
                        try {
                            String rawData = new Gson().toJson(tmp, new TypeToken<ArrayList<HomeNews>>() {}.getType());
                            IoUtils.writeFileText(context.getFileStreamPath(cacheFileName(packageName)), rawData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Failures change nothing: the cached or default content stays on screen.
            @Override
            public void onTransactionFailed(int seq, int requestId, int status, Object dto) {

            }
        });

        return newsList;
    }

    public void startTimeUpdates(Context appContext, LifecycleOwner lifecycle) {
        // Delay to the next whole minute, for example now % 60000 = 45,000 gives 15,000 ms. The
        // cast is lossless because the remainder is below 60,000.
        int delayMs = REFRESH_INTERVAL_MS - (int) (System.currentTimeMillis() % REFRESH_INTERVAL_MS);
        RepeatedWorkExecutor executor = new RepeatedWorkExecutor(lifecycle);
        // updateTime is not run immediately, so time stays unset until the first tick.
        executor.scheduleRepeating(delayMs, REFRESH_INTERVAL_MS,
                () -> updateTime(appContext));
    }
}
