package com.nearme.widget.util;

/**
 * The display helpers under the name that the empty page uses.
 */
public class DensityUtils extends DisplayUtil {
}
