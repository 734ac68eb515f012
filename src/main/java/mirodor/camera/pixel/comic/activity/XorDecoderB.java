/*
 * Turns a stored string into text by XOR-ing each character with 0xd or 0xc, choosing the key by
 * the character's distance from the end.
 */
package mirodor.camera.pixel.comic.activity;

public class XorDecoderB {
    // XORs the characters from the end, alternating between two keys
    public static String decode(Object obj) {
        String str = (String) obj;
        int length2 = str.length();
        char[] dataCharArray = new char[length2];
        int length3 = length2 - 1;
        while (length3 >= 0) {
            int length4 = length3 - 1;
            // For a 4-character input, indices 3, 2, 1 and 0 use 0xd, 0xc, 0xd and 0xc. A null or
            // non-String argument throws before any character is read.
            dataCharArray[length3] = (char) (str.charAt(length3) ^ 0xd);
            if (length4 < 0) {
                break;
            }
            length3 = length4 - 1;
            dataCharArray[length4] = (char) (str.charAt(length4) ^ 0xc);
        }
        return new String(dataCharArray);
    }
}
