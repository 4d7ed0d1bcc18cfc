/*
 * Caches one ListKeyRegistry per raw url, each seeded with this provider's tag and the url as
 * transformed by the resolver, so repeated lookups for one url share the same requester list.
 */
package cache.registry;

import com.heytap.video.proxycache.proxy.UrlResolver;

import java.util.concurrent.ConcurrentHashMap;

public class TagRegistryProvider implements RegistryProvider {

    private final String tag;
    private ConcurrentHashMap<String, KeyRegistry> registries = new ConcurrentHashMap<>();


    public TagRegistryProvider(String tag) {
        this.tag = tag;
    }

    @Override
    public KeyRegistry registryFor(String url, UrlResolver urlResolver) {
        KeyRegistry registry = registries.get(url);
        if (registry != null) {
            return registry;
        } else {
            registry = new ListKeyRegistry(this.tag, urlResolver.generate(url));
            // If two threads both miss on get, putIfAbsent keeps only the first registry stored
            // and the other is discarded, so every caller for a url gets one instance.
            KeyRegistry exist = registries.putIfAbsent(url, registry);
            if (exist != null) {
                return exist;
            } else {
                return registry;
            }
        }
    }

    @Override
    public String getTag() {
        return tag;
    }
}
