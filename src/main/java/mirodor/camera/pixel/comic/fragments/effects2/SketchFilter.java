/*
 * A two-input filter that passes a sigma value and three four-component face vectors to its
 * fragment shader as uniforms. Sigma comes from setSigma, and the face vectors come from
 * setFloats, keyed by EffectParamKeys. Uniform locations are looked up once in initShaderHandles
 * and written on each passShaderValues call.
 */
package mirodor.camera.pixel.comic.fragments.effects2;

import android.opengl.GLES20;

import mirodor.camera.pixel.comic.activity.XorDecoderA;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.imageprocessing.filter.MultiInputFilter;

public class SketchFilter extends MultiInputFilter {
    /**
     * Each face vector starts as four zeros, so the shader receives zeros until setFloats supplies
     * values.
     */
    private float[] face2Values=new float[4];

    private float sigma;
    private float[] face1Values=new float[4];
    private float[] face0Values=new float[4];
    private int sigmaLocation;
    private int face0Location;
    private int face1Location;
    private int face2Location;

    public SketchFilter(){
        super(2);
    }

    public void setSigma(float sigma){
        this.sigma=sigma;
    }

    @Override
    public void drawFrame() {
        System.currentTimeMillis();
        super.drawFrame();
        System.currentTimeMillis();
    }

    @Override
    public String getFragmentShader() {
        return XorDecoderA.decode("");
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        this.sigmaLocation = GLES20.glGetUniformLocation(this.programHandle, "u_Sigma");
        this.face0Location = GLES20.glGetUniformLocation(this.programHandle, "u_Face0");
        this.face1Location = GLES20.glGetUniformLocation(this.programHandle, "u_Face1");
        this.face2Location = GLES20.glGetUniformLocation(this.programHandle, "u_Face2");
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(this.sigmaLocation, this.sigma);
        GLES20.glUniform4f(this.face0Location, this.face0Values[0], this.face0Values[1], this.face0Values[2], this.face0Values[3]);
        GLES20.glUniform4f(this.face1Location, this.face1Values[0], this.face1Values[1], this.face1Values[2], this.face1Values[3]);
        GLES20.glUniform4f(this.face2Location, this.face2Values[0], this.face2Values[1], this.face2Values[2], this.face2Values[3]);
    }

    public float getSigma() {
        return this.sigma;
    }

    @Override
    public void setFloats(String paramName, float[] value) {
        // Any key other than the three face keys is ignored, and the stored vectors stay as they
        // were.
        if (paramName.equals(EffectParamKeys.faceParam0)) {
            // The caller's array is kept, not copied, so later edits to it reach the next draw. It
            // needs at least four entries, because passShaderValues reads indices 0 to 3.
            this.face0Values = value;
        } else if (paramName.equals(EffectParamKeys.faceParam1)) {
            this.face1Values = value;
        } else if (paramName.equals(EffectParamKeys.faceParam2)) {
            this.face2Values = value;
        }
    }
}
