/*
 * Turns UI value objects back into database entities through one lazily created shared instance.
 * List methods hand each element to a single-item method and return a non-null list, empty for
 * null or empty input. Boolean flags become 1 or 0 for storage. A StudentVO splits into a Student
 * and a Major under a given course number. A message's attachments are converted separately from
 * the message, each stamped with its message id. Every single-item method except parseMajor
 * returns an empty entity for null input; parseMajor returns null.
 */
package com.velnedor.cloudlib.data.convert.db;

import com.velnedor.cloudlib.data.model.AttachmentVO;
import com.velnedor.cloudlib.data.model.CourseVO;
import com.velnedor.cloudlib.data.model.MajorVO;
import com.velnedor.cloudlib.data.model.MessageVO;
import com.velnedor.cloudlib.data.model.SemesterVO;
import com.velnedor.cloudlib.data.model.StudentVO;
import com.velnedor.cloudlib.data.model.SubjectsVO;
import com.velnedor.cloudlib.data.model.UserVO;
import com.velnedor.cloudlib.data.model.joint_model.StudentCourseDBData;
import com.velnedor.cloudlib.orm.entity.Attachment;
import com.velnedor.cloudlib.orm.entity.Course;
import com.velnedor.cloudlib.orm.entity.Major;
import com.velnedor.cloudlib.orm.entity.Message;
import com.velnedor.cloudlib.orm.entity.Semester;
import com.velnedor.cloudlib.orm.entity.Student;
import com.velnedor.cloudlib.orm.entity.Subjects;
import com.velnedor.cloudlib.orm.entity.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIToDBConvert {
    /**
     * The field is public static, unlike the private instance fields of the other converters;
     * getInstance fills it on the first call, under synchronization.
     */
    public static UIToDBConvert instanceUiToDBConvert;
    public synchronized static UIToDBConvert getInstance(){
        if(instanceUiToDBConvert ==null) instanceUiToDBConvert =new UIToDBConvert();
        return instanceUiToDBConvert;
    }
    private UIToDBConvert(){};
    /**
     * The output has the input's size and order; null elements become empty User entities.
     */
    public List<User> parseUserList(List<UserVO> userVOList){
        List<User> userList = new ArrayList<>();
        if(userVOList!=null&&userVOList.size()!=0) {
            for (UserVO userVO : userVOList) {
                userList.add(parseUser(userVO));
            }
        }
        return userList;
    }
    /**
     * total and available are not written to the entity.
     */
    public User parseUser(UserVO userVO){
        User user =new User();
        if(userVO!=null) {
            user.setLevel(userVO.getLevel());
            user.setLoginId(userVO.getLoginId());
            user.setName(userVO.getName());
            user.setNickname(userVO.getNickname());
            user.setGender(userVO.getGender());
            user.setBirthday(userVO.getBirthday());
            user.setOrganization(userVO.getOrganization());
            user.setTelephone(userVO.getTelephone());
            user.setMobilePhone(userVO.getMobilePhone());
            user.setAddress(userVO.getAddress());
            user.setEmail(userVO.getEmail());
            user.setWebsite(userVO.getWebsite());
            user.setSchoolName(userVO.getSchoolName());
            user.setPhotoUrl(userVO.getPhotoUrl());
        }
        return user;
    }
    public List<Semester> parseSemesterList(List<SemesterVO> semesterVOList){
        List<Semester> semesterList = new ArrayList<>();
        if(semesterVOList!=null&&semesterVOList.size()!=0) {
            for (SemesterVO semesterVO : semesterVOList) {
                semesterList.add(parseSemester(semesterVO));
            }
        }
        return semesterList;
    }
    public Semester parseSemester(SemesterVO semesterVO){
        Semester semester =new Semester();
        if(semesterVO!=null) {
            semester.setSNo(semesterVO.getsNo());
            semester.setAcademicYear(semesterVO.getAcademicYear());
            semester.setSemester(semesterVO.getSemester());
            // Writes 1 for current and 0 otherwise, matching the check for 1 in
            // DBToUIConvert.parseSemester.
            if(semesterVO.isCurrent())
                semester.setIsCurrent(1L);
            else
                semester.setIsCurrent(0L);
        }
        return semester;
    }

    public List<Course> parseCourseList(List<CourseVO> courseVOList){
        List<Course> courseList = new ArrayList<>();
        if(courseVOList!=null&&courseVOList.size()!=0) {
            for (CourseVO courseVO : courseVOList) {
                courseList.add(parseCourse(courseVO));
            }
        }
        return courseList;
    }
    /**
     * A null courseVO yields an empty Course.
     */
    public Course parseCourse(CourseVO courseVO){
        Course course =new Course();
        if(courseVO!=null) {
            course.setSNo(courseVO.getsNo());
            course.setAcademicYear(courseVO.getAcademicYear());
            course.setSemester(courseVO.getSemester());
            course.setCourseNo(courseVO.getCourseNo());
            course.setCourseCode(courseVO.getCourseCode());
            course.setCourseName(courseVO.getCourseName());
            course.setMajorCode(courseVO.getMajorCode());
            course.setValiddt(courseVO.getValiddt());
            // The modification flags pass through unchanged, so a null in the VO reaches the
            // entity; DBToUIConvert reads a null flag back as false.
            course.setModSeatNo(courseVO.getModSeatNo());
            course.setModMajorCode(courseVO.getModMajorCode());
            // Boolean.TRUE.equals treats a null master as not master and stores 0, where unboxing
            // a null Boolean would throw.
            if(Boolean.TRUE.equals(courseVO.getMaster()))
                course.setIsMaster(1L);
            else
                course.setIsMaster(0L);
        }
        return course;
    }

    /**
     * The key is a course number and the value is the student for it. A HashMap holds one value
     * per key, so one call converts at most one student per course. Output order follows the map's
     * iteration order, not insertion order.
     */
    public List<StudentCourseDBData> parseStudentList(HashMap<Long, StudentVO> courseNoStudentVOHashMap){
        List<StudentCourseDBData> studentCourseDBDataList = new ArrayList<>();
        if(courseNoStudentVOHashMap!=null&&courseNoStudentVOHashMap.size()!=0) {
            for (Map.Entry<Long, StudentVO> entry : courseNoStudentVOHashMap.entrySet()) {
                studentCourseDBDataList.add(parseStudent(entry.getKey() ,entry.getValue()));
            }
        }
        return studentCourseDBDataList;
    }
    /**
     * Splits the VO into a Student for identity and avatar, and a Major for the seat, group and
     * remote fields tied to the course. memberId is written into both, so the two rows share it. A
     * null studentVO returns a StudentCourseDBData with neither part set.
     */
    public StudentCourseDBData parseStudent(Long courseNo , StudentVO studentVO){
        Student tmpStudent =new Student();
        Major tmpMajor =new Major();
        StudentCourseDBData studentCourseDBData = new StudentCourseDBData();

        if(studentVO!=null) {

            tmpStudent.setMemberId(studentVO.getMemberId());
            tmpStudent.setStudentId(studentVO.getStudentId());
            tmpStudent.setName(studentVO.getName());
            tmpStudent.setLoginId(studentVO.getLoginId());
            tmpStudent.setAvatarUrl(studentVO.getAvatarUrl());
            tmpStudent.setAvatarName(studentVO.getAvatarName());

            tmpMajor.setSeatNo(studentVO.getSeatNo());
            tmpMajor.setMemberId(studentVO.getMemberId());
            // The course number comes from the caller, not from studentVO.getCourseNo().
            tmpMajor.setCourseNo(courseNo);
            tmpMajor.setGroupNo(studentVO.getGroupNo());
            tmpMajor.setGroupName(studentVO.getGroupName());
            tmpMajor.setRemoteNO(studentVO.getRemoteNo());
            tmpMajor.setGrpMemberNO(studentVO.getGroupMemberNo());
            studentCourseDBData.setMajor(tmpMajor);
            studentCourseDBData.setStudent(tmpStudent);
        }
        return studentCourseDBData;
    }

    public List<Major> parseMajorList(List<MajorVO> majorVOList){
        List<Major> majorList = new ArrayList<>();
        if(majorVOList!=null&&majorVOList.size()!=0) {
            for (MajorVO majorVO: majorVOList ) {
                majorList.add(parseMajor(majorVO));
            }
        }
        return majorList;
    }
    /**
     * Unlike the other single-item methods, a null majorVO returns null, so parseMajorList can
     * hold null entries. Remote and group-member numbers are not copied, unlike in parseStudent.
     */
    public Major parseMajor(MajorVO majorVO){
        Major major =new Major();
        if(majorVO!=null) {
            major.setCourseNo(majorVO.getCourseNo());
            major.setMemberId(majorVO.getMemberId());
            major.setSeatNo(majorVO.getSeatNo());
            major.setGroupNo(majorVO.getGroupNo());
            major.setGroupName(majorVO.getGroupName());
            return major;
        }else{
            return null;
        }

    }

    public List<Message> parseMessageList(List<MessageVO> messageVOList){
        List<Message> messageList = new ArrayList<>();
        if(messageVOList!=null&&messageVOList.size()!=0) {
            for (MessageVO entry : messageVOList) {
                messageList.add(parseMessage(entry));
            }
        }
        return messageList;
    }
    /**
     * Copies only the message's own fields. The VO's attachments are converted by
     * parseAttachmentList, which stamps each one with this message id.
     */
    public Message parseMessage(MessageVO messageVO){
        Message message =new Message();
        if(messageVO!=null) {
            message.setMessageId(messageVO.getMessageId());
            message.setTitle(messageVO.getTitle());
            message.setContent(messageVO.getContent());
            message.setSenderMemberId(messageVO.getSenderMemberId());
            message.setSenderName(messageVO.getSenderName());
            message.setSendDate(messageVO.getSendDate());
        }
        return message;
    }

    /**
     * Wraps one message's attachments in a single-entry map keyed by its message id and reuses the
     * map-based overload. A null messageVO gives an empty map, and so an empty list.
     */
    public List<Attachment> parseAttachmentList(MessageVO messageVO){
         HashMap<Long, List<AttachmentVO>> messageIdListHashMap = new HashMap<>();
        if(messageVO!=null) {
            messageIdListHashMap.put(messageVO.getMessageId(),messageVO.getAttachmentList());
        }
        return parseAttachmentList(messageIdListHashMap);
    }

    /**
     * Flattens every message's attachments into one list, each tagged with its map key. For
     * example, {7: [a, b], 9: [c]} gives three Attachments, two with messageId 7 and one with 9.
     * Order between messages follows HashMap iteration.
     */
    public List<Attachment> parseAttachmentList(HashMap<Long, List<AttachmentVO>> messageIdListHashMap){
        List<Attachment> attachmentList = new ArrayList<>();
        if(messageIdListHashMap!=null&& messageIdListHashMap.size()!=0) {
            for (Map.Entry<Long, List<AttachmentVO>> entry : messageIdListHashMap.entrySet()) {
                Long messageId = entry.getKey();
                List<AttachmentVO> attachmentVOList = entry.getValue();
                for(AttachmentVO attachmentVO: attachmentVOList){
                    attachmentList.add(parseAttachment(messageId, attachmentVO));
                }
            }
        }
        return attachmentList;
    }

    /**
     * A null attachmentVO yields an Attachment with no message id or file fields, which the list
     * overload still adds.
     */
    public Attachment parseAttachment(Long messageId, AttachmentVO attachmentVO){
        Attachment attachment =new  Attachment();
        if(attachmentVO!=null) {
            attachment.setMessageId(messageId);
            attachment.setFileName(attachmentVO.getFileName());
            attachment.setFileUrl(attachmentVO.getFileUrl());
        }
        return attachment;
    }

    /**
     * Only the subject name is stored.
     */
    public Subjects parseSubjects(SubjectsVO subjectsVO){
        Subjects subjects =new Subjects();
        if(subjectsVO!=null) {
            subjects.setSubjectName(subjectsVO.getSubjectName());
        }
        return subjects;
    }


}
