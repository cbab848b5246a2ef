// Stand-in for ActivityRouter (com.github.mzule.activityrouter), which no registry serves: the
// typed-extra lists of one route (which query parameters are read as int or boolean, and an
// optional key renaming). Own code, written from the RouterMapping_* tables that call it.
package com.github.mzule.activityrouter.router;

import java.util.Map;

public class ExtraTypes {
    private String[] intExtra;
    private String[] booleanExtra;
    private Map<String, String> transfer;

    public void setIntExtra(String[] intExtra) {
        this.intExtra = intExtra;
    }

    public void setBooleanExtra(String[] booleanExtra) {
        this.booleanExtra = booleanExtra;
    }

    public void setTransfer(Map<String, String> transfer) {
        this.transfer = transfer;
    }
}
