package com.nearme.module.jump.action;

/**
 * The page that a card is shown on, handed along with the card's clicks.
 */
public class PageInfo {
}
