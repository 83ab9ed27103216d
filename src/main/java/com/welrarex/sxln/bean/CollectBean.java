/*
 * Holds one response as plain mutable objects: a message string, an error-code string and a
 * DataEntity with three lists, of articles, of questions and of courses, where each course groups
 * a base record, a learning-setting record and one lesson record. Nothing here computes or checks
 * a value; each setter stores what it is given and each getter hands back the stored value or
 * reference unchanged. All nested classes are non-static inner classes, so every nested instance
 * is bound to an enclosing instance, down to CollectBean at the top. Until a setter runs, fields
 * keep Java defaults: null for references, 0 or 0.0 for numbers and false for the boolean.
 */
package com.welrarex.sxln.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so only the implicit no-argument one exists and every field is filled
 * through setters after construction. It implements Serializable but declares no serialVersionUID,
 * so the JVM derives one from the class shape, and adding, removing or retyping a field changes
 * that identifier for any stream written earlier.
 */
public class CollectBean implements Serializable {

    /**
     * Free text kept exactly as set; nothing here reads it or links it to error_code, so the two
     * can disagree.
     */
    private String msg;
    /**
     * Null until setData runs, so a chain such as getData().getArticleList() throws
     * NullPointerException on a bean whose data was never set.
     */
    private DataEntity data;
    /**
     * Kept as a String, not a number, so callers must compare with equals:
     * "0".equals(getError_code()) is true for a stored "0", while == between two separately built
     * strings with the same text can be false.
     */
    private String error_code;

    /**
     * None of the setters in this file validate input; null, empty text, zero and negative numbers
     * are all stored as given.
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

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the same DataEntity object this bean holds, so changes made through it, such as
     * setArticleList, show up in this bean too.
     */
    public DataEntity getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    /**
     * Because this class is an inner class, outside code can only create one through an existing
     * CollectBean, as in bean.new DataEntity(); each instance keeps a hidden reference to that
     * bean.
     */
    public class DataEntity {
        /**
         * Each of the three lists stays null until its setter runs; a null list and an empty list
         * are distinct states, and only the empty one can be iterated without a null check.
         */
        private List<ArticleListEntity> articleList;
        private List<QuestionListEntity> questionList;
        private List<CourseListEntity> courseList;

        /**
         * Hands back the stored list itself, not a copy, so adding or removing entries through the
         * result changes what this DataEntity holds.
         */
        public List<ArticleListEntity> getArticleList() {
            return articleList;
        }

        /**
         * Stores the caller's list reference directly; if the caller later changes that list, the
         * change is visible here as well, and passing null clears the field.
         */
        public void setArticleList(List<ArticleListEntity> articleList) {
            this.articleList = articleList;
        }

        /**
         * Same sharing rule as getArticleList: the stored question list itself is returned.
         */
        public List<QuestionListEntity> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionListEntity> questionList) {
            this.questionList = questionList;
        }

        /**
         * Setters and getters touch only their own field, so the three lists can be set in any
         * order and setting one never changes the other two.
         */
        public void setCourseList(List<CourseListEntity> courseList) {
            this.courseList = courseList;
        }

        /**
         * Returns the stored course list itself; each entry bundles three sub-records that may be
         * null on their own.
         */
        public List<CourseListEntity> getCourseList() {
            return courseList;
        }

        /**
         * Implements Serializable, and as an inner class of DataEntity it is created through an
         * existing DataEntity, as in data.new QuestionListEntity().
         */
        public class QuestionListEntity implements Serializable {

            /**
             * An int that defaults to 0, so a record whose id was never set and one whose id was
             * set to 0 look the same to getId.
             */
            private int id;
            /**
             * Free text with no fixed set of values checked here; callers that branch on it must
             * compare with equals.
             */
            private String type;
            private String title;
            /**
             * Category is a plain int with no link to any list in this file; nothing checks that
             * the number refers to a real category.
             */
            private int category_id;
            /**
             * Stored as an int, while credit below is a String, so the two cannot be added or
             * compared without a conversion by the caller.
             */
            private int score;
            /**
             * item_num is an int while right_item_num below is a String; turning the latter into a
             * number, for example with Integer.parseInt, throws NumberFormatException on null or
             * on text such as "" or "2a".
             */
            private int item_num;
            private int sub_count;
            /**
             * Both counters are plain ints with no bound check, so nothing stops passed_times from
             * exceeding finished_times; any ratio a caller derives, such as 3 passed of 4 finished
             * giving 0.75, needs a guard for a finished count of 0.
             */
            private int finished_times;
            private int passed_times;
            /**
             * A String here, while CourseLearningSettingEntity holds a field of the same name as a
             * double, so code moving values between the two must parse or format explicitly.
             */
            private String credit;
            /**
             * Kept as one opaque String; nothing in this class splits or parses it.
             */
            private String metas;
            private String right_item_num;
            /**
             * Holds the right items as a single String; it is not tied to the item id fields
             * below, and nothing checks that the entries it names exist among them.
             */
            private String right_items;
            /**
             * A String rather than a number, so ordering by it as text compares character by
             * character, not by numeric size.
             */
            private String difficulty;
            private String tag;
            /**
             * Ten item ids, item1_id through item10_id, are separate String fields rather than an
             * array or list; a loop over them must call each getter in turn, and supporting an
             * eleventh item means adding a field, a setter and a getter.
             */
            private String item1_id;
            private String item2_id;
            private String item3_id;
            private String item4_id;
            private String item5_id;
            private String item6_id;
            private String item7_id;
            private String item8_id;
            private String item9_id;
            private String item10_id;
            /**
             * An int that defaults to 0 when never set; nothing here resolves it to another
             * QuestionListEntity.
             */
            private int parent_id;
            /**
             * answer and analysis are free text stored as given; nothing compares answer with
             * right_items.
             */
            private String answer;
            private String analysis;
            /**
             * target_type and target_id are stored independently, so either can be set without the
             * other and neither is checked against it.
             */
            private String target_type;
            private int target_id;
            /**
             * created_userid is an int while updated_userid below is a String, so comparing the
             * creator with the last updater needs a conversion such as
             * String.valueOf(getCreated_userid()).equals(getUpdated_userid()).
             */
            private int created_userid;
            /**
             * Timestamps are kept as text; nothing in this class parses them or checks that
             * updated_time comes after created_time.
             */
            private String created_time;
            private String updated_userid;
            private String updated_time;

            /**
             * Each setter in this class is a single assignment with no side effect on other
             * fields.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setItem_num(int item_num) {
                this.item_num = item_num;
            }

            public void setSub_count(int sub_count) {
                this.sub_count = sub_count;
            }

            public void setFinished_times(int finished_times) {
                this.finished_times = finished_times;
            }

            public void setPassed_times(int passed_times) {
                this.passed_times = passed_times;
            }

            public void setCredit(String credit) {
                this.credit = credit;
            }

            public void setMetas(String metas) {
                this.metas = metas;
            }

            public void setRight_item_num(String right_item_num) {
                this.right_item_num = right_item_num;
            }

            public void setRight_items(String right_items) {
                this.right_items = right_items;
            }

            public void setDifficulty(String difficulty) {
                this.difficulty = difficulty;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            /**
             * The ten item setters are independent; setting item3_id does not require item1_id or
             * item2_id to be set first.
             */
            public void setItem1_id(String item1_id) {
                this.item1_id = item1_id;
            }

            public void setItem2_id(String item2_id) {
                this.item2_id = item2_id;
            }

            public void setItem3_id(String item3_id) {
                this.item3_id = item3_id;
            }

            public void setItem4_id(String item4_id) {
                this.item4_id = item4_id;
            }

            public void setItem5_id(String item5_id) {
                this.item5_id = item5_id;
            }

            public void setItem6_id(String item6_id) {
                this.item6_id = item6_id;
            }

            public void setItem7_id(String item7_id) {
                this.item7_id = item7_id;
            }

            public void setItem8_id(String item8_id) {
                this.item8_id = item8_id;
            }

            public void setItem9_id(String item9_id) {
                this.item9_id = item9_id;
            }

            public void setItem10_id(String item10_id) {
                this.item10_id = item10_id;
            }

            public void setParent_id(int parent_id) {
                this.parent_id = parent_id;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            public void setTarget_type(String target_type) {
                this.target_type = target_type;
            }

            public void setTarget_id(int target_id) {
                this.target_id = target_id;
            }

            public void setCreated_userid(int created_userid) {
                this.created_userid = created_userid;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }

            public void setUpdated_userid(String updated_userid) {
                this.updated_userid = updated_userid;
            }

            public void setUpdated_time(String updated_time) {
                this.updated_time = updated_time;
            }

            /**
             * Every getter in this class returns the field as stored; primitive getters never
             * return null, so a missing value shows up as 0 rather than as an absent value.
             */
            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public int getCategory_id() {
                return category_id;
            }

            public int getScore() {
                return score;
            }

            public int getItem_num() {
                return item_num;
            }

            public int getSub_count() {
                return sub_count;
            }

            public int getFinished_times() {
                return finished_times;
            }

            public int getPassed_times() {
                return passed_times;
            }

            public String getCredit() {
                return credit;
            }

            public String getMetas() {
                return metas;
            }

            /**
             * Returns text, not an int; see the parsing rule on the field.
             */
            public String getRight_item_num() {
                return right_item_num;
            }

            public String getRight_items() {
                return right_items;
            }

            public String getDifficulty() {
                return difficulty;
            }

            public String getTag() {
                return tag;
            }

            /**
             * Read the item ids one by one; a null result means that slot was never set.
             */
            public String getItem1_id() {
                return item1_id;
            }

            public String getItem2_id() {
                return item2_id;
            }

            public String getItem3_id() {
                return item3_id;
            }

            public String getItem4_id() {
                return item4_id;
            }

            public String getItem5_id() {
                return item5_id;
            }

            public String getItem6_id() {
                return item6_id;
            }

            public String getItem7_id() {
                return item7_id;
            }

            public String getItem8_id() {
                return item8_id;
            }

            public String getItem9_id() {
                return item9_id;
            }

            public String getItem10_id() {
                return item10_id;
            }

            public int getParent_id() {
                return parent_id;
            }

            public String getAnswer() {
                return answer;
            }

            public String getAnalysis() {
                return analysis;
            }

            public String getTarget_type() {
                return target_type;
            }

            public int getTarget_id() {
                return target_id;
            }

            public int getCreated_userid() {
                return created_userid;
            }

            public String getCreated_time() {
                return created_time;
            }

            /**
             * Returns a String even though the matching creator getter returns an int.
             */
            public String getUpdated_userid() {
                return updated_userid;
            }

            public String getUpdated_time() {
                return updated_time;
            }
        }

        /**
         * An inner class of DataEntity, so an instance is created with data.new
         * ArticleListEntity(); unlike QuestionListEntity it does not declare Serializable.
         */
        public class ArticleListEntity {

            /**
             * img and column_img are two independent image strings; setting one leaves the other
             * null.
             */
            private String img;
            private String article_type;
            /**
             * Creation time is stored as text and never parsed here, so any ordering by it is text
             * ordering.
             */
            private String create_time;
            private int category_id;
            /**
             * An int id defaulting to 0; CourseLessonEntity refers to articles through a String
             * article_id, so linking the two needs a conversion, for example an id of 42 becomes
             * "42" through String.valueOf before comparing with equals.
             */
            private int id;
            private String source;
            private String title;
            private String column_img;
            /**
             * A plain int counter; values above 2147483647 do not fit, and nothing here guards the
             * range.
             */
            private int browse;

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

            public void setColumn_img(String column_img) {
                this.column_img = column_img;
            }

            public void setBrowse(int browse) {
                this.browse = browse;
            }

            /**
             * As in the other classes, getters return stored values unchanged and may return null
             * for any String field never set.
             */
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

            public String getColumn_img() {
                return column_img;
            }

            public int getBrowse() {
                return browse;
            }
        }

        /**
         * Bundles three records for one course; all three are inner classes of this class, so a
         * full entry is built as collect.new DataEntity(), then data.new CourseListEntity(), then
         * course.new CourseBaseEntity() and likewise for the other two.
         */
        public class CourseListEntity {

            /**
             * The three sub-records are set independently and any of them may stay null; nothing
             * checks that courseBase id, courseLearningSetting course_id and courseLesson
             * course_id agree, so a base id of 12 beside a setting course_id of 15 is accepted.
             */
            private CourseBaseEntity courseBase;
            private CourseLearningSettingEntity courseLearningSetting;
            /**
             * Holds a single lesson record, not a list; setting a new one replaces the previous
             * reference.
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
             * Returns the stored sub-record itself, so edits through it change this entry.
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
             * Holds the descriptive record of one course; only id, level, multi_category,
             * category_id, minutes and the counters are numeric, and has_zsyd is the only boolean.
             */
            public class CourseBaseEntity {

                private int id;
                private String name;
                /**
                 * teacher_ids and teacher_name below are separate Strings; nothing keeps the names
                 * in step with the ids or splits either into parts.
                 */
                private String teacher_ids;
                private int level;
                /**
                 * Three image sizes are stored as separate strings, each null until set and none
                 * checked as a URL.
                 */
                private String small_img;
                private String middle_img;
                private String large_img;
                /**
                 * multi_category and category_id are independent ints; nothing checks one against
                 * the other.
                 */
                private int multi_category;
                private int category_id;
                private String key_words;
                private String label;
                private String audiences;
                private String goals;
                private String intro;
                private String bibliography;
                /**
                 * Whole minutes as an int, while CourseLessonEntity keeps video_minutes as a
                 * String, so totals across both need a parse step.
                 */
                private int minutes;
                /**
                 * A String here but an int in CourseLearningSettingEntity; sorted as text, "10"
                 * comes before "9" because String comparison goes by character, whereas as ints 9
                 * comes before 10.
                 */
                private String seq;
                private String url;
                private String create_time;
                /**
                 * Flags in this class are Strings, while is_display in CourseLearningSettingEntity
                 * is an int, so the same check needs "1".equals(value) here and value == 1 there.
                 */
                private String is_recommend;
                private String is_display;
                private String reviewguide;
                private String record_time;
                private String create_userid;
                private String type;
                /**
                 * The counters play_num, share_num, ckgood_num and collection_num are ints with no
                 * range check; 2147483647 is the largest value they can hold.
                 */
                private int play_num;
                private String teacher_name;
                private String tags;
                /**
                 * The only boolean field in the file; it reads false until setHas_zsyd(true) is
                 * called.
                 */
                private boolean has_zsyd;
                private String course_no;
                private int share_num;
                private int ckgood_num;
                private int collection_num;
                private String pinyin;
                /**
                 * Stored as text with no parsing; nothing updates it when play_num changes.
                 */
                private String last_play_time;
                /**
                 * media_url and url are separate strings; setting one does not fill the other.
                 */
                private String media_url;

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setTeacher_ids(String teacher_ids) {
                    this.teacher_ids = teacher_ids;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public void setSmall_img(String small_img) {
                    this.small_img = small_img;
                }

                public void setMiddle_img(String middle_img) {
                    this.middle_img = middle_img;
                }

                public void setLarge_img(String large_img) {
                    this.large_img = large_img;
                }

                public void setMulti_category(int multi_category) {
                    this.multi_category = multi_category;
                }

                public void setCategory_id(int category_id) {
                    this.category_id = category_id;
                }

                public void setKey_words(String key_words) {
                    this.key_words = key_words;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public void setAudiences(String audiences) {
                    this.audiences = audiences;
                }

                public void setGoals(String goals) {
                    this.goals = goals;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                public void setBibliography(String bibliography) {
                    this.bibliography = bibliography;
                }

                public void setMinutes(int minutes) {
                    this.minutes = minutes;
                }

                public void setSeq(String seq) {
                    this.seq = seq;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public void setIs_recommend(String is_recommend) {
                    this.is_recommend = is_recommend;
                }

                public void setIs_display(String is_display) {
                    this.is_display = is_display;
                }

                public void setReviewguide(String reviewguide) {
                    this.reviewguide = reviewguide;
                }

                public void setRecord_time(String record_time) {
                    this.record_time = record_time;
                }

                public void setCreate_userid(String create_userid) {
                    this.create_userid = create_userid;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setPlay_num(int play_num) {
                    this.play_num = play_num;
                }

                public void setTeacher_name(String teacher_name) {
                    this.teacher_name = teacher_name;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public void setHas_zsyd(boolean has_zsyd) {
                    this.has_zsyd = has_zsyd;
                }

                public void setCourse_no(String course_no) {
                    this.course_no = course_no;
                }

                public void setShare_num(int share_num) {
                    this.share_num = share_num;
                }

                public void setCkgood_num(int ckgood_num) {
                    this.ckgood_num = ckgood_num;
                }

                public void setCollection_num(int collection_num) {
                    this.collection_num = collection_num;
                }

                public void setPinyin(String pinyin) {
                    this.pinyin = pinyin;
                }

                public void setLast_play_time(String last_play_time) {
                    this.last_play_time = last_play_time;
                }

                public void setMedia_url(String media_url) {
                    this.media_url = media_url;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getTeacher_ids() {
                    return teacher_ids;
                }

                public int getLevel() {
                    return level;
                }

                public String getSmall_img() {
                    return small_img;
                }

                public String getMiddle_img() {
                    return middle_img;
                }

                public String getLarge_img() {
                    return large_img;
                }

                public int getMulti_category() {
                    return multi_category;
                }

                public int getCategory_id() {
                    return category_id;
                }

                public String getKey_words() {
                    return key_words;
                }

                public String getLabel() {
                    return label;
                }

                public String getAudiences() {
                    return audiences;
                }

                public String getGoals() {
                    return goals;
                }

                public String getIntro() {
                    return intro;
                }

                public String getBibliography() {
                    return bibliography;
                }

                public int getMinutes() {
                    return minutes;
                }

                public String getSeq() {
                    return seq;
                }

                public String getUrl() {
                    return url;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public String getIs_recommend() {
                    return is_recommend;
                }

                public String getIs_display() {
                    return is_display;
                }

                public String getReviewguide() {
                    return reviewguide;
                }

                public String getRecord_time() {
                    return record_time;
                }

                public String getCreate_userid() {
                    return create_userid;
                }

                public String getType() {
                    return type;
                }

                public int getPlay_num() {
                    return play_num;
                }

                public String getTeacher_name() {
                    return teacher_name;
                }

                public String getTags() {
                    return tags;
                }

                /**
                 * Uses the is prefix that JavaBeans introspection expects for a boolean getter, so
                 * the property is named has_zsyd, not isHas_zsyd.
                 */
                public boolean isHas_zsyd() {
                    return has_zsyd;
                }

                public String getCourse_no() {
                    return course_no;
                }


                public int getShare_num() {
                    return share_num;
                }

                public int getCkgood_num() {
                    return ckgood_num;
                }

                public int getCollection_num() {
                    return collection_num;
                }

                public String getPinyin() {
                    return pinyin;
                }

                public String getLast_play_time() {
                    return last_play_time;
                }

                public String getMedia_url() {
                    return media_url;
                }

            }

            /**
             * Holds per-course settings; most flags are ints here, and period and credit are the
             * only doubles in the file.
             */
            public class CourseLearningSettingEntity {

                private int id;
                /**
                 * course_id is meant to match the course it sits beside, but nothing checks it
                 * against CourseBaseEntity id.
                 */
                private int course_id;
                private String type;
                /**
                 * An int here, unlike the String seq in the base and lesson records.
                 */
                private int seq;
                /**
                 * Each is_ flag is paired loosely with an id: is_test with test_id and is_exam
                 * with exam_id; nothing enforces that an id is set when its flag is non-zero.
                 */
                private int is_test;
                private int test_id;
                private int is_exam;
                private int exam_id;
                /**
                 * A double, so decimal values are approximate; adding periods of 0.1 and 0.2 gives
                 * 0.30000000000000004, not 0.3, which matters for any equality check on sums.
                 */
                private double period;
                /**
                 * Start and end times are text; nothing checks that end_time follows start_time.
                 */
                private String start_time;
                private String end_time;
                /**
                 * Unlike the String is_display in CourseBaseEntity, this one is an int and
                 * defaults to 0 when unset.
                 */
                private int is_display;
                private int is_audition;
                private int is_comment;
                private int is_note;
                private int is_forum;
                private int is_survey;
                private int is_notice;
                /**
                 * course_credit is a String and credit below is a double; the two are stored side
                 * by side and never compared.
                 */
                private String course_credit;
                private double credit;
                /**
                 * An int count that defaults to 0 when unset; no upper bound is checked.
                 */
                private int exam_times;

                public void setId(int id) {
                    this.id = id;
                }

                public void setCourse_id(int course_id) {
                    this.course_id = course_id;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setSeq(int seq) {
                    this.seq = seq;
                }

                public void setIs_test(int is_test) {
                    this.is_test = is_test;
                }

                public void setTest_id(int test_id) {
                    this.test_id = test_id;
                }

                public void setIs_exam(int is_exam) {
                    this.is_exam = is_exam;
                }

                public void setExam_id(int exam_id) {
                    this.exam_id = exam_id;
                }

                /**
                 * Stores the double as given, including negative values, NaN or infinity.
                 */
                public void setPeriod(double period) {
                    this.period = period;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public void setIs_display(int is_display) {
                    this.is_display = is_display;
                }

                public void setIs_audition(int is_audition) {
                    this.is_audition = is_audition;
                }

                public void setIs_comment(int is_comment) {
                    this.is_comment = is_comment;
                }

                public void setIs_note(int is_note) {
                    this.is_note = is_note;
                }

                public void setIs_forum(int is_forum) {
                    this.is_forum = is_forum;
                }

                public void setIs_survey(int is_survey) {
                    this.is_survey = is_survey;
                }

                public void setIs_notice(int is_notice) {
                    this.is_notice = is_notice;
                }

                public void setCourse_credit(String course_credit) {
                    this.course_credit = course_credit;
                }

                public void setCredit(double credit) {
                    this.credit = credit;
                }

                public void setExam_times(int exam_times) {
                    this.exam_times = exam_times;
                }

                public int getId() {
                    return id;
                }

                public int getCourse_id() {
                    return course_id;
                }

                public String getType() {
                    return type;
                }

                public int getSeq() {
                    return seq;
                }

                public int getIs_test() {
                    return is_test;
                }

                public int getTest_id() {
                    return test_id;
                }

                public int getIs_exam() {
                    return is_exam;
                }

                public int getExam_id() {
                    return exam_id;
                }

                /**
                 * Returns the raw double; formatting for display, for example with
                 * String.format("%.1f", value), is left to callers.
                 */
                public double getPeriod() {
                    return period;
                }

                public String getStart_time() {
                    return start_time;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public int getIs_display() {
                    return is_display;
                }

                public int getIs_audition() {
                    return is_audition;
                }

                public int getIs_comment() {
                    return is_comment;
                }

                public int getIs_note() {
                    return is_note;
                }

                public int getIs_forum() {
                    return is_forum;
                }

                public int getIs_survey() {
                    return is_survey;
                }

                public int getIs_notice() {
                    return is_notice;
                }

                public String getCourse_credit() {
                    return course_credit;
                }

                /**
                 * Returns the double credit, not course_credit; the two can hold different values.
                 */
                public double getCredit() {
                    return credit;
                }

                public int getExam_times() {
                    return exam_times;
                }

            }

            /**
             * Holds one lesson of a course, mixing text fields, several URL strings, and counters
             * some of which are ints and some Strings.
             */
            public class CourseLessonEntity {

                /**
                 * A String, while ArticleListEntity ids are ints; see the conversion rule there
                 * before matching them.
                 */
                private String article_id;
                private String title;
                /**
                 * content and summary are independent free text; neither is derived from the
                 * other.
                 */
                private String content;
                private String summary;
                /**
                 * A String like CourseBaseEntity seq, so text ordering applies.
                 */
                private String seq;
                /**
                 * An int chapter reference defaulting to 0; nothing here checks that such a
                 * chapter exists.
                 */
                private int chapter_id;
                /**
                 * video_url, audio_url, download_url and audition_url are separate strings; any
                 * mix of them may be null, and none is checked as a URL.
                 */
                private String video_url;
                private int id;
                private int course_id;
                private String audio_url;
                private String download_url;
                /**
                 * material_num and quiz_num are Strings while download_num is an int, so summing
                 * them needs Integer.parseInt, which throws on null or non-numeric text.
                 */
                private String material_num;
                private String quiz_num;
                private int download_num;
                private String video_format;
                /**
                 * Duration as text, unlike the int minutes in CourseBaseEntity; a value such as
                 * "12" must be parsed before arithmetic.
                 */
                private String video_minutes;
                /**
                 * Live start and end are text with no ordering check between them.
                 */
                private String live_start_time;
                private String live_end_time;
                /**
                 * A String count, unlike the int counters in this class.
                 */
                private String live_member_num;
                private String audition_url;
                private int number;
                private String assemble_type;
                /**
                 * is_live and status are Strings while is_scorm, is_aicc and is_free are ints, so
                 * each flag needs the comparison that fits its type.
                 */
                private String is_live;
                private String status;
                private int is_scorm;
                private int is_aicc;
                private String created_time;
                /**
                 * An int here, matching QuestionListEntity created_userid, and defaulting to 0
                 * when unset.
                 */
                private int created_userid;
                private String tags;
                /**
                 * viewed_num and learned_num are independent ints; nothing keeps learned_num at or
                 * below viewed_num.
                 */
                private int viewed_num;
                private int learned_num;
                /**
                 * An int flag defaulting to 0 when unset, so an unset lesson reads the same as one
                 * explicitly set to 0.
                 */
                private int is_free;

                public void setArticle_id(String article_id) {
                    this.article_id = article_id;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public void setSeq(String seq) {
                    this.seq = seq;
                }

                public void setChapter_id(int chapter_id) {
                    this.chapter_id = chapter_id;
                }

                public void setVideo_url(String video_url) {
                    this.video_url = video_url;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setCourse_id(int course_id) {
                    this.course_id = course_id;
                }

                public void setAudio_url(String audio_url) {
                    this.audio_url = audio_url;
                }

                public void setDownload_url(String download_url) {
                    this.download_url = download_url;
                }

                public void setMaterial_num(String material_num) {
                    this.material_num = material_num;
                }

                public void setQuiz_num(String quiz_num) {
                    this.quiz_num = quiz_num;
                }

                public void setDownload_num(int download_num) {
                    this.download_num = download_num;
                }

                public void setVideo_format(String video_format) {
                    this.video_format = video_format;
                }

                public void setVideo_minutes(String video_minutes) {
                    this.video_minutes = video_minutes;
                }

                public void setLive_start_time(String live_start_time) {
                    this.live_start_time = live_start_time;
                }

                public void setLive_end_time(String live_end_time) {
                    this.live_end_time = live_end_time;
                }

                public void setLive_member_num(String live_member_num) {
                    this.live_member_num = live_member_num;
                }

                public void setAudition_url(String audition_url) {
                    this.audition_url = audition_url;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setAssemble_type(String assemble_type) {
                    this.assemble_type = assemble_type;
                }

                public void setIs_live(String is_live) {
                    this.is_live = is_live;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setIs_scorm(int is_scorm) {
                    this.is_scorm = is_scorm;
                }

                public void setIs_aicc(int is_aicc) {
                    this.is_aicc = is_aicc;
                }

                public void setCreated_time(String created_time) {
                    this.created_time = created_time;
                }

                public void setCreated_userid(int created_userid) {
                    this.created_userid = created_userid;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public void setViewed_num(int viewed_num) {
                    this.viewed_num = viewed_num;
                }


                public void setLearned_num(int learned_num) {
                    this.learned_num = learned_num;
                }

                public void setIs_free(int is_free) {
                    this.is_free = is_free;
                }

                /**
                 * Returns the article reference as text, null if never set.
                 */
                public String getArticle_id() {
                    return article_id;
                }

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }

                public String getSummary() {
                    return summary;
                }

                public String getSeq() {
                    return seq;
                }

                public int getChapter_id() {
                    return chapter_id;
                }

                public String getVideo_url() {
                    return video_url;
                }

                public int getId() {
                    return id;
                }

                public int getCourse_id() {
                    return course_id;
                }

                public String getAudio_url() {
                    return audio_url;
                }

                public String getDownload_url() {
                    return download_url;
                }


                public String getMaterial_num() {
                    return material_num;
                }

                public String getQuiz_num() {
                    return quiz_num;
                }

                public int getDownload_num() {
                    return download_num;
                }

                public String getVideo_format() {
                    return video_format;
                }

                /**
                 * Returns text; parse before any arithmetic on it.
                 */
                public String getVideo_minutes() {
                    return video_minutes;
                }

                public String getLive_start_time() {
                    return live_start_time;
                }

                public String getLive_end_time() {
                    return live_end_time;
                }

                public String getLive_member_num() {
                    return live_member_num;
                }

                public String getAudition_url() {
                    return audition_url;
                }

                public int getNumber() {
                    return number;
                }

                public String getAssemble_type() {
                    return assemble_type;
                }

                public String getIs_live() {
                    return is_live;
                }

                public String getStatus() {
                    return status;
                }

                public int getIs_scorm() {
                    return is_scorm;
                }

                public int getIs_aicc() {
                    return is_aicc;
                }

                public String getCreated_time() {
                    return created_time;
                }

                public int getCreated_userid() {
                    return created_userid;
                }

                public String getTags() {
                    return tags;
                }

                public int getViewed_num() {
                    return viewed_num;
                }


                public int getLearned_num() {
                    return learned_num;
                }

                /**
                 * Returns 0 both for an explicit 0 and for a lesson whose flag was never set.
                 */
                public int getIs_free() {
                    return is_free;
                }
            }
        }

    }
}
