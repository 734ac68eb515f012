/*
 * Contract for easing curves that map elapsed time and duration, from a start value, to an
 * interpolated value in three shapes.
 */
package mirodor.camera.pixel.collagetemplate.utils;

public interface Easing {
    public double easeIn(double time, double start, double end, double duration);

    public double easeOut(double time, double start, double end, double duration);

    public double easeInOut(double time, double start, double end, double duration);
}
