/*
 * A thin wrapper around one ArrayList that every method reads or writes directly. Items keep
 * insertion order, duplicates are allowed, and positionOf returns the first match by equals, or -1
 * when there is none.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The player's queue. getItems returns the live list, which the queue list shows.
 */
public class PlayQueue<T> {
    private final ArrayList<T> items = new ArrayList<>();

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size() - 1.
        return items.get(position);
    }

    public int size() {
        return items.size();
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
    }

    public void addAll(Collection<? extends T> more) {
        items.addAll(more);
    }

    public void add(T item) {
        items.add(item);
    }

    public boolean contains(Object item) {
        return items.contains(item);
    }

    public int positionOf(Object item) {
        return items.indexOf(item);
    }
}
