/*
 * Iterates a LazyList by first replaying its buffered items, then pulling from its underlying
 * iterator and appending each new value to the buffer.
 */
package app.ads3;

import java.util.Iterator;

public final class LazyIterator implements Iterator
{
    public int index;
    public final LazyList source;

    public LazyIterator(LazyList source) {
        this.source = source;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.source.items.size() || source.iterator.hasNext();
    }

    @Override
    public final Object next() {
        if (this.index < source.items.size()) {
        	LazyList list = this.source;
            int i = this.index;
            this.index = i + 1;
            return list.items.get(i);
        }
        // Buffers one more value and recurses; the recursive call finds it at index and returns
        // it.
        this.source.items.add(source.iterator.next());
        return next();
    }

    @Override
    public final void remove() 
    {
        throw new UnsupportedOperationException();
    }
}
