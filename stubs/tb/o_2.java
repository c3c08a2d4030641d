// Gson's JsonObject under its obfuscated name tb.o_2: k = get (a member as tb.l_2).
package tb;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class o_2 {
    public final JsonObject json;

    public o_2(JsonObject json) {
        this.json = json;
    }

    public l_2 k(String name) {
        JsonElement element = json.get(name);
        return element == null ? null : new l_2(element);
    }
}
