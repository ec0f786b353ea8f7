/*
 * Decodes image files into bitmaps, writes or encodes bitmaps as JPEG or PNG, and rotates them.
 * Each outcome is recorded as a numeric code, and on some failures as exception text, in two
 * static fields. Callers read the fields through getStaticMessageID and getStaticExceptionMessage
 * right after a call, because every method shares them and the next call overwrites them. Format 1
 * means JPEG and 2 means PNG in both the file and byte-array paths, at quality 100.
 */
package com.velnedor.graphic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.velnedor.commonutils.commoninterface.MessageInterface;
import com.velnedor.commonutils.device.StorageInfoUtils;
import com.velnedor.commonutils.utils.CommonLogger;
import com.velnedor.graphic.interfacedef.GraphicInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class GraphicUtils implements MessageInterface, GraphicInterface {

    /**
     * Shared by every method and every caller, so it reflects only the most recent operation.
     */
    private static int messageID;
    /**
     * Written only on failure paths, so after a success it may still hold text from an earlier
     * failure.
     */
    private static String exceptionMessage;

    /*
     * Keyword: Action_Log
     * 此類別會更改 messageID 與 exceptionMessage，
     * 於api中呼叫此類別時判斷是否成功產生log
     */
    public static int getStaticMessageID() {
        return messageID;
    }

    /*
     * Keyword: Action_Log
     */
    public static String getStaticExceptionMessage() {
        return exceptionMessage;
    }

    /*
     * Load the original image from the specified file path, "strFileName",
     * to a bitmap. Return the loaded bitmap if it is successful. Otherwise,
     * return a null bitmap. The bitmap is decoded with "inPurgeable" and
     * "inInputShareable" set to true.
     */
    public static Bitmap loadFileToBitmap(String strFileName) {
        // A sample size of 1 decodes at full resolution.
        return scaleFileToBitmap(strFileName, 1);
    }

    /*
     * Similar with loadFileToBitmap(), except for supporting the
     * scaling factor, "sampleSize", which is passed to the decoder as
     * inSampleSize.
     */
    public static Bitmap scaleFileToBitmap(String strFileName, int sampleSize) {
        Bitmap scaledBitmap = null;
        BitmapFactory.Options opts = null;
        FileInputStream fis = null;

        try {
            opts = new BitmapFactory.Options();
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            // Values above 1 downscale, so 4 yields a bitmap a quarter as wide and tall. Values of
            // 1 or less act as 1.
            opts.inSampleSize = sampleSize;

            fis = new FileInputStream(strFileName);
            scaledBitmap = BitmapFactory.decodeStream(fis, null, opts);
            // Set whenever decodeStream returns without throwing, including when it returns null
            // for data it cannot decode.
            messageID = 54001;
        } catch (OutOfMemoryError ooe) {
            messageID = 54005;
            CommonLogger.log("GraphicUtils", "loadFileToBitmap : Out of memory error");
            // The error is absorbed, a collection is requested, and null is returned.
            System.gc();
        } catch (Exception ex) {
            // Covers a missing or unreadable file among other errors. Null is returned and
            // exceptionMessage is left unchanged.
            messageID = 41003;
            CommonLogger.log("GraphicUtils", "loadFileToBitmap : " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ioex) {
                    ioex.printStackTrace();
                }
            }
        }

        return scaledBitmap;
    }

    /*
     * Save the content of a bitmap to a file with the specified name,
     * "strFileName". Also, save it with a format specified by the parameter,
     * "int fileFormat" (1 for JPEG, 2 for PNG).
     */
    public static void saveBitmapToFile(Bitmap b, String strFileName, int fileFormat) {
        FileOutputStream fos = null;

        // Preset as the failure code, so it stays when b is null, when compress returns false, or
        // when fileFormat is neither 1 nor 2.
        messageID = 54004;
        if (b != null) {
            try {
                // Opening the stream creates or truncates the file before any format check, so an
                // unsupported format leaves an empty file.
                fos = new FileOutputStream(new File(strFileName));

                if (fileFormat == 1) {
                    // Quality 100 is the top JPEG setting. PNG is lossless and ignores it.
                    if (b.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                        messageID = 54003;
                    }
                }

                if (fileFormat == 2) {
                    if (b.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                        messageID = 54003;
                    }
                }
            } catch (FileNotFoundException ex) {
                CommonLogger.log("GraphicUtils", "saveBitmapToFile : " + ex.getMessage());
                messageID = 54004;
                exceptionMessage = ex.getMessage();
            } catch (Exception ex) {
                CommonLogger.log("GraphicUtils", "saveBitmapToFile : " + ex.getMessage());
                messageID = 41003;
                exceptionMessage = ex.getMessage();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ioex) {
                        ioex.printStackTrace();
                    }
                }
            }

            // On any failure, primary external free space below 2 replaces the code with 41005.
            // For example, a FileNotFoundException on a full card reports 41005, not 54004.
            if (messageID != 54003) {
                if (StorageInfoUtils.getPrimaryExternalStorageFreeSpace() < 2) {
                    messageID = 41005;
                    exceptionMessage = "No free external storage space!";
                }
            }
        }
    }

    /*
     * Convert the content of a bitmap into a specified format, as same as
     * the output format from saveBitmapToFile().
     */
    public static byte[] convertBitmapIntoByteArray(Bitmap b, ByteArrayOutputStream baos,
            int arrayFormat) {
        // The stream is not reset, so the result includes any bytes baos held before this call.
        byte[] thumbnailArray = null;

        try {
            // For formats other than 1 or 2, or when compress returns false, null is returned and
            // messageID keeps its previous value.
            if (arrayFormat == 1) {
                if (b.compress(Bitmap.CompressFormat.JPEG, 100, baos)) {
                    thumbnailArray = baos.toByteArray();
                    messageID = 55005;
                }
            }

            if (arrayFormat == 2) {
                if (b.compress(Bitmap.CompressFormat.PNG, 100, baos)) {
                    thumbnailArray = baos.toByteArray();
                    messageID = 55005;
                }
            }
        } catch (Exception ex) {
            // A null b also lands here, through a NullPointerException.
            messageID = 41003;
            exceptionMessage = ex.getMessage();
            CommonLogger.log("GraphicUtils", "convertBitmapIntoByteArray : " + ex.getMessage());
            ex.printStackTrace();
        }

        return thumbnailArray;
    }

    /*
     * Rotate a bitmap by a specified angle, i.e., the variable, degree
     */
    public static Bitmap rotateBitmap(Bitmap source, float degree) {
        // Returns the same instance without copying it and without touching messageID.
        if (degree == 0)
            return source;

        Bitmap result = null;
        Matrix matrix = new Matrix();
        matrix.setRotate(degree);
        try {
            // The rotated bitmap takes the rotated bounds, so 90 degrees turns 200x100 into
            // 100x200.
            result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                    matrix, true);
            messageID = 55007;
        } catch (OutOfMemoryError oe) {
            // Failure returns null rather than the source, so callers must keep their own
            // reference to the original.
            result = null;
            messageID = 54005;
            CommonLogger.log("GraphicUtils", "rotateBitmap : Out of memory error, no rotate!");
            System.gc();
        } catch (Exception e) {
            result = null;
            messageID = 41003;
            exceptionMessage = e.getMessage();
            CommonLogger.log("GraphicUtils", "rotateBitmap : " + e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public int getMessageID() {
        return 0;
    }

    @Override
    public String getExceptionMessage() {
        return null;
    }
}
