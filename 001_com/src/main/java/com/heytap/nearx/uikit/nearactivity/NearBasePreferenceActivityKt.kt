/*
 * Holds one string key constant, visible only within this file.
 */
package com.heytap.nearx.uikit.nearactivity

private const val RES_ID = "res_id"
