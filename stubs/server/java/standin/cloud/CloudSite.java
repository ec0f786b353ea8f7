// Stand-in for the maker's cloud site (IES3 REST API): the in-memory state of one site and the
// JSON shapes of its replies. Seeded from stubs/server/data/cloud-<site>.json.
package standin.cloud;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One cloud site: users, semesters, courses with their students, messages and stored files. */
class CloudSite {
    static final Gson SEED_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    String host;
    List<User> users = new ArrayList<>();
    List<Semester> semesters = new ArrayList<>();
    List<Grade> grades = new ArrayList<>();
    List<String> subjects = new ArrayList<>();
    List<Course> courses = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    /** Seeded text files (name to content); served under /ies3/files/ with the uploaded avatars. */
    Map<String, String> files = new HashMap<>();
    transient Map<String, byte[]> blobs = new HashMap<>();

    static CloudSite load(Reader reader) {
        CloudSite site = SEED_GSON.fromJson(reader, CloudSite.class);
        site.blobs = new HashMap<>();
        for (Map.Entry<String, String> e : site.files.entrySet()) {
            site.blobs.put(e.getKey(), e.getValue().getBytes(StandardCharsets.UTF_8));
        }
        return site;
    }

    static class User {
        long memberId;
        String loginId;
        String role;
        String studentId;
        Long level;
        String name, nickname, gender, birthday, organization, telephone, mobilePhone, address, email,
                website, schoolName, photoUrl;
        long total, used;
        String avatarName;
    }

    static class Semester {
        long sno;
        long academicYear;
        long semester;
        boolean isCurrent;
    }

    static class Grade {
        int cno;
        String name;
    }

    static class Course {
        long courseNo;
        long sno;
        String courseCode, courseName, teacher, subject, majorCode, validdt, type;
        int cno;
        int tmcourse;
        boolean modSeatNo, modMajorcode;
        List<Enrolment> students = new ArrayList<>();
    }

    /** A student's place in one course. */
    static class Enrolment {
        long memberId;
        Long seatNo, groupNo, groupMemberNo;
        String groupName, remoteNo;
    }

    static class Message {
        long messageId;
        /** Login ids of the recipients. */
        List<String> to = new ArrayList<>();
        String title, content, senderName, senderDate;
        long senderMemberId;
        List<Attachment> attachments = new ArrayList<>();
    }

    static class Attachment {
        String fileName, fileUrl;
    }

    User userByLogin(String loginId) {
        for (User u : users) if (u.loginId.equals(loginId)) return u;
        return null;
    }

    User userByMember(long memberId) {
        for (User u : users) if (u.memberId == memberId) return u;
        return null;
    }

    Semester semester(long sno) {
        for (Semester s : semesters) if (s.sno == sno) return s;
        return null;
    }

    Course course(long courseNo) {
        for (Course c : courses) if (c.courseNo == courseNo) return c;
        return null;
    }

    static Enrolment enrolment(Course course, long memberId) {
        for (Enrolment e : course.students) if (e.memberId == memberId) return e;
        return null;
    }

    boolean inCourse(Course course, User user) {
        return course.teacher.equals(user.loginId) || enrolment(course, user.memberId) != null;
    }

    long nextMessageId() {
        long max = 0;
        for (Message m : messages) max = Math.max(max, m.messageId);
        return max + 1;
    }

    // ---- reply shapes (keys as the app's converters read them) ----

    /** GET /me: the user and the storage quota; seeded in bytes, sent in MB as the app reads it (MB / 1024 = GB). */
    static JsonObject userJson(User u, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("member_id", u.memberId);
        o.addProperty("level", u.level);
        o.addProperty("login_id", u.loginId);
        o.addProperty("name", u.name);
        o.addProperty("nickname", u.nickname);
        o.addProperty("gender", u.gender);
        o.addProperty("birthday", u.birthday);
        o.addProperty("organization", u.organization);
        o.addProperty("telephone", u.telephone);
        o.addProperty("mobile_phone", u.mobilePhone);
        o.addProperty("address", u.address);
        o.addProperty("email", u.email);
        o.addProperty("website", u.website);
        o.addProperty("school_name", u.schoolName);
        o.addProperty("photo_url", u.avatarName == null ? u.photoUrl : base + "/ies3/files/" + u.avatarName);
        o.addProperty("total", u.total / (1024 * 1024));
        o.addProperty("available", Math.max(0, u.total - u.used) / (1024 * 1024));
        return o;
    }

    static JsonObject semesterJson(Semester s) {
        JsonObject o = new JsonObject();
        o.addProperty("sno", s.sno);
        o.addProperty("academic_year", s.academicYear);
        o.addProperty("semester", s.semester);
        o.addProperty("is_current", s.isCurrent);
        return o;
    }

    JsonObject courseJson(Course c, User viewer) {
        Semester s = semester(c.sno);
        JsonObject o = new JsonObject();
        o.addProperty("sno", c.sno);
        o.addProperty("academic_year", s == null ? 0 : s.academicYear);
        o.addProperty("semester", s == null ? 0 : s.semester);
        o.addProperty("course_no", c.courseNo);
        o.addProperty("course_code", c.courseCode);
        o.addProperty("course_name", c.courseName);
        o.addProperty("is_master", c.teacher.equals(viewer.loginId));
        o.addProperty("major_code", c.majorCode);
        // The site keeps the date it was sent ("yyyy/MM/dd 23:59:59") and lists it as yyyy-MM-dd HH:mm:ss.
        o.addProperty("validdt", c.validdt == null ? null : c.validdt.replace('/', '-'));
        o.addProperty("mod_seat_no", c.modSeatNo);
        o.addProperty("mod_majorcode", c.modMajorcode);
        return o;
    }

    /** One student of a course, as GET /courses/{c}/students lists and the avatar upload returns. */
    JsonObject studentJson(Enrolment e, String base) {
        User u = userByMember(e.memberId);
        JsonObject o = new JsonObject();
        o.addProperty("member_id", e.memberId);
        o.addProperty("student_id", u.studentId);
        o.addProperty("name", u.name);
        o.addProperty("login_id", u.loginId);
        o.addProperty("seat_no", e.seatNo);
        o.addProperty("avatar_url", u.avatarName == null ? "" : base + "/ies3/files/" + u.avatarName);
        o.addProperty("avatar_name", u.avatarName == null ? "" : u.avatarName);
        o.addProperty("group_no", e.groupNo);
        o.addProperty("group_name", e.groupName);
        o.addProperty("remote_no", e.remoteNo);
        o.addProperty("grp_member_no", e.groupMemberNo);
        return o;
    }

    static JsonObject messageJson(Message m, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("message_id", m.messageId);
        o.addProperty("title", m.title);
        o.addProperty("content", m.content);
        o.addProperty("sender_name", m.senderName);
        o.addProperty("sender_member_id", m.senderMemberId);
        o.addProperty("sender_date", m.senderDate);
        JsonArray attachments = new JsonArray();
        for (Attachment a : m.attachments) {
            JsonObject ao = new JsonObject();
            ao.addProperty("file_name", a.fileName);
            ao.addProperty("file_url", a.fileUrl.startsWith("/") ? base + a.fileUrl : a.fileUrl);
            attachments.add(ao);
        }
        o.add("attachments", attachments);
        return o;
    }

    /** The create-course reply: the request's keys, with the course code and invitation code filled in. */
    static JsonObject createdCourseJson(Course c) {
        JsonObject o = new JsonObject();
        o.addProperty("CNO", c.cno);
        o.addProperty("SNO", c.sno);
        o.addProperty("CourseNO", c.courseNo);
        o.addProperty("CourseName", c.courseName);
        o.addProperty("Subject", c.subject);
        o.addProperty("validdt", c.validdt);
        o.addProperty("Type", c.type);
        o.addProperty("tmcourse", c.tmcourse);
        o.addProperty("CourseCode", c.courseCode);
        o.addProperty("majorcode", c.majorCode);
        return o;
    }

    /** The major-code reply (ApiMajorPutGSON keys). */
    static JsonObject majorCodeJson(Course c) {
        JsonObject o = new JsonObject();
        o.addProperty("CNO", c.cno);
        o.addProperty("SNO", c.sno);
        o.addProperty("CourseNO", c.courseNo);
        o.addProperty("CourseCode", c.courseCode);
        o.addProperty("CourseName", c.courseName);
        o.addProperty("Subject", c.subject);
        o.addProperty("majorcode", c.majorCode);
        o.addProperty("validdt", c.validdt);
        o.addProperty("tmcourse", c.tmcourse);
        return o;
    }
}
