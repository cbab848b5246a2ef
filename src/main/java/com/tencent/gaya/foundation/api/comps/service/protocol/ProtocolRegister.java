/*
 * Declares a register that lists protocol service classes by service name, together with a list of
 * ReasonDialog subclasses. It also declares a builder for filling both and a companion that
 * supplies one.
 */
package com.tencent.gaya.foundation.api.comps.service.protocol;

import com.tencent.gaya.foundation.api.comps.service.SDKProtocol;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.service.ProtocolService;

import java.util.List;
import java.util.Map;

import jce.ReasonDialog;

public interface ProtocolRegister {

    Map<String, Class<? extends ProtocolService<?>>> getServiceClz();

    List<Class<? extends ReasonDialog>> getJceDataClz();

    interface Builder extends IBuilder<ProtocolRegister> {

        Builder serviceClz(String serviceName,
                           Class<? extends ProtocolService<?>> clz);

        Builder jceDataClz(Class<? extends ReasonDialog>... jceDataClz);
    }

    class Companion {

        public static Builder newBuilder() {
            // The builder implementation is obtained from OpenSDK.newBuilder, which is given
            // SDKProtocol.class and the Builder interface.
            return OpenSDK.newBuilder(0, SDKProtocol.class, Builder.class);
        }
    }

}
