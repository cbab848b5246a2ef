/*
 * Registers the contact module's two route names, each with its own ExtraTypes that only sets a
 * null transfer; map() must run before these names resolve.
 */
package com.github.mzule.activityrouter.router;

import com.soldalin.contact.activity.ContactDetailActivity;
import com.soldalin.contact.activity.ContactsNextActivity;

public final class RouterMapping_contact {
    public static final void map() {
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            Routers.map("contactNext", ContactsNextActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            Routers.map("app/contactDetail", ContactDetailActivity.class, null, extra);
        }
    }
}
