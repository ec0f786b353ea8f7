// Stand-in for the maker's JSON-RPC 2.0 API (POST /message, /account, /service) and its account web
// pages (sign-in, register, forgotten password, account, bind, QR sign-in), one HTTPS server for all hosts.
// Also stands in for Facebook's Graph API /me (host graph.facebook.example) for tokens issued by facebookToken.
package standin.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.common.StandInTls;
import standin.common.StandInTokens;

/**
 * Tokens (standin.common.StandInTokens): device token "device:<deviceId>:-" (sent raw in
 * Authorization), id token "id:<account>:-", ticket "ticket:<account>:<nonce>" (accepted wherever an
 * id token is), MQTT password "mqtt:<deviceId>:<group or ->", site token "site:<account>:<site host>".
 */
public class ApiStandIn {
    /**
     * Base of every account link handed out: serviceUrl account and sokrates, the station entries,
     * bind and QR URLs, and redirects after a bind.
     */
    public static final String ACCOUNT_URL = "https://account.example";
    /** Station code of each cloud site to its host; the site stand-in listens on port 8443. */
    public static final Map<String, String> SITES = new LinkedHashMap<>();
    static {
        SITES.put("ies_tw", "site-a.example");
        SITES.put("ies_en", "site-b.example");
    }
    /**
     * Fallback Base64 account key used to sign blob SAS tokens when the standin.blob.key property
     * is unset; accountSas decodes it into the HMAC key.
     */
    private static final String AZURITE_KEY =
            "Eby8vdM02xNOcqFlqUwJPLlmEtlCDXJ1OUzFT50uSRZ6IFsuFq2UVErCz4I6tq/K1SZFPTOtr/KBHBeksoGMGw==";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Feeds nonce(), which makes ticket extras, bind tickets, QR codes and Facebook tokens.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Pattern for account ids made on the register and bind pages: one or more letters, digits,
     * dots, underscores, at signs or hyphens, so "a.b@c" passes and "a b" fails.
     */
    private static final String ID = "[A-Za-z0-9._@-]+";

    private final AccountStore accounts;
    /**
     * Both blob settings are read once per instance from system properties; the endpoint's last
     * path segment is the storage account that accountSas signs for.
     */
    private final String blobEndpoint = System.getProperty("standin.blob.endpoint", "http://127.0.0.1:10000/devstoreaccount1");
    private final String blobKey = System.getProperty("standin.blob.key", AZURITE_KEY);
    /**
     * Group numbers added by openGroup or --group; JoinGroup fails with code 5 for any other.
     */
    private final Set<String> groups = ConcurrentHashMap.newKeySet();
    /**
     * Target device id to the messages CommunicationManage "send" queued for it, read back through
     * messagesFor.
     */
    private final Map<String, List<String>> outbox = new ConcurrentHashMap<>();
    /**
     * DataCollection payloads in arrival order, synchronized because the cached pool runs handlers
     * on several threads at once.
     */
    private final List<JsonObject> documents = Collections.synchronizedList(new ArrayList<>());
    /**
     * Bind ticket (a nonce) to the third-party id waiting on it; an entry is removed only when
     * bindPage completes the bind.
     */
    private final Map<String, PendingBind> pendingBinds = new ConcurrentHashMap<>();
    /** Facebook access token to the profile that Graph /me answers with. */
    private final Map<String, JsonObject> facebookProfiles = new ConcurrentHashMap<>();
    /** QR sign-in code to the approving account ("" while waiting). */
    private final Map<String, String> qrCodes = new ConcurrentHashMap<>();
    /**
     * Set by start and cleared by stop, so getPort before start or after stop throws
     * NullPointerException.
     */
    private HttpsServer server;
    /**
     * Cached pool so each request gets a thread; stop shuts it down at once.
     */
    private ExecutorService executor;

    /** A third-party id waiting on the bind page to be tied to an account. */
    private static class PendingBind {
        /**
         * callback is where the finished bind redirects; a later bind request carrying a callback
         * replaces it.
         */
        String provider, openId, name, email, callback;
        /**
         * Set by the "update" option of TEAMModelIdBound, so that /bind/done can complete the bind
         * without the password form.
         */
        AccountStore.Account boundTo;
    }

    /** A JSON-RPC error: code and message. */
    static class RpcError extends Exception {
        /**
         * Sent as the error object's code: negative values are JSON-RPC 2.0's reserved codes,
         * positive ones (5, 11, 100001, 100002) are this API's.
         */
        final int code;

        RpcError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Reads the account file, or creates it with a default account when missing (see
     * AccountStore).
     */
    public ApiStandIn(Path accountsFile) throws IOException {
        accounts = new AccountStore(accountsFile);
    }

    public ApiStandIn() throws IOException {
        // accounts.json under the standin.data property, or under stubs/server/data when it is
        // unset.
        this(Paths.get(System.getProperty("standin.data", "stubs/server/data"), "accounts.json"));
    }

    /**
     * Usage: [port] [--group <groupNum>]... (port 443 by default), or
     * add-account <id> <name> <password> [email] to add an account to the file and exit.
     */
    public static void main(String[] args) throws Exception {
        // The store loads before the arguments are read, so add-account also creates the file when
        // it is missing.
        ApiStandIn standIn = new ApiStandIn();
        if (args.length >= 4 && args[0].equals("add-account")) {
            // Arguments are id, name, password, then an optional email, while AccountStore.add
            // takes id, name, email, password; a missing email is stored as empty.
            boolean added = standIn.accounts.add(args[1], args[2], args.length > 4 ? args[4] : "", args[3]) != null;
            System.out.println(added ? "added " + args[1] : "account " + args[1] + " exists");
            return;
        }
        int port = 443;
        // Each argument other than --group and the value after it (skipped by ++i) is parsed as
        // the port, so the last one wins and a non-number throws NumberFormatException.
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--group") && i + 1 < args.length) standIn.openGroup(args[++i]);
            else port = Integer.parseInt(args[i]);
        }
        standIn.start(port);
        System.out.println("API stand-in on https://127.0.0.1:" + standIn.getPort() + ", groups " + standIn.groups);
    }

    /** Listens on 127.0.0.1:port (0 picks a free port). */
    public void start(int port) throws Exception {
        // Binds the loopback address only; a backlog of 0 leaves the system default.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(StandInTls.serverContext()));
        // One context for every path and host; handle splits JSON-RPC, account pages and Graph /me
        // by method and path.
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        // A delay of 0 stops at once; clearing server lets stop be called twice without harm.
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Opens a class group (as the classroom program does) so JoinGroup to it succeeds. */
    public void openGroup(String groupNum) {
        groups.add(groupNum);
    }

    /** Messages sent to a device with CommunicationManage "send", oldest first. */
    public List<String> messagesFor(String deviceId) {
        // A copy, so callers can iterate while handler threads keep appending; an unknown device
        // gives an empty list.
        return new ArrayList<>(outbox.getOrDefault(deviceId, Collections.emptyList()));
    }

    /** Signs a Facebook user in (as Facebook's login dialog would) and returns the access token for Graph /me. */
    public String facebookToken(String facebookId, String name, String email) {
        // "fb" plus a 24-hex-digit nonce; the profile stays for the life of this instance.
        String token = "fb" + nonce();
        facebookProfiles.put(token, obj("id", facebookId, "name", name, "email", email));
        return token;
    }

    /** The id of a provider bound to the account, or null. */
    public String bindingOf(String accountId, String provider) {
        AccountStore.Account account = accounts.find(accountId);
        // Null both for an unknown account and for one with no binding of that provider.
        return account == null ? null : account.bindings.get(provider);
    }

    /** The account that approved a QR sign-in code, or null. */
    public String qrApproval(String code) {
        String account = qrCodes.get(code);
        // An empty string marks a code still waiting, so a waiting code and an unknown one both
        // give null.
        return account == null || account.isEmpty() ? null : account;
    }

    /** Documents received with DataCollection. */
    public List<JsonObject> documents() {
        return new ArrayList<>(documents);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            // The body is read before routing so form posts can merge their fields into the query
            // parameters below.
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean post = ex.getRequestMethod().equals("POST");
            // Only POSTs to these three paths are JSON-RPC; any other method or path, a GET of
            // /message included, goes to the page router.
            if (post && (path.equals("/message") || path.equals("/account") || path.equals("/service"))) {
                send(ex, 200, "application/json", rpc(ex, path, body).toString());
                return;
            }
            Map<String, String> params = params(ex.getRequestURI().getRawQuery());
            // Form fields overwrite query parameters of the same name because putAll runs second.
            if (post) params.putAll(params(body));
            page(ex, path, post, params);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "stand-in error: " + e);
        }
    }

    // ---- JSON-RPC ----

    private JsonObject rpc(HttpExchange ex, String path, String body) {
        // id starts at 1 and is replaced by the request's id when present, so a parse error
        // answers with id 1.
        JsonObject response = obj("jsonrpc", "2.0", "id", 1);
        try {
            JsonObject request;
            try {
                request = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new RpcError(-32700, "parse error");
            }
            if (request.has("id")) response.add("id", request.get("id"));
            String method = str(request, "method");
            // Params that are missing or not an object become an empty object, so lookups give
            // null rather than throwing.
            JsonObject params = request.has("params") && request.get("params").isJsonObject()
                    ? request.getAsJsonObject("params") : new JsonObject();
            // The routing key is path plus method, e.g. "/account Login"; the same method under
            // another path is not found (-32601).
            String call = path + " " + method;
            List<String> known = List.of("/message Regist", "/message JoinGroup", "/account Login", "/account UserInfoManage",
                    "/account CommunicationManage", "/account GetQuickLoginTicket", "/account TEAMModelIdBound",
                    "/service DataCollection");
            if (!known.contains(call)) throw new RpcError(-32601, "method not found: " + call);
            // Regist is the only call that needs no device token, since it is the call that issues
            // one.
            if (call.equals("/message Regist")) {
                response.add("result", regist(params, ex.getRequestHeaders().getFirst("Host")));
                return response;
            }
            // Every other call, Login included, needs a valid device token, so a bad token fails
            // with -32600 before params are checked.
            String deviceId = device(ex.getRequestHeaders().getFirst("Authorization"));
            JsonObject result;
            switch (call) {
                case "/message JoinGroup": result = joinGroup(deviceId, params); break;
                case "/account Login": result = login(params); break;
                case "/account UserInfoManage": result = userInfo(params); break;
                case "/account CommunicationManage": result = communication(deviceId, params); break;
                case "/account GetQuickLoginTicket": result = quickLoginTicket(params); break;
                case "/account TEAMModelIdBound": result = bound(params); break;
                // DataCollection is the only known call left at this point.
                default: result = dataCollection(params); break;
            }
            response.add("result", result);
        } catch (RpcError e) {
            response.add("error", obj("code", e.code, "message", e.getMessage()));
        } catch (IOException e) {
            response.add("error", obj("code", -32603, "message", "internal error: " + e));
        }
        return response;
    }

    /** The device of a valid device token, else -32600 (the app then registers again and retries). */
    private String device(String authorization) throws RpcError {
        // Takes the token raw or with a "Bearer " prefix.
        if (authorization != null && authorization.startsWith("Bearer ")) authorization = authorization.substring(7);
        String[] subject = StandInTokens.check(authorization);
        // subject[0] is the token kind and subject[1] the device id, per the token formats above.
        if (subject == null || !subject[0].equals("device")) throw new RpcError(-32600, "device token missing or invalid");
        return subject[1];
    }

    private JsonObject regist(JsonObject params, String host) throws RpcError {
        String deviceId = str(params, "deviceId");
        // A colon is refused because the tokens use ':' as separator, so an id like "a:b" would
        // break the device token.
        if (deviceId == null || deviceId.isEmpty() || deviceId.contains(":")) throw new RpcError(11, "deviceId missing or invalid");
        // These three keys are checked only for a non-empty value.
        for (String key : new String[] {"clientId", "verificationCode", "productCode"}) {
            if (str(params, key) == null || str(params, key).isEmpty()) throw new RpcError(11, key + " missing");
        }
        // The api URL echoes the Host the app called, so later calls go to the same host; without
        // a Host header a fixed global host is used.
        String api = "https://" + (host == null ? "api.global-service.example" : host);
        JsonObject connect = connectInfo(deviceId, null);
        connect.addProperty("brokerHostNameWSS", "mqtt.example");
        // exp is one day ahead in epoch seconds, sent as a string.
        connect.addProperty("exp", String.valueOf(Instant.now().plus(1, ChronoUnit.DAYS).getEpochSecond()));
        // station lists default (the same api URL), global and china, all sharing ACCOUNT_URL.
        return obj("token", StandInTokens.issue("device", deviceId, null),
                "serviceUrl", obj("api", api, "account", ACCOUNT_URL, "sokrates", ACCOUNT_URL + "/sokrates"),
                "mqtt", obj("connectInfo", array(connect)),
                "station", array(station("default", api), station("global", "https://api.global-station.example"),
                        station("china", "https://api.cn-station.example")));
    }

    private static JsonObject station(String name, String api) {
        return obj("name", name, "api", api, "account", ACCOUNT_URL, "sokrates", ACCOUNT_URL + "/sokrates");
    }

    /** Broker login for a device, for its own channel (group null) or a class group. */
    private static JsonObject connectInfo(String deviceId, String group) {
        // The password is an mqtt token naming the device and the group (null for the device's own
        // channel).
        return obj("brokerHostName", "mqtt.example", "username", deviceId,
                "password", StandInTokens.issue("mqtt", deviceId, group), "clientID", deviceId);
    }

    /** The app's topics in public mode: its own channel (the PC stand-in listens on the same). */
    public static String deviceTopicBase(String deviceId) {
        return "devices/" + deviceId;
    }

    public static String deviceReceiveTopic(String deviceId) {
        return "devices/" + deviceId + "/messages/devicebound";
    }

    /** The app's topics in a class group: it sends under its own base, and all hear the group topic. */
    public static String groupTopicBase(String group, String deviceId) {
        // E.g. group 12 and device abc give groups/12/devices/abc, whose sendMsg topic is
        // groups/12/devices/abc/messages/events.
        return "groups/" + group + "/devices/" + deviceId;
    }

    public static String groupReceiveTopic(String group) {
        return "groups/" + group + "/messages";
    }

    /** The sendMsg topic under a device's or a group member's base. */
    public static String sendMsgTopic(String base) {
        return base + "/messages/events";
    }

    /** Topics under base: the device publishes to the first four and subscribes to the last three. */
    private static JsonObject topics(JsonObject connect, String base, String receiveMsg) {
        // Every topic except receiveMsg sits under base, so in a group all members share the
        // receive topic but not twin or method topics.
        return obj("connectInfo", connect,
                "publishTopic", obj("getTwin", base + "/twin/get", "patchTwin", base + "/twin/patch",
                        "sendMsg", sendMsgTopic(base), "sendDirectMethod", base + "/methods/res"),
                "subscribeTopic", obj("receiveMsg", receiveMsg, "receiveTwin", base + "/twin/res",
                        "receiveDirectMethod", base + "/methods/post"));
    }

    private JsonObject joinGroup(String deviceId, JsonObject params) throws RpcError {
        String group = str(params, "groupNum");
        // A missing groupNum and an unopened group both fail with code 5.
        if (group == null || !groups.contains(group)) throw new RpcError(5, "group " + group + " does not exist");
        // The SAS is signed anew on each call, so its expiry is one day from this join.
        return obj("blob", obj("endpoint", blobEndpoint, "sasToken", sas()),
                "mqtt", topics(connectInfo(deviceId, group), groupTopicBase(group, deviceId), groupReceiveTopic(group)));
    }

    /** Account SAS (blob service, all resource types, read/write/delete/list/add/create, one day). */
    private String sas() {
        return accountSas(blobEndpoint, blobKey);
    }

    /** The account SAS (query string with its "?") for the account at the end of endpoint, signed with key. */
    public static String accountSas(String blobEndpoint, String blobKey) {
        // The account name is the endpoint's last path segment, e.g. devstoreaccount1 for the
        // default endpoint.
        String account = blobEndpoint.substring(blobEndpoint.lastIndexOf('/') + 1);
        // Expiry is one day ahead without fractional seconds; the same string is signed and sent
        // as se.
        String expiry = Instant.now().plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString();
        String version = "2017-04-17";
        // Account SAS string-to-sign: account, permissions, service b, resource types sco, empty
        // start, expiry, empty IP, protocols, version, each ending in a newline; it must match the
        // query below or the signature check fails.
        String toSign = account + "\nrwdlac\nb\nsco\n\n" + expiry + "\n\nhttps,http\n" + version + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // A key that is not valid Base64 makes the decoder throw, which ends as
            // IllegalStateException.
            mac.init(new SecretKeySpec(Base64.getDecoder().decode(blobKey), "HmacSHA256"));
            String sig = Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
            // Expiry and signature go through enc, so ':' and Base64's '+', '/' and '=' are
            // percent-encoded.
            return "?sv=" + version + "&ss=b&srt=sco&sp=rwdlac&se=" + enc(expiry) + "&spr=https,http&sig=" + enc(sig);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject login(JsonObject params) throws RpcError {
        // A missing account param matches no account and fails with 100001.
        AccountStore.Account account = accounts.find(str(params, "account"));
        if (account == null) throw new RpcError(100001, "account not found");
        String password = str(params, "password");
        // The app already sends the double SHA-256 hex, so it is compared to the stored hash
        // directly, ignoring the case of the hex digits.
        if (password == null || !password.equalsIgnoreCase(account.password)) throw new RpcError(100002, "wrong password");
        return accountInfo(account);
    }

    /** Account info as UserInfoManage and Login return it, with a fresh id token and a token per site. */
    private static JsonObject accountInfo(AccountStore.Account account) {
        // One entry per site of the account whose station code is in SITES; other codes are
        // skipped.
        JsonArray productTokens = new JsonArray();
        for (String station : account.sites) {
            String host = SITES.get(station);
            if (host != null) {
                productTokens.add(obj("station", station, "token", StandInTokens.issue("site", account.id, host),
                        "url", "https://" + host + ":8443"));
            }
        }
        return obj("id", account.id, "name", account.name, "email", account.email, "picture", account.picture,
                "idToken", StandInTokens.issue("id", account.id, null), "productToken", productTokens);
    }

    /** The account of an id token or ticket, or null. */
    private AccountStore.Account accountOf(String token) {
        String[] subject = StandInTokens.check(token);
        // Tickets count as id tokens, so a ticket from a redirect works with UserInfoManage,
        // GetQuickLoginTicket and the pages.
        if (subject == null || !(subject[0].equals("id") || subject[0].equals("ticket"))) return null;
        return accounts.find(subject[1]);
    }

    private static String ticket(AccountStore.Account account) {
        // The nonce makes each ticket for the same account distinct.
        return StandInTokens.issue("ticket", account.id, nonce());
    }

    private JsonObject userInfo(JsonObject params) throws RpcError {
        // Only method "get" with option "userInfo" is served; any other pair fails with -32602.
        if (!"get".equals(str(params, "method")) || !"userInfo".equals(str(params, "option"))) {
            throw new RpcError(-32602, "only method get, option userInfo");
        }
        AccountStore.Account account = accountOf(str(params, "idToken"));
        if (account == null) throw new RpcError(11, "idToken invalid");
        return accountInfo(account);
    }

    private JsonObject quickLoginTicket(JsonObject params) throws RpcError {
        AccountStore.Account account = accountOf(str(params, "idToken"));
        if (account == null) throw new RpcError(11, "idToken invalid");
        return obj("ticket", ticket(account));
    }

    private JsonObject communication(String deviceId, JsonObject params) throws RpcError {
        // extraInfo is ignored by get and needed by send.
        JsonObject extra = params.has("extraInfo") && params.get("extraInfo").isJsonObject()
                ? params.getAsJsonObject("extraInfo") : new JsonObject();
        JsonObject result = new JsonObject();
        if ("get".equals(str(params, "method"))) {
            result.add("mqtt", topics(connectInfo(deviceId, null), deviceTopicBase(deviceId), deviceReceiveTopic(deviceId)));
            // "device-" plus the lower-cased id, each run of other characters turned into one '-',
            // cut to 63 characters; e.g. id "AB_12:x" gives device-ab-12-x.
            String container = ("device-" + deviceId.toLowerCase()).replaceAll("[^a-z0-9]+", "-");
            // The container URL gets the account-level SAS from sas() appended.
            result.addProperty("blobContainerSasUri", blobEndpoint + "/" + container.substring(0, Math.min(63, container.length())) + sas());
        } else if ("send".equals(str(params, "method"))) {
            String target = str(extra, "targetDeviceId");
            String message = str(extra, "message");
            if (target == null || target.isEmpty() || message == null) throw new RpcError(11, "targetDeviceId or message missing");
            // Messages queue per target in arrival order; send answers with an empty result
            // object.
            outbox.computeIfAbsent(target, k -> Collections.synchronizedList(new ArrayList<>())).add(message);
        } else {
            throw new RpcError(-32602, "method must be get or send");
        }
        return result;
    }

    /**
     * v1: {provider, openId, name, email, option "login"|"update", extraInfo {ticket}};
     * v2: {boundItem {provider, openId, name, email, idToken, ticket}}.
     */
    private JsonObject bound(JsonObject params) throws RpcError, IOException {
        // v2 nests the fields in boundItem, v1 has them at the top level; option and extraInfo are
        // always read from the top level.
        JsonObject item = params.has("boundItem") && params.get("boundItem").isJsonObject() ? params.getAsJsonObject("boundItem") : params;
        String provider = str(item, "provider");
        String openId = str(item, "openId");
        if (provider == null || provider.isEmpty() || openId == null || openId.isEmpty()) throw new RpcError(11, "provider or openId missing");
        String ticket = str(item, "ticket");
        // A ticket in boundItem wins over extraInfo.ticket.
        if (ticket == null && params.has("extraInfo") && params.get("extraInfo").isJsonObject()) {
            ticket = str(params.getAsJsonObject("extraInfo"), "ticket");
        }
        AccountStore.Account known = accounts.findBound(provider, openId);
        if ("update".equals(str(params, "option"))) {
            // the id signed in on the bind page names the account the waiting id is bound to
            PendingBind pending = ticket == null ? null : pendingBinds.get(ticket);
            // Fails when the ticket names no waiting bind or when the signed-in provider id is
            // bound to no account.
            if (pending == null || known == null) throw new RpcError(11, "no waiting bind or " + provider + " id not bound");
            // The waiting id moves to that account, away from any other account that had it.
            accounts.bind(known, pending.provider, pending.openId);
            // boundTo lets /bind/done complete the waiting bind without the password form.
            pending.boundTo = known;
            return obj("status", "1", "redirectionUrl", ACCOUNT_URL + "/bind/done?ticket=" + ticket);
        }
        // A valid id token or ticket means the call comes from the account page, which takes
        // priority over an existing binding.
        AccountStore.Account owner = ticket == null ? null : accountOf(ticket);
        if (owner != null) {
            // binding from the signed-in account page
            accounts.bind(owner, provider, openId);
            return obj("status", "1", "redirectionUrl", ACCOUNT_URL + "/?ticket=" + ticket(owner));
        } else if (known != null) {
            // status 0 signs the already-bound id straight in with a new id token.
            return obj("status", "0", "idToken", StandInTokens.issue("id", known.id, null));
        }
        // Otherwise the id waits for the bind page; the returned ticket is that wait's nonce, not
        // an account ticket.
        String id = waitForBind(provider, openId, str(item, "name"), str(item, "email"), null);
        return obj("status", "1", "redirectionUrl", ACCOUNT_URL + "/bind?ticket=" + id);
    }

    /** Keeps a third-party id waiting for the bind page; returns the bind ticket. */
    private String waitForBind(String provider, String openId, String name, String email, String callback) {
        PendingBind pending = new PendingBind();
        pending.provider = provider;
        pending.openId = openId;
        pending.name = name;
        pending.email = email;
        pending.callback = callback;
        String id = nonce();
        // The 24-hex-digit nonce is the key bindPage looks the wait up by.
        pendingBinds.put(id, pending);
        return id;
    }

    private JsonObject dataCollection(JsonObject params) throws RpcError {
        if (!params.has("data") || !params.get("data").isJsonObject()) throw new RpcError(-32602, "data missing");
        // The data object is stored as sent; its content is not checked.
        documents.add(params.getAsJsonObject("data"));
        return new JsonObject();
    }

    // ---- account web pages ----

    private void page(HttpExchange ex, String path, boolean post, Map<String, String> p) throws IOException {
        String callback = p.get("callback");
        // signedIn is the account of the ticket parameter when it is an id token or ticket, else
        // null.
        AccountStore.Account signedIn = accountOf(p.get("ticket"));
        // Graph paths such as /v12.0/me match before the switch, whatever the version in the path.
        if (path.matches("/v[0-9.]+/me")) {
            graphMe(ex, p);
            return;
        }
        switch (path) {
            case "/":
            case "/management/auth":
                if (post) {
                    AccountStore.Account account = accounts.find(p.get("account"));
                    if (account == null || !passwordOk(account, p.get("password"))) {
                        html(ex, signInPage(callback, "Wrong account or password."));
                    } else if (callback != null) {
                        // With a callback a good sign-in redirects there with ticket, id and name;
                        // without one the account page is shown.
                        redirect(ex, link(callback, "ticket", ticket(account), "id", account.id, "name", account.name));
                    } else {
                        html(ex, accountPage(account, null));
                    }
                } else if (signedIn != null && callback != null && path.equals("/")) {
                    redirect(ex, link(callback, "ticket", ticket(signedIn)));
                } else if (signedIn != null) {
                    html(ex, accountPage(signedIn, callback));
                } else {
                    html(ex, signInPage(callback, null));
                }
                return;
            case "/regist":
                if (post) {
                    String id = p.getOrDefault("account", "");
                    // Blank name or password, or an id outside the ID pattern, shows the form
                    // again with the rule.
                    if (!id.matches(ID) || blank(p.get("name")) || blank(p.get("password"))) {
                        html(ex, registPage(callback, "Account (letters, digits . _ @ -), name and password are needed."));
                        return;
                    }
                    // add gives null when the id is taken, which also shows the form again.
                    AccountStore.Account account = accounts.add(id, p.get("name"), p.getOrDefault("email", ""), p.get("password"));
                    if (account == null) {
                        html(ex, registPage(callback, "Account " + id + " exists."));
                    } else if (callback != null) {
                        redirect(ex, link(callback, "name", account.name, "id", account.id, "ticket", ticket(account)));
                    } else {
                        html(ex, accountPage(account, null));
                    }
                } else {
                    html(ex, registPage(callback, null));
                }
                return;
            case "/forgetpassword":
                if (post) {
                    AccountStore.Account account = accounts.find(p.get("account"));
                    // A reset needs the account's e-mail, matched ignoring case, and a non-blank
                    // new password; the old password is not asked.
                    if (account == null || account.email == null || !account.email.equalsIgnoreCase(p.get("email")) || blank(p.get("password"))) {
                        html(ex, forgetPage(callback, "Account and e-mail do not match, or no new password."));
                        return;
                    }
                    accounts.setPassword(account, p.get("password"));
                    // With a callback the reset redirects there carrying only the account id.
                    if (callback != null) redirect(ex, link(callback, "id", account.id));
                    else html(ex, page("Password changed", "<p>The password of " + esc(account.id) + " is changed.</p>"));
                } else {
                    html(ex, forgetPage(callback, null));
                }
                return;
            case "/bind":
            case "/bind/done":
                bindPage(ex, path, post, p);
                return;
            case "/google":
                googlePage(ex, post, p);
                return;
            case "/qrcodelogin":
            case "/qrcodelogin/new":
                qrCodeLogin(ex, path, post, p);
                return;
            case "/sokrates":
                html(ex, page("Sokrates", signedIn == null ? "<p>Not signed in.</p>" : "<p>Signed in as " + esc(signedIn.id) + ".</p>"));
                return;
            default:
                // Any other path answers 404 as plain text.
                send(ex, 404, "text/plain", "no page " + path);
        }
    }

    private static String signInPage(String callback, String error) {
        // The callback is URL-encoded for the inline location.href links, while form escapes it
        // for the hidden field.
        String cb = callback == null ? "" : enc(callback);
        return page("Sign in", message(error)
                + form("/", callback, null, field("account", "text", "") + field("password", "password", ""), "Sign in")
                + "<ul class=\"linkIcon\"><li onclick=\"location.href='/regist?callback=" + cb + "'\">Register</li>"
                + "<li onclick=\"location.href='/google?callback=" + cb + "'\">Sign in with Google</li></ul>");
    }

    private static String accountPage(AccountStore.Account account, String callback) {
        String back = callback == null ? "hita://teammodelid" : callback;
        String ticket = ticket(account);
        StringBuilder body = new StringBuilder("<p>Account: " + esc(account.id) + "</p><p>Name: " + esc(account.name)
                + "</p><p>E-mail: " + esc(account.email) + "</p><ul>");
        for (Map.Entry<String, String> binding : account.bindings.entrySet()) {
            body.append("<li>").append(esc(binding.getKey())).append(": ").append(esc(binding.getValue())).append("</li>");
        }
        body.append("</ul><ul>");
        for (String station : account.sites) body.append("<li>").append(esc(station)).append("</li>");
        body.append("</ul><p><a href=\"").append(esc(scheme(back) + "://wechatbind?ticket=" + enc(ticket))).append("\">Bind WeChat</a></p>")
                .append("<p><a href=\"").append(esc(link(back, "ticket", ticket))).append("\">Done</a></p>");
        return page("Account", body.toString());
    }

    private static String registPage(String callback, String error) {
        return page("Register", message(error) + form("/regist", callback, null, field("account", "text", "")
                + field("name", "text", "") + field("email", "email", "") + field("password", "password", ""), "Register"));
    }

    private static String forgetPage(String callback, String error) {
        return page("Forgotten password", message(error) + form("/forgetpassword", callback, null, field("account", "text", "")
                + field("email", "email", "") + field("password", "password", ""), "Set new password"));
    }

    /** GET shows the bind page of a waiting id; POST binds it to an existing or a new account; /bind/done ends it. */
    private void bindPage(HttpExchange ex, String path, boolean post, Map<String, String> p) throws IOException {
        String id = p.get("ticket");
        PendingBind pending = id == null ? null : pendingBinds.get(id);
        // An unknown, finished or missing ticket shows the same notice.
        if (pending == null) {
            html(ex, page("Bind", message("This bind request is unknown or finished.")));
            return;
        }
        // A callback on any bind request replaces the stored one, so the final redirect goes to
        // the newest.
        if (p.get("callback") != null) pending.callback = p.get("callback");
        // Any POST and /bind/done try to complete the bind; a plain GET of /bind only shows the
        // form.
        if (path.equals("/bind/done") || post) {
            AccountStore.Account account = pending.boundTo;
            String error = "Wrong account or password.";
            // mode "new" creates an account named after the waiting id's name (the new id when it
            // has none), with its e-mail or an empty one.
            if (post && "new".equals(p.get("mode"))) {
                String newId = p.getOrDefault("account", "");
                // An invalid id, a blank password or a taken id leaves account null and shows the
                // form again with the new-account error.
                account = !newId.matches(ID) || blank(p.get("password")) ? null : accounts.add(newId,
                        pending.name == null ? newId : pending.name, pending.email == null ? "" : pending.email, p.get("password"));
                error = "A new account needs a free id (letters, digits . _ @ -) and a password.";
            } else if (post) {
                account = accounts.find(p.get("account"));
                // An existing account needs its plain password, double-hashed by passwordOk.
                if (account != null && !passwordOk(account, p.get("password"))) account = null;
            }
            // /bind/done without an earlier "update" call has boundTo null and also lands here.
            if (account == null) {
                html(ex, bindForm(id, pending, error));
                return;
            }
            // Binding takes the id off any other account; removing the wait afterwards means its
            // ticket cannot complete a second bind.
            accounts.bind(account, pending.provider, pending.openId);
            pendingBinds.remove(id);
            // The redirect carries a fresh account ticket with the third-party id and name, not
            // the account id.
            String done = link(pending.callback == null ? "hita://teammodelid" : pending.callback,
                    "ticket", ticket(account), "id", pending.openId, "name", pending.name == null ? "" : pending.name);
            redirect(ex, done);
            return;
        }
        html(ex, bindForm(id, pending, null));
    }

    private static String bindForm(String id, PendingBind pending, String error) {
        String back = pending.callback == null ? "hita://teammodelid" : pending.callback;
        // Both forms post to /bind with the bind ticket as a hidden field; mode tells bindPage
        // which branch to take.
        return page("Bind " + pending.provider + " id", message(error) + "<p>" + esc(pending.provider) + " id " + esc(pending.openId)
                + " (" + esc(pending.name) + ")</p>"
                + form("/bind", null, id, field("account", "text", "") + field("password", "password", "")
                + "<input type=\"hidden\" name=\"mode\" value=\"existing\">", "Bind to this account")
                + form("/bind", null, id, field("account", "text", "") + field("password", "password", "")
                + "<input type=\"hidden\" name=\"mode\" value=\"new\">", "Create a new account")
                + "<p><a href=\"" + esc(scheme(back) + "://wechatbind?ticket=" + enc(id)) + "\">Sign in with WeChat</a></p>");
    }

    /** The Google sign-in stand-in: a bound Google id signs in, an unknown one goes to the bind page. */
    private void googlePage(HttpExchange ex, boolean post, Map<String, String> p) throws IOException {
        String callback = p.get("callback");
        // GET shows the fields a Google sign-in would supply.
        if (!post) {
            html(ex, page("google sign-in", form("/google", callback, null, field("googleId", "text", "")
                    + field("name", "text", "") + field("email", "email", ""), "Sign in")));
            return;
        }
        String googleId = p.get("googleId");
        String name = p.get("name");
        // A blank Google id or name shows an error page without the form.
        if (blank(googleId) || blank(name)) {
            html(ex, page("google sign-in", message("Google id and name are needed.")));
            return;
        }
        AccountStore.Account account = accounts.findBound("google", googleId);
        if (account != null) {
            redirect(ex, link(callback == null ? "hita://tmid.login" : callback, "ticket", ticket(account), "id", googleId, "name", name));
            return;
        }
        // An unbound id becomes a waiting bind and the browser goes to its bind page with the new
        // ticket.
        redirect(ex, "/bind?ticket=" + waitForBind("google", googleId, name, p.get("email"), callback));
    }

    /** Graph API /me: the asked fields of the token's profile, or Graph's error for an unknown token. */
    private void graphMe(HttpExchange ex, Map<String, String> p) throws IOException {
        // Only tokens made by facebookToken are known.
        JsonObject profile = p.get("access_token") == null ? null : facebookProfiles.get(p.get("access_token"));
        if (profile == null) {
            // HTTP 400 with code 190 and type OAuthException, the shape Graph uses for a bad
            // token.
            send(ex, 400, "application/json", GSON.toJson(obj("error",
                    obj("message", "Invalid OAuth access token.", "type", "OAuthException", "code", 190))));
            return;
        }
        JsonObject json = new JsonObject();
        // fields defaults to id; fields the profile lacks are left out, e.g.
        // fields=id,name,birthday gives only id and name.
        for (String field : p.getOrDefault("fields", "id").split(",")) {
            if (profile.has(field)) json.add(field, profile.get(field));
        }
        send(ex, 200, "application/json", GSON.toJson(json));
    }

    /**
     * /qrcodelogin/new issues a code and the URL to show as QR code; POST /qrcodelogin?code=&ticket=
     * (the app) answers "" when approved, "600006" for a bad ticket, "600005" for an unknown or used code;
     * GET /qrcodelogin?code= tells the waiting sign-in page who approved it.
     */
    private void qrCodeLogin(HttpExchange ex, String path, boolean post, Map<String, String> p) throws IOException {
        JsonObject json = new JsonObject();
        if (path.equals("/qrcodelogin/new")) {
            String code = nonce();
            // An empty value marks the code as waiting for approval.
            qrCodes.put(code, "");
            json.addProperty("code", code);
            json.addProperty("url", ACCOUNT_URL + "/qrcodelogin?code=" + code);
        } else if (post) {
            AccountStore.Account account = accountOf(p.get("ticket"));
            String code = p.get("code");
            // A code is usable only while its value is still empty, so an unknown code and an
            // approved one both get 600005, checked before the ticket.
            if (code == null || !"".equals(qrCodes.get(code))) {
                send(ex, 200, "text/plain", "600005");
            } else if (account == null) {
                send(ex, 200, "text/plain", "600006");
            } else {
                // Recording the account uses up the code, and later GETs of it report this
                // account.
                qrCodes.put(code, account.id);
                send(ex, 200, "text/plain", "");
            }
            return;
        } else {
            json.addProperty("code", p.get("code"));
            // account is JSON null while the code waits, for an unknown code or with no code
            // given.
            json.addProperty("account", p.get("code") == null ? null : qrApproval(p.get("code")));
        }
        send(ex, 200, "application/json", GSON.toJson(json));
    }

    // ---- helpers ----

    /** A JSON object from key, value pairs (values: JsonElement, Number, or anything as its string). */
    private static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        // Pairs are read two at a time; an odd trailing key is dropped.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            // Anything else, e.g. Boolean true, becomes its string form "true".
            object.add((String) pairs[i], value == null ? JsonNull.INSTANCE : value instanceof JsonElement ? (JsonElement) value
                    : value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(value.toString()));
        }
        return object;
    }

    private static JsonArray array(JsonElement... elements) {
        JsonArray array = new JsonArray();
        for (JsonElement element : elements) array.add(element);
        return array;
    }

    private static String page(String title, String body) {
        // Only the title is escaped; body goes in as raw HTML, so callers escape their own values.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String form(String action, String callback, String ticket, String fields, String submit) {
        // callback and ticket become hidden fields only when non-null; action and fields go in as
        // given.
        return "<form method=\"post\" action=\"" + action + "\">"
                + (callback == null ? "" : "<input type=\"hidden\" name=\"callback\" value=\"" + esc(callback) + "\">")
                + (ticket == null ? "" : "<input type=\"hidden\" name=\"ticket\" value=\"" + esc(ticket) + "\">")
                + fields + "<button type=\"submit\">" + esc(submit) + "</button></form>";
    }

    private static String field(String name, String type, String value) {
        // name and type go in as given; only value is escaped.
        return "<p><label>" + name + " <input type=\"" + type + "\" name=\"" + name + "\" value=\"" + esc(value) + "\"></label></p>";
    }

    private static String message(String error) {
        return error == null ? "" : "<p class=\"error\">" + esc(error) + "</p>";
    }

    /** The callback link with the given query parameters added. */
    private static String link(String url, String... pairs) {
        StringBuilder sb = new StringBuilder(url);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(pairs[i]).append('=').append(enc(pairs[i + 1]));
        }
        return sb.toString();
    }

    private static String scheme(String url) {
        int colon = url.indexOf(':');
        // The part before the first colon; a URL with none, or one starting with ':', gives hita.
        return colon > 0 ? url.substring(0, colon) : "hita";
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // Strings and numbers come back as their text, objects and arrays as JSON text, and an
        // absent key or JSON null as null.
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static boolean passwordOk(AccountStore.Account account, String password) {
        // A plain form password is double-hashed like the app does and compared to the stored hex
        // ignoring case.
        return password != null && AccountStore.hash(password).equalsIgnoreCase(account.password);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nonce() {
        // 12 random bytes give 24 hex characters.
        byte[] bytes = new byte[12];
        RANDOM.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private static String enc(String s) {
        // Form encoding writes a space as '+', turned into %20 here; a literal '+' is already %2B
        // and so untouched. Null encodes as empty.
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String esc(String s) {
        // '&' is replaced first so the '&' of the entities added after it is not escaped twice.
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Query or form parameters; a pair is split at its first '=', so unencoded callback links survive. */
    private static Map<String, String> params(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            // A pair with no '=' or an empty name is dropped.
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    private static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        // Length -1 sends no body.
        ex.sendResponseHeaders(302, -1);
        // No body stream is opened, so closing the exchange ends it here.
        ex.close();
    }

    private static void html(HttpExchange ex, String html) throws IOException {
        send(ex, 200, "text/html", html);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        // An empty body is sent as length -1, meaning none; otherwise the exact byte length.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        // Closing the body stream also ends the exchange.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
