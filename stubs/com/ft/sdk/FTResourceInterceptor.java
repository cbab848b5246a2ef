// Stand-in for Guance FT mobile SDK (com.ft.sdk) FTResourceInterceptor: an OkHttp interceptor that
// would record each HTTP resource; here it passes each request on unchanged.
package com.ft.sdk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class FTResourceInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
