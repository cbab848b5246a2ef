package wheel;

/**
 * The picker dialogs' wheel adapter: the wheel's items by index, plus the shown range the dialogs
 * declare. A wheel finds an item's index by walking the items.
 */
public interface WheelAdapter<T> extends com.contrarywind.adapter.WheelAdapter<T> {
    int getStartIndex();

    int getEndIndex();

    @Override
    default int indexOf(Object o) {
        for (int i = 0; i < getItemsCount(); i++) {
            if (java.util.Objects.equals(getItem(i), o)) return i;
        }
        return -1;
    }
}
