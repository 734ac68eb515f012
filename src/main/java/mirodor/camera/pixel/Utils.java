/*
 * Static helpers that turn packaged images into Bitmaps. Plain assets are decoded at reduced size.
 * Encrypted assets and raw resources first go through decryptStream, which wraps them in an AES
 * decrypting CipherInputStream keyed by the Base64-decoded getEdit text, and BitmapFactory then
 * decodes the plaintext. Most read failures come back as a null Bitmap rather than an exception.
 */
package mirodor.camera.pixel;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class Utils {


    /**
     * Base64 text whose decoded bytes become the AES key in Encrypt and Encrypt_drawble; it is
     * public and mutable, so changing it alters the key for every later decryption.
     */
    public static String getEdit = "OHJ3V2xEMUNUb1pPOEEwUU1yVFB5MWpraDhrRnpkODY=";

    /**
     * Decodes assets/folderName/str at reduced size after logging free memory and requesting
     * garbage collection; returns null if the asset can't be opened, and try-with-resources closes
     * the stream.
     */
    public static Bitmap getBitmapFromAsset(Context context, String str,String folderName) {

        AssetManager assetManager = context.getAssets();
        Utility.logFreeMemory(context);
        freeMemory();

        Bitmap bitmap = null;
        try (InputStream open = assetManager.open(folderName +"/" + str)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // BitmapFactory rounds the sample size down to a power of two, so 3 acts as 2: a
            // 1200x800 asset decodes to 600x400.
            options.inSampleSize = 3;
            bitmap = BitmapFactory.decodeStream(open, null, options);
        } catch (IOException e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Runs pending finalizers and then asks for collection twice; gc() is only a hint to the
     * runtime, so no memory is guaranteed to be freed.
     */
    public static void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }


    /**
     * Decrypts rather than encrypts: opens assets/folderName/str, reads it through decryptStream
     * with the getEdit key and decodes the plaintext. Returns null on IOException or
     * UnsatisfiedLinkError.
     */
    public static Bitmap Encrypt(Context context, String str, String folderName) {
        try (InputStream assetStream = context.getAssets().open(folderName + "/" + str)) {
            InputStream inputStream = decryptStream(assetStream, new String(Base64.decode(getEdit, Base64.DEFAULT)));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size below 1 is treated as 1, so the bitmap keeps full resolution.
            options.inSampleSize = 0;
            return BitmapFactory.decodeStream(new BufferedInputStream(inputStream), null, options);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes the file at path str as it is, with no decryption, at half width and height; context
     * is unused. Logs and returns null on IOException.
     */
    public static Bitmap Encrypt_File(Context context, String str) {
        try (FileInputStream inputStream = new FileInputStream(str)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 3;
            return BitmapFactory.decodeStream(inputStream, null, options);
        } catch (IOException e) {
            Log.e("jkkk", "Encrypt_File: "+e.getMessage() );
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same decryption and full-size decode as Encrypt, but reads the raw resource with id drawble
     * through ApplicationLoader's context; any exception yields null.
     */
    public static Bitmap Encrypt_drawble(int drawble) {
        Bitmap bitmap = null;
        try (InputStream rawStream = ApplicationLoader.applicationContext.getResources().openRawResource(drawble)) {
            InputStream inputStream = decryptStream(rawStream, new String(Base64.decode(getEdit, Base64.DEFAULT)));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 0;
            bitmap = BitmapFactory.decodeStream(new BufferedInputStream(inputStream), null, options);
            return bitmap;
        } catch (Exception unused) {
            return bitmap;
        }
    }

    // Wraps the stream so that it is read through an AES decrypting cipher keyed with the given string.
    public static InputStream decryptStream(InputStream inputStream, String str) {
        try {
            // Key bytes come from the string's default-charset encoding; AES accepts only 16, 24
            // or 32 byte keys, and other lengths fail in init with InvalidKeyException, making
            // this return null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(str.getBytes(), "AES");
            Cipher instance = Cipher.getInstance("AES");
            // Mode 2 is Cipher.DECRYPT_MODE; the CipherInputStream decrypts lazily as the caller
            // reads, so no data is decrypted here.
            instance.init(2, secretKeySpec);
            return new CipherInputStream(inputStream, instance);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchPaddingException e2) {
            e2.printStackTrace();
            return null;
        } catch (InvalidKeyException e3) {
            e3.printStackTrace();
            return null;
        }
    }

}
