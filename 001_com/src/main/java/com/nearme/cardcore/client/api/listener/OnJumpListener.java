package com.nearme.cardcore.client.api.listener;

/**
 * The card host's listener that a card hands with its clicks.
 */
public interface OnJumpListener {
}
