// Stand-in for the classroom PC program (HiTeach): its FTP side, where the app uploads DC pictures,
// movies and files before announcing them over the WebSocket. Apache FtpServer on 127.0.0.1.
package standin.pc;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * One FTP user whose home is the upload directory; uploads are stored there under the name the
 * client gives. start() and stop() may be called any number of times (a test stops it to make FTP
 * "down").
 */
public class PcFtpStandIn {
    private final int port;
    private final String user;
    private final String password;
    private final File directory;
    private FtpServer server;
    private int boundPort;

    public PcFtpStandIn(int port, String user, String password, File directory) {
        this.port = port;
        this.user = user;
        this.password = password;
        this.directory = directory;
    }

    public synchronized void start() throws FtpException {
        if (server != null) {
            return;
        }
        directory.mkdirs();
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress("127.0.0.1");
        listenerFactory.setPort(port);
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress("127.0.0.1");
        data.setActiveLocalAddress("127.0.0.1");
        listenerFactory.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        serverFactory.addListener("default", listenerFactory.createListener());

        UserManager userManager = new PropertiesUserManagerFactory().createUserManager();
        BaseUser ftpUser = new BaseUser();
        ftpUser.setName(user);
        ftpUser.setPassword(password);
        ftpUser.setHomeDirectory(directory.getAbsolutePath());
        ftpUser.setAuthorities(Arrays.asList(new WritePermission()));
        userManager.save(ftpUser);
        serverFactory.setUserManager(userManager);

        serverFactory.getFtplets().put("log", new DefaultFtplet() {
            @Override
            public FtpletResult onUploadEnd(FtpSession session, FtpRequest request) throws FtpException, IOException {
                File stored = new File(directory, request.getArgument());
                System.out.println("[pc-ftp] stored " + stored.getName() + " (" + stored.length() + " bytes)");
                return FtpletResult.DEFAULT;
            }
        });

        FtpServer created = serverFactory.createServer();
        created.start();
        server = created;
        boundPort = serverFactory.getListener("default").getPort();
        System.out.println("[pc-ftp] listening on 127.0.0.1:" + boundPort + " user " + user + ", files in " + directory);
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
            System.out.println("[pc-ftp] stopped");
        }
    }

    public synchronized boolean isRunning() {
        return server != null;
    }

    /** The port in use (the given one, or the one picked when 0 was given). */
    public int getPort() {
        return boundPort != 0 ? boundPort : port;
    }

    public File getDirectory() {
        return directory;
    }
}
