package androidx.databinding;

/**
 * Stand-in for the DataBindingComponent that the data-binding compiler generates for an app. This
 * project uses no instance binding adapters, so the generated interface would have no members.
 */
public interface DataBindingComponent {
}
