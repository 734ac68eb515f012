/*
 * Holds one bubble entry: a drawable resource, a color, four padding values, a shape label and a
 * premium flag, all set once in the constructor and read only through getters.
 */
package mirodor.camera.pixel.editor.utils;

public class Bubble {
    private int drawableRes;
    private int color;
    /**
     * Design passes padding values from 0.05 to 0.4 for each side; no range is checked here.
     */
    private float paddingLeft;
    private float paddingTop;
    private float paddingRight;
    private float paddingBottom;
    private String shape;
    /**
     * Every entry in Design.BUBBLES sets this false.
     */
    private  boolean premium;


    public Bubble(int drawableRes, int color, float paddingLeft, float paddingTop, float paddingRight, float paddingBottom, String shape, boolean premium){
        this.drawableRes = drawableRes;
        this.color = color;
        this.paddingLeft = paddingLeft;
        this.paddingTop =paddingTop;
        this.paddingRight =paddingRight;
        this.paddingBottom =paddingBottom;
        this.shape = shape;
        this.premium = premium;
    }
    public float getPaddingRight() {
        return paddingRight;
    }

    public String getShape() {
        return shape;
    }

    public int getDrawableRes(){
        return drawableRes;
    }

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public float getPaddingTop() {
        return paddingTop;
    }

    public int getColor(){
        return color;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public boolean isPremium() {
        return premium;
    }
}
