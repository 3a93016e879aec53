// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry serves here. The app
// only names this type (a field that nothing builds), so it carries no members.
package androidx.recyclerview.selection;

public abstract class SelectionTracker<K> {
}
