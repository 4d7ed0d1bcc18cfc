package com.heytap.video.proxycache;

/**
 * Cache event listener
 */
public interface EventListener2 {
    /**
     * Called when a cache event occurs
     *
     * @param url       Video original url
     * @param timestamp occurrence time
     * @param type      Describe the type of event
     * @param message   Describe event information
     */
    void onEvent(String url, Long timestamp, String type, String message);

}
