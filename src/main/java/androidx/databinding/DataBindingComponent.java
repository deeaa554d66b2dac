package androidx.databinding;

/**
 * Written as the data-binding compiler writes it for an app: one getter per class with instance binding adapters,
 * and this app has none.
 */
public interface DataBindingComponent {
}
