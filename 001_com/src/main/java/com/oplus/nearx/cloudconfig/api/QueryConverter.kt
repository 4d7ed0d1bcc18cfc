package com.oplus.nearx.cloudconfig.api

/**
 * Turns a config's stored entry into the entity that the query asks for; handed a query map, it
 * gives the map that the stored entries are matched against.
 */
interface QueryConverter<in In, out Out> : Converter<In, Out>
