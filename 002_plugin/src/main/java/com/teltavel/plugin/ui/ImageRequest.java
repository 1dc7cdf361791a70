/*
 * Carries a model and its wanted class, then delivers the model to a target. into converts between
 * Bitmap and BitmapDrawable to match the transcode class. It then hands the result to the
 * executor, which applies any scale type, sets the resource and runs the callback.
 */
package com.teltavel.plugin.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.concurrent.Executor;

/**
 * One image request: a model (a Drawable or a Bitmap) delivered as transcodeClass to a target.
 */
public class ImageRequest extends ImageRequestOptions {
    public final Context context;
    public final Class<?> transcodeClass;
    public Object model;

    public ImageRequest(Context context, Class<?> transcodeClass) {
        this.context = context;
        this.transcodeClass = transcodeClass;
    }

    public ImageRequest load(Object model) {
        this.model = model;
        return this;
    }

    @Override
    public ImageRequest override(int width, int height) {
        // Overridden only to return ImageRequest, so load and into can still be chained.
        super.override(width, height);
        return this;
    }

    /**
     * Delivers the resource to the target on the executor, then runs onReady when given. A
     * transformation in the options becomes the target view's scale type.
     */
    public void into(ImageTarget target, Runnable onReady, ImageRequestOptions options, Executor executor) {
        Object resource = model;
        // A BitmapDrawable wanted as Bitmap is unwrapped; a Bitmap wanted as anything else is
        // wrapped with the context's resources; any other model passes unchanged.
        if (Bitmap.class.equals(transcodeClass) && model instanceof BitmapDrawable) {
            resource = ((BitmapDrawable) model).getBitmap();
        } else if (model instanceof Bitmap && !Bitmap.class.equals(transcodeClass)) {
            resource = new BitmapDrawable(context.getResources(), (Bitmap) model);
        }
        // Copied into a final variable so the lambda can capture it.
        Object result = resource;
        // Conversion happens on the caller's thread, but the view is touched only inside the
        // executor's task, so pass a main-thread executor such as AsyncExecutor.
        executor.execute(() -> {
            if (options.transformation != null && target.view instanceof ImageView) {
                ((ImageView) target.view).setScaleType(options.transformation);
            }
            target.setResource(result);
            // Runs only after the resource has been set on the target.
            if (onReady != null) {
                onReady.run();
            }
        });
    }
}
