/*
 * Builds UI value objects from API response objects: users, courses, semesters, subjects, messages
 * with their attachments, and students. Callers get one shared instance through getInstance. Each
 * parse method creates a new VO and copies fields into it one by one. Numeric API flags become
 * booleans, with 1 meaning true. Unlike the database converters, the list methods here return null
 * rather than an empty list when there is nothing to convert. parseMessageList hands each element
 * to parseMessage, while the two parseStudent overloads build students independently.
 */
package com.velnedor.cloudlib.data.convert.api;

import com.velnedor.cloudlib.api.matadata.ApiAttachment;
import com.velnedor.cloudlib.api.matadata.ApiCourses;
import com.velnedor.cloudlib.api.matadata.ApiMessages;
import com.velnedor.cloudlib.api.matadata.ApiSemester;
import com.velnedor.cloudlib.api.matadata.ApiStudent;
import com.velnedor.cloudlib.api.matadata.ApiStudentForGSON;
import com.velnedor.cloudlib.api.matadata.ApiSubjectInfo;
import com.velnedor.cloudlib.api.matadata.ApiSubjects;
import com.velnedor.cloudlib.api.matadata.ApiUser;
import com.velnedor.cloudlib.data.model.AttachmentVO;
import com.velnedor.cloudlib.data.model.CourseVO;
import com.velnedor.cloudlib.data.model.MessageVO;
import com.velnedor.cloudlib.data.model.SemesterVO;
import com.velnedor.cloudlib.data.model.StudentVO;
import com.velnedor.cloudlib.data.model.SubjectsVO;
import com.velnedor.cloudlib.data.model.UserVO;

import java.util.ArrayList;
import java.util.List;

public class ApiToUIConvert {
    /**
     * Single shared instance, created lazily; getInstance is synchronized so concurrent first
     * calls still create only one.
     */
    private static ApiToUIConvert instanceApiToUIConvert;
    public synchronized static ApiToUIConvert getInstance(){
        if(instanceApiToUIConvert==null) instanceApiToUIConvert =new ApiToUIConvert();
        return instanceApiToUIConvert;
    }
    private ApiToUIConvert(){};

    /**
     * Copies every user field, including total and available. apiUser is dereferenced without a
     * check, so it must not be null.
     */
    public UserVO parseUser(ApiUser apiUser){
        UserVO userVO =new UserVO();
        userVO.setLevel(apiUser.getLevel());
        userVO.setLoginId(apiUser.getLoginId());
        userVO.setName(apiUser.getName());
        userVO.setNickname(apiUser.getNickname());
        userVO.setGender(apiUser.getGender());
        userVO.setBirthday(apiUser.getBirthday());
        userVO.setOrganization(apiUser.getOrganization());
        userVO.setTelephone(apiUser.getTelephone());
        userVO.setMobilePhone(apiUser.getMobilePhone());
        userVO.setAddress(apiUser.getAddress());
        userVO.setEmail(apiUser.getEmail());
        userVO.setWebsite(apiUser.getWebsite());
        userVO.setSchoolName(apiUser.getSchoolName());
        userVO.setPhotoUrl(apiUser.getPhotoUrl());
        userVO.setTotal(apiUser.getTotal());
        userVO.setAvailable(apiUser.getAvailable());
        return userVO;
    }
    /**
     * No null check on apiCourses. The API's isModSearNo value feeds setModSeatNo, and
     * isModMajorCode feeds setModMajorCode.
     */
    public CourseVO parseCourse(ApiCourses apiCourses){
        CourseVO courseVO =new CourseVO();
        courseVO.setsNo(apiCourses.getSNo());
        courseVO.setAcademicYear(apiCourses.getAcademicYear());
        courseVO.setSemester(apiCourses.getSemester());
        courseVO.setCourseNo(apiCourses.getCourseNo());
        courseVO.setCourseName(apiCourses.getCourseName());
        courseVO.setCourseCode(apiCourses.getCourseCode());
        courseVO.setMajorCode(apiCourses.getMajorCode());
        courseVO.setValiddt(apiCourses.getValiddt());

        courseVO.setModSeatNo(apiCourses.isModSearNo());
        courseVO.setModMajorCode(apiCourses.isModMajorCode());

        // Only an isMaster value of exactly 1 sets master to true; 0, 2 or any other value yields
        // false.
        if(apiCourses.getIsMaster()==1L)
            courseVO.setMaster(true);
        else
            courseVO.setMaster(false);


        return courseVO;
    }
    /**
     * Returns null, not an empty list, when apiSubjects is null or its subject list is null or
     * empty, so callers must check for null. Only the subject name is carried over to each
     * SubjectsVO.
     */
    public List<SubjectsVO> parseSubjects(ApiSubjects apiSubjects){
        List<SubjectsVO> subjectsVOList =null;
        if(apiSubjects!=null && apiSubjects.getSubjectInfoList()!=null && apiSubjects.getSubjectInfoList().size()!=0) {
            subjectsVOList =new ArrayList<>();
            for (ApiSubjectInfo apiSubjectInfo : apiSubjects.getSubjectInfoList()) {
                SubjectsVO tmpSubjectsVO = new SubjectsVO();
                tmpSubjectsVO.setSubjectName(apiSubjectInfo.getSubjectName());
                subjectsVOList.add(tmpSubjectsVO);
            }
        }
        return subjectsVOList ;
    }
    /**
     * No null check on apiSemester; it must be non-null.
     */
    public SemesterVO parseSemester(ApiSemester apiSemester){
        SemesterVO semesterVO =new SemesterVO();
        semesterVO.setsNo(apiSemester.getSNo());
        semesterVO.setAcademicYear(apiSemester.getAcademicYear());
        semesterVO.setSemester(apiSemester.getSemester());
        // An isCurrent value of 1 becomes true; every other value, such as 0, becomes false.
        if(apiSemester.getIsCurrent()==1L)
            semesterVO.setCurrent(true);
        else
            semesterVO.setCurrent(false);
        return semesterVO;
    }

    /**
     * Returns null for a null or empty input list. Otherwise it returns one entry per input, in
     * the same order; a null element yields a null entry, because parseMessage returns null for
     * it.
     */
    public List<MessageVO> parseMessageList(List<ApiMessages> apiMessagesList){
        List<MessageVO> messageVOList =null;

        if(apiMessagesList!=null && apiMessagesList.size()!=0){
            messageVOList =new ArrayList<>();
            for( ApiMessages apiMessages : apiMessagesList){
                messageVOList.add(parseMessage(apiMessages));
            }
        }
        return messageVOList;
    }

    /**
     * A null input gives a null output rather than an empty MessageVO.
     */
    public MessageVO parseMessage(ApiMessages apiMessages){
        MessageVO messageVO =null;
        if(apiMessages!=null){
            messageVO =new MessageVO();
            messageVO.setTitle(apiMessages.getTitle());
            messageVO.setContent(apiMessages.getContent());
            messageVO.setSenderName(apiMessages.getSenderName());
            messageVO.setSenderMemberId(apiMessages.getSenderMemberId());
            // The API's getSenderDate value supplies the VO's send date.
            messageVO.setSendDate(apiMessages.getSenderDate());
            messageVO.setMessageId(apiMessages.getMessageId());
            AttachmentVO attachmentVO;
            List<AttachmentVO> attachmentVOList =new ArrayList<>();
            // When the API attachment list is null, the VO's attachment list is never set. An
            // empty API list still sets an empty list, so callers may see either null or empty
            // depending on the source.
            if(apiMessages.getApiAttachmentList()!=null){
                for( ApiAttachment apiAttachment : apiMessages.getApiAttachmentList()){
                    attachmentVO =new AttachmentVO();
                    attachmentVO.setFileName(apiAttachment.getFileName());
                    attachmentVO.setFileUrl(apiAttachment.getFileUrl());
                    attachmentVOList.add(attachmentVO);
                }
                messageVO.setAttachmentList(attachmentVOList);
            }
        }
        return messageVO;
    }


    /**
     * Converts every entry of getApiStudentList in order and gives each one the wrapper's single
     * course number. A null wrapper returns null instead of a list.
     */
    public List<StudentVO> parseStudent(ApiStudentForGSON apiStudentForGSON) {
        List<StudentVO> studentVOList =null;
        if(apiStudentForGSON!=null) {
            studentVOList = new ArrayList<>();
            for (ApiStudent apiStudent : apiStudentForGSON.getApiStudentList()) {
                StudentVO tmpStudentVO = new StudentVO();
                tmpStudentVO.setMemberId(apiStudent.getMemberId());
                tmpStudentVO.setStudentId(apiStudent.getStudentId());
                tmpStudentVO.setName(apiStudent.getName());
                tmpStudentVO.setLoginId(apiStudent.getLoginId());
                tmpStudentVO.setSeatNo(apiStudent.getSeatNo());
                // The course number comes from the wrapper, not from the individual student.
                tmpStudentVO.setCourseNo(apiStudentForGSON.getCourseNo());
                tmpStudentVO.setAvatarUrl(apiStudent.getAvatarUrl());
                tmpStudentVO.setAvatarName(apiStudent.getAvatarName());

                // Group number and group name are copied here but not by the two-argument overload
                // below.
                tmpStudentVO.setGroupNo(apiStudent.getGroupNo());
                tmpStudentVO.setGroupName(apiStudent.getGroupName());
                tmpStudentVO.setRemoteNo(apiStudent.getRemoteNo());
                tmpStudentVO.setGroupMemberNo(apiStudent.getGroupMemberNo());

                studentVOList.add(tmpStudentVO);
            }
        }
        return studentVOList;
    }

    /**
     * Single-student variant in which the caller supplies the course number; a null apiStudent
     * returns null. Group number and group name are left unset, so a VO built here differs from
     * one built by the list overload for the same student.
     */
    public StudentVO parseStudent(ApiStudent apiStudent, Long courseNo) {
        StudentVO tmpStudentVO = null;
        if(apiStudent!=null) {
            tmpStudentVO = new StudentVO();
            tmpStudentVO.setMemberId(apiStudent.getMemberId());
            tmpStudentVO.setStudentId(apiStudent.getStudentId());
            tmpStudentVO.setName(apiStudent.getName());
            tmpStudentVO.setLoginId(apiStudent.getLoginId());
            tmpStudentVO.setSeatNo(apiStudent.getSeatNo());
            tmpStudentVO.setCourseNo(courseNo);
            tmpStudentVO.setAvatarUrl(apiStudent.getAvatarUrl());
            tmpStudentVO.setAvatarName(apiStudent.getAvatarName());
            tmpStudentVO.setRemoteNo(apiStudent.getRemoteNo());
            tmpStudentVO.setGroupMemberNo(apiStudent.getGroupMemberNo());
        }
            return tmpStudentVO;
    }
}
