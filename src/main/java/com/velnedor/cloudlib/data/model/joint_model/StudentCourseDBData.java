package com.velnedor.cloudlib.data.model.joint_model;

import com.velnedor.cloudlib.orm.entity.Major;
import com.velnedor.cloudlib.orm.entity.Student;

/**
 * Pairs a Student row with one of its Major rows (the student's data in one course). Either part
 * stays null until set.
 */
public class StudentCourseDBData {
    private Student student;
    private Major major;

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public Major getMajor() {
        return major;
    }

    public void setMajor(Major major) {
        this.major = major;
    }
}
