package com.nearme;

/**
 * Base of the classes that hold component names (see com.nearme.platform.Component).
 */
public class Commponent {
}
