/*
 * Mutable placement state for an entity. The post* methods add deltas, and the setters replace
 * values. x and y are fractions of the canvas, scale multiplies the entity's fitting scale, and
 * rotation is in degrees.
 */
package mirodor.camera.pixel.comic.motion;

/**
 * Placement of a MotionEntity: top-left corner as a fraction of the canvas, scale over the
 * entity's fitting scale, rotation about the entity's centre, and mirroring.
 */
public class Layer {
    private float rotationInDegrees;
    /**
     * 1 shows the entity at its fitting size.
     */
    private float scale = 1f;
    private float x;
    private float y;
    private boolean isFlippedHorizontally;
    private boolean isFlippedVertically;

    public Layer() {
    }

    public void postScale(float scaleDiff) {
        // Additive, not multiplicative: 1 + 0.5 gives 1.5. Nothing stops the scale from reaching
        // zero or going negative.
        scale += scaleDiff;
    }

    public void postRotate(float rotationDiff) {
        // Java's % keeps the sign, so 350 + 20 gives 10, -370 gives -10, and the result stays
        // within (-360, 360).
        rotationInDegrees = (rotationInDegrees + rotationDiff) % 360f;
    }

    public void postTranslate(float dx, float dy) {
        // Deltas are canvas fractions; moveBy in MotionEntity converts pixels into them.
        x += dx;
        y += dy;
    }

    public float getRotationInDegrees() {
        return rotationInDegrees;
    }

    public void setRotationInDegrees(float rotationInDegrees) {
        this.rotationInDegrees = rotationInDegrees;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public boolean isFlippedHorizontally() {
        return isFlippedHorizontally;
    }

    public void setFlippedHorizontally(boolean flippedHorizontally) {
        isFlippedHorizontally = flippedHorizontally;
    }

    public boolean isFlippedVertically() {
        return isFlippedVertically;
    }

    public void setFlippedVertically(boolean flippedVertically) {
        isFlippedVertically = flippedVertically;
    }
}
