// Guava's ImmutableList.of under the plain name lists.Lists: hands on to ImmutableList.copyOf.
package lists;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class Lists {
    private Lists() {
    }

    @SafeVarargs
    public static <E> List<E> of(E... elements) {
        return ImmutableList.copyOf(elements);
    }
}
