package android.databinding;

/** Data binding's build generates it; with no binding adapters it is empty. */
public interface DataBindingComponent {
}
