package com.nearme.transaction;

/**
 * Something whose transactions carry its tag, so they can be found by it.
 */
public interface ITagable {

    String getTag();
}
