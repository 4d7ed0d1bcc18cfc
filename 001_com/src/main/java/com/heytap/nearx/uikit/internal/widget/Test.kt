/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.heytap.nearx.uikit.internal.widget

class Test
