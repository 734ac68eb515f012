/*
 * Cubic easing curves in which end is the change added to start: easeIn with time d/2, start 0 and
 * end 8 gives 8*0.125=1.
 */
package mirodor.camera.pixel.collagetemplate.utils;

public class Cubic implements Easing {
    @Override
    public double easeIn(double time, double start, double end, double duration) {
        return end * (time /= duration) * time * time + start;
    }

    @Override
    public double easeOut(double time, double start, double end, double duration) {
        return end * ((time = time / duration - 1) * time * time + 1) + start;
    }

    @Override
    public double easeInOut(double time, double start, double end, double duration) {
        // Time is rescaled to 0..2 over duration; at d/2 it becomes exactly 1, so the second
        // branch runs and returns 4 for end 8.
        if ((time /= duration / 2) < 1) return end / 2 * time * time * time + start;
        return end / 2 * ((time -= 2) * time * time + 2) + start;
    }
}
