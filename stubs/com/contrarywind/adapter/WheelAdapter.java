// Stand-in for Android-PickerView's (com.contrarywind) wheel adapter interface: the items a wheel
// shows, by index.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    Object getItem(int index);

    int indexOf(Object o);
}
