/*
 * Models a response as a tree of mutable holder objects. A PushBean carries a message string, an
 * error code string and one DataEntity, which wraps one PushVOEntity. That PushVOEntity holds one
 * PushEntity and a list of CoursesEntity, and each course entry bundles a base record, a
 * learning-setting record and a lesson record. Every nested type is a non-static inner class, so
 * an instance can only be created through an instance of the type that encloses it, and each one
 * keeps a hidden reference to that enclosing object. No method computes or checks anything: values
 * go in through setters and come out of getters unchanged.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * Top of the tree. A new instance has msg, data and error_code all null, and no setter rejects
 * null. A caller walking down through getData().getPushVO().getPush() must therefore check each
 * level for null, or the first missing level throws a NullPointerException.
 */
public class PushBean {


    private String msg;
    /**
     * Null until setData is called. It is the only route to the rest of the tree, so a bean whose
     * data is null carries just the message and error code.
     */
    private DataEntity data;
    /**
     * Held as a String, not a number, so checks on it must use equals on text. An absent value
     * (null) and any set text are distinct states, and calling equals on a null field throws.
     */
    private String error_code;
    /**
     * Like every setter in this file, a plain assignment with no copy or validation. Calling it
     * again replaces the earlier value, and passing null clears it.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public void setData(DataEntity data) {
        this.data = data;
    }
    public void setError_code(String error_code) {
        this.error_code = error_code;
    }
    /**
     * Like every getter in this file, it returns the stored reference itself. For getData this
     * means the caller and this bean share one DataEntity, and changes made through either are
     * visible to both.
     */
    public String getMsg() {
        return msg;
    }
    public DataEntity getData() {
        return data;
    }
    public String getError_code() {
        return error_code;
    }

    /**
     * Inner (non-static) class. Creating one needs an existing PushBean, written as bean.new
     * DataEntity(), and the result holds an implicit reference to that bean. The constructor Java
     * provides for an inner class takes the enclosing instance as a parameter, so code that
     * creates objects by reflection through a no-argument constructor cannot build this type.
     */
    public class DataEntity {


        /**
         * The single wrapped object, null until setPushVO is called. DataEntity adds no other
         * state.
         */
        private PushVOEntity pushVO;

        /**
         * Any PushVOEntity passed here was created through some DataEntity instance. It need not
         * be this one, and nothing checks that it is.
         */
        public void setPushVO(PushVOEntity pushVO) {
            this.pushVO = pushVO;
        }
        public PushVOEntity getPushVO() {
            return pushVO;
        }

        /**
         * Holds the two parts of the payload side by side: one PushEntity describing the push, and
         * a list of CoursesEntity entries. Nothing links the list to PushEntity.course_ids. The
         * two are set independently, and no code here checks that they agree in count or content.
         */
        public class PushVOEntity {

            /**
             * Null, not empty, until set, so iterating over getCourses() on a fresh instance
             * throws a NullPointerException. An empty list and a never-set list are different
             * states.
             */
            private List<CoursesEntity> courses;
            private PushEntity push;

            /**
             * Stores the caller's list object directly. Later additions or removals the caller
             * makes to that list show up here too, and the same holds in reverse for the list
             * returned by getCourses.
             */
            public void setCourses(List<CoursesEntity> courses) {
                this.courses = courses;
            }
            public void setPush(PushEntity push) {
                this.push = push;
            }
            public List<CoursesEntity> getCourses() {
                return courses;
            }
            public PushEntity getPush() {
                return push;
            }


            /**
             * Has the same eight fields, with the same names and types, as the top-level
             * PushListEntity and PushSecBean.DataEntity.PushListEntity, yet it is a separate type.
             * An instance of one cannot be assigned to a variable of another, so copying between
             * them has to be done field by field.
             */
            public class PushEntity {

                /**
                 * img, intro and name are free text with no length or format checks. Each stays
                 * null until its setter runs.
                 */
                private String img;
                private String intro;
                /**
                 * end_time and begin_time are kept as raw strings. Nothing here parses them or
                 * checks that begin_time comes before end_time, so any ordering or expiry test
                 * needs parsing by the caller.
                 */
                private String end_time;
                private String name;
                /**
                 * A single string, not a list, even though the sibling courses field is a List.
                 * Splitting it into separate ids is left to the caller, since this class stores
                 * the text exactly as given.
                 */
                private String course_ids;
                private String begin_time;
                /**
                 * A primitive int, so an instance never given an id reads 0. That cannot be told
                 * apart from an id explicitly set to 0.
                 */
                private int id;
                /**
                 * An int here, while the type fields of CourseLearningSettingEntity and
                 * CourseBaseEntity are Strings. Comparing the value here with either of those
                 * needs a conversion first: for example, the int 1 is not equal to the String "1".
                 */
                private int type;

                public void setImg(String img) {
                    this.img = img;
                }
                public void setIntro(String intro) {
                    this.intro = intro;
                }
                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }
                public void setName(String name) {
                    this.name = name;
                }
                public void setCourse_ids(String course_ids) {
                    this.course_ids = course_ids;
                }
                public void setBegin_time(String begin_time) {
                    this.begin_time = begin_time;
                }
                public void setId(int id) {
                    this.id = id;
                }
                public void setType(int type) {
                    this.type = type;
                }
                public String getImg() {
                    return img;
                }
                public String getIntro() {
                    return intro;
                }
                public String getEnd_time() {
                    return end_time;
                }
                public String getName() {
                    return name;
                }
                public String getCourse_ids() {
                    return course_ids;
                }
                public String getBegin_time() {
                    return begin_time;
                }
                public int getId() {
                    return id;
                }
                public int getType() {
                    return type;
                }

            }
            /**
             * Groups three records for one course entry. The three record classes are inner
             * classes of CoursesEntity, so creating a CourseLessonEntity from outside takes a
             * chain of four enclosing instances: a PushBean, its DataEntity, a PushVOEntity and
             * then a CoursesEntity.
             */
            public class CoursesEntity {


                /**
                 * All three start null. A course entry may carry any subset of them, since the
                 * setters accept null and nothing checks that the entry is complete.
                 */
                private CourseBaseEntity courseBase;
                private CourseLearningSettingEntity courseLearningSetting;
                private CourseLessonEntity courseLesson;
                public void setCourseBase(CourseBaseEntity courseBase) {
                    this.courseBase = courseBase;
                }
                public void setCourseLearningSetting(CourseLearningSettingEntity courseLearningSetting) {
                    this.courseLearningSetting = courseLearningSetting;
                }
                public void setCourseLesson(CourseLessonEntity courseLesson) {
                    this.courseLesson = courseLesson;
                }
                public CourseBaseEntity getCourseBase() {
                    return courseBase;
                }
                public CourseLearningSettingEntity getCourseLearningSetting() {
                    return courseLearningSetting;
                }
                public CourseLessonEntity getCourseLesson() {
                    return courseLesson;
                }


                /**
                 * Lesson record. Its getters and setters pair one-to-one with the fields and
                 * derive nothing. viewed_num and material_num have their accessors listed first
                 * but behave like all the others.
                 */
                public class CourseLessonEntity {


                    private String title;
                    private String content;
                    private String audition_url;
                    /**
                     * article_id is a String, while id, course_id and chapter_id are ints.
                     * Matching ids across these fields therefore needs a conversion step.
                     */
                    private String article_id;
                    /**
                     * number and the other count fields in this class are primitive ints, so each
                     * reads 0 when never set.
                     */
                    private int number;
                    private String video_url;
                    private String download_url;
                    private int id;
                    /**
                     * A String, not a number. Any arithmetic, such as adding up lesson lengths,
                     * needs parsing outside this class, which stores whatever text it is given.
                     */
                    private String video_minutes;
                    /**
                     * A String here but an int in CourseLearningSettingEntity. Sorting lessons by
                     * this field as text puts "10" before "9", because '1' sorts before '9', so
                     * numeric order needs conversion first.
                     */
                    private String seq;
                    private String summary;
                    /**
                     * live_start_time and live_end_time are unparsed strings. Nothing here checks
                     * that the start comes before the end or that either is present.
                     */
                    private String live_start_time;
                    private int course_id;
                    private String created_time;
                    private int live_member_num;
                    private String live_end_time;
                    /**
                     * is_scorm, is_aicc, is_free and is_live are ints rather than booleans, so any
                     * test must compare against a number. This class holds no mapping from those
                     * numbers to meanings.
                     */
                    private int is_scorm;
                    private int is_aicc;
                    private String video_format;
                    private String assemble_type;
                    private int created_userid;
                    private int download_num;
                    private String tags;
                    private int quiz_num;
                    private int learned_num;
                    private int is_free;
                    private int is_live;
                    private String audio_url;
                    private int chapter_id;
                    /**
                     * Free text with no set of allowed values enforced here, so a comparison must
                     * match the stored string exactly.
                     */
                    private String status;
                    private int viewed_num;
                    private int material_num;
                    public void setViewed_num(int viewed_num) {
                        this.viewed_num = viewed_num;
                    }
                    public void setMaterial_num(int material_num) {
                        this.material_num = material_num;
                    }
                    public void setTitle(String title) {
                        this.title = title;
                    }
                    public void setContent(String content) {
                        this.content = content;
                    }
                    public void setAudition_url(String audition_url) {
                        this.audition_url = audition_url;
                    }
                    public void setArticle_id(String article_id) {
                        this.article_id = article_id;
                    }
                    public void setNumber(int number) {
                        this.number = number;
                    }
                    public void setVideo_url(String video_url) {
                        this.video_url = video_url;
                    }
                    public void setDownload_url(String download_url) {
                        this.download_url = download_url;
                    }
                    public void setId(int id) {
                        this.id = id;
                    }
                    public void setVideo_minutes(String video_minutes) {
                        this.video_minutes = video_minutes;
                    }
                    public void setSeq(String seq) {
                        this.seq = seq;
                    }
                    public void setSummary(String summary) {
                        this.summary = summary;
                    }
                    public void setLive_start_time(String live_start_time) {
                        this.live_start_time = live_start_time;
                    }
                    public void setCourse_id(int course_id) {
                        this.course_id = course_id;
                    }
                    public void setCreated_time(String created_time) {
                        this.created_time = created_time;
                    }
                    public void setLive_member_num(int live_member_num) {
                        this.live_member_num = live_member_num;
                    }
                    public void setLive_end_time(String live_end_time) {
                        this.live_end_time = live_end_time;
                    }
                    public void setIs_scorm(int is_scorm) {
                        this.is_scorm = is_scorm;
                    }
                    public void setIs_aicc(int is_aicc) {
                        this.is_aicc = is_aicc;
                    }
                    public void setVideo_format(String video_format) {
                        this.video_format = video_format;
                    }
                    public void setAssemble_type(String assemble_type) {
                        this.assemble_type = assemble_type;
                    }
                    public void setCreated_userid(int created_userid) {
                        this.created_userid = created_userid;
                    }
                    public void setDownload_num(int download_num) {
                        this.download_num = download_num;
                    }
                    public void setTags(String tags) {
                        this.tags = tags;
                    }
                    public void setQuiz_num(int quiz_num) {
                        this.quiz_num = quiz_num;
                    }
                    public void setLearned_num(int learned_num) {
                        this.learned_num = learned_num;
                    }
                    public void setIs_free(int is_free) {
                        this.is_free = is_free;
                    }
                    public void setIs_live(int is_live) {
                        this.is_live = is_live;
                    }
                    public void setAudio_url(String audio_url) {
                        this.audio_url = audio_url;
                    }
                    public void setChapter_id(int chapter_id) {
                        this.chapter_id = chapter_id;
                    }
                    public void setStatus(String status) {
                        this.status = status;
                    }
                    public int getViewed_num() {
                        return viewed_num;
                    }
                    public int getMaterial_num() {
                        return material_num;
                    }
                    public String getTitle() {
                        return title;
                    }
                    public String getContent() {
                        return content;
                    }
                    public String getAudition_url() {
                        return audition_url;
                    }
                    public String getArticle_id() {
                        return article_id;
                    }
                    public int getNumber() {
                        return number;
                    }
                    public String getVideo_url() {
                        return video_url;
                    }
                    public String getDownload_url() {
                        return download_url;
                    }
                    public int getId() {
                        return id;
                    }
                    public String getVideo_minutes() {
                        return video_minutes;
                    }
                    public String getSeq() {
                        return seq;
                    }
                    public String getSummary() {
                        return summary;
                    }
                    public String getLive_start_time() {
                        return live_start_time;
                    }
                    public int getCourse_id() {
                        return course_id;
                    }
                    public String getCreated_time() {
                        return created_time;
                    }
                    public int getLive_member_num() {
                        return live_member_num;
                    }
                    public String getLive_end_time() {
                        return live_end_time;
                    }
                    public int getIs_scorm() {
                        return is_scorm;
                    }
                    public int getIs_aicc() {
                        return is_aicc;
                    }
                    public String getVideo_format() {
                        return video_format;
                    }
                    public String getAssemble_type() {
                        return assemble_type;
                    }
                    public int getCreated_userid() {
                        return created_userid;
                    }
                    public int getDownload_num() {
                        return download_num;
                    }
                    public String getTags() {
                        return tags;
                    }
                    public int getQuiz_num() {
                        return quiz_num;
                    }
                    public int getLearned_num() {
                        return learned_num;
                    }
                    public int getIs_free() {
                        return is_free;
                    }
                    public int getIs_live() {
                        return is_live;
                    }
                    public String getAudio_url() {
                        return audio_url;
                    }
                    public int getChapter_id() {
                        return chapter_id;
                    }
                    public String getStatus() {
                        return status;
                    }
                }

                /**
                 * Per-course settings record. Unlike the lesson record, its seq and is_display are
                 * ints. It also keeps credit twice, as the double credit and the String
                 * course_credit, and the two are set separately with nothing keeping them in step.
                 */
                public class CourseLearningSettingEntity {


                    private int course_id;
                    /**
                     * period and credit are doubles with a default of 0.0, so fractional values
                     * survive. A value such as 0.1 is held only to binary floating-point
                     * precision, so exact equality checks on these fields can fail.
                     */
                    private double period;
                    private int is_exam;
                    private int is_survey;
                    /**
                     * end_time and start_time are raw strings. Nothing here parses them or checks
                     * that one comes before the other.
                     */
                    private String end_time;
                    private String course_credit;
                    private String type;
                    /**
                     * A plain int that defaults to 0. Nothing here limits it or counts down
                     * against it.
                     */
                    private int exam_times;
                    private String start_time;
                    /**
                     * The is_ fields in this class are ints, not booleans, and default to 0 when
                     * never set, so a missing value reads the same as an explicit 0.
                     */
                    private int is_comment;
                    private int is_forum;
                    private int id;
                    private int is_test;
                    private double credit;
                    private int is_notice;
                    private int is_note;
                    private int seq;
                    private int is_audition;
                    private int is_display;
                    /**
                     * test_id and exam_id read 0 when unset, which a caller cannot tell apart from
                     * an id of 0. They are separate from the is_test and is_exam fields, and
                     * nothing here checks one against the other.
                     */
                    private int test_id;
                    private int exam_id;

                    public void setCourse_id(int course_id) {
                        this.course_id = course_id;
                    }
                    public void setPeriod(double period) {
                        this.period = period;
                    }
                    public void setIs_exam(int is_exam) {
                        this.is_exam = is_exam;
                    }
                    public void setIs_survey(int is_survey) {
                        this.is_survey = is_survey;
                    }
                    public void setEnd_time(String end_time) {
                        this.end_time = end_time;
                    }
                    public void setCourse_credit(String course_credit) {
                        this.course_credit = course_credit;
                    }
                    public void setType(String type) {
                        this.type = type;
                    }
                    public void setExam_times(int exam_times) {
                        this.exam_times = exam_times;
                    }
                    public void setStart_time(String start_time) {
                        this.start_time = start_time;
                    }
                    public void setIs_comment(int is_comment) {
                        this.is_comment = is_comment;
                    }
                    public void setIs_forum(int is_forum) {
                        this.is_forum = is_forum;
                    }
                    public void setId(int id) {
                        this.id = id;
                    }
                    public void setIs_test(int is_test) {
                        this.is_test = is_test;
                    }
                    public void setCredit(double credit) {
                        this.credit = credit;
                    }
                    public void setIs_notice(int is_notice) {
                        this.is_notice = is_notice;
                    }
                    public void setIs_note(int is_note) {
                        this.is_note = is_note;
                    }
                    public void setSeq(int seq) {
                        this.seq = seq;
                    }
                    public void setIs_audition(int is_audition) {
                        this.is_audition = is_audition;
                    }
                    public void setIs_display(int is_display) {
                        this.is_display = is_display;
                    }
                    public void setTest_id(int test_id) {
                        this.test_id = test_id;
                    }
                    public void setExam_id(int exam_id) {
                        this.exam_id = exam_id;
                    }
                    public int getCourse_id() {
                        return course_id;
                    }
                    public double getPeriod() {
                        return period;
                    }
                    public int getIs_exam() {
                        return is_exam;
                    }
                    public int getIs_survey() {
                        return is_survey;
                    }
                    public String getEnd_time() {
                        return end_time;
                    }
                    public String getCourse_credit() {
                        return course_credit;
                    }
                    public String getType() {
                        return type;
                    }
                    public int getExam_times() {
                        return exam_times;
                    }
                    public String getStart_time() {
                        return start_time;
                    }
                    public int getIs_comment() {
                        return is_comment;
                    }
                    public int getIs_forum() {
                        return is_forum;
                    }
                    public int getId() {
                        return id;
                    }
                    public int getIs_test() {
                        return is_test;
                    }
                    public double getCredit() {
                        return credit;
                    }
                    public int getIs_notice() {
                        return is_notice;
                    }
                    public int getIs_note() {
                        return is_note;
                    }
                    public int getSeq() {
                        return seq;
                    }
                    public int getIs_audition() {
                        return is_audition;
                    }
                    public int getIs_display() {
                        return is_display;
                    }
                    public int getTest_id() {
                        return test_id;
                    }
                    public int getExam_id() {
                        return exam_id;
                    }
                }

                /**
                 * Descriptive course record. Several fields that are ints in the sibling records
                 * are Strings here: create_userid is a String, while created_userid in
                 * CourseLessonEntity is an int, and is_display is a String here but an int in
                 * CourseLearningSettingEntity.
                 */
                public class CourseBaseEntity {



                    private String create_userid;
                    private String teacher_name;
                    /**
                     * large_img, middle_img and small_img are three independent strings. Nothing
                     * here falls back from one to another when one is null.
                     */
                    private String large_img;
                    private String type;
                    private String media_url;
                    private String small_img;
                    private String bibliography;
                    private int category_id;
                    private String intro;
                    private String audiences;
                    private String middle_img;
                    private int id;
                    /**
                     * share_num, ckgood_num, collection_num and play_num are primitive ints that
                     * start at 0. They are stored as given, and nothing here increments them.
                     */
                    private int share_num;
                    private String goals;
                    private String reviewguide;
                    private String create_time;
                    private int level;
                    private int minutes;
                    private int ckgood_num;
                    private String key_words;
                    /**
                     * teacher_ids and teacher_name are separate strings. Nothing here keeps them
                     * consistent, and teacher_ids is not split into a list.
                     */
                    private String teacher_ids;
                    private int collection_num;
                    private String label;
                    /**
                     * The only boolean in the tree, false until set. Its getter uses the is-prefix
                     * form, isHas_zsyd, rather than getHas_zsyd, which matters to any code that
                     * finds accessors by name.
                     */
                    private boolean has_zsyd;
                    private String url;
                    private int multi_category;
                    private String tags;
                    private String last_play_time;
                    private String pinyin;
                    /**
                     * A String, unlike the int flags in the other records, so it must be compared
                     * as text.
                     */
                    private String is_recommend;
                    private String name;
                    private String course_no;
                    private int play_num;
                    private String record_time;
                    private String is_display;

                    public void setCreate_userid(String create_userid) {
                        this.create_userid = create_userid;
                    }
                    public void setTeacher_name(String teacher_name) {
                        this.teacher_name = teacher_name;
                    }
                    public void setLarge_img(String large_img) {
                        this.large_img = large_img;
                    }
                    public void setType(String type) {
                        this.type = type;
                    }
                    public void setMedia_url(String media_url) {
                        this.media_url = media_url;
                    }
                    public void setSmall_img(String small_img) {
                        this.small_img = small_img;
                    }
                    public void setBibliography(String bibliography) {
                        this.bibliography = bibliography;
                    }
                    public void setCategory_id(int category_id) {
                        this.category_id = category_id;
                    }
                    public void setIntro(String intro) {
                        this.intro = intro;
                    }
                    public void setAudiences(String audiences) {
                        this.audiences = audiences;
                    }
                    public void setMiddle_img(String middle_img) {
                        this.middle_img = middle_img;
                    }
                    public void setId(int id) {
                        this.id = id;
                    }
                    public void setShare_num(int share_num) {
                        this.share_num = share_num;
                    }
                    public void setGoals(String goals) {
                        this.goals = goals;
                    }
                    public void setReviewguide(String reviewguide) {
                        this.reviewguide = reviewguide;
                    }
                    public void setCreate_time(String create_time) {
                        this.create_time = create_time;
                    }
                    public void setLevel(int level) {
                        this.level = level;
                    }
                    public void setMinutes(int minutes) {
                        this.minutes = minutes;
                    }
                    public void setCkgood_num(int ckgood_num) {
                        this.ckgood_num = ckgood_num;
                    }
                    public void setKey_words(String key_words) {
                        this.key_words = key_words;
                    }
                    public void setTeacher_ids(String teacher_ids) {
                        this.teacher_ids = teacher_ids;
                    }
                    public void setCollection_num(int collection_num) {
                        this.collection_num = collection_num;
                    }
                    public void setLabel(String label) {
                        this.label = label;
                    }
                    public void setHas_zsyd(boolean has_zsyd) {
                        this.has_zsyd = has_zsyd;
                    }
                    public void setUrl(String url) {
                        this.url = url;
                    }
                    public void setMulti_category(int multi_category) {
                        this.multi_category = multi_category;
                    }
                    public void setTags(String tags) {
                        this.tags = tags;
                    }
                    public void setLast_play_time(String last_play_time) {
                        this.last_play_time = last_play_time;
                    }
                    public void setPinyin(String pinyin) {
                        this.pinyin = pinyin;
                    }
                    public void setIs_recommend(String is_recommend) {
                        this.is_recommend = is_recommend;
                    }
                    public void setName(String name) {
                        this.name = name;
                    }
                    public void setCourse_no(String course_no) {
                        this.course_no = course_no;
                    }
                    public void setPlay_num(int play_num) {
                        this.play_num = play_num;
                    }
                    public void setRecord_time(String record_time) {
                        this.record_time = record_time;
                    }
                    public void setIs_display(String is_display) {
                        this.is_display = is_display;
                    }
                    public String getCreate_userid() {
                        return create_userid;
                    }
                    public String getTeacher_name() {
                        return teacher_name;
                    }
                    public String getLarge_img() {
                        return large_img;
                    }
                    public String getType() {
                        return type;
                    }
                    public String getMedia_url() {
                        return media_url;
                    }
                    public String getSmall_img() {
                        return small_img;
                    }
                    public String getBibliography() {
                        return bibliography;
                    }
                    public int getCategory_id() {
                        return category_id;
                    }
                    public String getIntro() {
                        return intro;
                    }
                    public String getAudiences() {
                        return audiences;
                    }
                    public String getMiddle_img() {
                        return middle_img;
                    }
                    public int getId() {
                        return id;
                    }
                    public int getShare_num() {
                        return share_num;
                    }
                    public String getGoals() {
                        return goals;
                    }
                    public String getReviewguide() {
                        return reviewguide;
                    }
                    public String getCreate_time() {
                        return create_time;
                    }
                    public int getLevel() {
                        return level;
                    }
                    public int getMinutes() {
                        return minutes;
                    }
                    public int getCkgood_num() {
                        return ckgood_num;
                    }
                    public String getKey_words() {
                        return key_words;
                    }
                    public String getTeacher_ids() {
                        return teacher_ids;
                    }
                    public int getCollection_num() {
                        return collection_num;
                    }
                    public String getLabel() {
                        return label;
                    }
                    public boolean isHas_zsyd() {
                        return has_zsyd;
                    }
                    public String getUrl() {
                        return url;
                    }
                    public int getMulti_category() {
                        return multi_category;
                    }
                    public String getTags() {
                        return tags;
                    }
                    public String getLast_play_time() {
                        return last_play_time;
                    }
                    public String getPinyin() {
                        return pinyin;
                    }
                    public String getIs_recommend() {
                        return is_recommend;
                    }
                    public String getName() {
                        return name;
                    }
                    public String getCourse_no() {
                        return course_no;
                    }
                    public int getPlay_num() {
                        return play_num;
                    }
                    public String getRecord_time() {
                        return record_time;
                    }
                    public String getIs_display() {
                        return is_display;
                    }
                }


            }
        }
    }
}
