/*
 * Turns a filtered frame into a JPEG file. onTextureReady records the input texture and its size.
 * saveFrame then builds an offscreen framebuffer of that size on first use, draws the inherited
 * filter into it and reads the pixels back. It converts them to an ARGB Bitmap and compresses that
 * into the cache file that prepareOutput chose. When scanAfterSave is set, the cache file is
 * copied to outputPath, with an optional running counter, and passed to the media scanner. The GL
 * calls need a current GL context, and release frees the framebuffer objects so the next save
 * rebuilds them.
 */
package mirodor.camera.pixel.comic.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.opengl.GLES20;
import android.preference.PreferenceManager;

import mirodor.camera.pixel.comic.activity.ResourceUtils;
import mirodor.camera.pixel.comic.activity.ComicStorage;
import mirodor.camera.pixel.comic.imageprocessing.ImageFilter;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;
import mirodor.camera.pixel.comic.imageprocessing.listener.FrameRenderListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class ImageSaveRenderer
        extends ImageFilter
        implements FrameRenderListener
{
    /**
     * Used for reading default preferences, locating the cache directory and running the media
     * scanner.
     */
    private Context context;
    /**
     * Controls whether a saved frame is copied to the numbered output path and scanned; when false
     * the JPEG stays only in the cache file.
     */
    private boolean scanAfterSave;
    /**
     * The three id arrays are set together by initFramebuffer; a non-null framebufferIds is what
     * saveFrame checks to know the offscreen target exists.
     */
    protected int[] framebufferIds;
    protected int[] textureIds;
    protected int[] renderBuffers;


    /**
     * Starts at 1 and only advances when numberFiles is true, once per saveFrame that reaches the
     * naming step.
     */
    private int fileCounter;
    /**
     * Destination prefix; the counter is appended directly with no separator or extension, so
     * prefix "out" gives "out1", then "out2".
     */
    private String outputPath;
    private boolean numberFiles;
    /**
     * Cache file that each JPEG is written to first; set by prepareOutput and reused, so every
     * save overwrites it.
     */
    File outputFile;


    public ImageSaveRenderer(Context context, boolean scanAfterSave, String outputPath, boolean numberFiles)
    {
        this.context = context;
        this.scanAfterSave = scanAfterSave;
        this.outputPath = outputPath;
        this.numberFiles = numberFiles;
        this.fileCounter = 1;


        // Four texture coordinate sets, each four vertices of two floats: 4 × 2 × 4 bytes = 32
        // bytes. They are direct, native-order buffers so GL can read them.
        this.texCoordBuffers = new FloatBuffer[4];


        this.texCoordBuffers[0] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((FloatBuffer)this.texCoordBuffers[0].put(new float[] { 0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F })).position(0);
        this.texCoordBuffers[1] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((FloatBuffer)this.texCoordBuffers[1].put(new float[] { 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F })).position(0);
        this.texCoordBuffers[2] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((FloatBuffer)this.texCoordBuffers[2].put(new float[] { 1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F })).position(0);
        this.texCoordBuffers[3] = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((FloatBuffer)this.texCoordBuffers[3].put(new float[] { 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F })).position(0);
    }

    @Override
    public void onTextureReady(int textureUnit, RenderTarget source, boolean flag)
    {
        // Adopts the source's size; saveFrame uses it both to size the framebuffer on first use
        // and to size the pixel readback.
        this.inputTexture = textureUnit;
        setWidth(source.getWidth());
        setHeight(source.getHeight());
        onSizeChanged();
    }

    @Override
    public void release()
    {
        // Each GL object is deleted and then nulled, so a second release does nothing and the next
        // saveFrame recreates the framebuffer.
        super.release();
        if (this.framebufferIds != null)
        {
            GLES20.glDeleteFramebuffers(1, this.framebufferIds, 0);
            this.framebufferIds = null;
        }
        if (this.textureIds != null)
        {
            GLES20.glDeleteTextures(1, this.textureIds, 0);
            this.textureIds = null;
        }
        if (this.renderBuffers != null)
        {
            GLES20.glDeleteRenderbuffers(1, this.renderBuffers, 0);
            this.renderBuffers = null;
        }
    }

    @Override
    public void saveFrame()
    {
        if (this.framebufferIds == null)
        {
            // With a zero width or height no framebuffer is made, framebufferIds stays null and
            // the whole save is skipped.
            if ((getWidth() != 0) && (getHeight() != 0))
            {
                initFramebuffer();
            }
        }
        if (this.framebufferIds != null)
        {
            // Binding the offscreen framebuffer sends drawFrame's output there instead of to the
            // screen; binding 0 after the readback restores the default target.
            GLES20.glBindFramebuffer(36160, this.framebufferIds[0]);
            super.drawFrame();
            // One int per pixel, for example 1080 × 1920 = 2,073,600 ints per capture.
            int i = getWidth() * getHeight();
            int[] pixels = new int[i];
            IntBuffer pixelBuffer = IntBuffer.wrap(pixels);
            pixelBuffer.position(0);
            GLES20.glReadPixels(0, 0, getWidth(), getHeight(), 6408, 5121, pixelBuffer);
            GLES20.glBindFramebuffer(36160, 0);
            // swap the red and blue channels of every pixel
            for (int j = 0; j < i; j++) {
                // The readback's bytes land in each int as 0xAABBGGRR. Keeping alpha and green
                // (0xFF00FF00) and swapping the low and high bytes gives 0xAARRGGBB for ARGB_8888,
                // so 0x80112233 becomes 0x80332211. The 0xFF mask makes the sign-extending shift
                // harmless.
                pixels[j] = (pixels[j] & 0xFF00FF00 | (pixels[j] >> 16 & 0xFF) | (pixels[j] << 16 & 0xFF0000));
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean(ResourceUtils.decode(""), true);
            StringBuilder nameBuilder = new StringBuilder();
            // Inserting into the empty builder just starts it with outputPath; with numberFiles
            // and counter 3, the name ends in "3" and the counter moves to 4.
            nameBuilder.insert(0, this.outputPath);
            if (this.numberFiles)
            {
                nameBuilder.append(this.fileCounter);
                this.fileCounter += 1;
            }
            try
            {
                // outputFile comes from prepareOutput, which must run before saveFrame. Write or
                // copy failures are only printed, and the method returns normally.
                FileOutputStream outputStream = new FileOutputStream(outputFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                if (this.scanAfterSave)
                {
                    // The copy is taken from the cache file just written, so it must come after
                    // the stream is flushed and closed.
                    exportFile(nameBuilder.toString());
                    // Scanning the copied path lets the media store index it; the mime type and
                    // completion callback are left null.
                    MediaScannerConnection.scanFile(this.context, new String[] { nameBuilder.toString() }, null, null);
                }
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void prepareOutput()
    {
        // Picks the cache file that the next saveFrame writes to.
        outputFile = getCacheFile();
    }

    public void exportFile(String outPath) throws IOException
    {
        // An IOException from the copy propagates to saveFrame's catch block.
        copyFile(outPath);
    }


    public void copyFile(String outPath)
            throws IOException
    {
        // Copies the cache file in 1 KB chunks, replacing any existing file at outPath; read
        // returns -1 at end of file, which ends the loop.
        FileInputStream inputStream = new FileInputStream(outputFile);
        FileOutputStream outputStream = new FileOutputStream(new File(outPath));
        byte[] buffer;
        buffer = new byte[1024];

        for(; ; ) {
            int r = inputStream.read(buffer);
            if (r <= 0) {
                break;
            }
            outputStream.write(buffer, 0, r);
        }
        inputStream.close();
        outputStream.close();
    }

    /** The framebuffer the frame is drawn into before it is read back. */
    private void initFramebuffer()
    {
        // The colour texture and the 16-bit depth renderbuffer both take the width and height
        // current at this call. Passing null data to glTexImage2D only allocates storage.
        // Unbinding at the end leaves drawing on the default target until saveFrame binds this
        // framebuffer.
        this.framebufferIds = new int[1];
        this.textureIds = new int[1];
        this.renderBuffers = new int[1];
        GLES20.glGenFramebuffers(1, this.framebufferIds, 0);
        GLES20.glGenTextures(1, this.textureIds, 0);
        GLES20.glGenRenderbuffers(1, this.renderBuffers, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureIds[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, getWidth(), getHeight(), 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, this.renderBuffers[0]);
        GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, getWidth(), getHeight());
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferIds[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.textureIds[0], 0);
        GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, this.renderBuffers[0]);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public File getCacheFile()
    {
        // Returns a new File handle in the app cache directory on each call; constructing it does
        // not create the file on disk.
        File mCacheDir = context.getCacheDir();
        return  new File(mCacheDir, ComicStorage.decode(""));
    }

}
