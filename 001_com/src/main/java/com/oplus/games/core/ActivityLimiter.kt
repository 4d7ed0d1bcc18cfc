/*
 * Caps how many live instances of one activity key the app keeps. register installs lifecycle
 * callbacks that group each created activity under a key and finish the oldest once a group holds
 * more than five. Creation appends to the group's list and destruction removes from it, so list
 * order is creation order and index 0 is the oldest.
 */
package com.oplus.games.core

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import com.oplus.common.app.SimpleActivityLifecycleCallbacks
import com.oplus.common.ktx.tag
import com.oplus.common.ktx.resetDensity

object ActivityLimiter {

    private const val MaxCount = 5

    private val mActivityCount: MutableMap<String, MutableList<Activity>> = mutableMapOf()

    private val mActivityLimit: SimpleActivityLifecycleCallbacks = object : SimpleActivityLifecycleCallbacks(){
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activity.resetDensity()

            // The key is the class type name with activity.tag appended, so the same class with
            // different tags is counted in separate groups.
            mActivityCount.getOrPut(activityKey(activity)) { mutableListOf() }.apply {
                add(activity)
                // Example: a sixth instance makes size 6 > 5, so the first-created activity is
                // taken out of the list and finished; its later onActivityDestroyed then finds
                // nothing to remove.
                if (size > MaxCount) {
                    removeAt(0).finish()
                }
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            mActivityCount[activityKey(activity)]?.remove(activity)
        }
    }

    private fun activityKey(activity: Activity): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.javaClass.typeName
        } else{
            getTypeName(activity.javaClass)
        } + activity.tag
    }

    /**
     * Same result as Class.getTypeName(), which is only available from API 26.
     */
    private fun getTypeName(cl: Class<*>): String {
        if (!cl.isArray) {
            return cl.name
        }
        // Example: for String[][] the loop counts 2 dimensions and stops at java.lang.String,
        // giving "java.lang.String[][]".
        var dimensions = 0
        var component: Class<*> = cl
        while (component.isArray) {
            dimensions++
            component = component.componentType as Class<*>
        }
        val name = component.name
        val builder = StringBuilder(name.length + dimensions * 2)
        builder.append(name)
        repeat(dimensions) {
            builder.append("[]")
        }
        return builder.toString()
    }

    fun register(application: Application){
        application.resetDensity()
        application.registerActivityLifecycleCallbacks(mActivityLimit)
    }

}
