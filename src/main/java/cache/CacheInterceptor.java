/*
 * Derives a cache key for every request passing through the HTTP chain and records it in the
 * DiskCache, then lets the original request continue unchanged. A new CacheKeyBuilder is made for
 * each request from the shared size limit, rules, parameter filter and separator, so each key
 * depends on both the request and this configuration.
 */
package cache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import diskcache.DiskCache;
import rules.CacheRule;
import http.HttpRequest;
import http.HttpResponse;
import http.HttpInterceptor;

public class CacheInterceptor implements HttpInterceptor {

    public final long maxSize;
    public final String separator;
    public final ParamFilter paramFilter;
    public final List<CacheRule> rules = new ArrayList<CacheRule>();

    public final DiskCache cache;

    public CacheInterceptor(DiskCache cache) {
        // Defaults are a maxSize of 1048576 (2^20), no rules, the shared empty ParamFilter and a
        // single space as separator.
        this(cache, 1048576L, Collections.<CacheRule>emptyList(), ParamFilter.EMPTY, " ");
    }

    public CacheInterceptor(DiskCache cache, long maxSize, List<CacheRule> rules, ParamFilter paramFilter, String separator) {
        this.cache = cache;
        this.maxSize = maxSize;
        this.rules.addAll(rules);
        this.paramFilter = paramFilter;
        this.separator = separator;
    }

    public CacheKeyBuilder newKeyBuilder(HttpRequest request) {
        return new CacheKeyBuilder(request, maxSize, rules, paramFilter, separator);
    }

    @Override
    public HttpResponse intercept(HttpInterceptor.Chain chain) throws IOException {
        HttpRequest request = chain.request();
        CacheKeyBuilder keyBuilder = newKeyBuilder(request.newBuilder().build());
        String key = keyBuilder.build();
        // The key is recorded before proceed is called, so it is recorded even if the request
        // later fails.
        cache.record(key);
        return chain.proceed(request);
    }
}
