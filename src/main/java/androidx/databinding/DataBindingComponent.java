package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler generates this interface with one getter
 * per class that declares instance binding adapters; this app declares none, so it is empty.
 */
public interface DataBindingComponent {
}
