/*
 * Extends the application base with helpers over the inherited list of weak Activity references,
 * plus abstract hooks for state listeners and a property reader that concrete applications must
 * supply. countActivities counts the live entries and prunes the list as it goes, and
 * getActivities hands out that same list. attachProvider is an empty hook that
 * PlatformContentProvider calls when it is created.
 */
package com.nearme.platform.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.nearme.module.app.BaseApplicationLike;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class PlatformApplication extends BaseApplicationLike {


    public PlatformApplication(Application application, int activeLevel, boolean threadCaught, long thresholdTime, long costTimeError, Intent startupIntent) {
        super(application, activeLevel, threadCaught, thresholdTime, costTimeError, startupIntent);
    }


    /**
     *
     * 获取activity数量
     *
     * @return activityCount
     */
    public int countActivities() {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        int count = 0;
        while(it.hasNext()){
            WeakReference<Activity> act = it.next();
            // A null slot, or a reference whose Activity has been collected, is removed through
            // the iterator, so counting also prunes the list; three entries with one cleared
            // return 2 and leave two entries behind.
            if(act != null && act.get()!=null){
                ++count;
            }else{
                it.remove();
            }
        }
        return count;
    }

    /**
     * Returns the field itself, not a copy, so callers see pruning done by countActivities, and
     * changes they make affect the application's list.
     */
    public final ArrayList<WeakReference<Activity>>  getActivities(){
        return  this.activities;
    }

    /**
     *
     * 注册状态变化监听
     *
     * @param stateProvider 状态提供者
     * @param stateListener 状态监听
     */
    public abstract void registerStateListener(int stateProvider, StateListener stateListener);


    public abstract PropertyReader getPropertyReader();

    /**
     * attach content provider.
     */
    public void attachProvider(Class contentProvider) {

    }

}
