package android.databinding;

// What the data-binding compiler generates for this app: no binding adapters with instance methods, so it is empty.
public interface DataBindingComponent {
}
