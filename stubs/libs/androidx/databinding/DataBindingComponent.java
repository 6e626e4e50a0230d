// Small working replacement for androidx.databinding.DataBindingComponent (data-binding runtime is not
// served here), written from the app's callers. The real interface is generated per app and lists the
// instance binding adapters; this app declares none, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
