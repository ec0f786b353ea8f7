// Stand-in part shared by the stand-in servers: their TLS context, from the stand-ins' own key
// whose certificate names every host in stubs/hosts.
package standin.common;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in servers' TLS: one key (stubs/server/tls/standin.p12) whose certificate names every host
 * in stubs/hosts. The app trusts it through the trust store that the test JVM is given.
 */
public final class StandInTls {
    private StandInTls() {}

    public static SSLContext serverContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "stubs/server/tls/standin.p12"))) {
            keyStore.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "standin".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }
}
