// Gson's JsonElement under an obfuscated name: h = getAsString, a = getAsInt.
package tb;

import com.google.gson.JsonElement;

public final class l_2 {
    public final JsonElement element;

    public l_2(JsonElement element) {
        this.element = element;
    }

    public String h() {
        return element.getAsString();
    }

    public int a() {
        return element.getAsInt();
    }
}
