/*
 * Holds endpoint strings and query fragments that request code joins into full URLs. Most
 * endpoints are BASE_URL plus a path, a few are bare paths that need a host in front, and
 * HOME_PAGE has its own host. A path ending in '?' takes a first 'name=value' with no separator.
 * Fragments starting with '&' add later parameters. Nothing here encodes values, so callers must
 * encode reserved characters themselves.
 */
package com.welrarex.net;

/**
 * 放置接口的类
 */

public class Api {
    /**
     * Each BASE_URL + "..." field is a compile-time constant, so Java copies its value into the
     * classes that use it; after changing the host here, recompile those classes too, or they keep
     * the old URL.
     */
    public static final String BASE_URL = "http://api.courseapp.example";
    /**
     * A full address with its own host and port that does not depend on BASE_URL; HOME_PAGE_NEW
     * builds the same path on BASE_URL.
     */
    public static final String HOME_PAGE = "http://203.0.113.10:7777/zxupapi/api/course/courseCategoryList";//首页
    public static final String HOME_PAGE_NEW = BASE_URL + "/api/course/courseCategoryList";//首页
    /**
     * A path only, with no BASE_URL, so the caller must put a host in front before requesting it.
     */
    public static final String BANNER = "/api/course/getBanners";
    public static final String FILTER_COURSE = BASE_URL + "/api/course/filterCourse";
    /**
     * Because of the trailing '?', the first parameter added must be bare, such as STUDENT_ID +
     * id; any later ones come from the '&' fragments.
     */
    public static final String COLLECTION_INFO = BASE_URL + "/api/courseStudent/operateCourse?";//个人中心收藏文章详情
    public static final String COLLECTIONS = BASE_URL + "/api/courseStudent/collectionCourse?";//个人收藏列表
    public static final String DELETE_MYCOURSE = BASE_URL + "/api/courseStudent/delMyCourse?";//删除课程
    public static final String DEL_COllECTION_COURSE = BASE_URL + "/api/courseStudent/delCollectionCourse?";//删除收藏该课程
    public static final String DA_JUAN = BASE_URL + "/api/paperResult/testPaper";

    /**
     * A path only, like BANNER, yet it ends in '?' and so takes a bare first parameter after a
     * host is added in front.
     */
    public static final String WATCH_COURSE = "/api/courseStudent/InitializeWatchCourse?";
    public static final String TIMER = BASE_URL + "/api/courseStudent/watchCourse?";
    public static final String COURSR_INFO = BASE_URL + "/api/course/getCourseInfo?";

    public static final String ARTICLE_COMMENT = BASE_URL + "/api/course/articleComment";//查看圈子评论
    public static final String ADD_ARTICLE_COMMENT = BASE_URL + "/api/courseStudent/addArticleComment";//发表圈子评论

    /**
     * COURSE_COMMENT (under /course) and COURCE_COMMENT (under /courseStudent) differ by one
     * letter in the name but point at different paths.
     */
    public static final String COURSE_COMMENT = BASE_URL + "/api/course/courseComment?";//课程评论数据
    public static final String COURCE_COMMENT = BASE_URL + "/api/courseStudent/courseComment?";//课程评论数据
    public static final String ADD_TAGS = BASE_URL + "/api/ghzl/addTags";//选择标签
    public static final String TAG_LIST = BASE_URL + "/api/ghzl/tagList";//标签列表

    /**
     * Example: LOGIN + USERNAME + "amy" + PASSWORD + "pw" gives
     * ".../api/user/userLogin?username=amy&password=pw"; a value holding '&' or '=' would split
     * the query unless encoded first.
     */
    public static final String LOGIN = BASE_URL + "/api/user/userLogin?";//用户登录
    public static final String UPLOAD_USER_FACE = BASE_URL + "/api/user/uploadImage";//用户上传头像返回地址
    public static final String PUSH_LIST = BASE_URL + "/api/ghzl/pushList";//推荐广告列表
    public static final String PUSH_DETAIL = BASE_URL + "/api/ghzl/pushDetail";//广告点击详情
    public static final String HOT_SEARCH = BASE_URL + "/api/course/toSearchCourse";
    public static final String WELCOM_PAGES = BASE_URL + "/api/ghzl/welcomPages";
    public static final String PERSON_CENTER = BASE_URL + "/api/ghzl/personCenter";

    public static final String CATEGORY_COLUMN = BASE_URL + "/api/ghzl/categoryColumn";//分类栏目
    public static final String ARTICLE_LIST = BASE_URL + "/api/ghzl/articleList";//文章列表
    public static final String ARTICLE_DETAIL = BASE_URL + "/api/ghzl/articleDetail";//文章详情
    public static final String MY_COMMITS = BASE_URL + "/api/ghzl/myCommits";//我的圈子评论
    public static final String TYPE_TITLE = BASE_URL + "/api/course/courseType";
    public static final String GUESS_YOU_LIKE = BASE_URL + "/api/ghzl/guessYouLike";//猜你喜欢
    public static final String GUESS_YOU_LIKE_LIST = BASE_URL + "/api/ghzl/guessYouLikeList";//猜你喜欢列表
    public static final String GET_CANCLE_QUESTION_FAVARITE = BASE_URL + "/api/question/cancleQuestionFavarite";//取消题目收藏
    public static final String POST_SAVA_QUESTION_FAVORITE = BASE_URL + "/api/question/savaQuestionFavorite";//收藏题目
    public static final String GET_ABOUT_ARTICLE = BASE_URL + "/api/ghzl/aboutArticle";//相关文章接口
    public static final String POST_DEL_COLLECTION = BASE_URL + "/api/courseStudent/delCollection";//删除收藏和相关文章
    public static final String POST_ARTICLE_SEARCH = BASE_URL + "/api/ghzl/articleSeatch";//文章搜索
    public static final String MY_COURSE_EXAM_RRESULT = BASE_URL + "/api/course/exam/examScore?";//考试成绩
    public static final String MY_EXAM_RESULT = BASE_URL + "/api/myExam/myExamScore?";//我的考试成绩
    /**
     * PASSWORD_EDIT and PASSWORD_RESET hold the same path as two separate constants; editing one
     * does not change the other.
     */
    public static final String PASSWORD_EDIT = BASE_URL + "/api/user/resetPassword";
    public static final String PASSWORD_RESET = BASE_URL + "/api/user/resetPassword";
    public static final String COURSE_LESSON = BASE_URL + "/api/course/searchCourse?queryString";
    public static final String COURSE_LESSON_SEARCH = BASE_URL + "/api/course/searchCourse";
    public static final String CKGOOD_ARTICLE = BASE_URL + "/api/ghzl/ckgoodArticle";//我的点赞接口
    public static final String CKG_ARTICLE_COMMENT = BASE_URL + "/api/courseStudent/ckgArticleComment";//我的评论接口
    public static final String CANCEL_ARTICLE_STATUS = BASE_URL + "/api/courseStudent/cancelArticleStatus";//取消点赞接口
    public static final String TOP_BOTTOM = BASE_URL + "/api/ghzl/topBottom";
    public static final String MYCLASS = BASE_URL + "/api/clazz/myClazz?";

    /**
     * Example: TIMER + STUDENT_ID + "5" + LEARNEDLOCATION + "120" + LEARNEDTIMES + "30" gives
     * ".../watchCourse?studentId=5&learnedLocation=120&learnedTimes=30".
     */
    public static final String LEARNEDLOCATION = "&learnedLocation=";
    public static final String LEARNEDTIMES = "&learnedTimes=";
    public static final String MESSAGE_CENTER = BASE_URL + "/api/msgCenter/sysMsgCenter?";//系统消息中心
    public static final String MESSAGE_DETAIL = BASE_URL + "/api/msgCenter/readMsg?";//消息详情
    public static final String BATCH_READ_MSG = BASE_URL + "/api/msgCenter/batchReadMsg?";//批量阅读消息
    public static final String CLASS_BOOK = BASE_URL + "/api/clazz/myClazzBook?";//班级教材
    public static final String CLASS_EXAM_INSTRUCTION = BASE_URL + "/api/clazz/myClazzExam?";//班级考试说明
    public static final String ENTER_CLASS_EXAM = BASE_URL + "/api/clazz/toClazzExam?";//进入班级考试
    public static final String ENTER_CLASS_EXERCISE = BASE_URL + "/api/clazz/toClazzTest?";//进入练一练
    public static final String CLASS_COMMENT = BASE_URL + "/api/clazz/myClazzAddComment?";//班级评论
    public static final String CLASS_COMMENT_INFOS = BASE_URL + "/api/clazz/myClazzComment?";//班级评论信息
    /**
     * An '&' fragment, so it must follow at least one parameter already placed after a '?'-ending
     * class endpoint.
     */
    public static final String CLASS_ID = "&classId=";
    public static final String COMMENT_APPROVE = BASE_URL + "/api/courseStudent/ckgComment?";//圈子评论点赞
    public static final String SELECTED_COURSE = BASE_URL + "/api/courseStudent/selectedCourse?";
    public static final String MY_COURSE_COUNT = BASE_URL + "/api/courseStudent/getCourseCount?";
    public static final String COURSE_STATUES = BASE_URL + "/api/courseStudent/getStatus?";//课程状态
    public static final String COURSE_IDS = "&courseIds=";
    public static final String COURSE_ID = "&courseId=";
    public static final String CANCEL_STATUES = BASE_URL + "/api/courseStudent/cancelStatus?";
    public static final String FEEDBACK = BASE_URL + "/api/feedBack/feedBack?";//意见反馈接口
    /**
     * The 'queryString=' key is already included, so the search text goes straight after it;
     * COURSE_LESSON_SEARCH is the same path with no query part.
     */
    public static final String QUERY_STRING = BASE_URL + "/api/course/searchCourse?queryString=";
    /**
     * COLLECTION and the DOWNLOAD, PRAISE and SHARE codes further down are short numeric strings,
     * not URL pieces; they are added as parameter values.
     */
    public static final String COLLECTION = "3";
    public static final String SUBMIT_PAPER = BASE_URL + "/api/submitAnswer/submitPaper?";//提交试卷
    public static final String SUBMIT_ANSWERS = BASE_URL + "/api/submitAnswer/submitSingleAnswer?";//提交答案
    /**
     * LOGIN_TIMES through DATA_TONGJI are paths only and end in '?', so callers add both a host in
     * front and a bare first parameter after.
     */
    public static final String LOGIN_TIMES = "/api/count/onlineTime?";//在线时长
    public static final String XUESHI_TIME = "/api/count/periodCount?";//学时排名
    public static final String XUEXI_JILU = "/api/count/onlineCount?";//在线记录
    public static final String DATA_TONGJI = "/api/count/learningData?";//学习数据统计
    public static final String ENTER_COURSE_EXAM = BASE_URL + "/api/course/exam/buildExam?";//进入课程考试
    public static final String ENTER_COURSE_EXERCISE = BASE_URL + "/api/course/exam/buildTest?";//进入课程练习
    public static final String ENTER_EXAM_INSTRUCTION = BASE_URL + "/api/course/exam/examInfo?";//考试说明
    public static final String MYEXAM = BASE_URL + "/api/myExam/myExam?";//我的考试列表
    public static final String MYEXAM_TEST = BASE_URL + "/api/myExam/beginMyExamTest?";//我的考试测试
    /**
     * This fragment starts with its own '?', so it must follow a path that has no query yet; after
     * a '?'-ending endpoint the result would contain "??".
     */
    public static final String TEST_PAPER_ID = "?testpaperId=";
    public static final String EXAM_RUSULT = BASE_URL + "/api/clazz/clazzScore?";
    public static final String MYCOURSE_INFO = BASE_URL + "/api/courseStudent/myCourse?";//我的课程详细信息
    public static final String MY_CLASSCOURSE = BASE_URL + "/api/clazz/myClazzCourse?";//班级课程信息
    /**
     * MY_EXAMID, STUDENT_ID, USERNAME and categoryId have no leading separator: they go straight
     * after a '?', and need an '&' in front if used later in the query.
     */
    public static final String MY_EXAMID = "myexamId=";
    public static final String BEGIN_EXAM = BASE_URL + "/api/myExam/beginMyExam?";//开始考试
    public static final String LEITAI_LIST = BASE_URL + "/api/leiTai/leitaiList?";//擂台列表
    public static final String LEITAI_DETAIL = BASE_URL + "/api/leiTai/enterLeitai?";//进入擂台详细
    public static final String LEITAI_BEGAIN_TEST = BASE_URL + "/api/leiTai/buildLeiTai?";//开始擂台测试
    public static final String LEITAI_SUBMIT_ANSWER = BASE_URL + "/api/leiTai/leitaiSubmit?";//提交擂台答案
    public static final String LEITAI_RANKING = BASE_URL + "/api/leiTai/leiRank?";//擂台排名
    /**
     * Points at an outside page, not BASE_URL, and takes no parameters here.
     */
    public static final String UPDATE_URL = "https://www.pgyer.com/ghzl";
    public static final String SAVE_PAPERS = BASE_URL + "/api/submitAnswer/savePaper?";//保存答案
    public static final String STUDENT_ID = "studentId=";
    public static final String USERNAME = "username=";
    public static final String PASSWORD = "&password=";
    /**
     * Opens the query for courseList. Example: courseList + categoryId + "7" + pageNumber + "1" +
     * pageSize + "10" gives "...courseListByCategoryId?categoryId=7&pageNumber=1&pageSize=10";
     * domain, cycle, timeScope, assembleType and best can follow in any order.
     */
    public static final String categoryId = "categoryId=";
    public static final String domain = "&domain="; //参数类型-值
    public static final String cycle = "&cycle=";   //参数级别-值
    public static final String timeScope = "&timeScope="; //开课时间，存在就传
    public static final String pageNumber = "&pageNumber=";    //当前页
    public static final String pageSize = "&pageSize=";    //页大小
    public static final String assembleType = "&assembleType=";  //参数 类型值
    public static final String best = "&best=";    //否 是否需要精品课程 值：1是
    /**
     * Ends in '?', so categoryId, which has no separator, must come directly after it, before any
     * '&' filter.
     */
    public static final String courseList = BASE_URL + "/api/course/courseListByCategoryId?";
    /**
     * TYPE, TIME and END_TIME are '&' fragments like the others, valid only after a first
     * parameter.
     */
    public static final String TYPE = "&type=";
    public static final String TIME = "&time=";
    public static final String END_TIME = "&endTime=";
    public static final String DOWNLOAD = "1";
    public static final String PRAISE = "2";
    public static final String SHARE = "4";
}
