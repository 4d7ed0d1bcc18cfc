package com.ixlalor.gamespace.feature.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ixlalor.gamespace.feature.toolbox.fragments.MistouchGuideFragment;
import com.ixlalor.gamespace.feature.toolbox.tools.BaseTool;
import com.ixlalor.gamespace.feature.toolbox.tools.FnaticModeTool;
import com.ixlalor.gamespace.feature.toolbox.tools.InstagramTool;
import com.ixlalor.gamespace.feature.toolbox.tools.MisTouchTool;
import com.ixlalor.gamespace.feature.toolbox.tools.NotifyTool;
import com.ixlalor.gamespace.feature.toolbox.tools.ScreenRecordTool;
import com.ixlalor.gamespace.feature.toolbox.tools.TelegramTool;
import com.ixlalor.gamespace.feature.toolbox.tools.WhatsAppTool;
import com.nearme.common.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The in-game toolbox: the tool list that its home window pages through, and a tool that opens
 * its own floating window.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {

    private static List<Class<?>> classesOf(List<BaseTool> tools) {
        List<Class<?>> classes = new ArrayList<>();
        for (BaseTool tool : tools) {
            classes.add(tool.getClass());
        }
        return classes;
    }

    @Test
    public void toolListAnswersTheToolsInDisplayOrder() {
        Context context = RuntimeEnvironment.getApplication();
        // The rewind recorder (another app) and the FPS node are not here, so those two tools stay out.
        List<BaseTool> portrait = new ToolListProvider(context).getTools(true);
        assertEquals(Arrays.asList(WhatsAppTool.class, InstagramTool.class, TelegramTool.class,
                FnaticModeTool.class, NotifyTool.class, MisTouchTool.class, ScreenRecordTool.class),
                classesOf(portrait));
        List<BaseTool> landscape = new ToolListProvider(context).getTools(false);
        assertEquals(Arrays.asList(FnaticModeTool.class, NotifyTool.class, MisTouchTool.class,
                ScreenRecordTool.class), classesOf(landscape));
        // Outside China the messengers are seeded into the quick reply list.
        assertTrue(QuickReplyManager.isAppQuickReply(context, "com.whatsapp"));
        assertTrue(QuickReplyManager.isAppQuickReply(context, "org.telegram.messenger"));
    }

    @Test
    public void mistouchToolOpensItsGuideWindow() {
        Context context = RuntimeEnvironment.getApplication();
        AppUtil.setApplicationContext(context);

        MisTouchTool tool = new MisTouchTool(context);
        tool.onClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ToolboxResources.DrawableR.img_tool_bg_selected, tool.getBackgroundRes());

        FloatToolboxManager manager = FloatToolboxManager.getInstance();
        assertTrue(manager.dismissFragmentsOfClassCounted(MistouchGuideFragment.class, false));
        // Asking with dismiss closes the window.
        assertTrue(manager.dismissFragmentsOfClassCounted(MistouchGuideFragment.class, true));
        assertFalse(manager.dismissFragmentsOfClassCounted(MistouchGuideFragment.class, false));
        // A second tap turns the prevention off again: the tile reads back what its tap stored.
        tool.onClick();
        assertEquals(ToolboxResources.DrawableR.img_tool_bg_normal, tool.getBackgroundRes());
    }

    @Test
    public void displaySidesOfAPortraitPhoneAreItsHeightAndWidth() {
        // A phone held upright at rotation 0: 360 x 640 pixels at mdpi.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-port-mdpi");
        Context context = RuntimeEnvironment.getApplication();

        assertEquals(640, ToolboxUtils.getDisplayLongSide(context));
        assertEquals(360, ToolboxUtils.getDisplayShortSide(context));
    }
}
