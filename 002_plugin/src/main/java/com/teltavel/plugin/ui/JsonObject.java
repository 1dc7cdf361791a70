/*
 * Event properties held as a JSON object. entries keeps keys in insertion order, and toString
 * writes them out as JSON.
 */
package com.teltavel.plugin.ui;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object of event properties, in insertion order.
 */
public class JsonObject extends JsonValue {
    public final LinkedHashMap<String, JsonValue> entries = new LinkedHashMap<>();

    public JsonObject() {
        super(null);
    }

    public JsonValue toValue(Object value) {
        return new JsonValue(value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, JsonValue> entry : entries.entrySet()) {
            // Before the first entry the builder holds only "{", so a comma goes before every
            // entry except the first.
            if (sb.length() > 1) {
                sb.append(',');
            }
            // Keys also go through JsonValue, so Gson quotes and escapes them. For example, key a
            // with value 1 gives {"a":1}.
            sb.append(new JsonValue(entry.getKey())).append(':').append(entry.getValue());
        }
        return sb.append('}').toString();
    }
}
