// Gson under its obfuscated name tb.h_2 (also qb.h_2): b = fromJson(String, Class), c = fromJson(String, Type),
// g = toJson. It hands on to the real Gson; a JSON object read as tb.o_2 comes back as that wrapper.
package tb;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class h_2 {
    private final Gson gson = new Gson();

    @SuppressWarnings("unchecked")
    public <T> T b(String json, Class<T> type) {
        try {
            if (type == o_2.class) {
                return json == null ? null : (T) new o_2(JsonParser.parseString(json).getAsJsonObject());
            }
            return gson.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            throw new r_2(e);
        }
    }

    public Object c(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new r_2(e);
        }
    }

    public String g(Object object) {
        return gson.toJson(object);
    }
}
