// Stand-in for Guava ImmutableList.of under the plain name lists.Lists (hands on to java.util.List.of).
package lists;

import java.util.List;

public final class Lists {
    private Lists() {
    }

    @SafeVarargs
    public static <E> List<E> of(E... elements) {
        return List.of(elements);
    }
}
