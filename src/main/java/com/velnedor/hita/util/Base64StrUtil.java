/*
 * Converts between Base64 text and bitmaps or strings through one lazily created singleton. The
 * string methods pass null through as null.
 */
package com.velnedor.hita.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class Base64StrUtil {

    private static Base64StrUtil instance = null;

    public static Base64StrUtil getInstance() {

        if (instance == null) {
            instance = new Base64StrUtil();
        }

        return instance;
    }

    public Bitmap parseImage(String photoStr) {
        // Everything up to the first comma is dropped, so a prefix such as
        // "data:image/png;base64," is removed. With no comma, indexOf gives -1 and the whole
        // string is decoded. BitmapFactory returns null if the bytes are not a decodable image.
        byte[] bytes = Base64.decode(photoStr.substring(photoStr.indexOf(",") + 1), Base64.DEFAULT);

        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public String encodeString(String str) {
        if (str == null) {
            return null;
        }

        // Base64.DEFAULT breaks long output into lines and ends with a newline; decodeString
        // accepts that form.
        return Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
    }

    public String decodeString(String base64Str) {
        if (base64Str == null) {
            return null;
        }

        return new String(Base64.decode(base64Str, Base64.DEFAULT));
    }
}
