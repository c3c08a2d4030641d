// Stand-in for Guava ImmutableList.of under its build-B obfuscated name s8.e_2 (p = of; hands on to p8.e_2.r).
package s8;

import java.util.List;

public final class e_2 {
    private e_2() {
    }

    public static <E> List<E> p(E element) {
        return p8.e_2.r(element);
    }
}
