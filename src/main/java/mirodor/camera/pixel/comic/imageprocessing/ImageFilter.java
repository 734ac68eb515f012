package mirodor.camera.pixel.comic.imageprocessing;

import android.opengl.GLES20;
import android.util.Log;

import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws its input texture on a full-viewport quad with a compiled GLES20 program. Every stage of
 * the comic pipeline, and every endpoint, is one of these.
 */
public abstract class ImageFilter {
    public static final String ATTRIBUTE_POSITION = "a_Position";
    public static final String ATTRIBUTE_TEXCOORD = "a_TexCoord";
    public static final String VARYING_TEXCOORD = "v_TexCoord";
    public static final String UNIFORM_TEXTURE0 = "u_Texture0";

    protected int programHandle;
    protected int positionHandle;
    protected int texCoordHandle;
    protected int textureHandle;
    protected int inputTexture;
    protected FloatBuffer renderVertices;
    protected FloatBuffer[] texCoordBuffers;
    protected int curRotation;
    private int width;
    private int height;
    private boolean initialized;
    private boolean sizeChanged;

    public ImageFilter() {
        renderVertices = toBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
        texCoordBuffers = new FloatBuffer[]{
                toBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f}),
                toBuffer(new float[]{0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f}),
                toBuffer(new float[]{1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f}),
                toBuffer(new float[]{1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f})};
    }

    protected static FloatBuffer toBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        if (this.width != width) {
            this.width = width;
            sizeChanged = true;
        }
    }

    public void setHeight(int height) {
        if (this.height != height) {
            this.height = height;
            sizeChanged = true;
        }
    }

    protected String getVertexShader() {
        return "attribute vec4 " + ATTRIBUTE_POSITION + ";\n"
                + "attribute vec2 " + ATTRIBUTE_TEXCOORD + ";\n"
                + "varying vec2 " + VARYING_TEXCOORD + ";\n"
                + "void main() {\n"
                + "  " + VARYING_TEXCOORD + " = " + ATTRIBUTE_TEXCOORD + ";\n"
                + "  gl_Position = " + ATTRIBUTE_POSITION + ";\n"
                + "}\n";
    }

    /** Pass-through shader; stages override it with their own. */
    public String getFragmentShader() {
        return "precision mediump float;\n"
                + "uniform sampler2D " + UNIFORM_TEXTURE0 + ";\n"
                + "varying vec2 " + VARYING_TEXCOORD + ";\n"
                + "void main() {\n"
                + "  gl_FragColor = texture2D(" + UNIFORM_TEXTURE0 + ", " + VARYING_TEXCOORD + ");\n"
                + "}\n";
    }

    protected void initWithGLContext() {
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, getVertexShader());
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, getFragmentShader());
        programHandle = GLES20.glCreateProgram();
        GLES20.glAttachShader(programHandle, vertexShader);
        GLES20.glAttachShader(programHandle, fragmentShader);
        GLES20.glBindAttribLocation(programHandle, 0, ATTRIBUTE_POSITION);
        GLES20.glBindAttribLocation(programHandle, 1, ATTRIBUTE_TEXCOORD);
        GLES20.glLinkProgram(programHandle);
        int[] status = new int[1];
        GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e("ImageFilter", "link failed: " + GLES20.glGetProgramInfoLog(programHandle));
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        initShaderHandles();
        initialized = true;
    }

    protected static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e("ImageFilter", "compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    public void initShaderHandles() {
        textureHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXTURE0);
        positionHandle = GLES20.glGetAttribLocation(programHandle, ATTRIBUTE_POSITION);
        texCoordHandle = GLES20.glGetAttribLocation(programHandle, ATTRIBUTE_TEXCOORD);
    }

    public void passShaderValues() {
        renderVertices.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, renderVertices);
        GLES20.glEnableVertexAttribArray(positionHandle);
        FloatBuffer texCoords = texCoordBuffers[curRotation];
        texCoords.position(0);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, texCoords);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
        GLES20.glUniform1i(textureHandle, 0);
    }

    protected void onSizeChanged() {
    }

    /** Draws the input on the quad into whatever framebuffer is bound. */
    public void drawFrame() {
        if (!initialized) {
            initWithGLContext();
        }
        if (sizeChanged) {
            sizeChanged = false;
            onSizeChanged();
        }
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(programHandle);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        passShaderValues();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
    }

    /** A source hands its output texture on; by default it is drawn at once. */
    public void onTextureReady(int texture, RenderTarget source, boolean newData) {
        inputTexture = texture;
        setWidth(source.getWidth());
        setHeight(source.getHeight());
        drawFrame();
    }

    public void release() {
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
        initialized = false;
    }
}
