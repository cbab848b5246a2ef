/*
 * Binds a ConstraintLayout-rooted layout holding a ContactsMoreDepartmentView, a Guideline and two
 * included blocks wrapped in LinearRecyclerBinding and SearchListBinding. Only bind is offered, so
 * the view must already be inflated, as when FrameToolbarBinding passes in its included department
 * view. bind checks each child in order and throws naming the first absent id.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ch999.soldalin.contacts.widget.ContactsMoreDepartmentView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hd.ContactsViewIds;

public final class DepartmentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ContactsMoreDepartmentView departmentView;

    @NonNull
    public final Guideline guideline;

    /**
     * header wraps the include_linear_recycler block, whose own list is a further nested
     * RecyclerViewBinding.
     */
    @NonNull
    public final LinearRecyclerBinding header;

    @NonNull
    public final SearchListBinding footer;

    public DepartmentBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ContactsMoreDepartmentView departmentView,
                             @NonNull Guideline guideline, @NonNull LinearRecyclerBinding header,
                             @NonNull SearchListBinding footer) {
        this.rootView = rootView;
        this.departmentView = departmentView;
        this.guideline = guideline;
        this.header = header;
        this.footer = footer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DepartmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ContactsViewIds.department_view;
            ContactsMoreDepartmentView departmentView = (ContactsMoreDepartmentView) ViewBindings.findChildViewById(rootView, id);
            if (departmentView == null) {
                break missingId;
            }

            id = ContactsViewIds.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ContactsViewIds.include_linear_recycler;
            // An include is found as a plain View and then bound separately. If the include is
            // present but its inner views are not, the nested bind throws with its own id, not
            // this one.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            LinearRecyclerBinding binding_header = LinearRecyclerBinding.bind(header);

            id = ContactsViewIds.include_search_list;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            SearchListBinding binding_footer = SearchListBinding.bind(footer);

            // All four lookups must have passed to reach this point, and the root cast is the last
            // check made.
            return new DepartmentBinding((ConstraintLayout) rootView, departmentView, guideline,
                    binding_header, binding_footer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
