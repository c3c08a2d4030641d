// Stand-in for Firestore QueryDocumentSnapshot under its build-A name ca.o_2 (c = toObject, from fa.o_2).
package ca;

import com.google.gson.JsonObject;

public class o_2 extends fa.o_2 {
    public o_2(String id, JsonObject data) {
        super(id, data);
    }
}
