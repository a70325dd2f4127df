package androidx.databinding;

/**
 * The data-binding compiler generates this interface in the app (no library ships it); the mappers'
 * getDataBinder take it. The app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
