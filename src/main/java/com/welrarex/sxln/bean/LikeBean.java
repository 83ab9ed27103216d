/*
 * Holds a nested response made of a message, an error code and a data section whose list pairs
 * three records per entry: a base record, a learning-setting record and a lesson record. Every
 * level is a mutable holder. Each setter stores its argument as given and each getter returns the
 * stored field, with no checks, copies or conversions. The nested types are non-static inner
 * classes, so each instance is tied to an instance of its enclosing class, down the chain
 * LikeBean, DataEntity, LikeCourseBasesEntity. Nothing is computed here, and every field keeps the
 * Java default (null, 0, 0.0 or false) until its setter runs.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * Top of the nested response; only msg, data and error_code live at this level, and all deeper
 * state is reached through getData().
 */
public class LikeBean {
    private String msg;
    /**
     * Stays null until setData runs, so a chain such as getData().getLikeCourseBases() throws
     * NullPointerException on an instance whose data was never set.
     */
    private DataEntity data;
    /**
     * Held as a String, not a number, so comparisons against a code must use equals rather than
     * ==; a missing value reads back as null, not 0.
     */
    private String error_code;

    /**
     * Stores any value, including null or an empty string, without trimming or checking.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Keeps the given reference, so later changes made through that DataEntity are seen by this
     * bean and the reverse.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Accepts any string; nothing here checks it against msg or data, so an error code and a
     * populated data section can coexist.
     */
    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the same DataEntity object held in the field, not a copy.
     */
    public DataEntity getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    /**
     * Being a non-static inner class, a DataEntity can only be created with an enclosing LikeBean,
     * as in bean.new DataEntity(); code that builds instances reflectively must supply that outer
     * instance.
     */
    public class DataEntity {
        /**
         * The list is kept by reference and its order is whatever the caller supplied; it may be
         * null, empty or contain null elements, and duplicates are not removed.
         */
        private List<LikeCourseBasesEntity> likeCourseBases;

        /**
         * Assigns the caller's list directly, so adding to or clearing that list afterwards
         * changes what getLikeCourseBases returns.
         */
        public void setLikeCourseBases(List<LikeCourseBasesEntity> likeCourseBases) {
            this.likeCourseBases = likeCourseBases;
        }

        /**
         * Returns the live list rather than a copy; callers that modify it modify this object's
         * state.
         */
        public List<LikeCourseBasesEntity> getLikeCourseBases() {
            return likeCourseBases;
        }

        /**
         * One entry of the list, bundling three independent records; any of the three may be null
         * on its own, and nothing ties them to each other beyond sitting in the same entry.
         */
        public class LikeCourseBasesEntity {
            /**
             * Base record for the entry; null until setCourseBase runs.
             */
            private CourseBaseEntity courseBase;

            /**
             * Learning-setting record for the entry; read separately from courseBase and
             * courseLesson.
             */
            private CourseLearningSettingEntity courseLearningSetting;

            /**
             * Lesson record for the entry; a caller reading lesson fields must check this for null
             * even when courseBase is set.
             */
            private CourseLessonEntity courseLesson;

            /**
             * Stores the reference as given; each nested setter follows the same pattern of plain
             * assignment.
             */
            public void setCourseBase(CourseBaseEntity courseBase) {
                this.courseBase = courseBase;
            }

            public void setCourseLearningSetting(CourseLearningSettingEntity courseLearningSetting) {
                this.courseLearningSetting = courseLearningSetting;
            }

            public void setCourseLesson(CourseLessonEntity courseLesson) {
                this.courseLesson = courseLesson;
            }

            /**
             * Returns the stored reference directly; the same holds for the other two getters of
             * this entry.
             */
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
             * Flat record of base fields whose names keep underscores, mixing int, String and one
             * boolean; counts and flags are not consistently numeric, so the declared type of each
             * field matters when reading it.
             */
            public class CourseBaseEntity {
                private String audiences;
                private String bibliography;
                /**
                 * An int, so an unset value and an explicit 0 both read back as 0 and cannot be
                 * told apart here.
                 */
                private int category_id;
                /**
                 * Typed String even though the name ends in _num; a caller that needs a number
                 * must parse it and handle null or non-numeric text.
                 */
                private String ckgood_num;
                /**
                 * Same pattern as ckgood_num: a String, so an absent value is null rather than 0.
                 */
                private String collection_num;
                private String course_no;
                /**
                 * Kept as raw text; no date parsing or format check happens in this class.
                 */
                private String create_time;
                private String create_userid;
                private String goals;
                /**
                 * Shares the name id with fields in the other two records, but each id is a
                 * separate int and no equality between them is enforced.
                 */
                private int id;
                private String intro;
                /**
                 * A String here, while CourseLearningSettingEntity declares is_display as an int,
                 * so code comparing the two must convert one side.
                 */
                private String is_display;
                private String is_recommend;
                private String key_words;
                private String label;
                private String large_img;
                private String last_play_time;
                /**
                 * Any int is accepted; no range is enforced on level.
                 */
                private int level;
                private String media_url;
                private String middle_img;
                /**
                 * Whole minutes as an int; the lesson record keeps video_minutes as a double, so a
                 * value such as 12.5 fits there but not here.
                 */
                private int minutes;
                private int multi_category;
                private String name;
                private String pinyin;
                /**
                 * An int, unlike share_num and collection_num, which are Strings; arithmetic on
                 * play_num needs no parsing.
                 */
                private int play_num;
                private String record_time;
                private String reviewguide;
                /**
                 * A String despite the _num suffix; parse before doing arithmetic.
                 */
                private String share_num;
                private String small_img;
                /**
                 * One String holding whatever the source sent; any separator between several ids
                 * is not defined or split here.
                 */
                private String teacher_ids;
                /**
                 * Free text; the lesson record also has a tags field, and the two are stored
                 * independently.
                 */
                private String tags;
                private String teacher_name;
                private String type;
                private String url;
                /**
                 * The only boolean in this record; it defaults to false, so an unset value reads
                 * the same as an explicit false.
                 */
                private boolean has_zsyd;

                public void setAudiences(String audiences) {
                    this.audiences = audiences;
                }

                public void setBibliography(String bibliography) {
                    this.bibliography = bibliography;
                }

                /**
                 * Stores the int as given, with no check that it matches any category elsewhere.
                 */
                public void setCategory_id(int category_id) {
                    this.category_id = category_id;
                }

                public void setCkgood_num(String ckgood_num) {
                    this.ckgood_num = ckgood_num;
                }

                public void setCollection_num(String collection_num) {
                    this.collection_num = collection_num;
                }

                public void setCourse_no(String course_no) {
                    this.course_no = course_no;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public void setCreate_userid(String create_userid) {
                    this.create_userid = create_userid;
                }

                public void setGoals(String goals) {
                    this.goals = goals;
                }

                /**
                 * Sets only this record's id; courseLearningSetting and courseLesson keep their
                 * own ids.
                 */
                public void setId(int id) {
                    this.id = id;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                /**
                 * Takes a String, matching the field type here rather than the int form used in
                 * the learning-setting record.
                 */
                public void setIs_display(String is_display) {
                    this.is_display = is_display;
                }

                public void setIs_recommend(String is_recommend) {
                    this.is_recommend = is_recommend;
                }

                public void setKey_words(String key_words) {
                    this.key_words = key_words;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public void setLarge_img(String large_img) {
                    this.large_img = large_img;
                }

                public void setLast_play_time(String last_play_time) {
                    this.last_play_time = last_play_time;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public void setMedia_url(String media_url) {
                    this.media_url = media_url;
                }

                public void setMiddle_img(String middle_img) {
                    this.middle_img = middle_img;
                }

                /**
                 * Accepts negative or zero values; no validation runs.
                 */
                public void setMinutes(int minutes) {
                    this.minutes = minutes;
                }

                public void setMulti_category(int multi_category) {
                    this.multi_category = multi_category;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPinyin(String pinyin) {
                    this.pinyin = pinyin;
                }

                /**
                 * Plain int assignment; counts above Integer.MAX_VALUE cannot be represented.
                 */
                public void setPlay_num(int play_num) {
                    this.play_num = play_num;
                }

                public void setRecord_time(String record_time) {
                    this.record_time = record_time;
                }

                public void setReviewguide(String reviewguide) {
                    this.reviewguide = reviewguide;
                }

                public void setShare_num(String share_num) {
                    this.share_num = share_num;
                }

                public void setSmall_img(String small_img) {
                    this.small_img = small_img;
                }

                public void setTeacher_ids(String teacher_ids) {
                    this.teacher_ids = teacher_ids;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public void setTeacher_name(String teacher_name) {
                    this.teacher_name = teacher_name;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * Stores the flag exactly as passed.
                 */
                public void setHas_zsyd(boolean has_zsyd) {
                    this.has_zsyd = has_zsyd;
                }

                public String getAudiences() {
                    return audiences;
                }

                public String getBibliography() {
                    return bibliography;
                }

                /**
                 * Returns 0 when never set.
                 */
                public int getCategory_id() {
                    return category_id;
                }

                /**
                 * Returns null when never set, not "0".
                 */
                public String getCkgood_num() {
                    return ckgood_num;
                }

                public String getCollection_num() {
                    return collection_num;
                }

                public String getCourse_no() {
                    return course_no;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public String getCreate_userid() {
                    return create_userid;
                }

                public String getGoals() {
                    return goals;
                }

                /**
                 * Returns 0 before setId runs.
                 */
                public int getId() {
                    return id;
                }

                public String getIntro() {
                    return intro;
                }

                /**
                 * Returns the raw String; any meaning of its values is left to callers.
                 */
                public String getIs_display() {
                    return is_display;
                }

                public String getIs_recommend() {
                    return is_recommend;
                }

                public String getKey_words() {
                    return key_words;
                }

                public String getLabel() {
                    return label;
                }

                public String getLarge_img() {
                    return large_img;
                }

                public String getLast_play_time() {
                    return last_play_time;
                }

                public int getLevel() {
                    return level;
                }

                public String getMedia_url() {
                    return media_url;
                }

                public String getMiddle_img() {
                    return middle_img;
                }

                /**
                 * Returns the int as stored; no conversion to or from video_minutes happens.
                 */
                public int getMinutes() {
                    return minutes;
                }

                public int getMulti_category() {
                    return multi_category;
                }

                public String getName() {
                    return name;
                }

                public String getPinyin() {
                    return pinyin;
                }

                public int getPlay_num() {
                    return play_num;
                }

                public String getRecord_time() {
                    return record_time;
                }

                public String getReviewguide() {
                    return reviewguide;
                }

                public String getShare_num() {
                    return share_num;
                }

                public String getSmall_img() {
                    return small_img;
                }

                public String getTeacher_ids() {
                    return teacher_ids;
                }

                public String getTags() {
                    return tags;
                }

                public String getTeacher_name() {
                    return teacher_name;
                }

                public String getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }

                /**
                 * Uses the "is" prefix that the JavaBeans convention gives boolean getters, so the
                 * property name is has_zsyd while every other getter here begins with "get".
                 */
                public boolean isHas_zsyd() {
                    return has_zsyd;
                }
            }

            /**
             * Settings record for the entry: mostly int flags and ids plus a few Strings, with one
             * double for credit.
             */
            public class CourseLearningSettingEntity {
                /**
                 * Credit kept as a String alongside the double credit field; the two are set
                 * independently and nothing keeps them in agreement.
                 */
                private String course_credit;
                /**
                 * Nothing checks that this equals the id of the base record in the same entry.
                 */
                private int course_id;
                /**
                 * A double, so a value such as 1.5 is stored exactly as given; unset reads as 0.0.
                 */
                private double credit;
                /**
                 * Raw text, as is start_time; nothing here parses them or checks that start comes
                 * before end.
                 */
                private String end_time;
                /**
                 * exam_id and test_id are separate ints; unset values read as 0.
                 */
                private int exam_id;
                private int exam_times;
                private int id;
                /**
                 * This and the other is_ fields are ints, not booleans, and accept any int, not
                 * only 0 and 1.
                 */
                private int is_audition;
                private int is_comment;
                /**
                 * Int here, but String in CourseBaseEntity under the same name.
                 */
                private int is_display;
                private int is_exam;
                private int is_forum;
                private int is_note;
                private int is_notice;
                private int is_survey;
                private int is_test;
                private String period;
                /**
                 * Ordering key stored as given; the class never sorts by it or checks for
                 * duplicates.
                 */
                private int seq;
                private String start_time;
                private int test_id;
                /**
                 * Separate from the type field of the base record; both are Strings with no link
                 * between them.
                 */
                private String type;

                public void setCourse_credit(String course_credit) {
                    this.course_credit = course_credit;
                }

                public void setCourse_id(int course_id) {
                    this.course_id = course_id;
                }

                /**
                 * Stores the double as passed, including negative values or NaN.
                 */
                public void setCredit(double credit) {
                    this.credit = credit;
                }

                /**
                 * Accepts any string, including null.
                 */
                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public void setExam_id(int exam_id) {
                    this.exam_id = exam_id;
                }

                public void setExam_times(int exam_times) {
                    this.exam_times = exam_times;
                }

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * Flag setters like this one assign the int directly with no 0/1 check.
                 */
                public void setIs_audition(int is_audition) {
                    this.is_audition = is_audition;
                }

                public void setIs_comment(int is_comment) {
                    this.is_comment = is_comment;
                }

                public void setIs_display(int is_display) {
                    this.is_display = is_display;
                }

                public void setIs_exam(int is_exam) {
                    this.is_exam = is_exam;
                }

                public void setIs_forum(int is_forum) {
                    this.is_forum = is_forum;
                }

                public void setIs_note(int is_note) {
                    this.is_note = is_note;
                }

                public void setIs_notice(int is_notice) {
                    this.is_notice = is_notice;
                }

                public void setIs_survey(int is_survey) {
                    this.is_survey = is_survey;
                }

                public void setIs_test(int is_test) {
                    this.is_test = is_test;
                }

                public void setPeriod(String period) {
                    this.period = period;
                }

                /**
                 * Plain assignment; duplicate seq values across entries are not detected.
                 */
                public void setSeq(int seq) {
                    this.seq = seq;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public void setTest_id(int test_id) {
                    this.test_id = test_id;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Returns the String form; getCredit returns the separately stored double.
                 */
                public String getCourse_credit() {
                    return course_credit;
                }

                public int getCourse_id() {
                    return course_id;
                }

                /**
                 * Returns 0.0 when never set.
                 */
                public double getCredit() {
                    return credit;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public int getExam_id() {
                    return exam_id;
                }

                public int getExam_times() {
                    return exam_times;
                }

                public int getId() {
                    return id;
                }

                public int getIs_audition() {
                    return is_audition;
                }

                public int getIs_comment() {
                    return is_comment;
                }

                /**
                 * Returns an int, unlike getIs_display on the base record, which returns a String.
                 */
                public int getIs_display() {
                    return is_display;
                }

                public int getIs_exam() {
                    return is_exam;
                }

                public int getIs_forum() {
                    return is_forum;
                }

                public int getIs_note() {
                    return is_note;
                }

                public int getIs_notice() {
                    return is_notice;
                }

                public int getIs_survey() {
                    return is_survey;
                }

                public int getIs_test() {
                    return is_test;
                }

                public String getPeriod() {
                    return period;
                }

                /**
                 * Returns the stored int unchanged.
                 */
                public int getSeq() {
                    return seq;
                }

                public String getStart_time() {
                    return start_time;
                }

                public int getTest_id() {
                    return test_id;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * Lesson record: ids and flags as ints, counts split between int and String, media
             * URLs and times as Strings, and one double for video length.
             */
            public class CourseLessonEntity {
                /**
                 * article_id, chapter_id and course_id are independent ints; no lookup or
                 * consistency check happens here.
                 */
                private int article_id;
                private String assemble_type;
                private String audio_url;
                private String audition_url;
                private int chapter_id;
                private String content;
                private int course_id;
                private String created_time;
                /**
                 * An int, whereas create_userid on the base record is a String.
                 */
                private int created_userid;
                /**
                 * download_num is an int while learned_num, material_num and quiz_num are Strings,
                 * so only some counts can be used arithmetically without parsing.
                 */
                private int download_num;
                private String download_url;
                private int id;
                /**
                 * Like the other is_ fields in this record, an int that accepts any value.
                 */
                private int is_aicc;
                private int is_free;
                private int is_live;
                private int is_scorm;
                /**
                 * A String despite the _num suffix; viewed_num, by contrast, is an int.
                 */
                private String learned_num;
                /**
                 * live_start_time and live_end_time are raw text with no ordering or format check.
                 */
                private String live_end_time;
                /**
                 * A String count; parse before doing arithmetic.
                 */
                private String live_member_num;
                private String live_start_time;
                private String material_num;
                private int number;
                private String quiz_num;
                /**
                 * Separate from seq in the learning-setting record; neither class orders by it.
                 */
                private int seq;
                /**
                 * Free text; no set of allowed values is enforced.
                 */
                private String status;
                private String summary;
                private String tags;
                private String title;
                private String video_format;
                /**
                 * A double, so fractional lengths such as 12.5 survive, unlike the int minutes
                 * field of the base record.
                 */
                private double video_minutes;
                private String video_url;
                /**
                 * An int count; unset reads as 0.
                 */
                private int viewed_num;

                /**
                 * Stores the int as given; 0 and unset look the same afterwards.
                 */
                public void setArticle_id(int article_id) {
                    this.article_id = article_id;
                }

                public void setAssemble_type(String assemble_type) {
                    this.assemble_type = assemble_type;
                }

                public void setAudio_url(String audio_url) {
                    this.audio_url = audio_url;
                }

                public void setAudition_url(String audition_url) {
                    this.audition_url = audition_url;
                }

                public void setChapter_id(int chapter_id) {
                    this.chapter_id = chapter_id;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setCourse_id(int course_id) {
                    this.course_id = course_id;
                }

                public void setCreated_time(String created_time) {
                    this.created_time = created_time;
                }

                /**
                 * Takes an int, matching this record's field rather than the String form in the
                 * base record.
                 */
                public void setCreated_userid(int created_userid) {
                    this.created_userid = created_userid;
                }

                public void setDownload_num(int download_num) {
                    this.download_num = download_num;
                }

                public void setDownload_url(String download_url) {
                    this.download_url = download_url;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIs_aicc(int is_aicc) {
                    this.is_aicc = is_aicc;
                }

                public void setIs_free(int is_free) {
                    this.is_free = is_free;
                }

                public void setIs_live(int is_live) {
                    this.is_live = is_live;
                }

                public void setIs_scorm(int is_scorm) {
                    this.is_scorm = is_scorm;
                }

                /**
                 * Accepts any String, including null or non-numeric text.
                 */
                public void setLearned_num(String learned_num) {
                    this.learned_num = learned_num;
                }

                public void setLive_end_time(String live_end_time) {
                    this.live_end_time = live_end_time;
                }

                public void setLive_member_num(String live_member_num) {
                    this.live_member_num = live_member_num;
                }

                public void setLive_start_time(String live_start_time) {
                    this.live_start_time = live_start_time;
                }

                public void setMaterial_num(String material_num) {
                    this.material_num = material_num;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setQuiz_num(String quiz_num) {
                    this.quiz_num = quiz_num;
                }

                public void setSeq(int seq) {
                    this.seq = seq;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setVideo_format(String video_format) {
                    this.video_format = video_format;
                }

                /**
                 * Stores the double as passed, including negative values or NaN.
                 */
                public void setVideo_minutes(double video_minutes) {
                    this.video_minutes = video_minutes;
                }

                public void setVideo_url(String video_url) {
                    this.video_url = video_url;
                }

                public void setViewed_num(int viewed_num) {
                    this.viewed_num = viewed_num;
                }

                /**
                 * Returns 0 when never set.
                 */
                public int getArticle_id() {
                    return article_id;
                }

                public String getAssemble_type() {
                    return assemble_type;
                }

                public String getAudio_url() {
                    return audio_url;
                }

                public String getAudition_url() {
                    return audition_url;
                }

                public int getChapter_id() {
                    return chapter_id;
                }

                public String getContent() {
                    return content;
                }

                public int getCourse_id() {
                    return course_id;
                }

                public String getCreated_time() {
                    return created_time;
                }

                public int getCreated_userid() {
                    return created_userid;
                }

                public int getDownload_num() {
                    return download_num;
                }

                public String getDownload_url() {
                    return download_url;
                }

                public int getId() {
                    return id;
                }

                public int getIs_aicc() {
                    return is_aicc;
                }

                /**
                 * Returns the stored int; callers decide what non-zero values mean.
                 */
                public int getIs_free() {
                    return is_free;
                }

                public int getIs_live() {
                    return is_live;
                }

                public int getIs_scorm() {
                    return is_scorm;
                }

                /**
                 * Returns the raw String or null.
                 */
                public String getLearned_num() {
                    return learned_num;
                }

                public String getLive_end_time() {
                    return live_end_time;
                }

                public String getLive_member_num() {
                    return live_member_num;
                }

                public String getLive_start_time() {
                    return live_start_time;
                }

                public String getMaterial_num() {
                    return material_num;
                }

                public int getNumber() {
                    return number;
                }

                public String getQuiz_num() {
                    return quiz_num;
                }

                public int getSeq() {
                    return seq;
                }

                public String getStatus() {
                    return status;
                }

                public String getSummary() {
                    return summary;
                }

                public String getTags() {
                    return tags;
                }

                public String getTitle() {
                    return title;
                }

                public String getVideo_format() {
                    return video_format;
                }

                /**
                 * Returns 0.0 before setVideo_minutes runs.
                 */
                public double getVideo_minutes() {
                    return video_minutes;
                }

                public String getVideo_url() {
                    return video_url;
                }

                /**
                 * Returns the stored int, 0 when never set.
                 */
                public int getViewed_num() {
                    return viewed_num;
                }
            }
        }
    }
}
