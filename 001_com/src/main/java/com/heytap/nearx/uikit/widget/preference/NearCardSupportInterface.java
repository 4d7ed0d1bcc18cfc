package com.heytap.nearx.uikit.widget.preference;

/**
 * Lets a preference opt in or out of card-style list backgrounds.
 */
public interface NearCardSupportInterface {

    /**
     * Set whether to support CardListUse
     * @param supportCardUse The supportCardUse data
     */
    void setSupportCardUse(boolean supportCardUse);

    /**
     * Whether to support CardListUse
     * @return the status
     */
    boolean isSupportCardUse();
}
