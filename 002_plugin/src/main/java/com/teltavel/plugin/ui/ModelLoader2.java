package com.teltavel.plugin.ui;

import com.bumptech.glide.load.model.ModelLoader;

/**
 * Glide's model loader, as the plug-in names it.
 */
public interface ModelLoader2<Model, Data> extends ModelLoader<Model, Data> {
}
