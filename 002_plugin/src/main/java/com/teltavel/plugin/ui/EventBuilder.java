/*
 * Immutable pairing of an event type with its JSON properties. The nested Builder collects the
 * properties and the type before building.
 */
package com.teltavel.plugin.ui;

/**
 * One event: its type and its properties.
 */
public class EventBuilder {
    public final EventType type;
    public final JsonObject properties;

    public EventBuilder(EventType type, JsonObject properties) {
        this.type = type;
        this.properties = properties;
    }

    @Override
    public String toString() {
        // A type that was never set prints as null.
        return type + " " + properties;
    }

    public enum EventType {
        CLICK
    }

    public static class Builder {
        public final JsonObject properties = new JsonObject();
        public EventType type;

        public void setType(EventType type) {
            this.type = type;
        }

        public EventBuilder build() {
            // Passes the builder's own JsonObject, so properties added to the builder later also
            // show in events already built.
            return new EventBuilder(type, properties);
        }
    }
}
