/*
 * Holds one homework's detail as a three-level mutable bean. The outer class carries the
 * assignment (teacher, course, name, content, example images), BabyHomeworkBean carries one
 * submission, and TeacherCommentBean, nested inside BabyHomeworkBean, carries the comment on that
 * submission. Because the comment hangs off the submission, reading it takes
 * getBabyHomework().getTeacherComment(), and either step may yield null. Every class has only
 * getters and setters, with no initializers and no checks, so unset strings and lists are null and
 * times are 0.
 */
package com.dorrerio.kernel.parents.entities;

import java.util.List;

/**
 * A homework with the baby's submission and the teacher's comment. babyHomework is null before the
 * baby submits, and teacherComment is null until the teacher comments. Times are epoch millis.
 */
public class HomeworkDetailsEntity {
    private String teacherPhoto;
    private String teacherName;
    private long createTime;
    private String courseName;
    private String homeWorkName;
    /**
     * This field has the same name as BabyHomeworkBean.homeWorkContent but is a separate field on
     * the outer object, and nothing here copies one into the other.
     */
    private String homeWorkContent;
    /**
     * A list of image address strings that is null if it was never set, so check it before sizing
     * a grid from it.
     */
    private List<String> homeworkExample;//示例图片
    /**
     * A screen must branch on this before reading the submission or its comment: getBabyHomework()
     * == null means there is nothing to show below the assignment.
     */
    private BabyHomeworkBean babyHomework;

    public String getTeacherPhoto() {
        return teacherPhoto;
    }

    public void setTeacherPhoto(String teacherPhoto) {
        this.teacherPhoto = teacherPhoto;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getHomeWorkName() {
        return homeWorkName;
    }

    public void setHomeWorkName(String homeWorkName) {
        this.homeWorkName = homeWorkName;
    }

    public String getHomeWorkContent() {
        return homeWorkContent;
    }

    public void setHomeWorkContent(String homeWorkContent) {
        this.homeWorkContent = homeWorkContent;
    }

    public List<String> getHomeworkExample() {
        return homeworkExample;
    }

    public void setHomeworkExample(List<String> homeworkExample) {
        this.homeworkExample = homeworkExample;
    }

    public BabyHomeworkBean getBabyHomework() {
        return babyHomework;
    }

    public void setBabyHomework(BabyHomeworkBean babyHomework) {
        this.babyHomework = babyHomework;
    }

    /**
     * What the baby submitted. homeworkFiles are file urls; submitTime is epoch millis.
     */
    public static class BabyHomeworkBean {
        private String babyPhoto;
        private String babyName;
        private String homeWorkContent;
        /**
         * submitTime and the outer createTime are separate longs, and nothing here checks that the
         * submission comes after the assignment.
         */
        private long submitTime;
        private List<String> homeworkFiles;
        /**
         * Held inside the submission rather than on the outer class, so a comment can only exist
         * alongside a BabyHomeworkBean.
         */
        private TeacherCommentBean teacherComment;

        public String getBabyPhoto() {
            return babyPhoto;
        }

        public void setBabyPhoto(String babyPhoto) {
            this.babyPhoto = babyPhoto;
        }

        public String getBabyName() {
            return babyName;
        }

        public void setBabyName(String babyName) {
            this.babyName = babyName;
        }

        public String getHomeWorkContent() {
            return homeWorkContent;
        }

        public void setHomeWorkContent(String homeWorkContent) {
            this.homeWorkContent = homeWorkContent;
        }

        public long getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(long submitTime) {
            this.submitTime = submitTime;
        }

        public List<String> getHomeworkFiles() {
            return homeworkFiles;
        }

        public void setHomeworkFiles(List<String> homeworkFiles) {
            this.homeworkFiles = homeworkFiles;
        }

        public TeacherCommentBean getTeacherComment() {
            return teacherComment;
        }

        public void setTeacherComment(TeacherCommentBean teacherComment) {
            this.teacherComment = teacherComment;
        }

        /**
         * The teacher's comment on the submission; commentTime is epoch millis.
         */
        public static class TeacherCommentBean {
            private String teacherPhoto;
            private String teacherName;
            /**
             * commentTime is independent of submitTime, and no ordering between the two is
             * enforced.
             */
            private long commentTime;
            private String commentContent;

            public String getTeacherPhoto() {
                return teacherPhoto;
            }

            public void setTeacherPhoto(String teacherPhoto) {
                this.teacherPhoto = teacherPhoto;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public long getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(long commentTime) {
                this.commentTime = commentTime;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }
        }
    }
}
