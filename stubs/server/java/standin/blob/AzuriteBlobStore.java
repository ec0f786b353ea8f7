// Stand-in for the cloud blob store the app uploads cloud-mode photos to: Azurite's blob service
// (npm package azurite) on 127.0.0.1:10000, started as a child process unless one already listens.
package standin.blob;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import standin.api.ApiStandIn;

/**
 * Azurite's well-known development account (devstoreaccount1 and its key) is the one the API
 * stand-in signs its SAS tokens for. Azurite is looked for at target/azurite (installed by
 * `npm install --prefix target/azurite azurite`; -Dstandin.azurite names another azurite-blob)
 * and keeps its data in target/azurite/data. Containers are the class groups' (the app uploads to
 * the container named by its group number); createContainer makes one as the classroom program
 * would when it opens a class.
 */
public class AzuriteBlobStore {
    public static final int PORT = 10000;
    public static final String ENDPOINT = "http://127.0.0.1:" + PORT + "/devstoreaccount1";
    public static final String KEY =
            "Eby8vdM02xNOcqFlqUwJPLlmEtlCDXJ1OUzFT50uSRZ6IFsuFq2UVErCz4I6tq/K1SZFPTOtr/KBHBeksoGMGw==";

    private Process process;

    /** Args: container names to create (e.g. the group numbers opened on the API stand-in). */
    public static void main(String[] args) throws Exception {
        AzuriteBlobStore store = new AzuriteBlobStore();
        store.start();
        for (String container : args) {
            store.createContainer(container);
            System.out.println("[blob] container " + container);
        }
        Thread.currentThread().join();
    }

    /** Starts Azurite's blob service, unless something already listens on the port. */
    public synchronized void start() throws Exception {
        if (process != null || listening()) {
            return;
        }
        String azurite = System.getProperty("standin.azurite", "target/azurite/node_modules/.bin/azurite-blob");
        File data = new File("target/azurite/data");
        data.mkdirs();
        process = new ProcessBuilder(azurite, "--blobHost", "127.0.0.1", "--blobPort", String.valueOf(PORT),
                "--location", data.getPath(), "--silent")
                .redirectErrorStream(true).redirectOutput(new File("target/azurite/azurite.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(this::stop));
        long end = System.currentTimeMillis() + 30000;
        while (!listening()) {
            if (!process.isAlive() || System.currentTimeMillis() > end) {
                stop();
                throw new IllegalStateException("Azurite did not start, see target/azurite/azurite.log");
            }
            Thread.sleep(100);
        }
        System.out.println("[blob] Azurite on " + ENDPOINT);
    }

    public synchronized void stop() {
        if (process != null) {
            // Azurite closes its port on SIGTERM but its node process may stay: then it is killed.
            process.destroy();
            try {
                if (!process.waitFor(5, TimeUnit.SECONDS)) {
                    process.destroyForcibly();
                }
            } catch (InterruptedException e) {
                process.destroyForcibly();
                Thread.currentThread().interrupt();
            }
            process = null;
        }
    }

    /** Creates a container (one that exists already is fine). */
    public void createContainer(String name) throws IOException {
        int status = request("PUT", url(name, "restype=container&"), new byte[0]);
        if (status != 201 && status != 409) {
            throw new IOException("create container " + name + ": HTTP " + status);
        }
    }

    /** The content of a blob, or null when there is none. */
    public byte[] read(String container, String blob) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url(container + "/" + URLEncoder.encode(blob, StandardCharsets.UTF_8)
                .replace("+", "%20"), "").openConnection();
        if (conn.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = conn.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private static URL url(String path, String query) throws IOException {
        return new URL(ENDPOINT + "/" + path + "?" + query + ApiStandIn.accountSas(ENDPOINT, KEY).substring(1));
    }

    private static int request(String method, URL url, byte[] body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod(method);
        conn.setDoOutput(true);
        conn.setRequestProperty("x-ms-version", "2017-04-17");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body);
        }
        return conn.getResponseCode();
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", PORT), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
