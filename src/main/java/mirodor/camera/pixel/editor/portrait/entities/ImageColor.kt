/*
 * Pairs an optional name with an integer image value.
 */
package mirodor.camera.pixel.editor.portrait.entities

data class ImageColor(val name: String?, val image: Int)
