/*
 * Holds the details of one interest course as plain mutable properties: descriptive strings, a
 * start and end time, booking and sign-in flags, booking counts and two lists of tagged targets.
 * No constructor is declared, so a new instance starts with null strings and lists, zero numbers
 * and false flags until the setters fill it. The two nested beans describe the list items, and
 * each item has an id, a name and an icon.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

public class InterestCourseDetailsEntity {

    private String cover;
    private String courseWay;
    private String courseName;
    private String courseCourseClassify;
    private String className;
    /**
     * Start and end of the course as long values; nothing here checks that timeStart comes before
     * timeEnd.
     */
    private long timeStart;
    private long timeEnd;
    /**
     * beBook and beSignIn are independent flags, and nothing in this class ties either of them to
     * bookNumber or totalNumber.
     */
    private boolean beBook;
    /**
     * courseId identifies the course as a long and stays 0 until it is set.
     */
    private long courseId;
    private String classifyName;
    private String gradeName;
    /**
     * The two counts are separate ints, and nothing here keeps bookNumber at or below totalNumber.
     */
    private int bookNumber;
    private int totalNumber;
    private String courseKeypoint;
    private boolean beSignIn;
    /**
     * Both lists are stored and returned by reference, so a caller that adds to a returned list
     * changes this entity.
     */
    private List<StudentAbilityBean> studentAbility;
    private List<CourseFieldBean> courseField;
    /**
     * State is a free-form string, and this class defines no allowed values for it.
     */
    private String state;
    private String liveStremLink;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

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

    /**
     * Boolean getters use the is-prefix form with the field name kept, so beBook is read through
     * isBeBook and beSignIn through isBeSignIn.
     */
    public boolean isBeBook() {
        return beBook;
    }

    public void setBeBook(boolean beBook) {
        this.beBook = beBook;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public int getBookNumber() {
        return bookNumber;
    }

    public void setBookNumber(int bookNumber) {
        this.bookNumber = bookNumber;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public String getCourseKeypoint() {
        return courseKeypoint;
    }

    public void setCourseKeypoint(String courseKeypoint) {
        this.courseKeypoint = courseKeypoint;
    }

    public boolean isBeSignIn() {
        return beSignIn;
    }

    public void setBeSignIn(boolean beSignIn) {
        this.beSignIn = beSignIn;
    }

    public List<StudentAbilityBean> getStudentAbility() {
        return studentAbility;
    }

    public void setStudentAbility(List<StudentAbilityBean> studentAbility) {
        this.studentAbility = studentAbility;
    }

    public List<CourseFieldBean> getCourseField() {
        return courseField;
    }

    public void setCourseField(List<CourseFieldBean> courseField) {
        this.courseField = courseField;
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

    /**
     * Returns the link string exactly as stored, with no check on its form.
     */
    public String getLiveStremLink() {
        return liveStremLink;
    }

    public void setLiveStremLink(String liveStremLink) {
        this.liveStremLink = liveStremLink;
    }

    /**
     * One student ability tag: a numeric target id, its display name and an icon string, all unset
     * until the setters run.
     */
    public static class StudentAbilityBean {

        private long studentTargetId;
        private String studentTargetName;
        private String icon;

        public long getStudentTargetId() {
            return studentTargetId;
        }

        public void setStudentTargetId(long studentTargetId) {
            this.studentTargetId = studentTargetId;
        }

        public String getStudentTargetName() {
            return studentTargetName;
        }

        public void setStudentTargetName(String studentTargetName) {
            this.studentTargetName = studentTargetName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * One course field tag, shaped like StudentAbilityBean but declared as its own type with
     * course-prefixed names, so the two lists cannot be mixed.
     */
    public static class CourseFieldBean {

        private long courseTargetId;
        private String courseTargetName;
        private String icon;

        public long getCourseTargetId() {
            return courseTargetId;
        }

        public void setCourseTargetId(long courseTargetId) {
            this.courseTargetId = courseTargetId;
        }

        public String getCourseTargetName() {
            return courseTargetName;
        }

        public void setCourseTargetName(String courseTargetName) {
            this.courseTargetName = courseTargetName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
