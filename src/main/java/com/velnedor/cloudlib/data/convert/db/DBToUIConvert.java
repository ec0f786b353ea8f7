/*
 * Converts database entities into UI value objects through one lazily created shared instance.
 * Each list method walks its input and hands every element to the matching single-item method. A
 * list method always returns a non-null list, empty for null or empty input. Single-item methods
 * always return a new VO, with no fields set when the entity is null, so an empty VO cannot be
 * told from a missing entity by nullness. Students are rebuilt by pairing a Student with a Major.
 * Messages are rebuilt by attaching the attachment entities that carry the same message id.
 */
package com.velnedor.cloudlib.data.convert.db;

import com.velnedor.cloudlib.data.model.AttachmentVO;
import com.velnedor.cloudlib.data.model.CourseVO;
import com.velnedor.cloudlib.data.model.MajorVO;
import com.velnedor.cloudlib.data.model.MessageVO;
import com.velnedor.cloudlib.data.model.SemesterVO;
import com.velnedor.cloudlib.data.model.StudentVO;
import com.velnedor.cloudlib.data.model.UserVO;
import com.velnedor.cloudlib.data.model.joint_model.StudentCourseDBData;
import com.velnedor.cloudlib.orm.entity.Attachment;
import com.velnedor.cloudlib.orm.entity.Course;
import com.velnedor.cloudlib.orm.entity.Major;
import com.velnedor.cloudlib.orm.entity.Message;
import com.velnedor.cloudlib.orm.entity.Semester;
import com.velnedor.cloudlib.orm.entity.Student;
import com.velnedor.cloudlib.orm.entity.User;

import java.util.ArrayList;
import java.util.List;

public class DBToUIConvert {
    /**
     * Shared instance, created on the first getInstance call; synchronization keeps concurrent
     * first calls from creating two.
     */
    private static DBToUIConvert  instanceDbToUIConvert;
    public static synchronized DBToUIConvert getInstance(){
        if(instanceDbToUIConvert ==null) instanceDbToUIConvert =new DBToUIConvert();
        return instanceDbToUIConvert;
    }
    private DBToUIConvert(){};

    /**
     * The output keeps the input's order and size; a null element in userList becomes an empty
     * UserVO rather than being skipped.
     */
    public List<UserVO> parseUserList(List<User> userList){
        List<UserVO> userVOList = new ArrayList<>();
        if(userList!=null&&userList.size()!=0) {
            for (User user : userList) {
                userVOList.add(parseUser(user));
            }
        }
        return userVOList;
    }
    /**
     * Copies the stored profile fields. total and available are not set here, unlike in
     * ApiToUIConvert.parseUser.
     */
    public UserVO parseUser(User user){
        UserVO userVO =new UserVO();
        if(user!=null) {
            userVO.setLevel(user.getLevel());
            userVO.setLoginId(user.getLoginId());
            userVO.setName(user.getName());
            userVO.setNickname(user.getNickname());
            userVO.setGender(user.getGender());
            userVO.setBirthday(user.getBirthday());
            userVO.setOrganization(user.getOrganization());
            userVO.setTelephone(user.getTelephone());
            userVO.setMobilePhone(user.getMobilePhone());
            userVO.setAddress(user.getAddress());
            userVO.setEmail(user.getEmail());
            userVO.setWebsite(user.getWebsite());
            userVO.setSchoolName(user.getSchoolName());
            userVO.setPhotoUrl(user.getPhotoUrl());
        }
        return userVO;
    }

    public List<SemesterVO> parseSemesterList(List<Semester> semesterList){
        List<SemesterVO> semesterVOList = new ArrayList<>();
        if(semesterList!=null&&semesterList.size()!=0) {
            for (Semester semester : semesterList) {
                semesterVOList.add(parseSemester(semester));
            }
        }
        return semesterVOList;
    }
    /**
     * A null semester yields a SemesterVO with nothing set.
     */
    public SemesterVO parseSemester(Semester semester){
        SemesterVO semesterVO =new SemesterVO();
        if(semester!=null) {
            semesterVO.setsNo(semester.getSNo());
            semesterVO.setAcademicYear(semester.getAcademicYear());
            semesterVO.setSemester(semester.getSemester());
            // A stored flag of 1 means current; 0 or any other value means not current.
            // UIToDBConvert.parseSemester writes back 1 or 0, so the flag survives a round trip.
            if(semester.getIsCurrent()==1L)
                semesterVO.setCurrent(true);
            else
                semesterVO.setCurrent(false);
        }
        return semesterVO;
    }

    public List<CourseVO> parseCourseList(List<Course> courseList){
        List<CourseVO> courseVOList = new ArrayList<>();
        if(courseList!=null&&courseList.size()!=0) {
            for (Course course : courseList) {
                courseVOList.add(parseCourse(course));
            }
        }
        return courseVOList;
    }
    /**
     * A null course yields a CourseVO with nothing set.
     */
    public CourseVO parseCourse(Course course){
        CourseVO courseVO =new CourseVO();
        if(course!=null) {
            courseVO.setsNo(course.getSNo());
            courseVO.setAcademicYear(course.getAcademicYear());
            courseVO.setSemester(course.getSemester());
            courseVO.setCourseNo(course.getCourseNo());
            courseVO.setCourseCode(course.getCourseCode());
            courseVO.setCourseName(course.getCourseName());
            courseVO.setMajorCode(course.getMajorCode());
            courseVO.setValiddt(course.getValiddt());

            // A null modification flag in the entity is read as false, so both flags on the VO get
            // a definite value from this path.
            if(course.getModMajorCode()==null) {
                courseVO.setModMajorCode(false);
            } else {
                courseVO.setModMajorCode(course.getModMajorCode());
            }
            if(course.getModSeatNo()==null) {
                courseVO.setModSeatNo(false);
            } else {
                courseVO.setModSeatNo(course.getModSeatNo());
            }


            // Only a stored value of 1 sets master to true.
            if(course.getIsMaster()==1L)
                courseVO.setMaster(true);
            else
                courseVO.setMaster(false);
        }
        return courseVO;
    }

    /**
     * Each joined row pairs a Student with its Major, and both parts go to parseStudent. A row
     * missing either part becomes an empty StudentVO in the list rather than being dropped.
     */
    public List<StudentVO> parseStudentList(List<StudentCourseDBData> studentCourseDBDataList){
        List<StudentVO> studentVOList = new ArrayList<>();
        if(studentCourseDBDataList!=null&&studentCourseDBDataList.size()!=0) {
            for (StudentCourseDBData studentCourseDBData: studentCourseDBDataList ) {
                studentVOList.add(parseStudent(studentCourseDBData.getStudent(), studentCourseDBData.getMajor()));
            }
        }
        return studentVOList;
    }
    /**
     * Identity and avatar fields come from student; seat, course, group and remote numbers come
     * from major. Both must be non-null or nothing is copied, not even the student's own fields.
     */
    public StudentVO parseStudent(Student student, Major major){
        StudentVO tmpStudentVO = new StudentVO();
        if(student!=null && major!=null) {
            tmpStudentVO.setMemberId(student.getMemberId());
            tmpStudentVO.setStudentId(student.getStudentId());
            tmpStudentVO.setName(student.getName());
            tmpStudentVO.setLoginId(student.getLoginId());
            tmpStudentVO.setAvatarUrl(student.getAvatarUrl());
            tmpStudentVO.setAvatarName(student.getAvatarName());
            tmpStudentVO.setSeatNo(major.getSeatNo());
            tmpStudentVO.setCourseNo(major.getCourseNo());
            tmpStudentVO.setGroupNo(major.getGroupNo());
            tmpStudentVO.setGroupName(major.getGroupName());
            tmpStudentVO.setRemoteNo(major.getRemoteNO());
            tmpStudentVO.setGroupMemberNo(major.getGrpMemberNO());
        }
        return tmpStudentVO;
    }

    public List<MajorVO> parseMajorList(List<Major> majorList){
        List<MajorVO> majorVOList = new ArrayList<>();
        if(majorList!=null&&majorList.size()!=0) {
            for (Major major: majorList) {
                majorVOList.add(parseMajor(major));
            }
        }
        return majorVOList;
    }
    /**
     * Only course number, member id and seat number are copied; the group fields on Major are not
     * carried into MajorVO.
     */
    public MajorVO parseMajor(Major major){
        MajorVO majorVO = new MajorVO();
        if(major!=null) {
            majorVO.setCourseNo(major.getCourseNo());
            majorVO.setMemberId(major.getMemberId());
            majorVO.setSeatNo(major.getSeatNo());
        }
        return majorVO;
    }

    /**
     * For each message, scans the whole attachmentList and keeps the attachments whose message id
     * == the message's. With 3 messages and 10 attachments that is 30 comparisons. Attachments
     * that match no message are dropped. A null attachmentList gives every message an empty list.
     */
    public List<MessageVO> parseMessageList(List<Message> messageList, List<Attachment> attachmentList){
        List<MessageVO> messageVOList = new ArrayList<>();
        if(messageList!=null&&messageList.size()!=0) {
            for (Message message: messageList) {
                List<com.velnedor.cloudlib.orm.entity.Attachment> tmpAttachmentList = new ArrayList<>();
                if(attachmentList!=null) {
                    for (com.velnedor.cloudlib.orm.entity.Attachment attachment : attachmentList) {
                        if (attachment.getMessageId() == message.getMessageId())
                            tmpAttachmentList.add(attachment);
                    }
                }
                messageVOList.add(parseMessage(message,tmpAttachmentList));
            }
        }
        return messageVOList;
    }
    /**
     * attachmentList is taken as belonging to this message; no id check is made here.
     */
    public MessageVO parseMessage(Message message,List<Attachment> attachmentList){
        MessageVO messageVO = new MessageVO();
        if(message!=null) {
            messageVO.setMessageId(message.getMessageId());
            messageVO.setTitle(message.getTitle());
            messageVO.setContent(message.getContent());
            messageVO.setSenderMemberId(message.getSenderMemberId());
            messageVO.setSenderName(message.getSenderName());
            messageVO.setSendDate(message.getSendDate());
            // With a null or empty list, the VO's attachment list is left unset rather than set to
            // an empty list.
            if(attachmentList!= null && attachmentList.size()!=0){
                List<AttachmentVO> attachmentVOList = new ArrayList<>();
                for(Attachment attachment: attachmentList){
                    AttachmentVO attachmentVO = new AttachmentVO();
                    attachmentVO.setFileName(attachment.getFileName());
                    attachmentVO.setFileUrl(attachment.getFileUrl());
                    attachmentVOList.add(attachmentVO);
                }
                messageVO.setAttachmentList(attachmentVOList);
            }

        }
        return messageVO;
    }

}
