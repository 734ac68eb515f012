/*
 * Turns a stored string into text by XOR-ing each character with 0x55 or 0x3c, choosing the key by
 * the character's distance from the end of the string.
 */
package mirodor.camera.pixel.comic.activity;

public final class XorDecoderA {

    // XORs the characters from the end, alternating between two keys
    public static String decode(Object obj) {
        String str = (String) obj;
        int length = str.length();
        char[] dataCharArray = new char[length];
        length--;
        while (length >= 0) {
            int length2 = length - 1;
            // For a 3-character input, indices 2, 1 and 0 use 0x55, 0x3c and 0x55. A null argument
            // throws NullPointerException at length(), and a non-String argument throws
            // ClassCastException.
            dataCharArray[length] = (char) (str.charAt(length) ^ 0x55);
            if (length2 < 0) {
                break;
            }
            length = length2 - 1;
            dataCharArray[length2] = (char) (str.charAt(length2) ^ 0x3c);
        }
        return new String(dataCharArray);
    }
}
