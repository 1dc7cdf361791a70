/*
 * Hands back the one handler given at construction for every request context, ignoring the
 * context.
 */
package com.teltavel.plugin.ui;

public final class FixedFactory implements RequestHandler.HandlerFactory {
    public final RequestHandler delegate;

    public FixedFactory(RequestHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public RequestHandler create(RequestContext requestContext) {
        return delegate;
    }
}
