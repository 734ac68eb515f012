package mirodor.camera.pixel.collage.collageUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import mirodor.camera.pixel.collage.WB.TemplateRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the photos into the cells of a grid template. The collage area is padded by the outer
 * space and each cell is inset by half the inner space on every side; a tapped cell becomes the
 * selected one (m_vSel), which rotate, mirror and replace act on.
 */
public class TemplateView extends FrameLayout {
    public static Bitmap mResourceBmp;
    public static CellView m_vSel;

    public int imagecount;
    private TemplateRes templateRes;
    private int viewWidth;
    private int viewHeight;
    private int outerSpace;
    private int innerSpace;
    private int cornerRadius;
    private List<Bitmap> bitmapList;
    private final List<CellView> cells = new ArrayList<>();
    private final IgnoreRecycleImageView backgroundView;
    private OnItemClickListener mItemlistener;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        backgroundView = new IgnoreRecycleImageView(context);
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface OnItemClickListener {
        /**
         * The view holds bitmaps only, so imgPath is null.
         */
        void ItemClick(View view, String imgPath);
    }

    public void setmItemlistener(OnItemClickListener listener) {
        mItemlistener = listener;
    }

    /**
     * A null template keeps the current one and lays it out again in the new size.
     */
    public void setCollageStyle(TemplateRes res, int height, int width) {
        if (res != null) {
            templateRes = res;
        }
        viewHeight = height;
        viewWidth = width;
        layoutCells();
    }

    /**
     * The list is kept, not copied: cells made later take their photo from it by index.
     */
    public void setBitmapList(List<Bitmap> list) {
        bitmapList = list;
    }

    /**
     * Puts photo i into cell i; resetState clears the cells' rotation and mirror.
     */
    public void setCollageImages(List<Bitmap> list, boolean resetState) {
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).setImageBitmap(i < list.size() ? list.get(i) : null, resetState);
        }
    }

    public void changeCornerRadius(int radius) {
        cornerRadius = radius;
        for (CellView cell : cells) {
            cell.setRadius(radius);
        }
    }

    /**
     * outer pads the collage area, inner separates the cells; a negative radius keeps the corner
     * radius.
     */
    public void Changelayout(int outer, int inner, int radius) {
        outerSpace = outer;
        innerSpace = inner;
        if (radius >= 0) {
            cornerRadius = radius;
        }
        layoutCells();
    }

    private void layoutCells() {
        if (templateRes == null) {
            return;
        }
        RectF[] rects = templateRes.getCells();
        if (cells.size() != rects.length) {
            for (CellView cell : cells) {
                removeView(cell);
            }
            cells.clear();
            for (int i = 0; i < rects.length; i++) {
                final CellView cell = new CellView(getContext());
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectCell(cell);
                    }
                });
                if (bitmapList != null && i < bitmapList.size()) {
                    cell.setImageBitmap(bitmapList.get(i), true);
                }
                cells.add(cell);
                addView(cell);
            }
        }
        int areaWidth = viewWidth - 2 * outerSpace;
        int areaHeight = viewHeight - 2 * outerSpace;
        for (int i = 0; i < rects.length; i++) {
            int left = outerSpace + Math.round(rects[i].left * areaWidth) + innerSpace / 2;
            int top = outerSpace + Math.round(rects[i].top * areaHeight) + innerSpace / 2;
            int right = outerSpace + Math.round(rects[i].right * areaWidth) - innerSpace / 2;
            int bottom = outerSpace + Math.round(rects[i].bottom * areaHeight) - innerSpace / 2;
            LayoutParams params = new LayoutParams(Math.max(right - left, 0), Math.max(bottom - top, 0));
            params.leftMargin = left;
            params.topMargin = top;
            cells.get(i).setLayoutParams(params);
            cells.get(i).setRadius(cornerRadius);
        }
    }

    private void selectCell(CellView cell) {
        for (CellView c : cells) {
            c.setDrawRect(c == cell);
        }
        m_vSel = cell;
        if (mItemlistener != null) {
            mItemlistener.ItemClick(cell, null);
        }
    }

    private boolean hasSelection() {
        return m_vSel != null && cells.contains(m_vSel);
    }

    public void clearDrowRectangle() {
        for (CellView cell : cells) {
            cell.setDrawRect(false);
        }
    }

    public Bitmap getSelBitmap() {
        return hasSelection() ? m_vSel.image : null;
    }

    /**
     * Rotation of the selected cell's photo in degrees; 0 with no cell selected.
     */
    public int getRotaitonDegree() {
        return hasSelection() ? m_vSel.rotationDegree : 0;
    }

    public void setRotationDegree(int degree) {
        if (hasSelection()) {
            m_vSel.rotationDegree = degree;
            m_vSel.updateMatrix();
        }
    }

    public void doRotation(int degree) {
        setRotationDegree(getRotaitonDegree() + degree);
    }

    /**
     * 180 mirrors the selected photo left to right, any other value top to bottom; doing it
     * again undoes it.
     */
    public void doReversal(int degree) {
        if (hasSelection()) {
            if (degree == 180) {
                m_vSel.mirrorX = !m_vSel.mirrorX;
            } else {
                m_vSel.mirrorY = !m_vSel.mirrorY;
            }
            m_vSel.updateMatrix();
        }
    }

    /**
     * tile repeats the bitmap over the whole view (patterns); otherwise it fills the view,
     * centred and cropped (photos, blur, gradients).
     */
    public void setBackgroundImageBitmap(Bitmap bitmap, boolean tile) {
        if (tile) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
            backgroundView.setImageDrawable(drawable);
        } else {
            backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            backgroundView.setImageBitmap(bitmap);
        }
    }

    /**
     * A colour replaces the background picture.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundView.setImageDrawable(null);
        super.setBackgroundColor(color);
    }

    /**
     * One cell: the photo fills it centred and cropped, turned by rotationDegree and mirrored,
     * clipped to rounded corners; the selected cell is outlined.
     */
    public static class CellView extends IgnoreRecycleImageView {
        int rotationDegree;
        boolean mirrorX;
        boolean mirrorY;
        private float radius;
        private boolean drawRect;
        private final Path clipPath = new Path();
        private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public CellView(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
            rectPaint.setStyle(Paint.Style.STROKE);
            rectPaint.setStrokeWidth(4);
            rectPaint.setColor(Color.rgb(0, 150, 255));
        }

        /**
         * resetState clears the rotation and mirror.
         */
        public void setImageBitmap(Bitmap bitmap, boolean resetState) {
            if (resetState) {
                rotationDegree = 0;
                mirrorX = false;
                mirrorY = false;
            }
            setImageBitmap(bitmap);
            updateMatrix();
        }

        public void setImageBitmapWithStatKeep(Bitmap bitmap) {
            setImageBitmap(bitmap, false);
        }

        void setRadius(float radius) {
            this.radius = radius;
            invalidate();
        }

        void setDrawRect(boolean drawRect) {
            this.drawRect = drawRect;
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            updateMatrix();
        }

        void updateMatrix() {
            if (image == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            boolean turned = (rotationDegree / 90) % 2 != 0;
            float bw = turned ? image.getHeight() : image.getWidth();
            float bh = turned ? image.getWidth() : image.getHeight();
            float scale = Math.max(getWidth() / bw, getHeight() / bh);
            Matrix matrix = new Matrix();
            matrix.setTranslate(-image.getWidth() / 2f, -image.getHeight() / 2f);
            matrix.postScale(mirrorX ? -1 : 1, mirrorY ? -1 : 1);
            matrix.postRotate(rotationDegree);
            matrix.postScale(scale, scale);
            matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
            setImageMatrix(matrix);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (radius > 0) {
                clipPath.reset();
                clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
                canvas.clipPath(clipPath);
            }
            super.onDraw(canvas);
            if (drawRect) {
                canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, rectPaint);
            }
        }
    }
}
