/*
 * Pairs the current app's package name with one or more event ids as PushAppInfo entries and
 * passes the list to b_2.c, returning its boolean result. The methods differ only in how that list
 * is built.
 */
package app.push.register;

import android.content.Context;

import com.heytap.mcssdk.utils.b_2;

import java.util.ArrayList;
import java.util.List;

import app.push.model.PushAppInfo;
import app.push.model.PushOptions;

/**
 * 推送消息(Push Notification)
 */
public class PushAppRegistrar {
    public static boolean registerApp(Context context, String eventId) {
        List<PushAppInfo> infos = new ArrayList<>();
        String packageName = context.getPackageName();
        infos.add(new PushAppInfo(packageName, eventId));
        return b_2.c(context, infos);
    }

    public static boolean registerAppWithOptions(Context context, String eventId, PushOptions options) {
        List<PushAppInfo> infos = new ArrayList<>();
        String packageName = context.getPackageName();
        // With null options the two-argument constructor is used; otherwise message type, global
        // id, task id and both extras come from options, with null as the sixth argument.
        infos.add(options == null ? new PushAppInfo(packageName, eventId) : new PushAppInfo(options.getMessageType(), packageName, options.getGlobalId(), options.getTaskId(), eventId, null, options.getStatisticsExtra(), options.getDataExtra()));
        return b_2.c(context, infos);
    }

    public static boolean registerApps(Context context, List<String> list) {
        List<PushAppInfo> infos = new ArrayList<>();
        String packageName = context.getPackageName();
        // A null or empty list still reaches b_2.c, as an empty list.
        if (list != null && list.size() != 0) {
            for (String eventId : list) {
                infos.add(new PushAppInfo(packageName, eventId));
            }
        }
        return b_2.c(context, infos);
    }
}
