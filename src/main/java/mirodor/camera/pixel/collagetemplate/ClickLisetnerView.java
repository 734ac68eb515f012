package mirodor.camera.pixel.collagetemplate;

/**
 * Reports the position of a tapped item.
 */
public interface ClickLisetnerView {
    void onClick(int position);
}
