// Stand-in for Android-PickerView's (com.contrarywind) wheel selection callback: the index the
// wheel moved to.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
