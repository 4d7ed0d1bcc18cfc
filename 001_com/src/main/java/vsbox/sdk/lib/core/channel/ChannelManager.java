package vsbox.sdk.lib.core.channel;

import android.content.Context;

/**
 * The channel (the host app) that the instant games' home runs in: init keeps the host's context
 * and channel type while the home is open, release lets them go.
 */
public class ChannelManager {
    private static final ChannelManager INSTANCE = new ChannelManager();

    private Context context;
    private int channelType;

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, int channelType) {
        this.context = context.getApplicationContext();
        this.channelType = channelType;
    }

    public void release() {
        context = null;
        channelType = 0;
    }
}
