// Stand-in for Guava ImmutableList under its obfuscated name p8.e_2 (r = of): an unmodifiable list made by List.of.
package p8;

import java.util.AbstractList;
import java.util.List;

public final class e_2<E> extends AbstractList<E> {
    private final List<E> elements;

    private e_2(List<E> elements) {
        this.elements = elements;
    }

    public static <E> e_2<E> r(E element) {
        return new e_2<>(List.of(element));
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
