/*
 * Holds the database name and schema version number, plus a string constant U1.
 */
package mirodor.camera.pixel.db;

public class Dbflowss
{
    public static final String NAME = "Dbflowss";
    public static final int VERSION = 2;
    public static final String U1 = "overlayimg.";
}
