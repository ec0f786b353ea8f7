/*
 * Empties two temporary directories, the upload path and then the photo path, by deleting each
 * direct child through FileUtils. For each directory it logs how many deletions reported success.
 */
package com.velnedor.hita.ta.core;

import com.velnedor.commonutils.file.FileUtils;
import com.velnedor.commonutils.utils.CommonLogger;

import java.io.File;

public class FileSystemSynchronizer {
	private String uploadPath;
	private String photoPath;
	
	private File rootDir;

	private int deleteCount;
	
	
	public FileSystemSynchronizer(String uploadPath, String photoPath){
		this.uploadPath = uploadPath;	
		this.photoPath = photoPath;	
	}
	
	public void deleteTempFiles() {
		rootDir = new File(uploadPath);
		// 刪除temp檔案
		deleteCount = 0;
		// A path that is missing or is not a directory is skipped silently; listFiles can still
		// return null, which is treated as having no children.
		if (rootDir.isDirectory()) {
			File[] childFiles = rootDir.listFiles();
			if (childFiles == null) childFiles = new File[0];
			for (File file : childFiles) {
				FileUtils.deleteFile(file.getAbsolutePath());
				// 51009: file deleted successfully
				if(FileUtils.getStaticMessageID() == 51009) {
					deleteCount++;
				}
			}
			CommonLogger.log(this.getClass().getSimpleName(), "Delete upload files = " + deleteCount);
		}
		
		// 刪除temp檔案
		rootDir = new File(photoPath);
		// The counter is reset for each directory, so after the call the field holds only the
		// photo count.
		deleteCount = 0;
		if (rootDir.isDirectory()) {
			File[] childFiles = rootDir.listFiles();
			if (childFiles == null) childFiles = new File[0];
			for (File file : childFiles) {
				FileUtils.deleteFile(file.getAbsolutePath());
				if(FileUtils.getStaticMessageID() == 51009) {
					deleteCount++;
				}
			}
			CommonLogger.log(this.getClass().getSimpleName(), "Delete photo files = " + deleteCount);
		}		
	}
	
	/**
	 * Only drops the directory reference; no files are touched.
	 */
	public void cleanResources() {
		rootDir = null;
	}
}
