package androidx.databinding;

/**
 * The app's binding component, which the data binding compiler generates into the app. The app
 * declares no instance binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
