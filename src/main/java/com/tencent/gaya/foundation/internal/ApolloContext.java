/*
 * Gives ApolloService and ApolloEndpoint access to the component's business context,
 * per-environment store and namespace, endpoint, handlers and environment.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;

import com.tencent.gaya.framework.BizContext;

public interface ApolloContext {

    BizContext getBizContext();

    ConfigStore getConfigStore();

    ApolloNamespace getConfigNamespace();

    ApolloEndpoint getEndpoint();

    Context getContext();

    ApolloHandlers getHandlers();

    public String getEnvironment();

}
