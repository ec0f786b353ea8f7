// Stand-in for the maker's API: the account store behind standin.api.ApiStandIn, kept in a JSON file
// (default stubs/server/data/accounts.json, created with one teacher account when missing).
package standin.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Accounts with their double SHA-256 password hash, sites (station codes) and third-party bindings. */
public class AccountStore {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /** One account as stored in the file. */
    public static class Account {
        public String id;
        public String name;
        public String email;
        public String picture = "";
        /** Hex SHA-256 of the hex SHA-256 of the password, as the app sends it to Login. */
        public String password;
        /** Station codes of the cloud sites the account has (see ApiStandIn.SITES). */
        public List<String> sites = new ArrayList<>();
        /** provider ("google", "fb", "wechat", ...) to that provider's open id. */
        public Map<String, String> bindings = new LinkedHashMap<>();
    }

    private static class FileContent {
        List<Account> accounts = new ArrayList<>();
    }

    private final Path file;
    private final FileContent content;

    public AccountStore(Path file) throws IOException {
        this.file = file;
        if (Files.exists(file)) {
            content = GSON.fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), FileContent.class);
        } else {
            content = new FileContent();
            Account teacher = new Account();
            teacher.id = "teacher1";
            teacher.name = "Lin Mei-Hua";
            teacher.email = "teacher1@site-a.example";
            teacher.password = hash("teacher1pass");
            teacher.sites.add("ies_tw");
            teacher.sites.add("ies_en");
            teacher.bindings.put("google", "google-teacher1");
            teacher.bindings.put("fb", "100000000000001");
            teacher.bindings.put("wechat", "wechat-teacher1");
            content.accounts.add(teacher);
            save();
        }
    }

    /** The hash the app sends: SHA-256 hex of the SHA-256 hex of the password. */
    public static String hash(String password) {
        return sha256(sha256(password));
    }

    private static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized Account find(String id) {
        for (Account account : content.accounts) {
            if (account.id.equals(id)) return account;
        }
        return null;
    }

    public synchronized Account findBound(String provider, String openId) {
        for (Account account : content.accounts) {
            if (openId != null && openId.equals(account.bindings.get(provider))) return account;
        }
        return null;
    }

    /** Returns the new account, or null when the id is taken. */
    public synchronized Account add(String id, String name, String email, String password) throws IOException {
        if (find(id) != null) return null;
        Account account = new Account();
        account.id = id;
        account.name = name;
        account.email = email;
        account.password = hash(password);
        content.accounts.add(account);
        save();
        return account;
    }

    public synchronized void setPassword(Account account, String password) throws IOException {
        account.password = hash(password);
        save();
    }

    /** Binds provider/openId to the account, taking it from any account that had it. */
    public synchronized void bind(Account account, String provider, String openId) throws IOException {
        for (Account other : content.accounts) {
            if (openId.equals(other.bindings.get(provider))) other.bindings.remove(provider);
        }
        account.bindings.put(provider, openId);
        save();
    }

    private void save() throws IOException {
        if (file.getParent() != null) Files.createDirectories(file.getParent());
        Files.write(file, GSON.toJson(content).getBytes(StandardCharsets.UTF_8));
    }
}
