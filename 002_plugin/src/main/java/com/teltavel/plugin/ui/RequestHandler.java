/*
 * Marker for request handlers, with a factory that picks a handler for each request context.
 */
package com.teltavel.plugin.ui;

/**
 * Handles requests; a factory gives the handler for a request's context.
 */
public interface RequestHandler {
    interface HandlerFactory {
        RequestHandler create(RequestContext requestContext);
    }
}
