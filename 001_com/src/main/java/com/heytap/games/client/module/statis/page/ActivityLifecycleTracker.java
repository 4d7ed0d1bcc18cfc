/*
 * Feeds activity lifecycle events into page statistics. On creation it passes the activity to
 * LaunchStats.captureReferrer, reads a StatPage from the activity's intent and registers the
 * activity as a page with PageStatManager. Resume and pause mark that page visible or gone, and
 * destruction reports its exit. Create, start, stop and destroy each also write a warn-level line
 * made of the activity's simple class name and the event.
 */
package com.heytap.games.client.module.statis.page;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.stats.LaunchStats;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private final String tag = "activity_lifecycle";

    /**
     * The local tag shadows the field and holds the class name. A null activity yields "null
     * create" and similar, because concatenation prints null.
     */
    private String describeActivity(Activity activity, String name) {
        String tag = activity == null ? null : activity.getClass().getSimpleName();
        return tag + " " + name;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LaunchStats.captureReferrer(activity);
        StatLog.logStat(tag, describeActivity(activity, "create"));
        // The StatPage carried in the intent is how this page learns what the launching page
        // passed it. Whatever the helper returns, null included, goes straight to addPageWithInfo.
        StatPage statAction = PageStatHelper.getPreStatActionFromIntent(activity.getIntent());
        PageStatManager.getInstance().addPageWithInfo(activity, statAction, null);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        StatLog.logStat(tag, describeActivity(activity, "start"));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        PageStatManager.getInstance().onPageVisible(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PageStatManager.getInstance().onPageGone(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        StatLog.logStat(tag, describeActivity(activity, "stop"));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        StatLog.logStat(tag, describeActivity(activity, "destory"));
        PageStatManager.getInstance().onPageExit(activity);
    }

}
