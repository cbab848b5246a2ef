package ui.callback;

import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;

/**
 * Changes the built OkHttpClient before the HTTP client uses it (ClientConfigBuilder.setOkHttpClientVisitor).
 * By default the client is kept as it is.
 */
public interface OkHttpClientVisitor extends Function1<OkHttpClient, OkHttpClient> {
    @Override
    default OkHttpClient invoke(OkHttpClient client) {
        return client;
    }
}
