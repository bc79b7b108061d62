/*
 * Plain data holder for one course's details: a course name, a long class time, an int useCourse
 * value and a teacher name, each with a getter and setter and no checks or conversion.
 */
package com.dorrerio.kernel.parents.entities;

public class CourseDetailsEntity {

    /**
     * courseName : string
     * classTime : 0
     * useCourse : 0
     * teacherName : string
     */

    private String courseName;
    /**
     * Kept as a long number rather than as formatted text.
     */
    private long classTime;
    private int useCourse;
    private String teacherName;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public long getClassTime() {
        return classTime;
    }

    public void setClassTime(long classTime) {
        this.classTime = classTime;
    }

    public int getUseCourse() {
        return useCourse;
    }

    public void setUseCourse(int useCourse) {
        this.useCourse = useCourse;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
