// Stand-in for Agora RTM (io.agora.rtm, not served by any registry): the result of an asynchronous RTM call.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
