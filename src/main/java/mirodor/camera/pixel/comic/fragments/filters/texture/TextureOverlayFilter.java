/*
 * Blends a fixed bitmap texture over each incoming frame using a two-input shader filter. The
 * bitmap is loaded in the constructor, uploaded to a GL texture on the first frame call, and
 * deleted again in release. Each frame call passes the uploaded texture in as input 1, keyed by
 * this filter, and the live frame as input 0.
 */
package mirodor.camera.pixel.comic.fragments.filters.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.activity.ResourceUtils;
import mirodor.camera.pixel.comic.imageprocessing.filter.MultiInputFilter;
import mirodor.camera.pixel.comic.imageprocessing.texture.TextureLoader;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;

public class TextureOverlayFilter extends MultiInputFilter {
    private Bitmap textureBitmap;//位图
    private int textureId;//纹理id
    float size;//尺寸
    float softness;//柔化
    float amount;//数量

    //纹理字段配置
    public TextureOverlayFilter(Context context, int i, float f, float f2, float f3) {
        // Argument order is amount, size, softness (f, f2, f3), so the artistic group's 2.0, 14.0,
        // 0.6 give amount 2.0, size 14.0 and softness 0.6.
        super(2);
        this.textureBitmap = BitmapCache.getInstance().loadResourceBitmap(context, i, Bitmap.Config.RGB_565);
        //尺寸
        this.size = f2;
        //柔和
        this.softness = f3;
        //数量
        this.amount = f;
    }

    //渲染纹理数据
    @Override
    public void onTextureReady(int i, RenderTarget target, boolean flag) {
        //先渲染纹理数据
        if (inputs.size() < 2 || !target.equals(inputs.get(0))) {
            // Rebuilds the input map whenever the upstream source changes, so slot 0 always holds
            // the current caller and slot 1 holds this filter.
            clearInputs();
            registerInput(target, 0);
            registerInput(this, 1);
        }
        // Zero means not yet uploaded or already released, so the upload happens on the next frame
        // call, including the first one after release.
        if (textureId == 0) {
            //绑定上传纹理 -- 传入到gl中进行处理
            textureId = TextureLoader.loadTexture(this.textureBitmap);
        }
        super.onTextureReady(textureId, this, flag);
        super.onTextureReady(i, target, flag);
    }

    //释放GL数据
    @Override
    public void release() {
        super.release();
        int i = textureId;
        if (i != 0) {
            GLES20.glDeleteTextures(1, new int[]{i}, 0);
            textureId = 0;
        }
    }

    @Override
    public String getFragmentShader() {
        // Source is rebuilt on every call with amount, size and softness spliced in as literals,
        // so changed field values show up only in source built afterwards.
        return ResourceUtils.decode("") + amount + ResourceUtils.decode("") + size + ResourceUtils.decode("") + softness + ResourceUtils.decode("") + ResourceUtils.decode("") + 1 + ResourceUtils.decode("");
    }

}
