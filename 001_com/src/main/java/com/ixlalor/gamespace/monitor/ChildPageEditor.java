/*
 * Editor type handed out for child pages; it adds nothing to PageEditor's id and name setters.
 */
package com.ixlalor.gamespace.monitor;

public interface ChildPageEditor
extends PageEditor
{
}
