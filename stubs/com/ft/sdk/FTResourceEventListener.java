// Stand-in for Guance FT mobile SDK (com.ft.sdk) FTResourceEventListener: an OkHttp event listener
// that would time each call for monitoring; here it records nothing.
package com.ft.sdk;

import okhttp3.Call;
import okhttp3.EventListener;

public class FTResourceEventListener extends EventListener {

    public static class FTFactory implements EventListener.Factory {
        @Override
        public EventListener create(Call call) {
            return new FTResourceEventListener();
        }
    }
}
