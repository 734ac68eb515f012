package mirodor.camera.pixel.collage.listener;

/**
 * Told the position of the row tapped in one of the collage lists (grids, backgrounds, gradients).
 */
public interface ClickLisetnerGridView {
    void onClickGrid(int position);
}
