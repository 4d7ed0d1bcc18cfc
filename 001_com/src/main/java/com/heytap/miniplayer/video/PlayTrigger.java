/*
 * Enumerates what caused a play or pause request on a PlayerController.
 */
package com.heytap.miniplayer.video;

public enum PlayTrigger {
    UNDEFINED, USER_ACTION, AUTO_REQUIRE, AUTO_LIFECYCLE
}
