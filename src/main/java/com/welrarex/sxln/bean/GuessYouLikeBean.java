/*
 * Holds a response made of a message, an error code and a data section. The data section's
 * guessLikeCourses list carries, for each entry, three nested records: base course details,
 * learning settings and one lesson. Values go in only through setters and come out only through
 * getters, and no method computes, validates or copies anything. Every nested type is a non-static
 * inner class, so each instance is tied to an instance of the type that encloses it. Unset fields
 * keep Java defaults: null for Strings, lists and objects, 0 for ints, 0.0 for doubles and false
 * for the boolean.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * Top-level holder. msg and error_code sit beside data rather than inside it, so a caller can read
 * both without touching data, which stays null until setData is called.
 */
public class GuessYouLikeBean {

    /**
     * Returned unchanged by getMsg and null until setMsg is called, so callers that print or
     * compare it must allow for null.
     */
    private String msg;

    /**
     * A single DataEntity reference. No copy is made in setData or getData, so changes made
     * through one reference show through every other reference to the same object.
     */
    private DataEntity data;
    /**
     * Kept as a String rather than a number, so checks must use equals on text, because == only
     * tests identity. An unset value stays null, so call equals on a literal, not on this field,
     * or a NullPointerException follows.
     */
    private String error_code;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Replaces any earlier DataEntity outright and accepts null, which later makes getData return
     * null again.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored reference itself. Code that reaches through
     * getData().getGuessLikeCourses() must test both steps for null, since neither is filled by
     * default.
     */
    public DataEntity getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    /**
     * Non-static inner class: each DataEntity holds a hidden reference to a GuessYouLikeBean, so
     * code outside the bean creates it as bean.new DataEntity(). The same rule applies to every
     * nested type below.
     */
    public class DataEntity {

        /**
         * Ordered list of entries. It is null until set, which is not the same as an empty list,
         * so loops must test for null before iterating.
         */
        private List<GuessLikeCoursesEntity> guessLikeCourses;

        /**
         * Stores the caller's list itself rather than a copy, so adding to or clearing that list
         * later changes what getGuessLikeCourses returns.
         */
        public void setGuessLikeCourses(List<GuessLikeCoursesEntity> guessLikeCourses) {
            this.guessLikeCourses = guessLikeCourses;
        }

        /**
         * Hands out the live list, so a caller that sorts it or removes items changes the bean for
         * every other reader.
         */
        public List<GuessLikeCoursesEntity> getGuessLikeCourses() {
            return guessLikeCourses;
        }

        /**
         * Each entry joins three sibling records, and each one may be set or left null on its own.
         * Nothing here checks that courseLesson.course_id or courseLearningSetting.course_id
         * matches courseBase.id.
         */
        public class GuessLikeCoursesEntity {

            /**
             * Descriptive course record, null until setCourseBase is called; create it as
             * entry.new CourseBaseEntity().
             */
            private CourseBaseEntity courseBase;

            private CourseLearningSettingEntity courseLearningSetting;

            /**
             * Holds a single lesson rather than a list, so an entry carries at most one lesson
             * record.
             */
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

            /**
             * These three getters return the stored child as it is, or null if the matching setter
             * was never called.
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
             * Lesson record. Its counters come in two types: viewed_num and download_num are int,
             * while material_num, quiz_num, learned_num and live_member_num are String. The String
             * counters need parsing before arithmetic: Integer.parseInt("12") gives 12, but null
             * or non-numeric text makes parseInt throw NumberFormatException.
             */
            public class CourseLessonEntity {
                /**
                 * Primitive int, so a missing value cannot be told apart from a real 0. The String
                 * counters in this type, by contrast, stay null when unset.
                 */
                private int viewed_num;
                private String material_num;
                private String title;
                private String content;
                private String audition_url;
                private int article_id;
                private int number;
                private String video_url;
                private String download_url;
                private int id;
                /**
                 * The only fractional duration in this type, held as a double.
                 * CourseBaseEntity.minutes is an int and cannot hold a fraction, so converting
                 * between them needs an explicit cast that drops the fraction: (int) 2.5 is 2.
                 */
                private double video_minutes;
                private int seq;
                private String summary;
                /**
                 * Time values in this type are raw Strings, with no parsing or ordering. Comparing
                 * live_start_time with live_end_time requires the caller to parse both first.
                 */
                private String live_start_time;
                private int course_id;
                private String created_time;
                private String live_member_num;
                private String live_end_time;
                /**
                 * is_scorm, is_aicc, is_free and is_live are ints, not booleans, so any int is
                 * accepted. Callers test them numerically, and an unset flag reads as 0.
                 */
                private int is_scorm;
                private int is_aicc;
                private String video_format;
                private String assemble_type;
                private int created_userid;
                private int download_num;
                /**
                 * Tags are kept as one String. No splitting is done here, so any separator
                 * handling is left to the caller.
                 */
                private String tags;
                private String quiz_num;
                private String learned_num;
                private int is_free;
                private int is_live;
                private String audio_url;
                private int chapter_id;
                /**
                 * Status is text, so checks must compare Strings with equals; it is null when
                 * unset.
                 */
                private String status;

                public void setViewed_num(int viewed_num) {
                    this.viewed_num = viewed_num;
                }

                public void setMaterial_num(String material_num) {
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

                public void setArticle_id(int article_id) {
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

                /**
                 * Accepts any double without a range check, so negative or NaN values are stored
                 * as given.
                 */
                public void setVideo_minutes(double video_minutes) {
                    this.video_minutes = video_minutes;
                }

                public void setSeq(int seq) {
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

                public void setLive_member_num(String live_member_num) {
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

                public void setQuiz_num(String quiz_num) {
                    this.quiz_num = quiz_num;
                }

                public void setLearned_num(String learned_num) {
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

                /**
                 * Getters in this type return fields unchanged. Primitive getters never return
                 * null, but the String getters may.
                 */
                public int getViewed_num() {
                    return viewed_num;
                }

                public String getMaterial_num() {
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

                public int getArticle_id() {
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

                public double getVideo_minutes() {
                    return video_minutes;
                }

                public int getSeq() {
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

                public String getLive_member_num() {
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

                public String getQuiz_num() {
                    return quiz_num;
                }

                public String getLearned_num() {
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
             * Per-course settings record. It mixes number types: period and credit are double,
             * while course_credit is a String. Comparing credit with course_credit therefore needs
             * parsing first, e.g. Double.parseDouble("1.5") gives 1.5, and null input makes it
             * throw.
             */
            public class CourseLearningSettingEntity {
                private int course_id;
                /**
                 * Double, so sums can show binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
                 * Compare totals with a tolerance, not ==.
                 */
                private double period;
                private int is_exam;
                private int is_survey;
                /**
                 * start_time and end_time are plain Strings. Nothing parses them or checks that
                 * the start comes before the end.
                 */
                private String end_time;
                private String course_credit;
                private String type;
                /**
                 * An int count that reads 0 both when unset and when explicitly set to 0.
                 */
                private int exam_times;
                private String start_time;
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
                 * test_id and exam_id are plain ints, and nothing links them to is_test or
                 * is_exam. An unset id reads as 0.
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

                /**
                 * This type field is separate from CourseBaseEntity.type, and no link is kept
                 * between the two values.
                 */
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

                /**
                 * Stores any double, including negative values or NaN; nothing here limits the
                 * range.
                 */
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
             * Course description record. Its counters are split by type: play_num is int, while
             * share_num, ckgood_num and collection_num are Strings. Sorting the String counters is
             * lexicographic, so "10" sorts before "9" unless they are parsed first.
             */
            public class CourseBaseEntity {
                /**
                 * A String here, while CourseLessonEntity.created_userid is an int. Matching the
                 * two needs a conversion such as String.valueOf(7), which gives "7".
                 */
                private String create_userid;
                private String teacher_name;
                /**
                 * The three image fields are stored independently, so any one of them may be null
                 * even when the others are set.
                 */
                private String large_img;
                private String type;
                private String media_url;
                private String small_img;
                private String bibliography;
                /**
                 * category_id holds one int, and multi_category is a separate int; nothing here
                 * ties the two together.
                 */
                private int category_id;
                private String intro;
                private String audiences;
                private String middle_img;
                private int id;
                private String share_num;
                private String goals;
                private String reviewguide;
                private String create_time;
                /**
                 * level and minutes are ints, and unset values read as 0.
                 */
                private int level;
                private int minutes;
                private String ckgood_num;
                private String key_words;
                /**
                 * teacher_ids is one String next to a single teacher_name. Any splitting of
                 * several ids is left to the caller.
                 */
                private String teacher_ids;
                private String collection_num;
                private String label;
                /**
                 * The only boolean field in this file. Its getter, isHas_zsyd, follows the
                 * JavaBeans is-prefix rule for booleans, so introspection derives the property
                 * name has_zsyd.
                 */
                private boolean has_zsyd;
                private String url;
                private int multi_category;
                private String tags;
                private String last_play_time;
                private String pinyin;
                /**
                 * is_recommend and is_display are Strings here, while the is_ flags in the other
                 * two types are ints, so checks here compare text with equals.
                 */
                private String is_recommend;
                private String name;
                private String course_no;
                /**
                 * An int play count. Compare it with the String counters above only after parsing
                 * them.
                 */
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

                public void setShare_num(String share_num) {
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

                public void setCkgood_num(String ckgood_num) {
                    this.ckgood_num = ckgood_num;
                }

                public void setKey_words(String key_words) {
                    this.key_words = key_words;
                }

                public void setTeacher_ids(String teacher_ids) {
                    this.teacher_ids = teacher_ids;
                }

                public void setCollection_num(String collection_num) {
                    this.collection_num = collection_num;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                /**
                 * Primitive boolean: an unset value reads as false, so false cannot signal that
                 * the value was absent.
                 */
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

                /**
                 * Takes an int, so the caller must bring any count into int range (at most
                 * 2147483647) before passing it.
                 */
                public void setPlay_num(int play_num) {
                    this.play_num = play_num;
                }

                public void setRecord_time(String record_time) {
                    this.record_time = record_time;
                }

                /**
                 * Stores text as given. CourseLearningSettingEntity.setIs_display takes an int
                 * instead, so a value cannot pass directly from one to the other.
                 */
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

                public String getShare_num() {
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

                public String getCkgood_num() {
                    return ckgood_num;
                }

                public String getKey_words() {
                    return key_words;
                }

                public String getTeacher_ids() {
                    return teacher_ids;
                }

                public String getCollection_num() {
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

                /**
                 * Returns the String as stored, or null when unset. It never yields the int form
                 * that CourseLearningSettingEntity uses for the same name.
                 */
                public String getIs_display() {
                    return is_display;
                }
            }
        }
    }
}
