/*
 * Wraps a fixed text as a one-argument transformer; for each match result it returns
 * StringsUtil.expand applied to that text and the match.
 */
package com.teltavel.plugin.ui;

public final class CharSequenceFunction extends LambdaBase implements Transformer<MatchResultLike, String> {
    public final CharSequence text;

    @Override
    public String transform(MatchResultLike it) {
        return StringsUtil.expand(text, it);
    }

    public CharSequenceFunction(CharSequence text) {
        super(1);
        this.text = text;
    }
}
