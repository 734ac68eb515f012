/*
 * Reads a raw resource into a single string and holds another two-key character XOR routine used
 * by other classes in the package.
 */
package mirodor.camera.pixel.comic.activity;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ResourceUtils {
    public static String readRawResource(Context context, int i) {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(i)));
        StringBuilder sb = new StringBuilder();
        try {
            while (true) {
                // readLine drops line endings, so a '\n' is added after each line; a non-empty
                // result always ends with '\n', and CRLF input comes out as LF.
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    return sb.toString();
                }
                sb.append(readLine);
                sb.append('\n');
            }
        } catch (IOException e) {
            // A read error returns null rather than the text read so far, so callers have to check
            // for it.
            return null;
        }
    }

    // XORs the characters from the end, alternating between two keys
    public static String decode(Object datakeyObj) {
        String datakey = (String) datakeyObj;
        int strLen = datakey.length();
        char[] dataCharArray = new char[strLen];
        strLen--;
        while (strLen >= 0) {
            int position = strLen - 1;
            // The last character uses 0x29, and the keys alternate with 0x45 going backward; for a
            // 2-character string index 1 uses 0x29 and index 0 uses 0x45. XOR with the same key
            // twice restores a character, so the same routine also encodes.
            dataCharArray[strLen] = (char) (datakey.charAt(strLen) ^ 0x29);
            if (position < 0) {
                break;
            }
            strLen = position - 1;
            dataCharArray[position] = (char) (datakey.charAt(position) ^ 0x45);
        }
        return new String(dataCharArray);

    }
}
