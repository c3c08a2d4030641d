// Stand-in for Firestore Query: reads the documents of one collection that pass its equality filters, sorted by
// its orderBy fields and then by document id, as Firestore does. A document that lacks a filtered or
// ordered field is left out.
package com.google.firebase.firestore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    private static final class Filter {
        final FieldPath field;
        final JsonElement value;

        Filter(FieldPath field, JsonElement value) {
            this.field = field;
            this.value = value;
        }
    }

    private static final class Order {
        final FieldPath field;
        final boolean descending;

        Order(FieldPath field, boolean descending) {
            this.field = field;
            this.descending = descending;
        }
    }

    final FirebaseFirestore store;
    final String path;
    private final List<Filter> filters;
    private final List<Order> orders;

    Query(FirebaseFirestore store, String path) {
        this(store, path, new ArrayList<>(), new ArrayList<>());
    }

    private Query(FirebaseFirestore store, String path, List<Filter> filters, List<Order> orders) {
        this.store = store;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
    }

    public Query whereEqualTo(String field, Object value) {
        return whereEqualTo(FieldPath.fromDotted(field), value);
    }

    public Query whereEqualTo(FieldPath field, Object value) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(new Filter(field, DocumentReference.GSON.toJsonTree(value)));
        return new Query(store, path, more, orders);
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> more = new ArrayList<>(orders);
        more.add(new Order(FieldPath.fromDotted(field), direction == Direction.DESCENDING));
        return new Query(store, path, filters, more);
    }

    /**
     * The task completes at once from memory, and it holds deep copies, so later writes don't
     * change the snapshot; a real get may go to the server.
     */
    public Task<QuerySnapshot> get() {
        List<Map.Entry<String, JsonObject>> found = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : store.documents(path).entrySet()) {
            if (matches(entry.getValue())) {
                found.add(entry);
            }
        }
        found.sort(ordering());
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : found) {
            documents.add(new QueryDocumentSnapshot(entry.getKey(), entry.getValue().deepCopy()));
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }

    private boolean matches(JsonObject document) {
        for (Filter filter : filters) {
            if (!filter.value.equals(filter.field.valueIn(document))) {
                return false;
            }
        }
        for (Order order : orders) {
            if (order.field.valueIn(document) == null) {
                return false;
            }
        }
        return true;
    }

    private Comparator<Map.Entry<String, JsonObject>> ordering() {
        Comparator<Map.Entry<String, JsonObject>> comparator = (x, y) -> 0;
        for (Order order : orders) {
            Comparator<Map.Entry<String, JsonObject>> byField =
                    (x, y) -> compareValues(order.field.valueIn(x.getValue()), order.field.valueIn(y.getValue()));
            comparator = comparator.thenComparing(order.descending ? byField.reversed() : byField);
        }
        Comparator<Map.Entry<String, JsonObject>> byId = Map.Entry.comparingByKey();
        boolean lastDescending = !orders.isEmpty() && orders.get(orders.size() - 1).descending;
        return comparator.thenComparing(lastDescending ? byId.reversed() : byId);
    }

    /** Firestore's value order for the JSON kinds stored here: null, booleans, numbers, strings, then the rest. */
    private static int compareValues(JsonElement x, JsonElement y) {
        int rank = Integer.compare(rank(x), rank(y));
        if (rank != 0) {
            return rank;
        }
        if (x.isJsonPrimitive()) {
            JsonPrimitive a = x.getAsJsonPrimitive();
            JsonPrimitive b = y.getAsJsonPrimitive();
            if (a.isBoolean()) {
                return Boolean.compare(a.getAsBoolean(), b.getAsBoolean());
            }
            if (a.isNumber()) {
                return new BigDecimal(a.getAsString()).compareTo(new BigDecimal(b.getAsString()));
            }
            // Java compares UTF-16 units, but Firestore orders strings by their UTF-8 bytes, so
            // characters outside the basic plane can sort differently.
            return a.getAsString().compareTo(b.getAsString());
        }
        // Arrays and objects compare by their JSON text here; Firestore compares arrays element by
        // element, and maps by their sorted keys, then their values.
        return x.toString().compareTo(y.toString());
    }

    private static int rank(JsonElement value) {
        if (value.isJsonNull()) {
            return 0;
        }
        if (value.isJsonPrimitive()) {
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            return primitive.isBoolean() ? 1 : primitive.isNumber() ? 2 : 3;
        }
        return value.isJsonArray() ? 4 : 5;
    }
}
