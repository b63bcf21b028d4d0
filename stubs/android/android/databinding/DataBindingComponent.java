/*
 * Stand-in for the Android data-binding runtime (the 3.x library is not served): the component
 * type that binding constructors and the mapper pass along. The app declares no binding adapters,
 * so it has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
