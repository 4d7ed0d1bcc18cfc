/*
 * Builds the list of toolbox tools and, as a side effect of every build, merges default messenger
 * packages into the quick-reply list and turns freeform support off once. getTools empties one
 * shared list and refills it through addTools, so callers always get the same list instance, with
 * its contents replaced on each call. Messenger tools come first only when hasPortraitMessengers
 * is true. The fixed tools follow in a set order, and the two singleton tools are skipped when
 * their getInstance returns null.
 */
package com.ixlalor.gamespace.feature.toolbox;

import android.content.Context;
import android.provider.Settings;

import com.ixlalor.gamespace.feature.toolbox.tools.BackRecordTool;
import com.ixlalor.gamespace.feature.toolbox.tools.BaseTool;
import com.ixlalor.gamespace.feature.toolbox.tools.DataUsageTool;
import com.ixlalor.gamespace.feature.toolbox.tools.FnaticModeTool;
import com.ixlalor.gamespace.feature.toolbox.tools.InstagramTool;
import com.ixlalor.gamespace.feature.toolbox.tools.MisTouchTool;
import com.ixlalor.gamespace.feature.toolbox.tools.NotifyTool;
import com.ixlalor.gamespace.feature.toolbox.tools.ScreenRecordTool;
import com.ixlalor.gamespace.feature.toolbox.tools.TelegramTool;
import com.ixlalor.gamespace.feature.toolbox.tools.WhatsAppTool;
import com.ixlalor.gamespace.utils.WindowHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ToolListProvider {
    /**
     * Returned to callers directly, so a later getTools call changes a list they may still hold.
     */
    private List<BaseTool> tools = new ArrayList<BaseTool>();
    private Context context = null;

    public ToolListProvider(Context context) {
        super();
        this.context = context;
    }

    public void setTools(List<BaseTool> list) {
    }

    /**
     * Clearing first means the size check always passes, so addTools, and with it initQuickReply,
     * runs on every call.
     */
    public List<BaseTool> getTools(boolean hasPortraitMessengers) {
        tools.clear();
        if (tools.size() < 1) {
            // init tools
            addTools(hasPortraitMessengers);
        }
        return tools;
    }

    /**
     * The order of the add calls below is the order of the returned list.
     */
    private void addTools(boolean hasPortraitMessengers) {
        if (hasPortraitMessengers) {
            WhatsAppTool whatsAppTool = new WhatsAppTool(context);
            InstagramTool instagramTool = new InstagramTool(context);
            TelegramTool telegramTool = new TelegramTool(context);

            tools.add(whatsAppTool);
            tools.add(instagramTool);
            tools.add(telegramTool);
        }

        FnaticModeTool fnaticModeTool = new FnaticModeTool(context);
        NotifyTool notifyTool = new NotifyTool(context);
        MisTouchTool misTouchTool = new MisTouchTool(context);
        ScreenRecordTool screenRecordTool = new ScreenRecordTool(context);
        BackRecordTool backRecordTool = BackRecordTool.getInstance(context);
        DataUsageTool dateUsageTool = DataUsageTool.getInstance(context);

        tools.add(fnaticModeTool);
        tools.add(notifyTool);
        tools.add(misTouchTool);
        tools.add(screenRecordTool);
        if (backRecordTool != null) {
            tools.add(backRecordTool);
        }
        if (dateUsageTool != null) {
            tools.add(dateUsageTool);
        }

        initQuickReply();
    }

    private final Comparator<BaseTool> toolComparator = new Comparator<BaseTool>() {
        @Override
        public int compare(BaseTool lhs, BaseTool rhs) {
            return rhs.getLabelRes() - lhs.getLabelRes();
        }
    };

    /**
     * Chooses the default messenger packages by a region check, then merges them into the stored
     * quick-reply list; existing entries are kept and the float keyboard is switched on.
     */
    private void initQuickReply() {
        List<String> enableApps = new ArrayList<>();

        if (WindowHelper.isChinaSku(context)) {
            enableApps.add(ToolboxConstants.WECHAT_PACKAGE);
            enableApps.add(ToolboxConstants.QQ_PACKAGE);
        } else {
            enableApps.add(ToolboxConstants.WHATSAPP_PACKAGE);
            enableApps.add(ToolboxConstants.INSTAGRAM_PACKAGE);
            enableApps.add(ToolboxConstants.TELEGRAM_PACKAGE);
        }

        QuickReplyManager.addQuickReplyApps(context, enableApps);

        // turn freeform support off only once, the flag records that it was done
        int closedFreeformSupport = Settings.System.getInt(context.getContentResolver(), "closed_freeform_support", 0);
        // Both conditions are needed: while the global flag is already 0 the marker is never set,
        // so if the flag later becomes 1 it is still turned off once.
        if (QuickReplyManager.isFreeformSupported(context) && closedFreeformSupport == 0) {
            QuickReplyManager.setQuickReplyEnabled(context, false);
            Settings.System.putInt(context.getContentResolver(), "closed_freeform_support", 1);
        }
    }
}
