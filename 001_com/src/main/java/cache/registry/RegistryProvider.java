/*
 * Hands out a KeyRegistry for a url resolved through a UrlResolver, and exposes a tag.
 */
package cache.registry;

import com.heytap.video.proxycache.proxy.UrlResolver;

public interface RegistryProvider {

    KeyRegistry registryFor(String url, UrlResolver urlResolver);

    String getTag();
}
