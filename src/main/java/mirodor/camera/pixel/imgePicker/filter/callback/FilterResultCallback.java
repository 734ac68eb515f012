/*
 * Single-method callback that receives a list of Directory objects, all typed with the same
 * BaseFile subtype T.
 */
package mirodor.camera.pixel.imgePicker.filter.callback;

import mirodor.camera.pixel.imgePicker.filter.entity.BaseFile;
import mirodor.camera.pixel.imgePicker.filter.entity.Directory;

import java.util.List;

public interface FilterResultCallback<T extends BaseFile> {
    void onResult(List<Directory<T>> directories);
}
