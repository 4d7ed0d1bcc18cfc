package pushutil;

import android.content.Context;

import com.oplus.gams.push.util.PushEventReporter;

/** The name the notification service uses for {@link PushEventReporter#reportEvent}. */
public class PushStatReporter {
    public static void report(Context context, String pushStat, String event) {
        PushEventReporter.reportEvent(context, pushStat, event);
    }
}
