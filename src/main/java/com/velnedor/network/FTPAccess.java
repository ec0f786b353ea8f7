package com.velnedor.network;

import com.velnedor.commonutils.commoninterface.MessageInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Each public operation records its outcome in messageID, and some also set exceptionMessage. A
 * later success does not clear exceptionMessage, so it can still hold the text of an earlier
 * failure.
 */
public class FTPAccess implements MessageInterface{

	//-------------------------
	// FTP message id
	//-------------------------
	public static final	int	USER_PASSWORD_ERROR = 53001;
	public static final	int	UPLOAD_FILENAME_INVALID = 53002;
	public static final	int	UPLOAD_FILE_NOT_EXIST = 53003;
	public static final	int	UPLOAD_FILE_SUCCESS	= 53004;
	public static final	int	UPLOAD_FILE_FAILURE	= 53005;
	public static final	int	DOWNLOAD_FILE_SUCCESS	= 53006;
	public static final	int	DOWNLOAD_FILE_FAILURE	= 53007;
	public static final	int	DELETE_REMOTE_FILE_SUCCESS = 53008;
	public static final	int	DELETE_REMOTE_FILE_FAILURE = 53009;
	
	private	String	downloadPath	= "/sdcard/download/";
	private	FTPClient ftpClient = null;
	
	private	int	dataTimeout;
	private	int	messageID;
	private	String exceptionMessage;
	
	public static final	int	DEFAULT_TIMEOUT = 4000; 	// ms
	public static final	int	DEFAULT_CONNECTION_TIMEOUT = 4000; 	// ms
	public static final	int	DEFAULT_DATA_TIMEOUT = 4000; 		// ms

   	public	static final	String	DEFAULT_FTP_DOWNLOAD_PATH = "/sdcard/download/";
	
	//-----------------------------------
	// Constructor
	//-----------------------------------
	public	FTPAccess () {
		ftpClient = new FTPClient();
		ftpClient.setDefaultTimeout(DEFAULT_TIMEOUT);
		ftpClient.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
		ftpClient.setDataTimeout(DEFAULT_DATA_TIMEOUT);
	}

	//--------------------------------------
	// get FTP message id
	//--------------------------------------
	@Override
	public int getMessageID() {
		return	messageID;
	}
	
	//--------------------------------------
	// get FTP exception message
	//--------------------------------------
	@Override
	public String getExceptionMessage() {
		return	exceptionMessage;
	}
	
	//--------------------------------------
	// set download path
	//--------------------------------------
	public void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}
	
	//--------------------------------------
	// connect FTP server
	//--------------------------------------
	public	void	connect (String	serverIP, String portNumber, String username, String password) {
		// A portNumber that is null or not numeric falls back to 21. For example, "abc" connects
		// on 21.
		int	port = 21;
		
		try {
			port = Integer.parseInt(portNumber);
		} catch (NumberFormatException e) {
			
		}
		
		try {
			// Connect and default timeouts are applied when this call opens the socket, so the
			// constructor and setters must run before it.
			ftpClient.connect(serverIP, port);
			
			if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
			   // Login was never attempted here, so only disconnect is needed and not the logout
			   // done by close().
			   ftpClient.disconnect();
			   messageID = 51009;
			}
			else {
			   if (!ftpClient.login(username, password)){
				   // user and password error
				   messageID = USER_PASSWORD_ERROR;
				   close();
			   }
			   else {
				   messageID = 51001;
				   // Binary type stops the server from converting line endings, so files arrive
				   // byte for byte. It is set only after a successful login.
				   ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
			   }
			}  
		} 
		catch (ConnectException e) {
			messageID = 51003;
			exceptionMessage = e.getMessage();
		}
		catch (UnknownHostException e) {
			messageID = 51005;
			exceptionMessage = e.getMessage();
		}
		catch (SocketException e) {
			// IP address OK. FTP service no response.
			messageID = 51006;
			exceptionMessage = e.getMessage();
		}
		catch (SocketTimeoutException e) {
			// IP address OK. FTP service no response.
			messageID = 51007;
			exceptionMessage = e.getMessage();
		}
		catch (IOException e) {
			messageID = 51008;
			exceptionMessage = e.getMessage();
			e.printStackTrace();
		}
		catch (Exception e) {
			messageID = 41003;
			exceptionMessage = e.getMessage();
			e.printStackTrace();
		}
	}
	
	//--------------------------------------
	// close connection
	//--------------------------------------
	public	void	close () {
		try {
			// Logout sends QUIT over the control connection, so it has to run before disconnect
			// tears that connection down.
			ftpClient.logout();
			ftpClient.disconnect();
		} 
		catch (IOException e) { 
			exceptionMessage = e.getMessage();
			e.printStackTrace();
		}
		catch (Exception e) { 
			exceptionMessage = e.getMessage();
			e.printStackTrace();
		}
	}
	
	//--------------------------------------
	// release FTP resource
	//--------------------------------------
	public void	destroy() {
		if (ftpClient != null) {
			// After this, ftpClient is null, and every other method except destroy throws
			// NullPointerException. Calling destroy again is harmless.
			close();
			ftpClient = null;
		}
		
		downloadPath = null;
		exceptionMessage = null;
	}
	
	//--------------------------------------
	// abort FTP transfer
	//--------------------------------------
	public boolean	abortTransfer() {
		// If abort throws IOException, the result stays true.
		boolean	result = true;
		
		try {
			result = ftpClient.abort();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		
		return	result;
	}
	
	/**
	 * Enter local active file transfer mode.
	 */
	public void	setActiveMode() {
		ftpClient.enterLocalActiveMode();
	}
	
	/**
	 * Enter local passive file transfer mode.
	 */
	public void setPassiveMode() {
		ftpClient.enterLocalPassiveMode();
	}
	
	/**
	 * default timeout, in milliseconds, to use for the socket used to connect to the server, as well as for the data connections.
	 * @param timeout- The default timeout in milliseconds
	 */
	public void setDefaultTimeout(int timeout) {
		ftpClient.setDefaultTimeout(timeout);
	}
	
	/**
	 * @return the timeout in milliseconds that is used when timing out sockets.
	 */
	public int getDefaultTimeout() {
		return ftpClient.getDefaultTimeout();
	}
	
	/**
	 * Set connection timeout
	 * @param timeout - The timeout in milliseconds to use for the connection timeout
	 */
	public void setConnectionTimeout(int timeout) {
		ftpClient.setConnectTimeout(timeout);
	}
	
	/**
	 * @return the FTPClient's current connection timeout in milliseconds. This may be different than the default value 
	 * the FTPClient is initialized to use if it has been previously set to a non-zero value.
	 */
	public int getConnectionTimeout() {
		return ftpClient.getConnectTimeout();
	}
	
	/**
	 * Set data connection timeout
	 * @param timeout - The timeout in milliseconds to use for the data connection
	 */
	public void setDataTimeout(int timeout) {
		// The constructor sets the client's data timeout without touching this field, so
		// getDataTimeout returns 0 until this setter is called.
		dataTimeout = timeout;
		ftpClient.setDataTimeout(timeout);
	}
	
	/**
	 * @return the data timeout in milliseconds last set through setDataTimeout.
	 */
	public int	getDataTimeout() {
		return	dataTimeout;
	}
	
	/**
	 * Return list of all files on remote server
	 * @return file list
	 */
	public String[]	listAllFiles() {
		try {
			// Returns null on any caught exception, and also whenever listNames itself returns
			// null.
			return	ftpClient.listNames();
			
		} 
		catch (SocketException e) {
			// IP address OK. FTP service no response.
			messageID = 51006;
			exceptionMessage = e.getMessage();
		}
		catch (SocketTimeoutException e) {
			// IP address OK. FTP service no response.
			messageID = 51007;
			exceptionMessage = e.getMessage();
		}
		catch (IOException e) {
			messageID = 51008;
			exceptionMessage = e.getMessage();
			e.printStackTrace();
		}
		catch (Exception e) {
			messageID = 41003;
			exceptionMessage = e.getMessage();
			e.printStackTrace();
		}
		
		return	null;
	}
	
	/**
	 * Upload file to remote server
	 * @param filename - file name included path
	 */
	public void	uploadFile (String filename) {
		File	file = new File(filename);
		
		// A missing file sets only the id and leaves exceptionMessage unchanged. An existing file
		// that cannot be opened ends up in the FileNotFoundException branch instead.
		if (!file.exists()) {
			messageID = UPLOAD_FILE_NOT_EXIST;
			return;
		}
		
		FileInputStream	fileInputStream;
		
		try {
			fileInputStream = new FileInputStream(file);
			
			try {
				// Only the base name is sent, so "/sdcard/a/b.jpg" is stored as "b.jpg" in the
				// server's current directory.
				if (ftpClient.storeFile(file.getName(), fileInputStream)) {
					messageID = UPLOAD_FILE_SUCCESS;
				}
				else {
					messageID = UPLOAD_FILE_FAILURE;
				}
			}
			finally {
				fileInputStream.close();
			}
		} 
		catch (FileNotFoundException e) {
			messageID = 41004;
			exceptionMessage = e.getMessage();
		}
		catch (SocketException e) {
			messageID = 51006;
			exceptionMessage = e.getMessage();
		}
		catch (SocketTimeoutException e) {
			// IP address OK. FTP service no response.
			messageID = 51007;
			exceptionMessage = e.getMessage();
		}
		catch (IOException e) {
			messageID = 51008;
			exceptionMessage = e.getMessage();
			e.printStackTrace();
		}
		catch (Exception e) {
			messageID = 41003;
			exceptionMessage = e.getMessage();
			e.printStackTrace();
		}
	}
	
	/**
	 * Upload file to remote server
	 * @param filename - file name included path
	 * @param	remoteFilename - file name to be stored on server
	 */
	public void	uploadFile (String filename, String remoteFilename) {
		File	file = new File(filename);
		
		if (!file.exists()) {
			messageID = UPLOAD_FILE_NOT_EXIST;
			return;
		}
		
		FileInputStream	fileInputStream;
		
		try {
			fileInputStream = new FileInputStream(file);
			
			try {
				if (ftpClient.storeFile(remoteFilename , fileInputStream)) {
					messageID = UPLOAD_FILE_SUCCESS;
				}
				else {
					messageID = UPLOAD_FILE_FAILURE;
				}
			}
			finally {
				fileInputStream.close();
			}
		} 
		catch (FileNotFoundException e) {
			messageID = 41004;
			exceptionMessage = e.getMessage();
		}
		catch (SocketException e) {
			messageID = 51006;
			exceptionMessage = e.getMessage();
		}
		catch (SocketTimeoutException e) {
			// IP address OK. FTP service no response.
			messageID = 51007;
			exceptionMessage = e.getMessage();
		}
		catch (IOException e) {
			messageID = 51008;
			exceptionMessage = e.getMessage();
			e.printStackTrace();
		}
		catch (Exception e) {
			messageID = 41003;
			exceptionMessage = e.getMessage();
			e.printStackTrace();
		}
	}
	
	/**
	 * Upload file to remote server
	 * @param fileInputStream - file input stream
	 * @param remoteFilename - upload file name
	 */
	public void	uploadFile (FileInputStream fileInputStream, String remoteFilename) {
		try {
			if (ftpClient.storeFile(remoteFilename , fileInputStream)) {
				messageID = UPLOAD_FILE_SUCCESS;
			}
			else {
				messageID = UPLOAD_FILE_FAILURE;
			}
		} 
		catch (FileNotFoundException e) {
			messageID = 41004;
			exceptionMessage = e.getMessage();
		}
		catch (SocketException e) {
			messageID = 51006;
			exceptionMessage = e.getMessage();
		}
		catch (SocketTimeoutException e) {
			// IP address OK. FTP service no response.
			messageID = 51007;
			exceptionMessage = e.getMessage();
		}
		catch (IOException e) {
			messageID = 51008;
			exceptionMessage = e.getMessage();
			e.printStackTrace();
		}
		catch (Exception e) {
			messageID = 41003;
			exceptionMessage = e.getMessage();
			e.printStackTrace();
		}
	}
	
	/**
	 * Download file from remote server
	 * @param remotePath - remote file path include file name
	 */
	public void	downloadFile (String remotePath) {
		// The local name is the text after the last '/'. "/pub/x/a.txt" saves to downloadPath +
		// "a.txt", so downloadPath must end with a separator. Without a '/', lastIndexOf returns
		// -1 and the whole path is used.
		int startAt = remotePath.lastIndexOf('/');
		String remoteFileName = remotePath.substring(startAt+1);
		FileOutputStream fileOutputStream;
		
		boolean isConnected = ftpClient.isConnected();
		
		// When not connected, the method returns without changing messageID.
		if (isConnected) {			
			try {
				// The local file is created or truncated before the transfer starts, so it exists
				// even if retrieval fails.
				fileOutputStream = new FileOutputStream(downloadPath + remoteFileName);
				try {
					boolean result = ftpClient.retrieveFile(remotePath, fileOutputStream);
					if (result) {
						messageID = DOWNLOAD_FILE_SUCCESS;
					}
					else {
						messageID = DOWNLOAD_FILE_FAILURE;
					}
				}
				finally {
					fileOutputStream.close();
				}
			}
			catch (FileNotFoundException e) {
				messageID = 41004;
				exceptionMessage = e.getMessage();
			}
			catch (SocketException e) {
				messageID = 51006;
				exceptionMessage = e.getMessage();
			}
			catch (SocketTimeoutException e) {
				// IP address OK. FTP service no response.
				messageID = 51007;
				exceptionMessage = e.getMessage();
			}
			catch (IOException e) {
				messageID = 51008;
				exceptionMessage = e.getMessage();
				// An IOException whose message contains "copy" is reported as a lack of local
				// storage space.
				if (exceptionMessage != null && exceptionMessage.contains("copy")) {
					messageID = 41005;
					exceptionMessage = "No free external storage space!";
				}
				e.printStackTrace();
			}
			catch (Exception e) {
				messageID = 41003;
				exceptionMessage = e.getMessage();
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Delete remote file
	 * @param remotePath - file path(included file name) to delete
	 */
	public void deleteRemoteFile(String remotePath) {
		boolean result;
		boolean isConnected = ftpClient.isConnected();
		
		// When not connected, messageID keeps its previous value.
		if (isConnected) {
			try {
				result = ftpClient.deleteFile(remotePath);
				if (result) {
					messageID = DELETE_REMOTE_FILE_SUCCESS;
				}
				else {
					messageID = DELETE_REMOTE_FILE_FAILURE;
				}
			}
			catch (SocketException e) {
				messageID = 51006;
				exceptionMessage = e.getMessage();
			}
			catch (SocketTimeoutException e) {
				// IP address OK. FTP service no response.
				messageID = 51007;
				exceptionMessage = e.getMessage();
			}
			catch (IOException e) {
				messageID = 51008;
				exceptionMessage = e.getMessage();
				e.printStackTrace();
			}
			catch (Exception e) {
				messageID = 41003;
				exceptionMessage = e.getMessage();
				e.printStackTrace();
			}
		}
	}

}
