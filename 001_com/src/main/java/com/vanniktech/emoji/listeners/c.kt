package com.vanniktech.emoji.listeners

/** The second listener an emoji row is handed beside the click listener; the rows call nothing on it. */
interface c
