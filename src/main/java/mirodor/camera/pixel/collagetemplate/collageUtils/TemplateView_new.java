package mirodor.camera.pixel.collagetemplate.collageUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import mirodor.camera.pixel.collagetemplate.LibCollege.LibMaskImageViewTouch;
import mirodor.camera.pixel.collagetemplate.WB.ImageItem;
import mirodor.camera.pixel.collagetemplate.WB.TemplateRes;
import mirodor.camera.pixel.collagetemplate.utils.Constant;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The template surface: a background (colour or image), one masked photo cell per image item
 * of the template, placed on the bounds of the item's points scaled from the template size to
 * the container, and the template's frame drawn over the cells.
 */
public class TemplateView_new extends FrameLayout implements LibMaskImageViewTouch.OnCellTapListener {

    public interface OnItemClickListener {
        void ItemClick(LibMaskImageViewTouch mImageView, String path, int currentIndex);
    }

    public interface OnItemLongClickListener {
        void ItemLongClick(View view, int currentIndex, String currentPath);
    }

    /** The photo of the selected cell. */
    public static Bitmap mResourceBmp;
    /** A copy of the photo the swap started from; it goes into the cell tapped next. */
    public static Bitmap editedBitmap;
    /** The selected cell. */
    public static LibMaskImageViewTouch m_vSel;

    public int imagecount;

    private TemplateRes templateRes;
    private final List<LibMaskImageViewTouch> cells = new ArrayList<>();
    private List<Bitmap> bitmapList = new ArrayList<>();
    private final ImageView frameView;
    private int containerWidth, containerHeight;
    private int padding, outerSize;
    private int rotationDegree;
    private int swapIndex = -1;
    private boolean drawRect;
    private final Paint rectPaint = new Paint();
    private OnItemClickListener mItemlistener;
    private OnItemLongClickListener mItemLonglistener;

    public TemplateView_new(Context context) {
        this(context, null);
    }

    public TemplateView_new(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(4f);
        rectPaint.setColor(Color.rgb(255, 64, 129));
        setWillNotDraw(false);
    }

    public void setmItemlistener(OnItemClickListener listener) {
        this.mItemlistener = listener;
    }

    public void setmItemLonglistener(OnItemLongClickListener listener) {
        this.mItemLonglistener = listener;
    }

    /**
     * Sets the container size and, with a template (null keeps the current one), builds one
     * masked cell per image item.
     */
    public void setCollageStyle(TemplateRes res, int containerHeight, int containerWidth, int templateWidth, int templateHeight) {
        this.containerHeight = containerHeight;
        this.containerWidth = containerWidth;
        if (res != null && res != templateRes) {
            templateRes = res;
            for (LibMaskImageViewTouch cell : cells) {
                removeView(cell);
            }
            cells.clear();
            List<ImageItem> items = res.getImageItems();
            for (int i = 0; i < items.size(); i++) {
                LibMaskImageViewTouch cell = new LibMaskImageViewTouch(getContext());
                cell.setMaskBitmap(loadAsset(items.get(i).getMaskimage()));
                cell.setOnCellTapListener(this);
                // cells sit under the frame, which is the last child
                addView(cell, getChildCount() - 1);
                cells.add(cell);
            }
        }
        layoutCells();
    }

    /**
     * Relayout with a new spacing between cells (padding) or a new outer margin (size); -1 keeps
     * the current value.
     */
    public void Changelayout(int containerHeight, int containerWidth, int progress, int padding, int size, int templateWidth, int templateHeight) {
        this.containerHeight = containerHeight;
        this.containerWidth = containerWidth;
        if (padding != -1) {
            this.padding = padding;
        }
        if (size != -1) {
            this.outerSize = size;
        }
        layoutCells();
    }

    /** The bounds of cell index in container pixels, after margin and spacing. */
    public Rect getCellRect(int index) {
        List<Point> points = templateRes.getImageItems().get(index).getPointList();
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
        for (Point p : points) {
            minX = Math.min(minX, p.x);
            minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x);
            maxY = Math.max(maxY, p.y);
        }
        float innerW = containerWidth - outerSize;
        float innerH = containerHeight - outerSize;
        float sx = innerW / templateRes.getWidth();
        float sy = innerH / templateRes.getHeight();
        int half = padding / 2;
        return new Rect((int) (outerSize / 2f + minX * sx) + half, (int) (outerSize / 2f + minY * sy) + half,
                (int) (outerSize / 2f + maxX * sx) - half, (int) (outerSize / 2f + maxY * sy) - half);
    }

    private void layoutCells() {
        if (templateRes == null) {
            return;
        }
        for (int i = 0; i < cells.size(); i++) {
            Rect r = getCellRect(i);
            LayoutParams lp = new LayoutParams(Math.max(1, r.width()), Math.max(1, r.height()));
            lp.leftMargin = r.left;
            lp.topMargin = r.top;
            cells.get(i).setLayoutParams(lp);
        }
        requestLayout();
    }

    public List<LibMaskImageViewTouch> getCells() {
        return cells;
    }

    public void setBitmapList(List<Bitmap> bitmaps) {
        this.bitmapList = bitmaps;
    }

    /**
     * Puts bitmap i into cell i; cells without a bitmap stay empty. reset lays each photo out
     * afresh.
     */
    public void setCollageImages(List<Bitmap> bitmaps, boolean reset) {
        for (int i = 0; i < cells.size() && i < imagecount; i++) {
            if (i < bitmaps.size()) {
                cells.get(i).setImageBitmap(bitmaps.get(i), !reset);
            }
        }
        invalidate();
    }

    public void Blend(int index, Bitmap blendImage, Bitmap mask) {
        cells.get(index).setBlend(blendImage, mask);
    }

    public void BlendHide(int index) {
        cells.get(index).hideBlend();
    }

    /** The frame drawn over the cells; recycleOld frees the previous frame bitmap. */
    public void setFrameImageBitmap(Bitmap bitmap, boolean recycleOld) {
        if (recycleOld && frameView.getDrawable() instanceof BitmapDrawable) {
            Bitmap old = ((BitmapDrawable) frameView.getDrawable()).getBitmap();
            if (old != null && old != bitmap) {
                old.recycle();
            }
        }
        frameView.setImageBitmap(bitmap);
    }

    public void setBackgroundImageBitmap(Bitmap bitmap) {
        setBackgroundImageBitmap(bitmap, false);
    }

    /** The background image: tiled as a pattern when tile is set, else stretched. */
    public void setBackgroundImageBitmap(Bitmap bitmap, boolean tile) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        if (tile) {
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        setBackground(drawable);
    }

    public void changeCornerRadius(int radius) {
        for (LibMaskImageViewTouch cell : cells) {
            cell.setCornerRadius(radius);
        }
    }

    public int getRotaitonDegree() {
        return rotationDegree;
    }

    public void setRotationDegree(int degree) {
        this.rotationDegree = degree;
        invalidate();
    }

    /** Turns the selected photo by degrees. */
    public void doRotation(float degrees) {
        if (m_vSel != null) {
            m_vSel.rotate(degrees);
            rotationDegree = (rotationDegree + (int) degrees) % 360;
        }
    }

    /** The selected photo covers its cell. */
    public void setcenter() {
        if (m_vSel != null) {
            m_vSel.setFill(true);
        }
    }

    /** The whole selected photo is shown inside its cell. */
    public void setfit() {
        if (m_vSel != null) {
            m_vSel.setFill(false);
        }
    }

    public Bitmap getSelBitmap() {
        return m_vSel == null ? null : m_vSel.getSrcBitmap();
    }

    /** Applies filter to the selected photo; the photo itself is kept for the next filter. */
    public void effect_apply(GPUImageFilter filter) {
        if (m_vSel == null || m_vSel.getSrcBitmap() == null) {
            return;
        }
        GPUImage gpuImage = new GPUImage(getContext());
        gpuImage.setImage(m_vSel.getSrcBitmap());
        gpuImage.setFilter(filter);
        m_vSel.setImageBitmapWithStatKeep(gpuImage.getBitmapWithFilterApplied());
    }

    /** The template view holds no text, so text handed to it changes nothing. */
    public void replace(String text) {
    }

    /** Selects cell index as a tap would, without telling the listener. */
    public void CustomeClick(int index) {
        select(index);
    }

    /** Starts a swap from cell index: the next cell tapped trades photos with it. */
    public void CustomeLongClick(int index) {
        swapIndex = index;
        if (mItemLonglistener != null) {
            mItemLonglistener.ItemLongClick(cells.get(index), index, maskName(index));
        }
    }

    public void clearDrowRectangle() {
        drawRect = false;
        invalidate();
    }

    private void select(int index) {
        m_vSel = cells.get(index);
        mResourceBmp = m_vSel.getSrcBitmap();
        Constant.selected = index;
        drawRect = true;
        invalidate();
    }

    private void swap(int from, int to) {
        LibMaskImageViewTouch source = cells.get(from);
        LibMaskImageViewTouch target = cells.get(to);
        Bitmap moved = editedBitmap != null ? editedBitmap : source.getSrcBitmap();
        Bitmap targetBmp = target.getSrcBitmap();
        source.setImageBitmap(targetBmp, false);
        target.setImageBitmap(moved, false);
        if (from < bitmapList.size() && to < bitmapList.size()) {
            bitmapList.set(from, targetBmp);
            bitmapList.set(to, moved);
        }
        editedBitmap = null;
    }

    @Override
    public void onCellTap(LibMaskImageViewTouch view) {
        int index = cells.indexOf(view);
        if (swapIndex != -1 && swapIndex != index) {
            swap(swapIndex, index);
            swapIndex = -1;
        }
        select(index);
        if (mItemlistener != null) {
            mItemlistener.ItemClick(view, maskName(index), index);
        }
    }

    @Override
    public void onCellLongPress(LibMaskImageViewTouch view) {
        int index = cells.indexOf(view);
        select(index);
        CustomeLongClick(index);
    }

    private String maskName(int index) {
        return templateRes.getImageItems().get(index).getMaskimage();
    }

    private Bitmap loadAsset(String name) {
        if (name == null) {
            return null;
        }
        try (InputStream in = getContext().getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawRect && m_vSel != null && cells.contains(m_vSel)) {
            canvas.drawRect(m_vSel.getLeft(), m_vSel.getTop(), m_vSel.getRight(), m_vSel.getBottom(), rectPaint);
        }
    }
}
