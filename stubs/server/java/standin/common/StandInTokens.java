// Stand-in part shared by the stand-in servers: the bearer tokens that the API stand-in issues
// and the cloud site stand-in checks, signed with the stand-ins' own HMAC key.
package standin.common;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Bearer tokens shared by the stand-ins: the API stand-in issues them, the cloud site stand-in
 * checks them. A token is "<base64url subject>.<base64url HMAC-SHA256 of the subject>"; the subject
 * is "<kind>:<account>:<site or ->", e.g. "site:teacher1:site-a.example".
 */
public final class StandInTokens {
    private static final byte[] SECRET = "stand-in token secret".getBytes(StandardCharsets.UTF_8);

    private StandInTokens() {}

    public static String issue(String kind, String account, String site) {
        String subject = kind + ":" + account + ":" + (site == null ? "-" : site);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString(subject.getBytes(StandardCharsets.UTF_8)) + "." + b64.encodeToString(sign(subject));
    }

    /** Returns {kind, account, site} of a valid token, or null. */
    public static String[] check(String token) {
        if (token == null) return null;
        int dot = token.indexOf('.');
        if (dot < 0) return null;
        try {
            String subject = new String(Base64.getUrlDecoder().decode(token.substring(0, dot)), StandardCharsets.UTF_8);
            String mac = Base64.getUrlEncoder().withoutPadding().encodeToString(sign(subject));
            if (!mac.equals(token.substring(dot + 1))) return null;
            String[] parts = subject.split(":", 3);
            return parts.length == 3 ? parts : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] sign(String subject) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            return mac.doFinal(subject.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
