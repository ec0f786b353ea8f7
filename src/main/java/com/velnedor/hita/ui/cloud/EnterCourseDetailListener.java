package com.velnedor.hita.ui.cloud;

/**
 * Receives the course number and name, a flag ("GO" to use the course in class, else null), and
 * whether the course is of the current semester and its seat numbers may be edited, when a course
 * detail is entered.
 */
public interface EnterCourseDetailListener {
    void onEnterCourseDetail(int courseNo, String courseName, String flag, boolean isCurrentSemester, boolean isModSeatNo);
}
