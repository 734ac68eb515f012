/*
 * Receives the watch and cancel button presses of UnLockDialog.
 */
package mirodor.camera.pixel.ads;

public interface DialogClicker {
    void yesClicked();

    void noClicked();
}
