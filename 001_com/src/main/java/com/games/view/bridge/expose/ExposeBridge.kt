/*
 * Joins BridgeApi and BridgeEvents into one interface with no members of its own.
 */
package com.games.view.bridge.expose

interface ExposeBridge : BridgeApi, BridgeEvents
