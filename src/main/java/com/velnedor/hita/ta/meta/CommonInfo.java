package com.velnedor.hita.ta.meta;

import android.graphics.Point;

/**
 * The "Info,Common" message from HiTeach: activity, lesson and teacher names and the picture size
 * HiTeach recommends for uploads. Names start empty and the size 1024 x 768.
 */
public class CommonInfo {

	private String activityName = "";
	private String lessonName = "";
	private String teacherName = "";
	private Point recommendPictureSize = new Point(1024, 768);

	public String getActivityName() {
		return activityName;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	public String getLessonName() {
		return lessonName;
	}
	public void setLessonName(String lessonName) {
		this.lessonName = lessonName;
	}
	public String getTeacherName() {
		return teacherName;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	/**
	 * x is the width and y the height.
	 */
	public Point getRecommendPictureSize() {
		return recommendPictureSize;
	}
	public void setRecommendPictureSize(int width, int height) {
		this.recommendPictureSize = new Point(width, height);
	}

	@Override
	public String toString() {
		return "CommonInfo [activityName=" + activityName + ", lessonName=" + lessonName
				+ ", teacherName=" + teacherName + ", recommendPictureSize="
				+ recommendPictureSize.x + "_" + recommendPictureSize.y + "]";
	}
}
