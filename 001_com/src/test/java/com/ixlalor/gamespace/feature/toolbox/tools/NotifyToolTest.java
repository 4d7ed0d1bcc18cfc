package com.ixlalor.gamespace.feature.toolbox.tools;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The toolbox's notification tool: each tap moves the stored way on (heads-up, text, block, heads-up). */
@RunWith(RobolectricTestRunner.class)
public class NotifyToolTest {

    @Test
    public void tapsCycleTheStoredNotificationWay() {
        Context context = RuntimeEnvironment.getApplication();
        NotifyTool tool = new NotifyTool(context);

        tool.onClick();
        assertEquals(2, Settings.System.getInt(context.getContentResolver(), "game_mode_block_notification", -1));
        assertEquals(context.getString(ToolboxResources.StringRes.weak_text_reminding_yijia), tool.getSubtitle());
        tool.onClick();
        assertEquals(1, Settings.System.getInt(context.getContentResolver(), "game_mode_block_notification", -1));
        tool.onClick();
        assertEquals(0, Settings.System.getInt(context.getContentResolver(), "game_mode_block_notification", -1));
        assertEquals(context.getString(ToolboxResources.StringRes.suspension_notice_yijia), tool.getSubtitle());
    }
}
