/*
 * Uploads files to an FTP server or downloads them from it through one reused FTPAccess object,
 * using connection settings held in fields. Each accessFile call connects, retries the connect
 * once after a one-second pause, can switch to passive mode, performs one transfer and closes. It
 * returns whether the FTPAccess status matched the success code for that direction. The last
 * status code and error text are kept for MessageInterface callers to read after a false return.
 * The four overloads share this flow and differ only in how the file is named and where the
 * passive flag comes from.
 */
package com.velnedor.hiteach;

import com.velnedor.commonutils.commoninterface.MessageInterface;
import com.velnedor.commonutils.utils.CommonLogger;
import com.velnedor.network.FTPAccess;

import java.io.FileInputStream;

/**
 * EBook FTP Client.
 */
public class EBookFTPClient implements MessageInterface
{
    /**
     * Values for the type argument of accessFile; with any other value no transfer runs and the
     * call returns false.
     */
    public static final int UPLOAD_FILE = 1001;
    public static final int DOWNLOAD_FILE = 1002;

    /**
     * Passed unchanged to FTPAccess.connect on every accessFile call, so a setServerConfig or
     * setServerIP change takes effect on the next call.
     */
    private String serverIP;
    private String serverPort;
    private String userID;
    private String userPWD;

    /**
     * Status and error text of the latest accessFile or close call; a successful transfer sets
     * exceptionMessage to null.
     */
    private int messageID;
    private String exceptionMessage;

    /**
     * Read only by the two-argument accessFile; the other overloads take the passive flag as a
     * parameter.
     */
    private boolean ftpPassiveMode = false;
    /**
     * Created once and reused for every connection; destroy closes it down and sets it to null.
     */
    private FTPAccess ftpClient = new FTPAccess();

    /**
     * Constructor : EBookFTPClient
     *
     * @remark serverIP   => IP Address of the FTP Server
     * @remark serverPort => Port of the FTP Server
     * @remark userID     => Current FTP User ID
     * @remark userPWD    => Current FTP User Password
     */
    public EBookFTPClient(String serverIP , String serverPort , String userID , String userPWD)
    {
        this.serverIP = serverIP;
        this.serverPort = serverPort;
        this.userID = userID;
        this.userPWD = userPWD;
    }

    /**
     * 釋放該物件使用到的資源.
     */
    public void destroy()
    {
        // After this, close is the only method that checks for the null ftpClient, so destroy has
        // to be the last call on this object.
        ftpClient.destroy();
        ftpClient = null;
        serverIP = null;
        serverPort = null;
        userID = null;
        userPWD = null;
        exceptionMessage = null;
    }

    @Override
    public String getExceptionMessage()
    {
        return exceptionMessage;
    }

    @Override
    public int getMessageID()
    {
        return messageID;
    }

    /**
     * Set Server IP Address.
     */
    public void setServerIP(String serverIP)
    {
        this.serverIP = serverIP;
    }

    /**
     * Set Server FTP Config.
     */
    public void setServerConfig(String serverIP , String serverPort, String userID, String userPWD)
    {
        this.serverIP = serverIP;
        this.serverPort = serverPort;
        this.userID = userID;
        this.userPWD = userPWD;
    }

    /**
     * Set Filer Download path.
     */
    public void setDownloadPath(String filePath)
    {
        // Handed straight to FTPAccess; this class keeps no copy of the path.
        ftpClient.setDownloadPath(filePath);
    }

    /**
     * Set Active or Passive mode as same as the FTP Server.
     */
    public void setPassiveMode(boolean passiveMode)
    {
        // Only stored here; it is applied during the next two-argument accessFile call, after
        // connecting.
        ftpPassiveMode = passiveMode;
    }

    /**
     * Set FTP Client DefaultTimeout.
     */
    public void setDefaultTimeout(int timeout)
    {
        ftpClient.setDefaultTimeout(timeout);
        // Logs the value read back from FTPAccess rather than the argument, so the log shows what
        // FTPAccess kept; the two setters below do the same.
        CommonLogger.log(this.getClass().getSimpleName(), "Set FTPClient DefaultTimeout = " + ftpClient.getDefaultTimeout());
    }

    /**
     * Set FTP Client ConnectionTimeout.
     */
    public void setConnectionTimeout(int timeout)
    {
        ftpClient.setConnectionTimeout(timeout);
        CommonLogger.log(this.getClass().getSimpleName(), "Set FTPClient ConnectionTimeout = " + ftpClient.getConnectionTimeout());
    }

    /**
     * Set FTP Client DataTimeout.
     */
    public void setDataTimeout(int timeout)
    {
        ftpClient.setDataTimeout(timeout);
        CommonLogger.log(this.getClass().getSimpleName(), "Set FTPClient DataTimeout = " + ftpClient.getDataTimeout());
    }

    /**
     * Access File From/To FTP server.
     *
     * @remark type     => Access Type ( 1001 : Upload / 1002 : Download )
     * @remark fileName => File Name with Path
     */
    public boolean accessFile(int type , String fileName)
    {
        boolean rtnCode = false;

        // FTPAccess reports the outcome through getMessageID, not through a return value or an
        // exception.
        ftpClient.connect(serverIP , serverPort , userID , userPWD);

        // 51001 : connect success
        if(ftpClient.getMessageID() != 51001)
        {
            // Exactly one retry, after a fixed 1000 ms pause; an interrupt prints the stack trace
            // and the retry still runs at once.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ftpClient.connect(serverIP , serverPort , userID , userPWD);
            CommonLogger.log(this.getClass().getSimpleName(), "accessFile : Reconnect to EBook FTP Server!");
        }

        // This reads the status of the retry when the first attempt failed; example: first connect
        // not 51001, sleep, second connect 51001, so the transfer goes ahead.
        if(ftpClient.getMessageID() == 51001)
        {
            if(ftpPassiveMode)
            {
                // Applied after connecting and before the transfer; when the flag is false no call
                // is made and FTPAccess keeps its current mode.
                ftpClient.setPassiveMode();
            }

            if(type == DOWNLOAD_FILE)
            {
                ftpClient.downloadFile(fileName);
                // Copies the transfer status for getMessageID; on success exceptionMessage is
                // cleared, so an error left by an earlier call is not reported.
                messageID = ftpClient.getMessageID();
                // 53006 : download success
                if(messageID != 53006)
                {
                    exceptionMessage = ftpClient.getExceptionMessage();
                }
                else
                {
                    rtnCode = true;
                    exceptionMessage = null;
                }
            }
            else if(type == UPLOAD_FILE)
            {
                ftpClient.uploadFile(fileName);
                messageID = ftpClient.getMessageID();
                // 53004 : upload success
                if(messageID != 53004)
                {
                    exceptionMessage = ftpClient.getExceptionMessage();
                }
                else
                {
                    rtnCode = true;
                    exceptionMessage = null;
                }
            }

            // Non-null means the transfer failed, but with a type other than 1001 or 1002 neither
            // branch runs, and messageID and exceptionMessage keep the previous call's values.
            if(exceptionMessage != null)
            {
                CommonLogger.log(this.getClass().getSimpleName(), "accessFile : Exception = " + exceptionMessage + " messageID = " + messageID);
            }

            // Closed after every transfer attempt, successful or not, so each accessFile call
            // opens its own connection.
            ftpClient.close();
        }
        else
        {
            // Both connect attempts failed, so the second attempt's status and error are recorded
            // for getMessageID and the method returns false without transferring.
            messageID = ftpClient.getMessageID();
            exceptionMessage = ftpClient.getExceptionMessage();

            CommonLogger.log(this.getClass().getSimpleName(), "accessFile : Connection failure");
            CommonLogger.log(this.getClass().getSimpleName(), "accessFile : IP/Port = " + serverIP + "/" + serverPort);
            if(exceptionMessage != null)
            {
                CommonLogger.log(this.getClass().getSimpleName(), "accessFile : " + exceptionMessage);
            }
        }

        return rtnCode;
    }

    /**
     * Access File From/To FTP server.
     *
     * @remark type     => Access Type. ( 1001 : Upload / 1002 : Download )
     * @remark fileName => File Name with Path
     */
    public boolean accessFile(int type , String fileName , boolean passiveMode)
    {
        // Same flow as the two-argument overload, except that the passive flag comes from the
        // argument and the field set by setPassiveMode is not read.
        boolean rtnCode = false;

        ftpClient.connect(serverIP , serverPort , userID , userPWD);

        if(ftpClient.getMessageID() != 51001)
        {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ftpClient.connect(serverIP , serverPort , userID , userPWD);
            CommonLogger.log(this.getClass().getSimpleName(), "accessFile : Reconnect to EBook FTP Server!");
        }

        if(ftpClient.getMessageID() == 51001)
        {
            if(passiveMode)
            {
                ftpClient.setPassiveMode();
            }

            if(type == DOWNLOAD_FILE)
            {
                ftpClient.downloadFile(fileName);
                messageID = ftpClient.getMessageID();
                if(messageID != 53006)
                {
                    exceptionMessage = ftpClient.getExceptionMessage();
                }
                else
                {
                    rtnCode = true;
                    exceptionMessage = null;
                }
            }
            else if(type == UPLOAD_FILE)
            {
                ftpClient.uploadFile(fileName);
                messageID = ftpClient.getMessageID();
                if(messageID != 53004)
                {
                    exceptionMessage = ftpClient.getExceptionMessage();
                }
                else
                {
                    rtnCode = true;
                    exceptionMessage = null;
                }
            }

            if(exceptionMessage != null)
            {
                CommonLogger.log(this.getClass().getSimpleName(), "accessFile : Exception = " + exceptionMessage + " messageID = " + messageID);
            }

            ftpClient.close();
        }
        else
        {
            messageID = ftpClient.getMessageID();
            exceptionMessage = ftpClient.getExceptionMessage();

            CommonLogger.log(this.getClass().getSimpleName(), "accessFile : Connection failure");
            CommonLogger.log(this.getClass().getSimpleName(), "accessFile : IP/Port = " + serverIP + "/" + serverPort);
            if(exceptionMessage != null)
            {
                CommonLogger.log(this.getClass().getSimpleName(), "accessFile : " + exceptionMessage);
            }
        }

        return rtnCode;
    }

    /**
     * Access File From/To FTP server.
     *
     * @remark type       => Access Type. ( 1001 : Upload / 1002 : Download )
     * @remark localPath  => File Name with Path
     * @remark remotePath => File Name with Path
     */
    public boolean accessFile(int type , String localPath , String remotePath , boolean passiveMode)
    {
        // Same connect, retry and close flow; uploads pass both paths to FTPAccess, while
        // downloads pass only remotePath.
        boolean rtnCode = false;

        ftpClient.connect(serverIP , serverPort , userID , userPWD);

        if(ftpClient.getMessageID() != 51001)
        {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ftpClient.connect(serverIP , serverPort , userID , userPWD);
            CommonLogger.log(this.getClass().getSimpleName(), "accessFile : Reconnect to EBook FTP Server!");
        }

        if(ftpClient.getMessageID() == 51001)
        {
            if(passiveMode)
            {
                ftpClient.setPassiveMode();
            }

            if(type == DOWNLOAD_FILE)
            {
                ftpClient.downloadFile(remotePath);
                messageID = ftpClient.getMessageID();
                if(messageID != 53006)
                {
                    exceptionMessage = ftpClient.getExceptionMessage();
                }
                else
                {
                    rtnCode = true;
                    exceptionMessage = null;
                }
            }
            else if(type == UPLOAD_FILE)
            {
                // Example: type 1001 calls uploadFile(localPath, remotePath); a status of 53004
                // returns true and clears exceptionMessage, and any other status copies the
                // FTPAccess error text.
                ftpClient.uploadFile(localPath , remotePath);
                messageID = ftpClient.getMessageID();
                if(messageID != 53004)
                {
                    exceptionMessage = ftpClient.getExceptionMessage();
                }
                else
                {
                    rtnCode = true;
                    exceptionMessage = null;
                }
            }

            if(exceptionMessage != null)
            {
                CommonLogger.log(this.getClass().getSimpleName(), "accessFile : Exception = " + exceptionMessage + " messageID = " + messageID);
            }

            ftpClient.close();
        }
        else
        {
            messageID = ftpClient.getMessageID();
            exceptionMessage = ftpClient.getExceptionMessage();

            CommonLogger.log(this.getClass().getSimpleName(), "accessFile : Connection failure");
            CommonLogger.log(this.getClass().getSimpleName(), "accessFile : IP/Port = " + serverIP + "/" + serverPort);
            if(exceptionMessage != null)
            {
                CommonLogger.log(this.getClass().getSimpleName(), "accessFile : " + exceptionMessage);
            }
        }

        return rtnCode;
    }

    /**
     * Access File From/To FTP server.
     *
     * @remark type       => Access Type. ( 1001 : Upload / 1002 : Download )
     * @remark inputFile  => Input File Object
     * @remark remotePath => File Name with Path
     */
    public boolean accessFile(int type , FileInputStream inputFile , String remotePath , boolean passiveMode)
    {
        // Uploads from a stream the caller has already opened; nothing in this method closes
        // inputFile.
        boolean rtnCode = false;

        ftpClient.connect(serverIP , serverPort , userID , userPWD);

        if(ftpClient.getMessageID() != 51001)
        {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ftpClient.connect(serverIP , serverPort , userID , userPWD);
            CommonLogger.log(this.getClass().getSimpleName(), "accessFile : Reconnect to EBook FTP Server!");
        }

        if(ftpClient.getMessageID() == 51001)
        {
            if(passiveMode)
            {
                ftpClient.setPassiveMode();
            }

            if(type == DOWNLOAD_FILE)
            {
                // A download does not use inputFile; only remotePath is passed.
                ftpClient.downloadFile(remotePath);
                messageID = ftpClient.getMessageID();
                if(messageID != 53006)
                {
                    exceptionMessage = ftpClient.getExceptionMessage();
                }
                else
                {
                    rtnCode = true;
                    exceptionMessage = null;
                }
            }
            else if(type == UPLOAD_FILE)
            {
                ftpClient.uploadFile(inputFile , remotePath);
                messageID = ftpClient.getMessageID();
                if(messageID != 53004)
                {
                    exceptionMessage = ftpClient.getExceptionMessage();
                }
                else
                {
                    rtnCode = true;
                    exceptionMessage = null;
                }
            }

            if(exceptionMessage != null)
            {
                CommonLogger.log(this.getClass().getSimpleName(), "accessFile : Exception = " + exceptionMessage + " messageID = " + messageID);
            }

            ftpClient.close();
        }
        else
        {
            messageID = ftpClient.getMessageID();
            exceptionMessage = ftpClient.getExceptionMessage();

            CommonLogger.log(this.getClass().getSimpleName(), "accessFile : Connection failure");
            CommonLogger.log(this.getClass().getSimpleName(), "accessFile : IP/Port = " + serverIP + "/" + serverPort);
            if(exceptionMessage != null)
            {
                CommonLogger.log(this.getClass().getSimpleName(), "accessFile : " + exceptionMessage);
            }
        }

        return rtnCode;
    }

    /**
     * Close the FTP connection.
     */
    public void close()
    {
        // The null check lets close run after destroy without failing.
        if(ftpClient != null) {
            ftpClient.close();

            // 51004 : connection closed
            messageID = 51004;
            // Set whenever ftpClient exists, even if no connection was open, so after close
            // getMessageID reads 51004.
            exceptionMessage = "Connection close by client";
        }
    }

    /**
     * Set Flag to Abort FTP Transfer.
     */
    public boolean abortTransfer()
    {
        // Returns FTPAccess's answer unchanged; like every method except close, it must be called
        // before destroy.
        return ftpClient.abortTransfer();
    }
}
