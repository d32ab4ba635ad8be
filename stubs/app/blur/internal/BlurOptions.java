package app.blur.internal;

/** Replacement of Blurry's BlurFactor: size of the view to blur, blur radius and passes, down-sampling and an overlay colour. */
public class BlurOptions {
    public int width;
    public int height;
    public int radius = 25;
    public int downSampling = 1;
    public int iterations = 3;
    public int color;
}
