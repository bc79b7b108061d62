/*
 * Data holder for one course entry. Each field has a getter and a setter that read or overwrite it
 * directly, with no validation. The strings stay null until set, and the three long fields start
 * at zero.
 */
package com.dorrerio.kernel.parents.entities;

public class BabyCourseItemEntity {
    /**
     * courseWay, courseCourseClassify and classifyName are separate strings; setting one does not
     * change another.
     */
    private String courseWay;
    private String courseName;
    private String courseCourseClassify;
    private String className;
    /**
     * timeStart and timeEnd are stored independently. Nothing keeps timeEnd at or after timeStart,
     * and this class does not fix their unit.
     */
    private long timeStart;
    private long timeEnd;
    private long courseId;
    private String cover;
    private String classifyName;
    private String gradeName;
    /**
     * state is free text; no set of allowed values is checked here.
     */
    private String state;

    public String getCourseWay() {
        return courseWay;
    }

    public void setCourseWay(String courseWay) {
        this.courseWay = courseWay;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseCourseClassify() {
        return courseCourseClassify;
    }

    public void setCourseCourseClassify(String courseCourseClassify) {
        this.courseCourseClassify = courseCourseClassify;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }

    public long getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(long timeEnd) {
        this.timeEnd = timeEnd;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
