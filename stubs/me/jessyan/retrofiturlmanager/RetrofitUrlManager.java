// Stand-in for RetrofitUrlManager: an okhttp3 Interceptor that sends each request to the domain its "Domain-Name" header names, else to the global domain.
package me.jessyan.retrofiturlmanager;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Here the manager is itself the Interceptor that with() adds to the builder; in the library it is
 * not, and with() adds a separate interceptor object that the manager holds.
 */
public class RetrofitUrlManager implements Interceptor {
    public static final String DOMAIN_NAME = "Domain-Name";
    private static final String GLOBAL = "me.jessyan.retrofiturlmanager.globalDomainName";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(this);
    }

    public void setGlobalDomain(String url) {
        putDomain(GLOBAL, url);
    }

    public void putDomain(String domainName, String url) {
        HttpUrl u = url == null ? null : HttpUrl.parse(url);
        if (u == null) throw new IllegalArgumentException("bad domain url: " + url);
        domains.put(domainName, u);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String name = request.header(DOMAIN_NAME);
        HttpUrl domain = domains.get(name != null ? name : GLOBAL);
        Request.Builder b = request.newBuilder();
        if (name != null) b.removeHeader(DOMAIN_NAME);
        if (domain != null) b.url(swap(request.url(), domain));
        return chain.proceed(b.build());
    }

    /** Scheme, host and port of the domain; its path goes in front of the request's unless the request already starts with it. */
    private static HttpUrl swap(HttpUrl url, HttpUrl domain) {
        HttpUrl.Builder b = url.newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port());
        List<String> prefix = domain.pathSegments();
        if (!prefix.isEmpty() && prefix.get(prefix.size() - 1).isEmpty()) prefix = prefix.subList(0, prefix.size() - 1);
        List<String> path = url.pathSegments();
        if (!prefix.isEmpty() && !(path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix))) {
            b.encodedPath("/");
            for (String s : prefix) b.addPathSegment(s);
            for (String s : path) b.addPathSegment(s);
        }
        return b.build();
    }
}
