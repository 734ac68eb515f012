/*
 * Contract for objects that release their resources when dispose is called.
 */
package mirodor.camera.pixel.collagetemplate.utils;

public interface IDisposable {
	public void dispose();
}
