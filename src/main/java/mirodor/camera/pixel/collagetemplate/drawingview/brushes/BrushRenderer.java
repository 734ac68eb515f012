package mirodor.camera.pixel.collagetemplate.drawingview.brushes;

import android.graphics.Canvas;

import mirodor.camera.pixel.collagetemplate.drawingview.DrawingEvent;

/** Turns the touch steps of one stroke into drawing with the brush set. */
public interface BrushRenderer {
    void onTouch(DrawingEvent event);

    void draw(Canvas canvas);

    void setBrush(Brush brush);
}
