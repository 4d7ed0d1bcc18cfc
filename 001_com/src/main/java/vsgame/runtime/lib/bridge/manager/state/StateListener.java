package vsgame.runtime.lib.bridge.manager.state;

/**
 * Registered with the StateManager to follow the player's state; every change has a default
 * that does nothing.
 */
public interface StateListener {
}
