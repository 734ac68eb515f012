package mirodor.camera.pixel.collage.WB;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A grid template: one rectangle per photo, each given as fractions (0..1) of the collage's
 * width and height. The cells tile the whole collage without overlapping.
 */
public class TemplateRes extends WBRes {
    private static final int ICON_SIZE = 120;
    private static final int ICON_SPACE = 6;
    private final RectF[] cells;

    public TemplateRes(RectF[] cells) {
        this.cells = cells;
    }

    public RectF[] getCells() {
        return cells;
    }

    /**
     * The icon is drawn from the cells: a grey square on white for each cell.
     */
    @Override
    public Bitmap getIconBitmap() {
        Bitmap icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        float inner = ICON_SIZE - ICON_SPACE;
        for (RectF cell : cells) {
            canvas.drawRect(ICON_SPACE + cell.left * inner, ICON_SPACE + cell.top * inner,
                    cell.right * inner, cell.bottom * inner, paint);
        }
        return icon;
    }
}
