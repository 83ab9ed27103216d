/*
 * Combines one course's base data, learning settings, a lesson and a student record with a Boolean
 * flag, a download string, an int and lesson types. Two of these parts, CourseStudentBean and
 * CourseLearningSettingBean, are inner classes defined here, while CourseBase and CourseLesson
 * come from elsewhere in the package. Most fields are public and also have getters and setters, so
 * callers may read or write them either way, and neither path checks anything. Because both inner
 * classes are non-static, every instance of them needs an enclosing MyCourseInfo to be created.
 */
package com.welrarex.bean;

import java.util.List;

public class MyCourseInfo {
    /**
     * Public fields can be assigned directly, bypassing the setters, so code that changes a setter
     * must not expect every write to pass through it.
     */
    public CourseBase courseBase;
    public CourseLearningSettingBean courseLearningSetting;
    public CourseLesson courseLesson;
    public CourseStudentBean courseStudent;
    /**
     * Boxed Boolean, so it can be null; unboxing it in an if or assigning it to a boolean throws
     * NullPointerException when it is unset.
     */
    public Boolean requiredCourse;
    /**
     * Unlike most fields here, download and lessontype are private, so code outside the class
     * reaches them only through the accessors.
     */
    private String download;
    /**
     * Primitive int, so times reads 0 until set and cannot be null.
     */
    public int times;
    private List<String> lessontype;

    public List<String> getLessontype() {
        return lessontype;
    }

    public void setLessontype(List<String> lessontype) {
        this.lessontype = lessontype;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public Boolean getRequiredCourse() {
        return requiredCourse;
    }

    public void setRequiredCourse(Boolean requiredCourse) {
        this.requiredCourse = requiredCourse;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public CourseLearningSettingBean getCourseLearningSetting() {
        return courseLearningSetting;
    }

    public void setCourseLearningSetting(CourseLearningSettingBean courseLearningSetting) {
        this.courseLearningSetting = courseLearningSetting;
    }

    public CourseLesson getCourseLesson() {
        return courseLesson;
    }

    public void setCourseLesson(CourseLesson courseLesson) {
        this.courseLesson = courseLesson;
    }

    public CourseStudentBean getCourseStudent() {
        return courseStudent;
    }

    public void setCourseStudent(CourseStudentBean courseStudent) {
        this.courseStudent = courseStudent;
    }

    public CourseBase getCourseBase() {
        return courseBase;
    }

    public void setCourseBase(CourseBase courseBase) {
        this.courseBase = courseBase;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to the MyCourseInfo that
     * created it, so it can only be built from an existing outer instance, as outer.new
     * CourseStudentBean(). Every field is public and also has an accessor.
     */
    public class CourseStudentBean {
        public int course_id;
        /**
         * course_type and target_type are strings while course_id and target_id are ints;
         * create_time is plain text, so no date parsing happens here.
         */
        public String course_type;
        public String create_time;
        public int id;
        /**
         * is_passed, is_visible and locked are flags held as int, not boolean, so any int value
         * can be stored in them.
         */
        public int is_passed;
        public int is_visible;
        /**
         * learned_hour is an int and cannot hold fractions, unlike score, which is a float.
         */
        public int learned_hour;
        public int learned_status;
        public int locked;
        public int note_num;
        /**
         * Float can carry binary rounding error, so comparing scores with == can fail for values
         * that print the same.
         */
        public float score;
        public int student_id;
        public int target_id;
        public String target_type;

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public String getCourse_type() {
            return course_type;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_passed() {
            return is_passed;
        }

        public void setIs_passed(int is_passed) {
            this.is_passed = is_passed;
        }

        public int getIs_visible() {
            return is_visible;
        }

        public void setIs_visible(int is_visible) {
            this.is_visible = is_visible;
        }

        public int getLearned_hour() {
            return learned_hour;
        }

        public void setLearned_hour(int learned_hour) {
            this.learned_hour = learned_hour;
        }

        public int getLearned_status() {
            return learned_status;
        }

        public void setLearned_status(int learned_status) {
            this.learned_status = learned_status;
        }

        public int getLocked() {
            return locked;
        }

        public void setLocked(int locked) {
            this.locked = locked;
        }

        public int getNote_num() {
            return note_num;
        }

        public void setNote_num(int note_num) {
            this.note_num = note_num;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getStudent_id() {
            return student_id;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }

        public int getTarget_id() {
            return target_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }

        public String getTarget_type() {
            return target_type;
        }

        public void setTarget_type(String target_type) {
            this.target_type = target_type;
        }
    }

    /**
     * Second non-static inner class, with the same construction rule as CourseStudentBean: it
     * needs an existing MyCourseInfo, as outer.new CourseLearningSettingBean(). It holds ids,
     * counts, a run of is_* int flags and two float values.
     */
    public class CourseLearningSettingBean {

        /**
         * course_credit is an int while credit is a float; both are stored side by side, and
         * nothing here keeps them in step.
         */
        public int course_credit;
        public int course_id;
        public float credit;
        /**
         * exam_id, exam_times and test_id are set independently of the is_exam and is_test flags;
         * the bean applies no check linking an id to its flag.
         */
        public int exam_id;
        public int exam_times;
        public int id;
        /**
         * Each is_* field is an int rather than a boolean, so any int is accepted, not just 0 or
         * 1.
         */
        public int is_audition;
        public int is_comment;
        public int is_display;
        public int is_exam;
        public int is_forum;
        public int is_note;
        public int is_notice;
        public int is_survey;
        public int is_test;
        /**
         * period is a float, so it can hold fractional values, unlike the int fields around it.
         */
        public float period;
        /**
         * seq is stored as supplied; nothing in this class orders anything by it.
         */
        public int seq;
        public int test_id;
        /**
         * type is a free-form string with no set of allowed values enforced here.
         */
        public String type;

        public int getCourse_credit() {
            return course_credit;
        }

        public void setCourse_credit(int course_credit) {
            this.course_credit = course_credit;
        }

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public float getCredit() {
            return credit;
        }

        public void setCredit(float credit) {
            this.credit = credit;
        }

        public int getExam_id() {
            return exam_id;
        }

        public void setExam_id(int exam_id) {
            this.exam_id = exam_id;
        }

        public int getExam_times() {
            return exam_times;
        }

        public void setExam_times(int exam_times) {
            this.exam_times = exam_times;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_audition() {
            return is_audition;
        }

        public void setIs_audition(int is_audition) {
            this.is_audition = is_audition;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }

        public int getIs_display() {
            return is_display;
        }

        public void setIs_display(int is_display) {
            this.is_display = is_display;
        }

        public int getIs_exam() {
            return is_exam;
        }

        public void setIs_exam(int is_exam) {
            this.is_exam = is_exam;
        }

        public int getIs_forum() {
            return is_forum;
        }

        public void setIs_forum(int is_forum) {
            this.is_forum = is_forum;
        }

        public int getIs_note() {
            return is_note;
        }

        public void setIs_note(int is_note) {
            this.is_note = is_note;
        }

        public int getIs_notice() {
            return is_notice;
        }

        public void setIs_notice(int is_notice) {
            this.is_notice = is_notice;
        }

        public int getIs_survey() {
            return is_survey;
        }

        public void setIs_survey(int is_survey) {
            this.is_survey = is_survey;
        }

        public int getIs_test() {
            return is_test;
        }

        public void setIs_test(int is_test) {
            this.is_test = is_test;
        }

        public float getPeriod() {
            return period;
        }

        public void setPeriod(float period) {
            this.period = period;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public int getTest_id() {
            return test_id;
        }

        public void setTest_id(int test_id) {
            this.test_id = test_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
