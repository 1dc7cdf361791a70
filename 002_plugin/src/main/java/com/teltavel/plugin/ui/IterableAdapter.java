/*
 * Exposes an ItemSequence as a raw Iterable by handing each iterator() call to the wrapped
 * sequence.
 */
package com.teltavel.plugin.ui;

import java.util.Iterator;

public final class IterableAdapter implements Iterable, Tagged {

    public final ItemSequence sequence;

    public IterableAdapter(final ItemSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return this.sequence.iterator();
    }
}
