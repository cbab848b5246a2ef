// Stand-in for ActivityRouter (com.github.mzule.activityrouter), which no registry serves: what a
// route runs instead of opening an activity. The RouterMapping_* tables pass none (null).
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.os.Bundle;

public interface MethodInvoker {
    void invoke(Context context, Bundle bundle);
}
