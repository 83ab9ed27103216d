/*
 * Holds a nested response tree as plain mutable objects: a top-level message, an error code string
 * and a DataEntity, which carries a list of ResultListEntity groups. Each group has one
 * TitileEntity, an article list, a push list and a course list, and each course entry bundles
 * three more objects for learning settings, base course data and a lesson. Every nested class is a
 * non-static inner class, so it can only be built through an instance of its enclosing class and
 * keeps a hidden reference to that instance. No method validates, copies or derives anything:
 * setters store the given value or reference and getters return it, so unset fields read as null,
 * 0, 0.0 or false.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * Root of the tree. It has only the implicit no-argument constructor, so a new instance holds null
 * in all three fields until their setters run.
 */
public class TopBottomBean {

    private String msg;
    private DataEntity data;
    /**
     * Kept as a String, not a number, so callers must compare it as text. For example, a stored
     * "0" is not equal to the int 0, and any parsing is left to the caller.
     */
    private String error_code;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the reference as given, with no copy. A DataEntity passed here must already have been
     * built through some TopBottomBean instance, because DataEntity is an inner class, but it does
     * not have to be this one.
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
     * Returns null if setData was never called, so a caller walking getData().getResultList()
     * needs a null check at this level first.
     */
    public DataEntity getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    /**
     * Non-static inner class. Creating one needs an existing TopBottomBean, written as bean.new
     * DataEntity(), and the new object keeps a hidden reference to that bean for as long as it
     * lives.
     */
    public class DataEntity {
        /**
         * The list is shared, not copied. The setter stores the caller's reference and the getter
         * hands the same object back, so adding to or removing from the returned list changes what
         * this entity holds.
         */
        private List<ResultListEntity> resultList;

        public void setResultList(List<ResultListEntity> resultList) {
            this.resultList = resultList;
        }

        /**
         * Returns null, not an empty list, until setResultList runs, so code that iterates the
         * result must handle both a null and an empty list.
         */
        public List<ResultListEntity> getResultList() {
            return resultList;
        }

        /**
         * One group in the result list, pairing a single heading object with three lists. As an
         * inner class of DataEntity it is created as dataEntity.new ResultListEntity(), so
         * building one from scratch first takes a TopBottomBean and then a DataEntity.
         */
        public class ResultListEntity {
            /**
             * Single heading for the group. It stays null until setTitile runs, and the getter
             * does not create a default one.
             */
            private TitileEntity titile;
            /**
             * Like resultList, articlelist and pushList are stored by reference and start as null,
             * so changes to a list after it is set remain visible through the getter.
             */
            private List<ArticlelistEntity> articlelist;
            private List<PushListEntity> pushList;

            public void setPushList(List<PushListEntity> pushList) {
                this.pushList = pushList;
            }

            public List<PushListEntity> getPushList() {
                return pushList;
            }

            public void setTitile(TitileEntity titile) {
                this.titile = titile;
            }

            public void setArticlelist(List<ArticlelistEntity> articlelist) {
                this.articlelist = articlelist;
            }


            public TitileEntity getTitile() {
                return titile;
            }

            public List<ArticlelistEntity> getArticlelist() {
                return articlelist;
            }

            /**
             * Declared after the accessors above, which Java allows because a field is visible
             * throughout its class wherever it is declared. It starts as null like the other
             * lists.
             */
            private List<CourselistEntity> courselist;

            public void setCourselist(List<CourselistEntity> courselist) {
                this.courselist = courselist;
            }

            public List<CourselistEntity> getCourselist() {
                return courselist;
            }

            /**
             * Heading data for one group. Every numeric field is an int that defaults to 0, so a
             * TitileEntity whose setters never ran reports id 0, seq 0, type 0 and category_id 0,
             * with null img and name.
             */
            public class TitileEntity {

                private int category_id;
                private String img;
                /**
                 * Here type is an int, whereas CourseLearningSettingEntity and CourseBaseEntity
                 * each keep a field of the same name as a String, so values from the two kinds of
                 * object cannot be compared without a conversion.
                 */
                private int type;
                private String name;
                /**
                 * Only stored and returned. Nothing here orders groups by seq, so any sorting by
                 * it is left to callers.
                 */
                private int seq;
                private int id;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public int getCategory_id() {
                    return category_id;
                }

                public void setCategory_id(int category_id) {
                    this.category_id = category_id;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setSeq(int seq) {
                    this.seq = seq;
                }

                public String getName() {
                    return name;
                }

                public int getId() {
                    return id;
                }

                public int getSeq() {
                    return seq;
                }
            }

            /**
             * One article entry. Text fields start as null and the three int fields start as 0, so
             * an entry that was never filled returns null for title and 0 for browse.
             */
            public class ArticlelistEntity {

                /**
                 * Time kept as an unparsed String. No format is checked, so any text, including
                 * null, is accepted and returned unchanged.
                 */
                private String create_time;
                private String img;
                private String source;
                /**
                 * article_type is a String while TitileEntity's type is an int, so the two are
                 * kept in different forms even when they hold related values.
                 */
                private String article_type;
                private String title;
                private int category_id;
                /**
                 * Plain int with no range check: setBrowse(-1) stores -1, and getBrowse returns 0
                 * before any set.
                 */
                private int browse;
                private int id;

                public void setImg(String img) {
                    this.img = img;
                }

                public void setArticle_type(String article_type) {
                    this.article_type = article_type;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public void setCategory_id(int category_id) {
                    this.category_id = category_id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setBrowse(int browse) {
                    this.browse = browse;
                }

                public String getImg() {
                    return img;
                }

                public String getArticle_type() {
                    return article_type;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public int getCategory_id() {
                    return category_id;
                }

                public int getId() {
                    return id;
                }

                public String getSource() {
                    return source;
                }

                public String getTitle() {
                    return title;
                }

                public int getBrowse() {
                    return browse;
                }
            }

            /**
             * Groups three course-related objects, all null at first. Each one is an inner class
             * of CourselistEntity, so it is built as entry.new CourseBaseEntity() and the like,
             * and a value built through one entry can still be set on another.
             */
            public class CourselistEntity {

                private CourseLearningSettingEntity courseLearningSetting;
                private CourseBaseEntity courseBase;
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
                 * Returns the stored reference or null. The three getters are independent, so one
                 * entry may hold base data with no lesson or settings attached.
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
                 * Course settings as plain fields: times and type as Strings, flags, counts and
                 * ids as ints, and period and credit as doubles. Nothing cross-checks them.
                 */
                public class CourseLearningSettingEntity {

                    /**
                     * start_time and end_time are unparsed Strings, so nothing checks that the end
                     * comes after the start or that either is in any format.
                     */
                    private String end_time;
                    /**
                     * Credit is kept twice: course_credit as a String and credit as a double, and
                     * nothing here keeps the two in step. Setting credit to 1.5 leaves
                     * course_credit unchanged, or null if it was never set.
                     */
                    private String course_credit;
                    private int course_id;
                    private String type;
                    private String start_time;
                    /**
                     * The is_ fields are ints, not booleans, and any int is stored as given. For
                     * example, setIs_exam(7) followed by getIs_exam() returns 7, and a flag that
                     * was never set reads 0.
                     */
                    private int is_test;
                    private int is_comment;
                    private int is_notice;
                    private int is_note;
                    private int is_audition;
                    private int is_display;
                    private int is_forum;
                    private int is_exam;
                    private int is_survey;
                    /**
                     * Count with no bounds check, starting at 0. A negative value would be stored
                     * and returned as is.
                     */
                    private int exam_times;
                    /**
                     * Stored as a double, so a fractional value such as 2.5 survives. It reads 0.0
                     * before setPeriod runs.
                     */
                    private double period;
                    /**
                     * test_id and exam_id are separate ints that both default to 0. Nothing links
                     * them to is_test or is_exam, so a flag and its id can disagree.
                     */
                    private int test_id;
                    private int id;
                    private int seq;
                    private double credit;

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

                    /**
                     * Declared after the getters, which Java allows. It starts at 0 until
                     * setExam_id runs.
                     */
                    private int exam_id;

                    public int getExam_id() {
                        return exam_id;
                    }

                    public void setExam_id(int exam_id) {
                        this.exam_id = exam_id;
                    }
                }

                /**
                 * Course base data. Many fields are declared near the end of the class, after
                 * their accessors, but that changes nothing at runtime: every field gets its
                 * default value (null, 0 or false) when the object is created.
                 */
                public class CourseBaseEntity {


                    private String large_img;
                    /**
                     * Here seq is a String, unlike the int seq in TitileEntity,
                     * CourseLearningSettingEntity and CourseLessonEntity. A mixed sort or
                     * comparison needs a conversion step by the caller.
                     */
                    private String seq;
                    private int ckgood_num;
                    private int collection_num;
                    private String type;
                    private String media_url;
                    /**
                     * The only boolean field in the tree. Its getter is isHas_zsyd rather than
                     * getHas_zsyd, following the JavaBeans is-prefix for booleans, which matters
                     * to any code that finds accessors by name.
                     */
                    private boolean has_zsyd;
                    private String middle_img;
                    private String bibliography;
                    private String small_img;
                    private String create_time;
                    private int category_id;
                    private int id;
                    /**
                     * is_recommend and is_display are Strings in this class, while
                     * CourseLearningSettingEntity keeps is_display as an int. The same flag name
                     * therefore holds different types in the two classes.
                     */
                    private String is_recommend;
                    private int share_num;
                    private String reviewguide;
                    private int level;
                    /**
                     * Whole minutes as an int. CourseLessonEntity keeps video_minutes as a double,
                     * so copying 12.5 from a lesson into this field would drop the fraction unless
                     * the caller rounds it.
                     */
                    private int minutes;
                    private String name;
                    /**
                     * Teacher ids and tags are single Strings, not lists. No splitting or parsing
                     * happens here, so any separator inside them is up to the producer and the
                     * consumer.
                     */
                    private String teacher_ids;

                    private int multi_category;
                    private String is_display;
                    private int play_num;
                    private String tags;
                    private String key_words;
                    private String pinyin;
                    private String intro;
                    private String teacher_name;

                    /**
                     * Accessors for create_userid come before the field itself. Here it is a
                     * String, while created_userid in CourseLessonEntity is an int.
                     */
                    public String getCreate_userid() {
                        return create_userid;
                    }

                    public void setCreate_userid(String create_userid) {
                        this.create_userid = create_userid;
                    }

                    private String create_userid;

                    public String getTeacher_name() {
                        return teacher_name;
                    }

                    public void setTeacher_name(String teacher_name) {
                        this.teacher_name = teacher_name;
                    }

                    public String getLarge_img() {
                        return large_img;
                    }

                    public void setLarge_img(String large_img) {
                        this.large_img = large_img;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getMedia_url() {
                        return media_url;
                    }

                    public void setMedia_url(String media_url) {
                        this.media_url = media_url;
                    }

                    public String getSmall_img() {
                        return small_img;
                    }

                    public void setSmall_img(String small_img) {
                        this.small_img = small_img;
                    }

                    public String getBibliography() {
                        return bibliography;
                    }

                    public void setBibliography(String bibliography) {
                        this.bibliography = bibliography;
                    }

                    public int getCategory_id() {
                        return category_id;
                    }

                    public void setCategory_id(int category_id) {
                        this.category_id = category_id;
                    }

                    public String getIntro() {
                        return intro;
                    }

                    public void setIntro(String intro) {
                        this.intro = intro;
                    }

                    /**
                     * audiences, goals, label, url, course_no, last_play_time and record_time are
                     * all declared at the bottom of the class and each starts as null.
                     */
                    public String getAudiences() {
                        return audiences;
                    }

                    public void setAudiences(String audiences) {
                        this.audiences = audiences;
                    }

                    public String getMiddle_img() {
                        return middle_img;
                    }

                    public void setMiddle_img(String middle_img) {
                        this.middle_img = middle_img;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getSeq() {
                        return seq;
                    }

                    public void setSeq(String seq) {
                        this.seq = seq;
                    }

                    public int getShare_num() {
                        return share_num;
                    }

                    public void setShare_num(int share_num) {
                        this.share_num = share_num;
                    }

                    public String getGoals() {
                        return goals;
                    }

                    public void setGoals(String goals) {
                        this.goals = goals;
                    }

                    public String getReviewguide() {
                        return reviewguide;
                    }

                    public void setReviewguide(String reviewguide) {
                        this.reviewguide = reviewguide;
                    }

                    public String getCreate_time() {
                        return create_time;
                    }

                    public void setCreate_time(String create_time) {
                        this.create_time = create_time;
                    }

                    public int getLevel() {
                        return level;
                    }

                    public void setLevel(int level) {
                        this.level = level;
                    }

                    public int getMinutes() {
                        return minutes;
                    }

                    public void setMinutes(int minutes) {
                        this.minutes = minutes;
                    }

                    public int getCkgood_num() {
                        return ckgood_num;
                    }

                    public void setCkgood_num(int ckgood_num) {
                        this.ckgood_num = ckgood_num;
                    }

                    public String getKey_words() {
                        return key_words;
                    }

                    public void setKey_words(String key_words) {
                        this.key_words = key_words;
                    }

                    public String getTeacher_ids() {
                        return teacher_ids;
                    }

                    public void setTeacher_ids(String teacher_ids) {
                        this.teacher_ids = teacher_ids;
                    }

                    public int getCollection_num() {
                        return collection_num;
                    }

                    public void setCollection_num(int collection_num) {
                        this.collection_num = collection_num;
                    }

                    public String getLabel() {
                        return label;
                    }

                    public void setLabel(String label) {
                        this.label = label;
                    }

                    /**
                     * Returns false until setHas_zsyd(true) is called, since boolean fields
                     * default to false.
                     */
                    public boolean isHas_zsyd() {
                        return has_zsyd;
                    }

                    public void setHas_zsyd(boolean has_zsyd) {
                        this.has_zsyd = has_zsyd;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public int getMulti_category() {
                        return multi_category;
                    }

                    public void setMulti_category(int multi_category) {
                        this.multi_category = multi_category;
                    }

                    public String getTags() {
                        return tags;
                    }

                    public void setTags(String tags) {
                        this.tags = tags;
                    }

                    public String getLast_play_time() {
                        return last_play_time;
                    }

                    public void setLast_play_time(String last_play_time) {
                        this.last_play_time = last_play_time;
                    }

                    public String getPinyin() {
                        return pinyin;
                    }

                    public void setPinyin(String pinyin) {
                        this.pinyin = pinyin;
                    }

                    public String getIs_recommend() {
                        return is_recommend;
                    }

                    public void setIs_recommend(String is_recommend) {
                        this.is_recommend = is_recommend;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getCourse_no() {
                        return course_no;
                    }

                    public void setCourse_no(String course_no) {
                        this.course_no = course_no;
                    }

                    public int getPlay_num() {
                        return play_num;
                    }

                    public void setPlay_num(int play_num) {
                        this.play_num = play_num;
                    }

                    public String getRecord_time() {
                        return record_time;
                    }

                    public void setRecord_time(String record_time) {
                        this.record_time = record_time;
                    }

                    public String getIs_display() {
                        return is_display;
                    }

                    public void setIs_display(String is_display) {
                        this.is_display = is_display;
                    }

                    private String audiences;
                    private String goals;
                    private String label;
                    private String url;
                    private String course_no;
                    private String last_play_time;
                    private String record_time;

                }

                /**
                 * Lesson data for a course entry. As in CourseBaseEntity, about half of its fields
                 * are declared after the accessors, and every one holds its default value until
                 * set.
                 */
                public class CourseLessonEntity {

                    /**
                     * Counts here are split between types: material_num, quiz_num and
                     * live_member_num are Strings, while learned_num, download_num and viewed_num
                     * are ints. Combining them needs a conversion by the caller.
                     */
                    private String material_num;
                    private String content;
                    private int chapter_id;
                    /**
                     * Flags are ints with no range check, in the same pattern as the is_ fields in
                     * CourseLearningSettingEntity; is_scorm is declared further down with the same
                     * behaviour.
                     */
                    private int is_aicc;
                    private int is_free;
                    private int is_live;
                    private String quiz_num;
                    private int article_id;
                    /**
                     * Independent of CourseLearningSettingEntity's course_id. Nothing in these
                     * classes copies one to the other or checks that they match.
                     */
                    private int course_id;
                    private int learned_num;
                    private String video_format;
                    /**
                     * An int, unlike the String create_userid in CourseBaseEntity, so matching a
                     * lesson's creator to a course's creator needs a conversion.
                     */
                    private int created_userid;
                    private String tags;

                    public String getMaterial_num() {
                        return material_num;
                    }

                    public void setMaterial_num(String material_num) {
                        this.material_num = material_num;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public int getChapter_id() {
                        return chapter_id;
                    }

                    public void setChapter_id(int chapter_id) {
                        this.chapter_id = chapter_id;
                    }

                    public int getIs_aicc() {
                        return is_aicc;
                    }

                    public void setIs_aicc(int is_aicc) {
                        this.is_aicc = is_aicc;
                    }

                    public int getIs_free() {
                        return is_free;
                    }

                    public void setIs_free(int is_free) {
                        this.is_free = is_free;
                    }

                    public int getIs_live() {
                        return is_live;
                    }

                    public void setIs_live(int is_live) {
                        this.is_live = is_live;
                    }

                    public String getQuiz_num() {
                        return quiz_num;
                    }

                    public void setQuiz_num(String quiz_num) {
                        this.quiz_num = quiz_num;
                    }

                    public int getArticle_id() {
                        return article_id;
                    }

                    public void setArticle_id(int article_id) {
                        this.article_id = article_id;
                    }

                    public int getCourse_id() {
                        return course_id;
                    }

                    public void setCourse_id(int course_id) {
                        this.course_id = course_id;
                    }

                    public int getLearned_num() {
                        return learned_num;
                    }

                    public void setLearned_num(int learned_num) {
                        this.learned_num = learned_num;
                    }

                    public String getVideo_format() {
                        return video_format;
                    }

                    public void setVideo_format(String video_format) {
                        this.video_format = video_format;
                    }

                    public int getCreated_userid() {
                        return created_userid;
                    }

                    public void setCreated_userid(int created_userid) {
                        this.created_userid = created_userid;
                    }

                    public String getTags() {
                        return tags;
                    }

                    public void setTags(String tags) {
                        this.tags = tags;
                    }


                    /**
                     * live_start_time and live_end_time are Strings with no parsing or ordering
                     * check, so a lesson may hold an end time that sorts before its start.
                     */
                    public String getLive_end_time() {
                        return live_end_time;
                    }

                    public void setLive_end_time(String live_end_time) {
                        this.live_end_time = live_end_time;
                    }

                    public String getAudition_url() {
                        return audition_url;
                    }

                    public void setAudition_url(String audition_url) {
                        this.audition_url = audition_url;
                    }

                    public String getCreated_time() {
                        return created_time;
                    }

                    public void setCreated_time(String created_time) {
                        this.created_time = created_time;
                    }

                    public int getDownload_num() {
                        return download_num;
                    }

                    public void setDownload_num(int download_num) {
                        this.download_num = download_num;
                    }

                    public String getDownload_url() {
                        return download_url;
                    }

                    public void setDownload_url(String download_url) {
                        this.download_url = download_url;
                    }

                    public int getSeq() {
                        return seq;
                    }

                    public void setSeq(int seq) {
                        this.seq = seq;
                    }

                    public String getSummary() {
                        return summary;
                    }

                    public void setSummary(String summary) {
                        this.summary = summary;
                    }

                    public String getAssemble_type() {
                        return assemble_type;
                    }

                    public void setAssemble_type(String assemble_type) {
                        this.assemble_type = assemble_type;
                    }


                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }


                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public int getNumber() {
                        return number;
                    }

                    public void setNumber(int number) {
                        this.number = number;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getLive_start_time() {
                        return live_start_time;
                    }

                    public void setLive_start_time(String live_start_time) {
                        this.live_start_time = live_start_time;
                    }

                    public String getAudio_url() {
                        return audio_url;
                    }

                    public void setAudio_url(String audio_url) {
                        this.audio_url = audio_url;
                    }

                    public int getViewed_num() {
                        return viewed_num;
                    }

                    public void setViewed_num(int viewed_num) {
                        this.viewed_num = viewed_num;
                    }

                    public String getLive_member_num() {
                        return live_member_num;
                    }

                    public void setLive_member_num(String live_member_num) {
                        this.live_member_num = live_member_num;
                    }

                    public int getIs_scorm() {
                        return is_scorm;
                    }

                    public void setIs_scorm(int is_scorm) {
                        this.is_scorm = is_scorm;
                    }

                    public String getVideo_url() {
                        return video_url;
                    }

                    public void setVideo_url(String video_url) {
                        this.video_url = video_url;
                    }

                    /**
                     * Returns a double, so fractional minutes survive, for example 12.5. It reads
                     * 0.0 until setVideo_minutes runs.
                     */
                    public double getVideo_minutes() {
                        return video_minutes;
                    }

                    public void setVideo_minutes(double video_minutes) {
                        this.video_minutes = video_minutes;
                    }

                    /**
                     * These fields back the accessors above. Declaration order has no effect, and
                     * until their setters run, the Strings read null, the ints 0 and video_minutes
                     * 0.0.
                     */
                    private String live_end_time;
                    private String audition_url;
                    private String created_time;
                    private int download_num;
                    private String download_url;
                    /**
                     * Lesson order kept as an int, separate from number and id. Nothing here
                     * orders lessons by it or checks values for duplicates.
                     */
                    private int seq;
                    private String summary;
                    private String assemble_type;
                    private String status;
                    private int id;
                    private int number;
                    private String title;
                    private String live_start_time;
                    private String audio_url;
                    private int viewed_num;
                    private String live_member_num;
                    private int is_scorm;
                    private String video_url;
                    private double video_minutes;
                }
            }
        }
    }
}
