package com.nearme.platform.config;

/**
 * Utility to do bit operations, e.g. isBitSet, setBit
 *
 */
public class FlagBits {
    /**
     * Check whether the specify bit is set or not
     *
     * @param num
     *            the input flag, represents product features, etc.
     * @param pos
     *            the specify bit position, start from 1
     * @return
     *            boolean
     */
    public static boolean isBitSet(long num, int pos) {
        // Positions start at 1: isBitSet(5, 1) and isBitSet(5, 3) are true, isBitSet(5, 2) is
        // false.
        return ((num >> (pos - 1)) & 1) == 1;
    }

    /**
     * Set or clear a specified bit fo a long number
     *
     * @param flag
     *            the flag to be set
     * @param bitIndex
     *            the specified bit position, start from  1
     * @param on
     *            true means set this bit, false means clear it
     * @return
     *            a long number named flag
     */
    public static long setBit(long flag, int bitIndex, boolean on) {
        // bitIndex 1 maps to the lowest bit; setBit(0, 4, true) returns 8.
        if (on) {
            flag |= (1L << (bitIndex - 1));
        } else {
            flag &= ~(1L << (bitIndex - 1));
        }

        return flag;
    }
}
