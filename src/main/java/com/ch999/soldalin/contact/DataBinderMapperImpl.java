/*
 * Resolves seven contact-screen layouts to their ViewDataBinding classes. A layout resource id is
 * first turned into a local case number through layoutIds. getDataBinder then checks the root
 * view's tag against the matching "layout/<name>_0" string before it constructs the binding.
 * getLayoutId goes the other way, from such a tag string back to the resource id, through
 * InnerLayoutIdLookup. The two static tables and the switch must stay in step: each layout needs
 * the same case number, tag string and resource id in all three places. collectDependencies
 * supplies four further mappers for the framework to consult alongside this one.
 */
package com.ch999.soldalin.contact;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import contact.databinding.ContactDepartBindingImpl;
import contact.databinding.ContactListBindingImpl;
import contact.databinding.ContactNewFragmentBindingImpl;
import contact.databinding.ContactSearchBindingImpl;
import contact.databinding.ContactUserItemBindingImpl;
import com.ch999.soldalin.contact.databinding.LayoutContactNewHeadBindingImpl;
import com.ch999.soldalin.contact.databinding.FragmentContactBinding;

import contactres.ContactBindingIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Turns layout resource ids into local case numbers 1 to 7. SparseIntArray.get returns 0 for
     * any id not put here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(7);

    static {
        // Numbers 1 to 7 are the case labels in getDataBinder. Adding a layout therefore means
        // adding a put here, a case there and a tag in InnerLayoutIdLookup. Six ids come from
        // ContactBindingIds and one comes from this package's R class.
        layoutIds.put(ContactBindingIds.activity_contact_detail, 1);
        layoutIds.put(ContactBindingIds.activity_contactnext, 2);
        layoutIds.put(ContactBindingIds.fragment_contact_new, 3);
        layoutIds.put(ContactBindingIds.item_contactnext_contacts, 4);
        layoutIds.put(ContactBindingIds.item_contactnext_depart, 5);
        layoutIds.put(ContactBindingIds.layout_contact_new_head, 6);
        layoutIds.put(R.layout.fragment_contact, 7);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four mappers added below, and each call builds fresh instances.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ch999.device.DataBinderMapperImpl());
        result.add(new com.ch999.soldalin.base.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layoutId gives 0, which skips the whole block, so the method returns null
        // instead of throwing.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the root view's tag is read. A view with no tag fails with a RuntimeException
            // before any case is tried.
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its exact tag string and otherwise throws
            // IllegalArgumentException naming the layout and the tag received. For example,
            // layoutId ContactBindingIds.activity_contactnext maps to 2, and the view's tag must
            // then equal "layout/activity_contactnext_0" to yield a ContactSearchBindingImpl.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/activity_contact_detail_0".equals(tag)) {
                        return new ContactListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_contact_detail is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_contactnext_0".equals(tag)) {
                        return new ContactSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_contactnext is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/fragment_contact_new_0".equals(tag)) {
                        return new ContactNewFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contact_new is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/item_contactnext_contacts_0".equals(tag)) {
                        return new ContactUserItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_contactnext_contacts is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/item_contactnext_depart_0".equals(tag)) {
                        return new ContactDepartBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_contactnext_depart is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/layout_contact_new_head_0".equals(tag)) {
                        return new LayoutContactNewHeadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_contact_new_head is invalid. Received: " + tag);
                }
                // This is the one entry keyed by R.layout.fragment_contact rather than
                // ContactBindingIds. It constructs FragmentContactBinding directly.
                case  7: {
                    if("layout/fragment_contact_0".equals(tag)) {
                        return new FragmentContactBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // This check comes before views[0] is read, so a null or empty array returns null
            // rather than failing on the index.
            if(views == null || views.length == 0) {
                return null;
            }
            // Only the first view's tag is checked, and every path that does not throw ends in
            // null.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same result as a tag that is not found in sKeys.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Reverse of layoutIds, keyed by tag string. Each key is the exact string a getDataBinder case
     * compares against, and each value is the layout resource id that layoutIds maps to that case.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

        static {
            sKeys.put("layout/activity_contact_detail_0", ContactBindingIds.activity_contact_detail);
            sKeys.put("layout/activity_contactnext_0", ContactBindingIds.activity_contactnext);
            sKeys.put("layout/fragment_contact_new_0", ContactBindingIds.fragment_contact_new);
            sKeys.put("layout/item_contactnext_contacts_0", ContactBindingIds.item_contactnext_contacts);
            sKeys.put("layout/item_contactnext_depart_0", ContactBindingIds.item_contactnext_depart);
            sKeys.put("layout/layout_contact_new_head_0", ContactBindingIds.layout_contact_new_head);
            sKeys.put("layout/fragment_contact_0", R.layout.fragment_contact);
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // Only binding id 0 has a name, "_all"; every other id returns null.
        return localId == 0 ? "_all" : null;
    }
}
