/*
 * String event names for push-notification outcomes, from being blocked by the app or channel
 * settings to being shown, read, clicked or deleted, grouped in a source-only annotation.
 */
package push;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PushEvents {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PushEvent {
        String APP_NO_SHOW = "push_app_no_show";//应用开关没开，无法通知
        String CHANNEL_NONE_IMPORTANCE = "push_channel_none_importance";//渠道管理器重要性为0，无法通知
        String SHOW = "push_show";//通知成功弹出
        String NO_SHOW = "push_no_show";//通知失败无法弹出
        String READ_MESSAGE = "push_read_message";//已读
        String CLICK = "push_click";//点击消息
        String DELETE = "push_delete";//删除消息
    }
}
