package com.heytap.miniplayer.video;

/**
 * A controller's media helper; no controller here has one (PlayerController.getMediaHelper
 * answers null) and no caller reads it.
 */
public class MediaHelper {
}
