/*
 * Reads the ICCID, IMSI and phone number of the SIM in one slot into a TelEntity, using
 * subscription-specific TelephonyManager calls, mostly through reflection. getTelEntity first
 * calls getSubId, which stores the slot's first subscription id and its primitive type (int or
 * long, by API level). The SIM reads then pass that type to getDeclaredMethod to pick the matching
 * overload. Failures are logged rather than thrown.
 */
package com.platform.usercenter.tools.sim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.platform.usercenter.tools.datastructure.StringUtil;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.os.Version;

import java.lang.reflect.Method;

public class TelephonyManagerUtils {
    @SuppressLint("MissingPermission")
    private static void getImsi(TelephonyManager telephonyManager, TelEntity telEntity) throws Exception{
        if(Version.hasN()){
            // The Integer cast holds because on this branch getSubId took the int path and stored
            // a boxed int.
            telEntity.imsi = StringUtil.subString(telephonyManager.createForSubscriptionId((Integer) telEntity.subId).getSubscriberId(), 100);
        } else {
            /**
             * 7.0以下版本通过反射调用getSubscriberId(subId)获取sim卡imsi
             */
            Method methodGetSubscriberId = telephonyManager.getClass().getDeclaredMethod("getSubscriberId", telEntity.subIdType);
            // Reflection is needed here because getSubscriberId takes a subscription id on this
            // path, and subIdType picks the int or long overload.
            telEntity.imsi = StringUtil.subString((String)methodGetSubscriberId.invoke(telephonyManager, telEntity.subId), 100);
        }
    }

    private static void getLine1Number(TelephonyManager telephonyManager, TelEntity telEntity) throws Exception{
        Method methodGetLine1Number = null;
        if(Version.hasN()){
            /**
             * 7.0及以上版本通过反射调用getLine1Number(subId)获取sim卡phoneNum
             */
            methodGetLine1Number = telephonyManager.getClass().getDeclaredMethod("getLine1Number", telEntity.subIdType);
        } else {
            /**
             * 7.0以下版本使用getLine1NumberForSubscriber(subId)
             */
            methodGetLine1Number = telephonyManager.getClass().getDeclaredMethod("getLine1NumberForSubscriber", telEntity.subIdType);
        }
        // Both branches call with the same subId and type; only the looked-up method name differs
        // by API level.
        telEntity.phoneNum = StringUtil.subString((String)methodGetLine1Number.invoke(telephonyManager, telEntity.subId), 50);
    }

    public static void getSubId(Context context, TelEntity telEntity){
        /**
         * 获取telEntity.slotIndex所指卡槽的第一个subId及其类型
         */
        Class clss_Int = int.class;
        try {
            if(Version.hasL_MR1()){
                int[] iccIds = SubscriptionManagerUtils.getSubIdAfter21(context, telEntity.slotIndex);
                if(iccIds != null && iccIds.length > 0){
                    // Only the first id of the slot is kept; an empty or null array leaves subId
                    // and subIdType untouched.
                    telEntity.subId = iccIds[0];
                    telEntity.subIdType = clss_Int;
                }
            }else {
                long[] iccIds = SubscriptionManagerUtils.getSubId21(context, telEntity.slotIndex);
                if(iccIds != null && iccIds.length > 0){
                    telEntity.subId = iccIds[0];
                    telEntity.subIdType = long.class;
                }
            }
        } catch (Exception e){
            // A failure is only logged, so the caller sees an entity without a subId and skips the
            // SIM reads.
            UCLogUtil.e(e);
        }
    }

    @SuppressLint("MissingPermission")
    public static TelEntity getTelEntity(Context context, int slotIndex) {
        /**
         * 5.0以下系统不支持按卡槽取值，直接返回null
         */
        if(!Version.hasL()){
            return null;
        }
        TelEntity telEntity = new TelEntity(slotIndex);

        try {
            getSubId(context, telEntity);

            // subIdType is set together with subId, so this check also guards the
            // getDeclaredMethod lookups below.
            if(telEntity.subId != null){
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                //获取iccId
                Method methodGetSimSerialNumber = telephonyManager.getClass().getDeclaredMethod("getSimSerialNumber", telEntity.subIdType);
                telEntity.iccid = StringUtil.subString((String)methodGetSimSerialNumber.invoke(telephonyManager, telEntity.subId), 50);
                getImsi(telephonyManager, telEntity);
                getLine1Number(telephonyManager, telEntity);
            }
        }catch (Exception e){
            UCLogUtil.e(e);
        }
        return telEntity;
    }
}
