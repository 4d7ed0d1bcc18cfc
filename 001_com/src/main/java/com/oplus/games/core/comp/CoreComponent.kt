package com.oplus.games.core.comp

/**
 * Marks the component services of the core that the router finds by name, such as
 * [AppInitializer].
 */
interface CoreComponent
