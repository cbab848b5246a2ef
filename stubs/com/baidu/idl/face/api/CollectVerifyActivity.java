// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// the SDK's own verification screen. No verification runs here, so it closes at once.
package com.baidu.idl.face.api;

import android.app.Activity;
import android.os.Bundle;

public class CollectVerifyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
