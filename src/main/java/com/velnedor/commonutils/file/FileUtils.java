/*
 * Static helpers create, move, copy, delete and read files by path, and report each outcome
 * through one static status code rather than through return values or exceptions. Each such
 * operation first rejects a null or empty path with INVALID_FILE_NAME, then sets messageID to one
 * of the 510xx constants. Callers must read getStaticMessageID right after the call, because the
 * next operation from any caller or thread overwrites the shared field. exceptionMessage is set
 * only on the low-storage branch of copyFile and is never cleared, so it can hold stale text.
 * getTimeStampFileName and deleteDirectory never touch the status.
 */
package com.velnedor.commonutils.file;

import com.velnedor.commonutils.commoninterface.MessageInterface;
import com.velnedor.commonutils.device.StorageInfoUtils;
import com.velnedor.commonutils.utils.CommonLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils implements MessageInterface {
    public static final String JPG_EXTENSION = ".jpg";
    public static final String PNG_EXTENSION = ".png";
    public static final String GIF_EXTENSION = ".gif";
    /**
     * The status codes form one contiguous range, 51000 to 51014; the low-storage code set in
     * copyFile (41005) lies outside it, so range checks on messageID will not catch it.
     */
    public static final int CREATE_FOLDER_SUCCESS = 51000;
    public static final int CREATE_FOLDER_FAILURE = 51001;
    public static final int INVALID_FILE_NAME = 51002;
    public static final int SAVE_FILE_SUCCESS = 51003;
    public static final int SAVE_FILE_FAILURE = 51004;
    public static final int RENAME_FILE_SUCCESS = 51005;
    public static final int RENAME_FILE_FAILURE = 51006;
    public static final int COPY_FILE_SUCCESS = 51007;
    public static final int COPY_FILE_FAILURE = 51008;
    public static final int DELETE_FILE_SUCCESS = 51009;
    public static final int DELETE_FILE_FAILURE = 51010;
    public static final int WRITE_BYTE_SUCCESS = 51011;
    public static final int WRITE_BYTE_FAILURE = 51012;
    public static final int FILE_NOT_FOUND = 51013;
    public static final int FOLDER_EXISTED = 51014;
    /**
     * Holds the last status written by any operation; before the first call it is 0, which matches
     * none of the constants.
     */
    private static int messageID;
    private static String exceptionMessage;

    public static int getStaticMessageID() {
        return messageID;
    }

    public static String getStaticExceptionMessage() {
        return exceptionMessage;
    }

    /**
     * mkdirs also creates any missing parent folders. Only exists() is checked, so a path naming
     * an existing regular file also yields FOLDER_EXISTED.
     */
    public static void createFolder(String filePath) {
        if (filePath != null && !filePath.equals("")) {
            File dir = new File(filePath);
            if (!dir.exists()) {
                if (dir.mkdirs()) { // 建立資料夾成功
                    messageID = FileUtils.CREATE_FOLDER_SUCCESS;
                } else { // 建立資料夾失敗
                    messageID = FileUtils.CREATE_FOLDER_FAILURE;
                    CommonLogger.log(FileUtils.class.getSimpleName(),
                            filePath + " create failure");
                }
            } else {
                messageID = FileUtils.FOLDER_EXISTED;
            }
        } else { // 檔名為空或null
            messageID = FileUtils.INVALID_FILE_NAME;
            CommonLogger.log(FileUtils.class.getSimpleName(),
                    "Invalid file path error!");
        }
    }

    /**
     * Relies on File.renameTo, which signals failure only as false with no reason, so every
     * failure ends as RENAME_FILE_FAILURE; parent folders of the destination are not created.
     */
    public static void moveFile(String originalFilePath, String destinationFilePath) {
        if (originalFilePath != null && !originalFilePath.equals("")
                && destinationFilePath != null
                && !destinationFilePath.equals("")) {
            File oldfile = new File(originalFilePath);
            File newfile = new File(destinationFilePath);
            if (oldfile.renameTo(newfile)) { // 移動檔案成功
                messageID = FileUtils.RENAME_FILE_SUCCESS;
            } else { // 移動檔案失敗
                messageID = FileUtils.RENAME_FILE_FAILURE;
                CommonLogger.log(FileUtils.class.getSimpleName(), originalFilePath + " move failure");
            }
        } else { // 檔名為空或null
            messageID = FileUtils.INVALID_FILE_NAME;
            CommonLogger.log(FileUtils.class.getSimpleName(),
                    "Invalid file path error!");
        }
    }

    public static void copyFile(String original, String target) {
        if (original != null && !original.equals("") && target != null
                && !target.equals("")) {
            // read returns how many bytes it filled, and write uses that count rather than
            // bt.length so the last chunk carries no leftover bytes; a 10000-byte file copies as
            // 4096, 4096 and 1808.
            byte[] bt = new byte[4096];
            FileInputStream fileInputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                fileInputStream = new FileInputStream(original);
                // The target is opened, and created or truncated, only after the source opened, so
                // a missing source leaves the target untouched.
                fileOutputStream = new FileOutputStream(target);
                int c;
                while ((c = fileInputStream.read(bt, 0, bt.length)) != -1) {
                    fileOutputStream.write(bt, 0, c);
                }
                // The status is set before the streams close, so an IOException from close falls
                // into the IOException branch and overwrites it with COPY_FILE_FAILURE.
                messageID = FileUtils.COPY_FILE_SUCCESS; // 複製成功
                fileInputStream.close();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                messageID = FileUtils.FILE_NOT_FOUND;
                CommonLogger.log(FileUtils.class.getSimpleName(),
                        "File not found!");
            } catch (IOException e) {
                messageID = FileUtils.COPY_FILE_FAILURE; // 複製失敗
                CommonLogger.log(FileUtils.class.getSimpleName(),
                        "copyFile fail : " + e.getMessage());
                // After a write error, free space is checked again; below 10 (megabytes, per the
                // log text) the status becomes 41005 and exceptionMessage is set. Any partly
                // written target file is kept.
                if (StorageInfoUtils.getPrimaryExternalStorageFreeSpace() < 10) {
                    messageID = 41005; // 外部儲存空間不足
                    exceptionMessage = "No free external storage space!";
                    CommonLogger.log(FileUtils.class.getSimpleName(), "Storage freespace(MB) left : " + StorageInfoUtils.getPrimaryExternalStorageFreeSpace());
                }
            } finally {
                // Closing a stream that was already closed above is allowed; close errors are
                // swallowed so they cannot replace the status already set.
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (IOException e) {
                }
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                }
            }
        } else { // 檔名為空或null
            messageID = FileUtils.INVALID_FILE_NAME;
            CommonLogger.log(FileUtils.class.getSimpleName(),
                    "Invalid file path error!");
        }
    }

    public static void deleteFile(String filePath) {
        if (filePath != null && !filePath.equals("")) {
            File deleteFile = new File(filePath);
            // File.delete returns false both for a missing file and for a non-empty directory, and
            // both end as DELETE_FILE_FAILURE.
            if (deleteFile.delete()) { // 刪除檔案成功
                messageID = FileUtils.DELETE_FILE_SUCCESS;
            } else { // 刪除檔案失敗
                messageID = FileUtils.DELETE_FILE_FAILURE;
                CommonLogger.log(FileUtils.class.getSimpleName(),
                        filePath + " delete failure");
            }
        } else { // 檔名為空或null
            messageID = FileUtils.INVALID_FILE_NAME;
            CommonLogger.log(FileUtils.class.getSimpleName(),
                    "invalid file path error!");
        }
    }

    /**
     * Always returns a non-null array: the full contents on success, an empty array for an invalid
     * path or a missing file, and the bytes read so far if an IOException occurs mid-read. The
     * whole file is held in memory, and the WRITE_BYTE_* codes report this read.
     */
    public static byte[] getByteArrayFromFile(String originalFilePath) {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        if (originalFilePath != null && !originalFilePath.equals("")) {
            FileInputStream fileinputstream = null;
            byte byteArray[] = new byte[4096];
            try {
                fileinputstream = new FileInputStream(originalFilePath);
                int k;
                while ((k = fileinputstream.read(byteArray, 0, byteArray.length)) != -1) {
                    bytearrayoutputstream.write(byteArray, 0, k);
                }
                messageID = FileUtils.WRITE_BYTE_SUCCESS; // 讀取byte成功
            } catch (FileNotFoundException e) {
                messageID = FileUtils.FILE_NOT_FOUND;
                CommonLogger.log(FileUtils.class.getSimpleName(),
                        "File not found!");
            } catch (IOException e) {
                messageID = FileUtils.WRITE_BYTE_FAILURE; // 讀取byte失敗
                CommonLogger.log(FileUtils.class.getSimpleName(),
                        "getByteArrayFromFile fail : " + e.getMessage());
            } finally {
                try {
                    if (fileinputstream != null) {
                        fileinputstream.close();
                    }
                } catch (IOException e) {
                }
            }
        } else { // 檔名為空或null
            messageID = FileUtils.INVALID_FILE_NAME;
            CommonLogger.log(FileUtils.class.getSimpleName(),
                    "Invalid file path error!");
        }
        return bytearrayoutputstream.toByteArray();
    }

    /**
     * 取得今天的日期字串 (格式 : yyyyMMddHHmmssSSS)
     *
     * @param extensionFileName 接在日期字串後的副檔名
     * @return 日期字串加上副檔名
     */
    public static String getTimeStampFileName(String extensionFileName) {
        // A fresh formatter per call means no formatter state is shared between threads. The
        // result is 17 digits followed by the extension, so two calls in the same millisecond
        // return the same name; a null extension appends "null".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyyMMddHHmmssSSS");
        Date date = new Date();
        return simpleDateFormat.format(date) + extensionFileName;
    }

    // 刪除資料夾內(含子資料夾內)所有檔案，資料夾本身保留
    public static void deleteDirectory(String filePath) {
        // A null filePath makes the File constructor throw NullPointerException; a missing path
        // simply returns.
        File file = new File(filePath);
        if (file.exists()) {
            File files[] = file.listFiles();
            // listFiles returns null when the path is a regular file or cannot be read.
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // Recursion empties each subfolder but never deletes the folders, so the tree
                    // structure remains; failed deletes are ignored silently.
                    deleteDirectory(files[i].getAbsolutePath());
                } else { // 若是檔案刪除
                    files[i].delete();
                }
            }
        }
    }

    /**
     * These interface methods return fixed 0 and null, not the static fields; status comes only
     * from the static getters.
     */
    @Override
    public int getMessageID() {
        return 0;
    }

    @Override
    public String getExceptionMessage() {
        return null;
    }
}
