// Stand-in for Firestore QueryDocumentSnapshot under its build-B name fa.o_2 (c = toObject); the documents a query
// gives are ca.o_2, the build-A name, which extends this class.
package fa;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.JsonObject;

public class o_2 extends DocumentSnapshot {
    protected o_2(String id, JsonObject data) {
        super(id, data);
    }

    public <T> T c(Class<T> type) {
        return toObject(type);
    }
}
