/*
 * Public entry point to the HTTP DNS extension. create builds a HeyCenter on a background executor
 * and hands a client to the callback. The client then forwards lookups, header building, request
 * interception and response reports to four helper objects, all sharing that one center.
 */
package com.heytap.httpdns.webkit.extension.api;

import android.content.Context;
import android.net.Uri;

import com.heytap.common.iinterface.IDnsService;
import com.heytap.httpdns.HttpDnsService;
import com.heytap.httpdns.webkit.extension.internal.HttpDnsInitializer;
import com.heytap.nearx.taphttp.core.HeyCenter;

import java.util.List;
import java.util.Map;

public class HttpDnsClient {

    private final HeyCenter center;
    private final HostLookupApi lookup;
    private final HeaderApi headers;
    private final WebResourceInterceptor resolver;
    private final ReportApi reporter;

    public static void create(Context context, ExtensionConfig config, InitCallback callback) {
        // initialization runs off the caller's thread; the result is reported through the callback
        HeyCenter.Companion.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A null center signals failure, and the callback then receives no client and an
                // error message.
                HeyCenter center = HttpDnsInitializer.INSTANCE.createCenter(context,config);
                if (center != null) {
                    callback.onResult(true,new HttpDnsClient(center),"");
                } else {
                    callback.onResult(false,null,"init failed");
                }
            }
        });
    }

    public void setCookie(String url, String cookie) {
        // The cookie is stored only when the registered DNS service is an HttpDnsService; any
        // other service, or none, makes the call a silent no-op.
        if (center.getComponent(IDnsService.class) instanceof HttpDnsService) {
            HttpDnsService service = (HttpDnsService) center.getComponent(IDnsService.class);
            if( service != null) {
                service.getCookieStore().setCookie(Uri.parse(url),cookie);
            }
        }
    }

    public void putHeaders(String url, final Map<String, String> customHeaders) {
        headers.addHeaders(url, customHeaders);
    }

    public Map<String, String> getHeaders(String url, final Map<String, String> customHeaders) {
        return headers.buildHeaders(url, customHeaders);
    }

    public List<DnsResult> resolve(String host) {
        return lookup.lookup(host);
    }

    /**
     * Same as resolve, but passes a type selector through to the lookup helper.
     */
    public List<DnsResult> resolveAll(String host,int type) {
        return lookup.lookupByType(host, type);
    }

    /**
     * Passes the host, the resolved IP, the status code and the metrics to the response handler.
     */
    public void report(String host,String resolvedIp,int code,Map<String,String> metrics) {
        reporter.handleResponse(host,resolvedIp,code,metrics);
    }

    public ResolveResult fetchRecord(String url, int method, final Map<String, String> requestHeaders) {
        return resolver.intercept(url,method,requestHeaders);
    }

    /**
     * Private, so clients exist only through create, after a center was built successfully.
     */
    private HttpDnsClient(HeyCenter center) {
        this.center = center;
        this.lookup = new HeyCenterDnsLookup(center);
        this.headers = new HeaderImpl(center);
        this.resolver = new ResolverImpl(center);
        this.reporter = new HeyCenterResponseHandler(center);
    }
}
