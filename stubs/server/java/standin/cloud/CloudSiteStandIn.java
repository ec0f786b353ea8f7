// Stand-in for the maker's cloud site: a small working IES3 REST API under <site url>/ies3/api,
// serving site-a.example and site-b.example (by Host header) from in-memory state seeded per site.
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.common.StandInTls;
import standin.common.StandInTokens;

/**
 * The cloud site stand-in. Endpoints (all JSON; those under /ies3/api need "Authorization: Bearer
 * <site token>" and "Accept: application/vnd.ies3.v1+json"):
 * GET /me, GET /semesters, GET /courses?sno=, GET /courses/grade, GET /courses/subjects,
 * POST /courses/create, PUT /courses/{c}/majorcode, GET|PUT /courses/{c}/students,
 * POST /courses/{c}/students/{m}/avatar (multipart), GET|POST /messages;
 * without a token: GET /ies3/files/{name}, POST /standin/admin/messages, POST /standin/admin/reset.
 */
public class CloudSiteStandIn {
    static final String ACCEPT = "application/vnd.ies3.v1+json";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern COURSE_PATH = Pattern.compile("/courses/(\\d+)/(majorcode|students)");
    private static final Pattern AVATAR_PATH = Pattern.compile("/courses/(\\d+)/students/(\\d+)/avatar");

    private final Map<String, CloudSite> sites = new HashMap<>();
    private HttpsServer server;
    private ExecutorService executor;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        CloudSiteStandIn standIn = new CloudSiteStandIn();
        standIn.start(port);
        System.out.println("Cloud site stand-in on https://127.0.0.1:" + standIn.getPort() + " serving " + standIn.sites.keySet());
    }

    /** Loads the seeds afresh and listens on 127.0.0.1:port (0 picks a free port). */
    public void start(int port) throws Exception {
        reload();
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(StandInTls.serverContext()));
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Drops all changes: every site goes back to its seed file. */
    public synchronized void reload() throws IOException {
        sites.clear();
        File dir = new File(System.getProperty("standin.data", "stubs/server/data"));
        File[] seeds = dir.listFiles((d, name) -> name.startsWith("cloud-") && name.endsWith(".json"));
        if (seeds == null) throw new IOException("no seed directory " + dir.getAbsolutePath());
        for (File seed : seeds) {
            try (Reader reader = new InputStreamReader(new java.io.FileInputStream(seed), StandardCharsets.UTF_8)) {
                CloudSite site = CloudSite.load(reader);
                sites.put(site.host, site);
            }
        }
    }

    /** A failed request: status and message. */
    static class Reply extends Exception {
        final int status;

        Reply(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            if (hostHeader == null) throw new Reply(400, "no Host header");
            String host = hostHeader.replaceFirst(":\\d+$", "").toLowerCase();
            String base = "https://" + hostHeader;
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            CloudSite site;
            synchronized (this) {
                site = sites.get(host);
            }
            if (site == null) throw new Reply(404, "unknown site " + host);
            JsonElement result;
            synchronized (site) {
                if (method.equals("GET") && path.startsWith("/ies3/files/")) {
                    sendFile(ex, site, path.substring("/ies3/files/".length()));
                    return;
                } else if (path.startsWith("/standin/admin/")) {
                    result = admin(site, host, method, path, body, base);
                } else if (path.startsWith("/ies3/api/")) {
                    CloudSite.User user = authorize(ex, site, host);
                    result = api(site, user, method, path.substring("/ies3/api".length()),
                            query(ex.getRequestURI().getRawQuery()), body, ex, base);
                } else {
                    throw new Reply(404, "no such path " + path);
                }
            }
            send(ex, 200, result);
        } catch (Reply r) {
            JsonObject error = new JsonObject();
            error.addProperty("error", r.getMessage());
            send(ex, r.status, error);
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "bad request: " + e);
            send(ex, 400, error);
        }
    }

    /** Checks the bearer token (kind "site", a user of this site, this site) and the Accept header. */
    private CloudSite.User authorize(HttpExchange ex, CloudSite site, String host) throws Reply {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String[] subject = auth != null && auth.startsWith("Bearer ") ? StandInTokens.check(auth.substring(7)) : null;
        if (subject == null || !subject[0].equals("site") || !subject[2].equals(host)) {
            throw new Reply(401, "invalid token");
        }
        CloudSite.User user = site.userByLogin(subject[1]);
        if (user == null) throw new Reply(401, "unknown account " + subject[1]);
        List<String> accepts = ex.getRequestHeaders().get("Accept");
        if (accepts == null || !String.join(",", accepts).contains(ACCEPT)) {
            throw new Reply(406, "Accept must be " + ACCEPT);
        }
        return user;
    }

    private JsonElement api(CloudSite site, CloudSite.User user, String method, String path, Map<String, String> query,
                            byte[] body, HttpExchange ex, String base) throws Reply {
        Matcher m;
        if (method.equals("GET") && path.equals("/me")) {
            return CloudSite.userJson(user, base);
        } else if (method.equals("GET") && path.equals("/semesters")) {
            JsonArray list = new JsonArray();
            for (CloudSite.Semester s : site.semesters) list.add(CloudSite.semesterJson(s));
            JsonObject o = new JsonObject();
            o.add("semesters", list);
            return o;
        } else if (method.equals("GET") && path.equals("/courses")) {
            long sno = number(query.get("sno"), -1);
            JsonArray list = new JsonArray();
            for (CloudSite.Course c : site.courses) {
                if (c.sno == sno && site.inCourse(c, user)) list.add(site.courseJson(c, user));
            }
            JsonObject o = new JsonObject();
            o.add("courses", list);
            return o;
        } else if (method.equals("GET") && path.equals("/courses/grade")) {
            JsonArray list = new JsonArray();
            for (CloudSite.Grade g : site.grades) {
                JsonObject o = new JsonObject();
                o.addProperty("CNO", g.cno);
                o.addProperty("GradeName", g.name);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("classInfo", list);
            return o;
        } else if (method.equals("GET") && path.equals("/courses/subjects")) {
            JsonArray list = new JsonArray();
            for (String name : site.subjects) {
                JsonObject o = new JsonObject();
                o.addProperty("SubjectName", name);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("subjectInfo", list);
            return o;
        } else if (method.equals("POST") && path.equals("/courses/create")) {
            return createCourse(site, user, json(body));
        } else if (method.equals("POST") && (m = AVATAR_PATH.matcher(path)).matches()) {
            return uploadAvatar(site, user, Long.parseLong(m.group(1)), Long.parseLong(m.group(2)), ex, body, base);
        } else if ((m = COURSE_PATH.matcher(path)).matches()) {
            CloudSite.Course course = site.course(Long.parseLong(m.group(1)));
            if (course == null || !site.inCourse(course, user)) throw new Reply(404, "no such course " + m.group(1));
            if (m.group(2).equals("majorcode") && method.equals("PUT")) {
                return renewMajorCode(course, user, json(body));
            } else if (m.group(2).equals("students") && method.equals("GET")) {
                return studentList(site, course, base);
            } else if (m.group(2).equals("students") && method.equals("PUT")) {
                return editStudents(site, course, user, json(body), base);
            }
        } else if (method.equals("GET") && path.equals("/messages")) {
            return messagePage(site, user, query, base);
        } else if (method.equals("POST") && path.equals("/messages")) {
            return sendMessage(site, user, json(body), base);
        }
        throw new Reply(404, "no such endpoint " + method + " " + path);
    }

    private JsonElement createCourse(CloudSite site, CloudSite.User user, JsonObject req) throws Reply {
        if (!"teacher".equals(user.role)) throw new Reply(403, "only teachers create courses");
        String name = text(req, "CourseName");
        if (name == null || name.trim().isEmpty()) throw new Reply(400, "CourseName is required");
        long sno = req.has("SNO") ? req.get("SNO").getAsLong() : 0;
        if (site.semester(sno) == null) throw new Reply(400, "no such semester " + sno);
        CloudSite.Course c = new CloudSite.Course();
        long max = 0;
        for (CloudSite.Course other : site.courses) max = Math.max(max, other.courseNo);
        c.courseNo = max + 1;
        c.sno = sno;
        c.cno = req.has("CNO") ? req.get("CNO").getAsInt() : 0;
        c.courseName = name.trim();
        c.subject = text(req, "Subject");
        c.type = text(req, "Type");
        c.tmcourse = req.has("tmcourse") ? req.get("tmcourse").getAsInt() : 0;
        String code = text(req, "CourseCode");
        c.courseCode = code == null || code.isEmpty() ? "C" + c.courseNo : code;
        c.majorCode = newMajorCode();
        c.validdt = text(req, "validdt") == null ? "" : text(req, "validdt");
        c.teacher = user.loginId;
        c.modSeatNo = true;
        c.modMajorcode = true;
        site.courses.add(c);
        return CloudSite.createdCourseJson(c);
    }

    private JsonElement renewMajorCode(CloudSite.Course course, CloudSite.User user, JsonObject req) throws Reply {
        if (!course.teacher.equals(user.loginId)) throw new Reply(403, "not the course's teacher");
        if (!course.modMajorcode) throw new Reply(403, "the invitation code of this course cannot be changed");
        String validdt = text(req, "validdt");
        if (validdt == null || validdt.isEmpty()) throw new Reply(400, "validdt is required");
        course.majorCode = newMajorCode();
        course.validdt = validdt;
        return CloudSite.majorCodeJson(course);
    }

    private JsonElement studentList(CloudSite site, CloudSite.Course course, String base) {
        JsonArray list = new JsonArray();
        for (CloudSite.Enrolment e : course.students) list.add(site.studentJson(e, base));
        JsonObject o = new JsonObject();
        o.addProperty("course_no", course.courseNo);
        o.add("students", list);
        return o;
    }

    /** Sets seat number, group and remote number of each listed student; all are checked before any is changed. */
    private JsonElement editStudents(CloudSite site, CloudSite.Course course, CloudSite.User user, JsonObject req,
                                     String base) throws Reply {
        if (!course.teacher.equals(user.loginId)) throw new Reply(403, "not the course's teacher");
        JsonArray list = req.getAsJsonArray("students");
        if (list == null) throw new Reply(400, "students is required");
        for (JsonElement item : list) {
            long memberId = item.getAsJsonObject().get("member_id").getAsLong();
            if (CloudSite.enrolment(course, memberId) == null) throw new Reply(400, "member " + memberId + " is not in the course");
        }
        for (JsonElement item : list) {
            JsonObject s = item.getAsJsonObject();
            CloudSite.Enrolment e = CloudSite.enrolment(course, s.get("member_id").getAsLong());
            e.seatNo = longOrNull(s, "seat_no");
            e.groupNo = longOrNull(s, "group_no");
            e.groupName = text(s, "group_name");
            e.remoteNo = text(s, "remote_no");
            e.groupMemberNo = longOrNull(s, "grp_member_no");
        }
        return studentList(site, course, base);
    }

    /** Stores the multipart part "file" as the member's avatar and returns the student with its new avatar URL. */
    private JsonElement uploadAvatar(CloudSite site, CloudSite.User user, long courseNo, long memberId, HttpExchange ex,
                                     byte[] body, String base) throws Reply {
        CloudSite.Course course = site.course(courseNo);
        if (course == null || !course.teacher.equals(user.loginId)) throw new Reply(404, "no such course " + courseNo);
        CloudSite.Enrolment e = CloudSite.enrolment(course, memberId);
        if (e == null) throw new Reply(404, "member " + memberId + " is not in the course");
        byte[] image = filePart(ex.getRequestHeaders().getFirst("Content-Type"), body);
        if (image == null || image.length == 0) throw new Reply(400, "no file part");
        CloudSite.User student = site.userByMember(memberId);
        int version = 1;
        while (site.blobs.containsKey("avatar-" + memberId + "-" + version + ".jpeg")) version++;
        student.avatarName = "avatar-" + memberId + "-" + version + ".jpeg";
        site.blobs.put(student.avatarName, image);
        return site.studentJson(e, base);
    }

    /**
     * One page of the user's messages, oldest first: ids from message_id (inclusive) and from the
     * next_id cursor, at most limit (default 20). meta.next_id is the id that starts the next page, or null.
     */
    private JsonElement messagePage(CloudSite site, CloudSite.User user, Map<String, String> query, String base) {
        long from = Math.max(number(query.get("message_id"), 0), number(query.get("next_id"), 0));
        long limit = number(query.get("limit"), 20);
        if (limit <= 0) limit = 20;
        List<CloudSite.Message> mine = new ArrayList<>();
        for (CloudSite.Message msg : site.messages) {
            if (msg.to.contains(user.loginId) && msg.messageId >= from) mine.add(msg);
        }
        mine.sort((a, b) -> Long.compare(a.messageId, b.messageId));
        JsonArray list = new JsonArray();
        for (int i = 0; i < mine.size() && i < limit; i++) list.add(CloudSite.messageJson(mine.get(i), base));
        String nextId = mine.size() > limit ? String.valueOf(mine.get((int) limit).messageId) : null;
        JsonObject links = new JsonObject();
        String self = base + "/ies3/api/messages";
        links.addProperty("self", self + "?message_id=" + from + "&limit=" + limit);
        links.addProperty("next", nextId == null ? null : self + "?next_id=" + nextId + "&limit=" + limit);
        JsonObject meta = new JsonObject();
        meta.addProperty("next_id", nextId);
        meta.addProperty("limit", limit);
        meta.addProperty("count", list.size());
        JsonObject o = new JsonObject();
        o.add("messages", list);
        o.add("links", links);
        o.add("meta", meta);
        return o;
    }

    /** Sends to a whole course (empty students) or to the listed students of that course. */
    private JsonElement sendMessage(CloudSite site, CloudSite.User user, JsonObject req, String base) throws Reply {
        JsonObject course = req.has("recipient") ? req.getAsJsonObject("recipient").getAsJsonObject("course") : null;
        JsonObject message = req.getAsJsonObject("message");
        if (course == null || !course.has("course_no")) throw new Reply(400, "recipient.course.course_no is required");
        if (message == null || text(message, "title") == null || text(message, "title").trim().isEmpty()) {
            throw new Reply(400, "message.title is required");
        }
        CloudSite.Course c = site.course(course.get("course_no").getAsLong());
        if (c == null || !c.teacher.equals(user.loginId)) throw new Reply(404, "no such course " + course.get("course_no"));
        List<Long> memberIds = new ArrayList<>();
        JsonArray students = course.has("students") && course.get("students").isJsonArray() ? course.getAsJsonArray("students") : new JsonArray();
        for (JsonElement s : students) {
            long memberId = s.getAsJsonObject().get("member_id").getAsLong();
            if (CloudSite.enrolment(c, memberId) == null) throw new Reply(400, "member " + memberId + " is not in the course");
            memberIds.add(memberId);
        }
        if (memberIds.isEmpty()) {
            for (CloudSite.Enrolment e : c.students) memberIds.add(e.memberId);
        }
        CloudSite.Message msg = new CloudSite.Message();
        for (Long memberId : memberIds) msg.to.add(site.userByMember(memberId).loginId);
        msg.title = text(message, "title");
        msg.content = text(message, "content") == null ? "" : text(message, "content");
        msg.senderName = user.name;
        msg.senderMemberId = user.memberId;
        return post(site, msg, base);
    }

    private JsonElement post(CloudSite site, CloudSite.Message msg, String base) {
        msg.messageId = site.nextMessageId();
        msg.senderDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        site.messages.add(msg);
        JsonObject o = CloudSite.messageJson(msg, base);
        JsonArray to = new JsonArray();
        for (String login : msg.to) to.add(login);
        o.add("to", to);
        return o;
    }

    /**
     * POST /standin/admin/messages {"to":["teacher1"] or "teacher1","title","content","sender_name"}: a new message arrives;
     * POST /standin/admin/reset: this site goes back to its seed.
     */
    private JsonElement admin(CloudSite site, String host, String method, String path, byte[] body, String base)
            throws Reply, IOException {
        if (method.equals("POST") && path.equals("/standin/admin/messages")) {
            JsonObject req = json(body);
            CloudSite.Message msg = new CloudSite.Message();
            JsonElement to = req.get("to");
            if (to == null) throw new Reply(400, "to is required");
            if (to.isJsonArray()) {
                for (JsonElement t : to.getAsJsonArray()) msg.to.add(t.getAsString());
            } else {
                msg.to.add(to.getAsString());
            }
            for (String login : msg.to) if (site.userByLogin(login) == null) throw new Reply(400, "no such user " + login);
            msg.title = text(req, "title") == null ? "" : text(req, "title");
            msg.content = text(req, "content") == null ? "" : text(req, "content");
            msg.senderName = text(req, "sender_name") == null ? "Site administrator" : text(req, "sender_name");
            msg.senderMemberId = req.has("sender_member_id") ? req.get("sender_member_id").getAsLong() : 1;
            return post(site, msg, base);
        } else if (method.equals("POST") && path.equals("/standin/admin/reset")) {
            File seed = new File(System.getProperty("standin.data", "stubs/server/data"),
                    "cloud-" + host.replaceFirst("\\.example$", "") + ".json");
            try (Reader reader = new InputStreamReader(new java.io.FileInputStream(seed), StandardCharsets.UTF_8)) {
                CloudSite fresh = CloudSite.load(reader);
                synchronized (this) {
                    sites.put(host, fresh);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("reset", host);
            return o;
        }
        throw new Reply(404, "no such admin endpoint " + method + " " + path);
    }

    private void sendFile(HttpExchange ex, CloudSite site, String name) throws IOException {
        byte[] data = site.blobs.get(URLDecoder.decode(name, StandardCharsets.UTF_8));
        if (data == null) {
            send(ex, 404, JsonParser.parseString("{\"error\":\"no such file\"}"));
            return;
        }
        String type = name.endsWith(".txt") ? "text/plain; charset=utf-8" : name.endsWith(".png") ? "image/png" : "image/jpeg";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static void send(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] data = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", ACCEPT + "; charset=utf-8");
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** The body of the part named "file" of a multipart/form-data body, or null. */
    static byte[] filePart(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0) return null;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersEnd + 4);
            if (next < 0) return null;
            if (headers.contains("name=\"file\"")) return Arrays.copyOfRange(body, headersEnd + 4, next);
            start = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static JsonObject json(byte[] body) throws Reply {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Reply(400, "body is not a JSON object");
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static long number(String value, long fallback) {
        try {
            return value == null ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Long longOrNull(JsonObject o, String key) {
        String value = text(o, key);
        return value == null || value.isEmpty() ? null : Long.valueOf(value);
    }

    private static String newMajorCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        SecureRandom random = new SecureRandom();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) code.append(letters.charAt(random.nextInt(letters.length())));
        return code.toString();
    }
}
