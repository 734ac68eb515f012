/*
 * Bundles nullable start and end color strings and an integer rotation, once for the outside part
 * and once for the inner part.
 */
package mirodor.camera.pixel.editor.portrait.entities

data class ColorData(
    val startColorOutside: String?,
    val endColorOutside: String?,
    val rotateOutside: Int,
    val startColorInner: String?,
    val endColorInner: String?,
    val rotateInner: Int
)
