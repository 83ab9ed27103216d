/*
 * Holds one response as plain data: a message, an error code and a data section that carries a
 * list of entries. Each entry pairs a course record, a comment record and an article record with
 * its own count. The nested classes are non-static inner classes, so each level can only be
 * created through an instance of the level that encloses it. There is no logic beyond storing and
 * returning each field. Fields stay at Java defaults until set: null for strings and objects, 0
 * for ints and false for the boolean.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * Top level of the structure; callers reach the entries through getData() and then
 * getMyCommentList(), and either step can yield null if it was never set.
 */
public class CommentListBean {
    /**
     * Stored and returned as given; nothing here checks it against error_code.
     */
    private String msg;
    /**
     * Null until setData is called, so code that walks into the entries must check it first.
     */
    private DataEntity data;
    /**
     * Kept as a String rather than a number, so any comparison against a code value is a string
     * comparison done by the caller.
     */
    private String error_code;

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
     * Returns the stored reference itself, so changes made through the returned object are seen by
     * every other holder of this bean.
     */
    public DataEntity getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    /**
     * Non-static inner class, so outside the enclosing class a new one needs an existing bean, as
     * in bean.new DataEntity(); reflection-based creation must also supply that outer instance.
     */
    public class DataEntity {
        /**
         * May be null when unset or an empty list when set so; the two cases are not told apart
         * here.
         */
        private List<MyCommentListEntity> myCommentList;

        /**
         * Stores the caller's list reference without copying, so later edits to that list by the
         * caller show through getMyCommentList.
         */
        public void setMyCommentList(List<MyCommentListEntity> myCommentList) {
            this.myCommentList = myCommentList;
        }

        /**
         * Hands back the stored list itself rather than a copy; adding or removing items through
         * it changes this bean's contents.
         */
        public List<MyCommentListEntity> getMyCommentList() {
            return myCommentList;
        }

        /**
         * One entry of the list, grouping a course, a comment and an article. As an inner class of
         * DataEntity, creating one needs a DataEntity instance, which in turn needs a
         * CommentListBean instance.
         */
        public class MyCommentListEntity {
            /**
             * Each of the three parts below is null until its setter runs, so one entry may carry
             * any subset of them.
             */
            private CourseBaseEntity courseBase;

            private CommentEntity comment;

            private ArticleEntity article;
            /**
             * Entry-level count, separate from the ckgood_num fields inside CommentEntity and
             * CourseBaseEntity; nothing here keeps them equal, and it reads 0 when never set.
             */
            private int ckGoodNum;

            public void setCourseBase(CourseBaseEntity courseBase) {
                this.courseBase = courseBase;
            }

            public void setCkGoodNum(int ckGoodNum) {
                this.ckGoodNum = ckGoodNum;
            }

            public void setComment(CommentEntity comment) {
                this.comment = comment;
            }

            public void setArticle(ArticleEntity article) {
                this.article = article;
            }

            /**
             * May return null, like getComment and getArticle, when the matching setter was never
             * called.
             */
            public CourseBaseEntity getCourseBase() {
                return courseBase;
            }

            /**
             * Returns 0 both for a real zero and for a value that was never set; callers cannot
             * tell these apart from this getter.
             */
            public int getCkGoodNum() {
                return ckGoodNum;
            }

            public CommentEntity getComment() {
                return comment;
            }

            public ArticleEntity getArticle() {
                return article;
            }

            /**
             * Course record attached to an entry; it holds fields only, with a getter and a setter
             * for each one, and does no conversion between them.
             */
            public class CourseBaseEntity {
                /**
                 * Held as a String here, while CommentEntity keeps a field of the same name as an
                 * int, so values from the two cannot be compared without conversion.
                 */
                private String create_userid;
                private String large_img;
                private String teacher_name;
                private String type;
                private String media_url;
                private String small_img;
                private String bibliography;
                /**
                 * Like every int field in this class, defaults to 0 when unset, so 0 cannot mark
                 * an absent value apart from a real one.
                 */
                private int category_id;
                private String intro;
                private String audiences;
                private String middle_img;
                /**
                 * Numeric id; the course number, by contrast, is kept as the String course_no.
                 */
                private int id;
                /**
                 * Kept as a String, so any ordering by it is text ordering: "10" sorts before "9".
                 */
                private String seq;
                private int share_num;
                private String goals;
                private String reviewguide;
                /**
                 * Time values in this class (create_time, last_play_time, record_time) are kept as
                 * raw Strings; no parsing or format check happens here.
                 */
                private String create_time;
                private int level;
                private int minutes;
                private int ckgood_num;
                private String key_words;
                private String teacher_ids;
                private int collection_num;
                private String label;
                private String assemble_type;
                /**
                 * Defaults to false when unset; its getter is named isHas_zsyd, following the bean
                 * rule for boolean getters rather than get-.
                 */
                private boolean has_zsyd;
                private String url;
                private int multi_category;
                private String tags;
                private String last_play_time;
                private String pinyin;
                /**
                 * Flags is_recommend and is_display are Strings, not booleans, so their meaning
                 * depends on how callers compare the text.
                 */
                private String is_recommend;
                private String name;
                private String course_no;
                /**
                 * Counters such as play_num, share_num and collection_num are plain ints that are
                 * stored and returned without any range check.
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

                public void setSeq(String seq) {
                    this.seq = seq;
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

                public void setAssemble_type(String assemble_type) {
                    this.assemble_type = assemble_type;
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

                public String getSeq() {
                    return seq;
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

                public String getAssemble_type() {
                    return assemble_type;
                }

                /**
                 * Boolean getter using the is- prefix; a tool that looks for getHas_zsyd by name
                 * would not find it.
                 */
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

            /**
             * Comment record attached to an entry; like the other records it stores and returns
             * fields only.
             */
            public class CommentEntity {
                private String student_head_img;
                private String created_time;
                private String course_name;
                private String target_type;
                /**
                 * This record's own count, held apart from the entry's ckGoodNum; setting one does
                 * not change the other.
                 */
                private int ckgood_num;
                /**
                 * Int id of the item the comment refers to, paired with target_type as a String;
                 * nothing here checks that the two match.
                 */
                private int target_id;
                /**
                 * Spelled in camelCase, unlike the underscore names around it, so its bean
                 * property name is commentPrise as written.
                 */
                private String commentPrise;
                private String content;
                private String tags;
                private String student_name;
                private String student_username;
                /**
                 * Defaults to 0 when unset, like the other int fields here.
                 */
                private int id;
                private String student_post;
                /**
                 * An int here, unlike the String field of the same name in CourseBaseEntity.
                 */
                private int create_userid;

                /**
                 * Takes an int, so a caller holding the String create_userid from CourseBaseEntity
                 * must convert it first, and a non-numeric value cannot be stored.
                 */
                public void setCreate_userid(int create_userid) {
                    this.create_userid = create_userid;
                }

                public void setStudent_head_img(String student_head_img) {
                    this.student_head_img = student_head_img;
                }

                public void setCreated_time(String created_time) {
                    this.created_time = created_time;
                }

                public void setCourse_name(String course_name) {
                    this.course_name = course_name;
                }

                public void setTarget_type(String target_type) {
                    this.target_type = target_type;
                }

                public void setCkgood_num(int ckgood_num) {
                    this.ckgood_num = ckgood_num;
                }

                public void setTarget_id(int target_id) {
                    this.target_id = target_id;
                }

                public void setCommentPrise(String commentPrise) {
                    this.commentPrise = commentPrise;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public void setStudent_name(String student_name) {
                    this.student_name = student_name;
                }

                public void setStudent_username(String student_username) {
                    this.student_username = student_username;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setStudent_post(String student_post) {
                    this.student_post = student_post;
                }

                public int getCreate_userid() {
                    return create_userid;
                }

                public String getStudent_head_img() {
                    return student_head_img;
                }

                public String getCreated_time() {
                    return created_time;
                }

                public String getCourse_name() {
                    return course_name;
                }

                public String getTarget_type() {
                    return target_type;
                }

                public int getCkgood_num() {
                    return ckgood_num;
                }

                public int getTarget_id() {
                    return target_id;
                }

                public String getCommentPrise() {
                    return commentPrise;
                }

                public String getContent() {
                    return content;
                }

                public String getTags() {
                    return tags;
                }

                public String getStudent_name() {
                    return student_name;
                }

                public String getStudent_username() {
                    return student_username;
                }

                public int getId() {
                    return id;
                }

                public String getStudent_post() {
                    return student_post;
                }
            }

            /**
             * Article record attached to an entry, holding ids, text fields, an image value and a
             * count, all without logic.
             */
            public class ArticleEntity {
                private int id;
                private int category_id;
                private String article_type;
                private String title;
                private String source;
                /**
                 * A String, as in the other records, with no parsing done here.
                 */
                private String create_time;
                private String img;
                /**
                 * Int count that reads 0 when never set.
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

                /**
                 * Returns the stored count; a value of 0 may mean unset as well as zero.
                 */
                public int getBrowse() {
                    return browse;
                }
            }
        }
    }
}
