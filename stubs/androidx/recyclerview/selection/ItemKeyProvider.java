// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry serves here: maps
// selection keys to adapter positions and back, as the deprecated adapters implement it.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemKeyProvider<K> {
    /** Keys need only resolve for items the RecyclerView currently holds. */
    public static final int SCOPE_CACHED = 1;

    private final int scope;

    protected ItemKeyProvider(int scope) {
        this.scope = scope;
    }

    @Nullable
    public abstract K getKey(int position);

    public abstract int getPosition(@NonNull K key);
}
