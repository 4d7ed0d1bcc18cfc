/*
 * Inherits everything from GameActivity unchanged and adds no members.
 */
package com.cocos.vs.runtime;

public class GameActivityTwo extends GameActivity {
}
