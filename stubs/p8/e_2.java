// Guava ImmutableList under its obfuscated name p8.e_2 (r = of): a list that hands on to ImmutableList.of.
package p8;

import com.google.common.collect.ForwardingList;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class e_2<E> extends ForwardingList<E> {
    private final ImmutableList<E> elements;

    private e_2(ImmutableList<E> elements) {
        this.elements = elements;
    }

    public static <E> e_2<E> r(E element) {
        return new e_2<>(ImmutableList.of(element));
    }

    @Override
    protected List<E> delegate() {
        return elements;
    }
}
