package jp.wasabeef.fresco.processors;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

import app.blur.internal.BlurEngine;
import app.blur.internal.BlurOptions;

/** Replacement of fresco-processors' BlurPostprocessor: box-blurs each decoded image with the given radius. */
public class BlurPostprocessor extends BasePostprocessor {
    private final BlurOptions options = new BlurOptions();

    /**
     * context is ignored here, while the library needs it for RenderScript.
     */
    public BlurPostprocessor(Context context, int radius) {
        options.radius = radius;
    }

    @Override
    public void process(Bitmap bitmap) {
        BlurEngine.blur(bitmap, options);
    }
}
