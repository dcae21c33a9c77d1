/*
 * Keeps the items of a list that a predicate accepts, collected into a new list in their original
 * order.
 */
package common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class CollectionUtils {

    /** The items of the list that pass, in their order. */
    public static <T> List<T> filter(List<T> list, Predicate<T> predicate) {
        // A fresh list is built and returned, so the input list is not modified here, and an empty
        // input gives an empty result.
        List<T> result = new ArrayList<>();
        for (T item : list) {
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
