package gamesdk.core.base.module.online.list;

/**
 * A game cell that shows an online player count; told to draw it again when the counts refresh.
 */
public interface OnlineNumListener {
    void updateOnlineNum();
}
