package mirodor.camera.pixel.collagetemplate.adapter;

/**
 * Holds the listener the colour adapters report through.
 */
public class CollageImageAdapter {

    /**
     * onIndexChanged gets the chosen value (for the colour adapter, the colour itself);
     * LongClick the long-pressed position.
     */
    public interface CurrentCollageIndexChangedListener {
        void onIndexChanged(int currentCollageIndex);

        void LongClick(int position);
    }
}
