package android.databinding;

/**
 * The component interface the data-binding compiler generates for an app. No binding adapter of
 * this app is an instance method, so the interface declares no getters.
 */
public interface DataBindingComponent {
}
