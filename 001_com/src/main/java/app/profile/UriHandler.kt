/*
 * Declares one method that handles a URI string in a given context.
 */
package app.profile

import android.content.Context

interface UriHandler {

  fun handleUri(
    context: Context,
    uri: String,
    params: Map<String, String>? = HashMap(),
  ): Boolean
}
