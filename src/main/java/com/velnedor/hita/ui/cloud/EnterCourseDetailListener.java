package com.velnedor.hita.ui.cloud;

/**
 * Receives the selected tab position, course number and name, and edit flags when a course detail
 * is entered.
 */
public interface EnterCourseDetailListener {
    void onEnterCourseDetail(int selectedTabPosition, String courseNo, String courseName,boolean isEdited,boolean isPlanAndClass);
}
