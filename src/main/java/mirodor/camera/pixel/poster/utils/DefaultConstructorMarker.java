/*
 * Empty marker type, passed as null to select a companion constructor overload.
 */
package mirodor.camera.pixel.poster.utils;

public final class DefaultConstructorMarker {
}
