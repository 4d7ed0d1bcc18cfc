/*
 * Strategy for opening an app's store page from a package name, returning whether the launch
 * succeeded.
 */
package com.nearme.jumper.appstore;

import android.content.Context;

interface AppLauncher {

    boolean tryLaunch(Context context, String packageName);

}
