/*
 * Plain mutable response record; headers starts as the immutable Collections.emptyMap, so replace
 * it rather than adding entries.
 */
package app.ads3;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ResponseData {
    public byte[] body;
    public String contentType;
    public long startTime;
    public long endTime;
    public long size;
    public long expiry;
    public List entries;
    public Map headers = Collections.emptyMap();
}
