/*
 * Performs single file-system operations (create a folder tree, move, copy, delete) and reports
 * each outcome through a result code instead of a return value or an exception. One shared
 * instance holds messageID and exceptionMessage, so a caller should read getMessageID right after
 * an operation, before another call overwrites it. Failures are also written to CommonLogger.
 */
package com.velnedor.commonutils.file;

import com.velnedor.commonutils.commoninterface.MessageInterface;
import com.velnedor.commonutils.device.StorageInfoUtils;
import com.velnedor.commonutils.utils.CommonLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileProcess implements MessageInterface {

	
    
     /**
      * Every operation leaves one of these codes in messageID, except the low-space case in
      * copyFile.
      */
     public static final int	CREATE_FOLDER_SUCCESS = 51000;
     public static final int	CREATE_FOLDER_FAILURE = 51001;
     public static final int	INVALID_FILE_NAME 	  = 51002;
     public static final int	SAVE_FILE_SUCCESS	  = 51003;
     public static final int	SAVE_FILE_FAILURE     = 51004;
     public static final int	RENAME_FILE_SUCCESS   = 51005;
     public static final int	RENAME_FILE_FAILURE   = 51006;
     public static final int	COPY_FILE_SUCCESS     = 51007;
     public static final int	COPY_FILE_FAILURE     = 51008;
     public static final int	DELETE_FILE_SUCCESS   = 51009;
     public static final int	DELETE_FILE_FAILURE   = 51010;
     public static final int	FILE_NOT_FOUND   	  = 51011;
     public static final int	FOLDER_EXISTED		  = 51012;
    
    private static FileProcess processor = new FileProcess();
    
    private int messageID;
    /**
     * Only the low-space branch of copyFile sets this and nothing clears it, so it can still hold
     * text from an earlier call.
     */
    private String exceptionMessage;
    
    private FileProcess() {}
    
    public static FileProcess getInstance() {
    	
    	return processor;
    }
    
	@Override
	public int getMessageID() {
		return messageID;
	}
	
	@Override
	public String getExceptionMessage() {
		return exceptionMessage;
	}
	
	public void createFolder(String sFolder) {
		
		if (sFolder == null || sFolder.equals("")) {
			messageID = INVALID_FILE_NAME;
			CommonLogger.log(getClass().getSimpleName(), "Invalid file path error!");
			return;
		}
		File file = new File(sFolder);
		
		// mkdirs also creates missing parents; an existing path, even a plain file, reports
		// FOLDER_EXISTED.
		if (!file.exists()) {
			boolean result = file.mkdirs();
			if (result) 
			{ messageID = CREATE_FOLDER_SUCCESS; }
			else
			{   messageID = CREATE_FOLDER_FAILURE;     	
				CommonLogger.log(this.getClass().getSimpleName(), sFolder + " create failure");	} 
		} else {
			this.messageID = FOLDER_EXISTED;
		}
	} // End createFolder
	
	
	public void moveFile(String srcPath, String destPath) { 		
		
		if (srcPath == null || srcPath.equals("") ||
				destPath == null || destPath.equals("")) {
			messageID = INVALID_FILE_NAME;
			CommonLogger.log(getClass().getSimpleName(), "Invalid file path error!");
			return;
		}

		File file = new File(srcPath);		
		// renameTo returns only a boolean, so the cause of a failure is unknown here; a move
		// across file systems can fail this way.
		boolean result = file.renameTo(new File(destPath));
		if (result)
			messageID = RENAME_FILE_SUCCESS;
		else
		{	messageID = RENAME_FILE_FAILURE;
			CommonLogger.log(getClass().getSimpleName(), srcPath + " move failure");	}

	}// End moveFile
	
	
	public void copyFile(String srcPath, String destPath) {
		
		if (srcPath == null || srcPath.equals("") ||
				destPath == null || destPath.equals("")) {
			messageID = INVALID_FILE_NAME;
			CommonLogger.log(getClass().getSimpleName(), "Invalid file path error!");
			return;
		}
		
		int readCount;
		// Copies in 4 KB chunks and writes only the bytes each read returned, so the last partial
		// chunk is not padded.
		byte[] buffer = new byte[4*1024]; // 4KB buffer
		 
		// Copy the raw input stream to an output file.        
		InputStream input = null;
		OutputStream output = null;

		try {
			input = new FileInputStream(srcPath);
			// Opening either stream can throw FileNotFoundException, for example for a missing
			// source or a missing destination folder, and both cases end as FILE_NOT_FOUND.
			output = new FileOutputStream(destPath);

	        while ((readCount = input.read(buffer, 0, buffer.length)) != -1) {
	            output.write(buffer, 0, readCount);
	        }
	        this.messageID = COPY_FILE_SUCCESS;
	        input.close();
	        output.close();
		} catch (FileNotFoundException e) {
			this.messageID = FILE_NOT_FOUND;
			CommonLogger.log(getClass().getSimpleName(), "File not found! " + srcPath);
		} catch (IOException e) {
			this.messageID = COPY_FILE_FAILURE;
			CommonLogger.log(getClass().getSimpleName(), "copyFile fail : " + e.getMessage());
			// After a read or write error, very low free external space replaces COPY_FILE_FAILURE
			// with the separate code below and sets exceptionMessage.
			if (StorageInfoUtils.getPrimaryExternalStorageFreeSpace() < 10) {
				this.messageID = 41005;
				exceptionMessage = "No free external storage space!";	
				CommonLogger.log(getClass().getSimpleName(), "Storage freespace(MB) left : " + StorageInfoUtils.getPrimaryExternalStorageFreeSpace());
			}
		} finally {
			// These closes cover the exception paths, where the closes inside the try block were
			// skipped.
			try { if (input != null) input.close(); } catch (IOException ignored) {}
			try { if (output != null) output.close(); } catch (IOException ignored) {}
		}
	} // End copyFile
	
	
    public void deleteFile(String sPath) {
    	
    	if (sPath == null || sPath.equals("")) {
			messageID = INVALID_FILE_NAME;
			CommonLogger.log(getClass().getSimpleName(), "invalid file path error!");
			return;
		}
    	
        File file = new File(sPath);
        
        // File.delete fails on a non-empty directory and on a missing path, and both are reported
        // as DELETE_FILE_FAILURE.
        if(file.delete()) {
            messageID = DELETE_FILE_SUCCESS;
        } else {
            messageID = DELETE_FILE_FAILURE;
            CommonLogger.log(this.getClass().getSimpleName(), sPath + " delete failure");
        }
               
    }// End deleteFile

}
