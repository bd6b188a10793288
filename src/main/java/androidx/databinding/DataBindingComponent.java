package androidx.databinding;

/**
 * The component interface an app's data-binding build generates. The app declares no binding
 * adapters that need an instance, so it has no getters.
 */
public interface DataBindingComponent {
}
