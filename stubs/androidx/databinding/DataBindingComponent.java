// Stand-in for androidx.databinding's DataBindingComponent (its runtime is not served).
package androidx.databinding;

public interface DataBindingComponent {
}
