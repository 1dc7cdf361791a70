package com.teltavel.plugin.ui;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * A {@link ModelLoader} that works with arbitrary models
 * that are already instances of the requested data class by simply wrapping the object in a data
 * fetcher.
 *
 * @param <Model> The type of the ModelLoader.
 */
public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {

    public static final IdentityModelLoader<?> FACTORY = new IdentityModelLoader<>();

    @Deprecated
    public IdentityModelLoader() { }

    /**
     * Accepts every model, so this loader never declines a request.
     */
    @Override
    public boolean handles(Model model) {
        return true;
    }

    @Override
    public LoadData<Model> buildLoadData(Model model, int width, int height, Options options) {
        // Width, height and options are ignored, and the cache key is built from the model object.
        return new LoadData<>(new ObjectKey(model), new IdentityFetcher<>(model));
    }

    /**
     * Handles using an {@link IdentityModelLoader} for any supported models.
     */
    public static class Factory<Model> implements ModelLoaderFactory<Model, Model>{
        public static final Factory<?> FACTORY = new Factory<>();

        @Deprecated
        public Factory() { }

        @SuppressWarnings("unchecked")
        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory registry) {
            return (ModelLoader<Model, Model>) IdentityModelLoader.FACTORY;
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class IdentityFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        public IdentityFetcher(Model model){
            this.model = model;
        }

        /**
         * Delivers the model on the calling thread with no I/O, so cleanup and cancel have nothing
         * to undo.
         */
        @Override
        public void loadData(Priority priority, DataCallback<? super Model> callback) {
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        /**
         * Uses the model's runtime class, so a null model throws NullPointerException here.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Class<Model> getDataClass() {
            return (Class<Model>) model.getClass();
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }


}
