/*
 * Holds one course as a mutable bean: display strings for the cover, way, state, names and
 * classify, two booking counts, a start and end time and two flags, each with a plain getter and
 * setter. No field has an initializer and no setter checks its value, so counts and times start at
 * 0 and flags at false.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * One interest course (or one booked course). timeStart and timeEnd are epoch millis; choose is
 * client-side multi-selection.
 */
public class InterestCourseEntity {
    private long courseId;
    private String cover;
    /**
     * courseWay and state are free strings, not enums, so any comparison must match the exact
     * stored text.
     */
    private String courseWay;//上课方式
    private String state;//课程状态
    private String courseName;
    private String classifyName;
    private String className;
    /**
     * bookNumber and totalNumber are two plain ints, so any remaining-seat figure has to be
     * derived: 12 booked of 20 leaves 20 - 12 = 8. Nothing here stops bookNumber from exceeding
     * totalNumber.
     */
    private int bookNumber;//已预约人数
    private int totalNumber;//总人数
    private String courseCourseClassify;//课程分类
    /**
     * Nothing checks that timeStart <= timeEnd, and both stay 0 when unset.
     */
    private long timeStart;
    private long timeEnd;
    /**
     * beBook and choose are unrelated flags, one a booking state and the other a selection mark,
     * so clearing a selection must not touch beBook.
     */
    private boolean beBook;//是否已预约
    private boolean choose;//是否选中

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

    public String getCourseWay() {
        return courseWay;
    }

    public void setCourseWay(String courseWay) {
        this.courseWay = courseWay;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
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

    public String getCourseCourseClassify() {
        return courseCourseClassify;
    }

    public void setCourseCourseClassify(String courseCourseClassify) {
        this.courseCourseClassify = courseCourseClassify;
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

    public boolean isBeBook() {
        return beBook;
    }

    public void setBeBook(boolean beBook) {
        this.beBook = beBook;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
