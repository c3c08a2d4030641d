/*
 * Keeps a two-way mapping between three Priority constants and small ints: DEFAULT is 0, VERY_LOW
 * is 1 and HIGHEST is 2. The static block fills valueByPriority first and derives priorityByValue
 * from it, so both lookups stay consistent. A value outside these pairs throws in either
 * direction.
 */
package app.chat.priority;

import android.util.SparseArray;

import java.util.HashMap;

import o4.Priority;
import util.StringUtil;

public final class PriorityMapping {
    public static HashMap<Priority, Integer> valueByPriority = new HashMap<>();
    public static SparseArray<Priority> priorityByValue = new SparseArray<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        Priority[] priorities = (Priority[]) valueByPriority.keySet().toArray(new Priority[]{});
        // Keys arrive in HashMap order, which need not be ascending; SparseArray.append then falls
        // back to an ordinary sorted insert.
        for (Priority priority : priorities)
            priorityByValue.append(((Integer) valueByPriority.get(priority)).intValue(), priority);
    }

    public static int toValue(Priority priority) {
        Integer num = (Integer) valueByPriority.get(priority);
        if (num != null) {
            return num.intValue();
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    public static Priority fromValue(int i) {
        Priority priority = (Priority) priorityByValue.get(i);
        if (priority != null) {
            return priority;
        }
        throw new IllegalArgumentException(StringUtil.concat("Unknown Priority for value ", i));
    }
}
