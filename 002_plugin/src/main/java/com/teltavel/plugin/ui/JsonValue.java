/*
 * Wraps one property value and writes it as JSON, using a new Gson on each toString call.
 */
package com.teltavel.plugin.ui;

import com.google.gson.Gson;

/**
 * A JSON value of an event property.
 */
public class JsonValue {
    public final Object value;

    public JsonValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return new Gson().toJson(value);
    }
}
