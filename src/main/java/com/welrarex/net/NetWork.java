/*
 * Wraps the course platform's HTTP endpoints for the app, using xUtils HttpUtils for the requests
 * and Gson for the replies. Most public methods build a GET query string or a POST body and send
 * it asynchronously. When the reply arrives they parse it into a bean and hand it to the listener
 * field that the matching setter filled earlier, so that listener must be set before the reply
 * comes back. Some constructors start a request at once; getDataInfo then routes the reply by its
 * endpoint path to helpers such as getUser, processData, getMyexam or getExamResult. Those helpers
 * share the fields resources, timers, type and nowtime. Failures are mostly only logged, and no
 * listener hears of them.
 */
package com.welrarex.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.welrarex.bean.BannerImages;
import com.welrarex.bean.BaseResultBean;
import com.welrarex.bean.ClassBookInfo;
import com.welrarex.bean.ClassCommentDetails;
import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.bean.ClassExamInstructionInfo;
import com.welrarex.bean.ClazzExam;
import com.welrarex.bean.CollectionButton;
import com.welrarex.bean.CollectionInf;
import com.welrarex.bean.CollectionInfs;
import com.welrarex.bean.CourceDetailAndListBean;
import com.welrarex.bean.CourceDetailStatueBean;
import com.welrarex.bean.CourseBase;
import com.welrarex.bean.CourseComments;
import com.welrarex.bean.CourseInformationBean;
import com.welrarex.bean.CourseLesson;
import com.welrarex.bean.CourseListInfo;
import com.welrarex.bean.DataTongji;
import com.welrarex.bean.ExamInstructionBean;
import com.welrarex.bean.ExamResult;
import com.welrarex.bean.FilterCourses;
import com.welrarex.bean.HotSearchBean;
import com.welrarex.bean.LeftInfo;
import com.welrarex.bean.LeiTaiDetail;
import com.welrarex.bean.LeiTaiList;
import com.welrarex.bean.LeiTaiRanking;
import com.welrarex.bean.LeiTaiTest;
import com.welrarex.bean.LoginInf;
import com.welrarex.bean.Message;
import com.welrarex.bean.MessageDetail;
import com.welrarex.bean.MyClassBeans;
import com.welrarex.bean.MyCourceDeleteResult;
import com.welrarex.bean.MyCourseCountInfo;
import com.welrarex.bean.MyCourseInfo;
import com.welrarex.bean.MyExams;
import com.welrarex.bean.PaperSubmitResult;
import com.welrarex.bean.SubmitGoneLeiResult;
import com.welrarex.bean.Timers;
import com.welrarex.bean.TypeTitle;
import com.welrarex.bean.XueShiBean;
import com.welrarex.bean.XueXiJiLuBean;
import com.welrarex.inteface.ApproveListener;
import com.welrarex.inteface.BannerListener;
import com.welrarex.inteface.CancelStatueListener;
import com.welrarex.inteface.ClassBookInfosListener;
import com.welrarex.inteface.ClassCommentInfosListener;
import com.welrarex.inteface.ClassCommentListener;
import com.welrarex.inteface.ClassExamInstructionInfosListener;
import com.welrarex.inteface.CommenResultListener;
import com.welrarex.inteface.CommentListener;
import com.welrarex.inteface.CourseCommetListener;
import com.welrarex.inteface.CourseExamListener;
import com.welrarex.inteface.CourseListInfoListener;
import com.welrarex.inteface.CourseStatuesListener;
import com.welrarex.inteface.DataTongjiListener;
import com.welrarex.inteface.ExamInstructionListener;
import com.welrarex.inteface.FeedbackListener;
import com.welrarex.inteface.GoneleiResultListener;
import com.welrarex.inteface.LeftInfoListener;
import com.welrarex.inteface.LeftInfoListener2;
import com.welrarex.inteface.LeiTaiDetailListener;
import com.welrarex.inteface.LeiTaiListListener;
import com.welrarex.inteface.LeiTaiRankingListener;
import com.welrarex.inteface.LeiTaiTestListener;
import com.welrarex.inteface.MessageCenterListener;
import com.welrarex.inteface.MessageDetailListener;
import com.welrarex.inteface.MyCourseCountListener;
import com.welrarex.inteface.OnInitCollectionButtonCompleteListener;
import com.welrarex.inteface.OnInitCollectionInfsCompleteListener;
import com.welrarex.inteface.OnInitCourceDetailAndListBeanCompleteListener;
import com.welrarex.inteface.OnInitCourseBeanCompleteListener;
import com.welrarex.inteface.OnInitCourseInformationBeanCompleteListener;
import com.welrarex.inteface.OnInitEditPwdResponseCompleteListener;
import com.welrarex.inteface.OnInitExamResultListener;
import com.welrarex.inteface.OnInitFilterCourseListener;
import com.welrarex.inteface.OnInitHotSearchBeanCompleteListener;
import com.welrarex.inteface.OnInitLoginInfCompleteListener;
import com.welrarex.inteface.OnInitMyClassListener;
import com.welrarex.inteface.OnInitMyCourceDeleteResultCompleteListener;
import com.welrarex.inteface.OnInitMyCourseInfoCompleteListener;
import com.welrarex.inteface.OnInitMyExamListener;
import com.welrarex.inteface.OnInitTimerListener;
import com.welrarex.inteface.OnInitTipeTitleListener;
import com.welrarex.inteface.PaperSubmitListener;
import com.welrarex.inteface.QuestionCollectionListener;
import com.welrarex.inteface.XueShiListener;
import com.welrarex.inteface.XueXiJiLuListener;
import com.welrarex.util.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one slot per listener type, and each request method notifies a fixed slot, so a screen
 * sets the slot it needs and then calls the method. Several methods share a slot.
 * courseExamListener gets the result of every exam and exercise loader. commentListener gets both
 * likes and new comments. commenResultListener gets both saved papers and single answers.
 * mQuestionCollectionListener gets all three favourite operations. A listener therefore cannot
 * tell from the callback alone which request produced a reply.
 */
public class NetWork {
	public static final String TAG="NetWork";
	private BannerListener bannerListener;
	public DataTongjiListener dataTongjiListener;
	private ApproveListener approveListener;
	private CommentListener commentListener;
	private CourseStatuesListener courseStatuesListener;
	private CancelStatueListener cancelStatueListener;
	private ClassCommentListener classCommentListener;
	private ClassBookInfosListener classBookInfosListener;
	private ExamInstructionListener examInstructionListener;
	private CourseExamListener courseExamListener;
	/**
	 * Receives the raw response text from savePaper and submitAnswers, with no parsing, so the
	 * listener has to read the body itself.
	 */
	private CommenResultListener commenResultListener;
	private PaperSubmitListener paperSubmitListener;
	private LeiTaiListListener leiTaiListListener;
	private LeiTaiDetailListener leiTaiDetailListener;
	private LeiTaiTestListener leiTaiTestListener;
	private GoneleiResultListener goneleiResultListener;
	private LeiTaiRankingListener leiTaiRankingListener;
	private MessageCenterListener messageCenterListener;
	private MessageDetailListener messageDetailListener;
	private FeedbackListener feedbackListener;
	private LeftInfoListener2 leftInfoListener2;
	private MyCourseCountListener myCourseCountListener;
	private CourseCommetListener courseCommetListener;
	private ClassExamInstructionInfosListener classExamInstructionInfosListener;
	private ClassCommentInfosListener classCommentInfosListener;

	public QuestionCollectionListener getmQuestionCollectionListener() {
		return mQuestionCollectionListener;
	}
	public void setmQuestionCollectionListener(
			QuestionCollectionListener mQuestionCollectionListener) {
		this.mQuestionCollectionListener = mQuestionCollectionListener;
	}

	public FeedbackListener getFeedbackListener() {
		return feedbackListener;
	}
	public LeftInfoListener2 getLeftInfoListener2() {
		return leftInfoListener2;
	}
	public void setLeftInfoListener2(LeftInfoListener2 leftInfoListener2) {
		this.leftInfoListener2 = leftInfoListener2;
	}
	public void setFeedbackListener(FeedbackListener feedbackListener) {
		this.feedbackListener = feedbackListener;
	}
	public MessageDetailListener getMessageDetailListener() {
		return messageDetailListener;
	}
	public void setMessageDetailListener(MessageDetailListener messageDetailListener) {
		this.messageDetailListener = messageDetailListener;
	}
	public MessageCenterListener getMessageCenterListener() {
		return messageCenterListener;
	}
	public void setMessageCenterListener(
			MessageCenterListener messageCenterListener) {
		this.messageCenterListener = messageCenterListener;
	}
	public LeiTaiRankingListener getLeiTaiRankingListener() {
		return leiTaiRankingListener;
	}
	public void setLeiTaiRankingListener(LeiTaiRankingListener leiTaiRankingListener) {
		this.leiTaiRankingListener = leiTaiRankingListener;
	}
	public GoneleiResultListener getGoneleiResultListener() {
		return goneleiResultListener;
	}
	public void setGoneleiResultListener(GoneleiResultListener goneleiResultListener) {
		this.goneleiResultListener = goneleiResultListener;
	}
	public LeiTaiTestListener getLeiTaiTestListener() {
		return leiTaiTestListener;
	}
	public void setLeiTaiTestListener(LeiTaiTestListener leiTaiTestListener) {
		this.leiTaiTestListener = leiTaiTestListener;
	}
	public LeiTaiDetailListener getLeiTaiDetailListener() {
		return leiTaiDetailListener;
	}
	public void setLeiTaiDetailListener(LeiTaiDetailListener leiTaiDetailListener) {
		this.leiTaiDetailListener = leiTaiDetailListener;
	}
	public LeiTaiListListener getLeiTaiListListener() {
		return leiTaiListListener;
	}
	public void setLeiTaiListListener(LeiTaiListListener leiTaiListListener) {
		this.leiTaiListListener = leiTaiListListener;
	}
	public PaperSubmitListener getPaperSubmitListener() {
		return paperSubmitListener;
	}
	public void setPaperSubmitListener(PaperSubmitListener paperSubmitListener) {
		this.paperSubmitListener = paperSubmitListener;
	}
	public CommenResultListener getCommenResultListener() {
		return commenResultListener;
	}
	public void setCommenResultListener(CommenResultListener commenResultListener) {
		this.commenResultListener = commenResultListener;
	}
	public ExamInstructionListener getExamInstructionListener() {
		return examInstructionListener;
	}
	public void setExamInstructionListener(
			ExamInstructionListener examInstructionListener) {
		this.examInstructionListener = examInstructionListener;
	}
	public CourseExamListener getCourseExamListener() {
		return courseExamListener;
	}
	public void setCourseExamListener(CourseExamListener courseExamListener) {
		this.courseExamListener = courseExamListener;
	}
	public MyCourseCountListener getMyCourseCountListener() {
		return myCourseCountListener;
	}
	public void setMyCourseCountListener(MyCourseCountListener myCourseCountListener) {
		this.myCourseCountListener = myCourseCountListener;
	}
	public CourseCommetListener getCourseCommetListener() {
		return courseCommetListener;
	}
	public void setCourseCommetListener(CourseCommetListener courseCommetListener) {
		this.courseCommetListener = courseCommetListener;
	}

	public ClassBookInfosListener getClassBookInfosListener() {
		return classBookInfosListener;
	}

	public void setClassBookInfosListener(ClassBookInfosListener classBookInfosListener) {
		this.classBookInfosListener = classBookInfosListener;
	}

	public ClassExamInstructionInfosListener getClassExamInstructionInfosListener() {
		return classExamInstructionInfosListener;
	}

	/**
	 * Writes the same field as setClassExamInstructionInfosListener below; the two setters are
	 * interchangeable, and the getter above returns whichever value was written last.
	 */
	public void setClassExamInstructionInfosListener1(ClassExamInstructionInfosListener classExamInstructionInfosListener) {
		this.classExamInstructionInfosListener = classExamInstructionInfosListener;
	}

	public void setClassExamInstructionInfosListener(ClassExamInstructionInfosListener classExamInstructionInfosListener) {
		this.classExamInstructionInfosListener = classExamInstructionInfosListener;
	}

	public void setClassCommentInfosListener(ClassCommentInfosListener classCommentInfosListener) {
		this.classCommentInfosListener = classCommentInfosListener;
	}

	public ClassCommentListener getClassCommentListener() {
		return classCommentListener;
	}
	public void setClassCommentListener(ClassCommentListener classCommentListener) {
		this.classCommentListener = classCommentListener;
	}
	public CancelStatueListener getCancelStatueListener() {
		return cancelStatueListener;
	}
	public void setCancelStatueListener(CancelStatueListener cancelStatueListener) {
		this.cancelStatueListener = cancelStatueListener;
	}
	public CourseStatuesListener getCourseStatuesListener() {
		return courseStatuesListener;
	}
	public void setCourseStatuesListener(CourseStatuesListener courseStatuesListener) {
		this.courseStatuesListener = courseStatuesListener;
	}
	public ApproveListener getApproveListener() {
		return approveListener;
	}
	public void setApproveListener(ApproveListener approveListener) {
		this.approveListener = approveListener;
	}

	public CommentListener getCommentListener() {
		return commentListener;
	}

	public void setCommentListener(CommentListener commentListener) {
		this.commentListener = commentListener;
	}

	public OnInitCourceDetailAndListBeanCompleteListener getOnInitCourceDetailAndListBeanCompleteListener() {
		return onInitCourceDetailAndListBeanCompleteListener;
	}

	public void setOnInitCourceDetailAndListBeanCompleteListener(
			OnInitCourceDetailAndListBeanCompleteListener onInitCourceDetailAndListBeanCompleteListener) {
		this.onInitCourceDetailAndListBeanCompleteListener = onInitCourceDetailAndListBeanCompleteListener;
	}

	public void setOnInitMyCourceDeleteResultCompleteListener(
			OnInitMyCourceDeleteResultCompleteListener onInitMyCourceDeleteResultCompleteListener) {
		this.onInitMyCourceDeleteResultCompleteListener = onInitMyCourceDeleteResultCompleteListener;
	}

	public void setOnInitMyCourseInfoCompleteListener(
			OnInitMyCourseInfoCompleteListener onInitMyCourseInfoCompleteListener) {
		this.onInitMyCourseInfoCompleteListener = onInitMyCourseInfoCompleteListener;
	}

	/**
	 * Public as well as settable; getXueXiJiLu and getXueShiData read these fields only when their
	 * replies arrive, so assigning them directly or through the setters works the same way.
	 */
	public XueShiListener xueShiListener;
	public XueXiJiLuListener xueXiJiLuListener;
	/**
	 * Receives course lists from processData, and receives the current resources value when a
	 * reply is empty. Replies from getDataInfo2, getDataInfo and both searchCourse helpers arrive
	 * here.
	 */
	private OnInitFilterCourseListener onInitFilterCourseListener;
	private OnInitHotSearchBeanCompleteListener onInitHotSearchBeanCompleteListener;    //搜索热词

	private OnInitMyCourceDeleteResultCompleteListener onInitMyCourceDeleteResultCompleteListener;
	private OnInitCourceDetailAndListBeanCompleteListener onInitCourceDetailAndListBeanCompleteListener;
	/**
	 * This is the one listener the code checks for null before calling. A watchCourse reply that
	 * arrives with no listener set is still parsed into timers and then kept there.
	 */
	private OnInitTimerListener onInitTimerListener;
	private OnInitLoginInfCompleteListener onInitLoginInfCompleteListener;
	private OnInitCollectionInfsCompleteListener onInitCollectionInfsCompleteListener;
	private OnInitMyExamListener onInitMyExamListener;
	private OnInitMyClassListener onInitMyClassListener;
	private OnInitEditPwdResponseCompleteListener onInitEditPwdResponseCompleteListener;
    private QuestionCollectionListener mQuestionCollectionListener;

	public void setXueXiJiLuListener(XueXiJiLuListener xueXiJiLuListener) {
		this.xueXiJiLuListener = xueXiJiLuListener;
	}
	public void setXueShiListener(XueShiListener xueShiListener) {
		this.xueShiListener = xueShiListener;
	}
	public void setBannerListener(BannerListener bannerListener) {
		this.bannerListener = bannerListener;
	}

	public void setCourseListInfoListener(CourseListInfoListener courseListInfoListener) {
		this.courseListInfoListener = courseListInfoListener;
	}
	public void setDataTongjiListener(DataTongjiListener dataTongjiListener) {
		this.dataTongjiListener = dataTongjiListener;
	}
	/**
	 * Shared by both getCourseListDatas overloads and by getCourseListData, so a listener that
	 * starts several of these requests gets each CourseListInfo without knowing which request it
	 * came from.
	 */
	public CourseListInfoListener courseListInfoListener;
	public void setOnInitTipeTitleListener(
			OnInitTipeTitleListener onInitTipeTitleListener) {
		this.onInitTipeTitleListener = onInitTipeTitleListener;
	}

	private LeftInfoListener leftInfoListener;

	public void setOnInitCollectionButtonCompleteListener(
			OnInitCollectionButtonCompleteListener onInitCollectionButtonCompleteListener) {
		this.onInitCollectionButtonCompleteListener = onInitCollectionButtonCompleteListener;
	}

	public void setOnInitCourseBeanCompleteListener(
			OnInitCourseBeanCompleteListener onInitCourseBeanCompleteListener) {
		this.onInitCourseBeanCompleteListener = onInitCourseBeanCompleteListener;
	}

	public void setOnInitCourseInformationBeanCompleteListener(
			OnInitCourseInformationBeanCompleteListener onInitCourseInformationBeanCompleteListener) {
		this.onInitCourseInformationBeanCompleteListener = onInitCourseInformationBeanCompleteListener;
	}

	/**
	 * Replaced with a new Gson by each parsing helper. The request callbacks build their own local
	 * Gson instead, so this field only matters inside those helpers.
	 */
	private Gson gson;

	/**
	 * Lesson-type list carried from one item to the next. getMyCourseData and getCollectionData
	 * pass the current value into LessonType2 and store the returned list back here. After a call
	 * it therefore holds the list computed for the last item, and that list is the input for the
	 * first item of the next call.
	 */
	private List<String> type;
	/**
	 * The last list parsed by processData. It stays null until a non-empty course reply has been
	 * parsed on this instance. Empty replies hand this value to the filter listener as it stands:
	 * null on a fresh instance, otherwise the previous list.
	 */
	private List<FilterCourses> resources=null;
	/**
	 * Filled by getTimer. A watchCourse reply of {} passes on whatever was parsed before, which is
	 * null on a fresh instance.
	 */
	private Timers timers=null;
	private int what=0;

	private List<ClazzExam> clazzExam=null;
	/**
	 * Holds the class list most recently parsed by getMyclass; each call replaces it.
	 */
	private List<MyClassBeans> MyClassBeans = null;
	/**
	 * Both values are taken once, when the instance is created. Every lesson-type computation on
	 * this instance compares against that moment, not against the time the reply arrives. An
	 * instance kept for an hour classifies courses with a clock that is an hour old.
	 */
	private Date date = new Date();
	private long nowtime = date.getTime();
	/**
	 * Overwritten for each course in processData's loop; each course is given the list returned
	 * for it.
	 */
	List<String> type2;

    public void clazzExams(String json){
    }

    /**
     * Sends a GET with the default HttpUtils settings. The success callback does nothing with the
     * reply, so only the server-side effect of the call counts; a failure is only logged under
     * TAG.
     */
    private void getDataFromNet(String url){
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				Log.i(TAG, "请求失败！");
			}
		});
	}

	/**
	 * Creates an idle instance. No request starts until a method is called, so listeners can be
	 * set safely first.
	 */
	public NetWork() {
		
	}
	
	/**
	 * Starts the POST search from inside the constructor. onInitFilterCourseListener must be set
	 * on the new instance before the asynchronous reply is delivered, otherwise the reply handler
	 * has no listener to call.
	 */
	public NetWork(String url,String queryString) {
		getDataFromNet(url, queryString);
	}
	
	/**
	 * Starts the paged searchCourse POST from inside the constructor; the same rule about setting
	 * the filter listener quickly applies.
	 */
	public NetWork(String url,String queryString,String pageNumber,String pageSize,int flag){
		getDataFromNet(url, queryString, pageNumber, pageSize, flag);
	}
	public NetWork(String url){
		getDataFromNet(url);
	}

	/**
	 * Starts a GET to url with the three fragments appended and no separators. getDataInfo picks a
	 * parser from the endpoint path in url. So url must end exactly at the endpoint, including its
	 * '?', and the fragments carry the whole query text, such as 'studentId=5' and '&courseId=9'.
	 */
	public NetWork(String url,String params1,String params2,String params3) {
		getDataInfo(url,params1,params2,params3);
	}
	/**
	 * Starts the filtered course query from inside the constructor; getDataInfo2 handles the reply
	 * only when url matches the filterCourse endpoint.
	 */
	public NetWork(String url,String campusidtext, String gradetext, String subjecttext,String isfree,String classtime,String subjectId) {
		getDataInfo2(url,campusidtext,gradetext, subjecttext,isfree,classtime,subjectId);
	}

	/**
	 * Appends the six fragments to url with no separators, so each fragment must carry its own
	 * '?', '&' and 'name='. For example, url plus '?a=1' plus '&b=2' forms one query string. Only
	 * a url exactly equal to the filterCourse endpoint, written without '?', has its reply
	 * handled. Replies for any other url are dropped, and so are failures.
	 */
	private void getDataInfo2(final String url, String campusidtext, String gradetext, String subjecttext,String isfree,String classtime,String subjectId) {
		// The int argument is the xUtils connection timeout in milliseconds. Unlike its
		// neighbours, this method sets no cache expiry.
		HttpUtils httpUtils=new HttpUtils(1000);
		StringBuffer str=new StringBuffer();
		str.append(url);
		str.append(campusidtext);
		str.append(gradetext);
		str.append(subjecttext);
		str.append(isfree);
		str.append(classtime);
		str.append(subjectId);
		httpUtils.send(HttpMethod.GET, str.toString(), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if(url.equals("http://api.courses.example/api/course/filterCourse")){
					// The comparison is literal: only the exact two-character body [] counts as
					// empty and hands the current resources on. Any other body, including one with
					// surrounding whitespace, goes to processData.
					if(!responseInfo.result.equals("[]")){
						processData(responseInfo.result);
					}else{
						onInitFilterCourseListener.getFilterCourse(resources);
					}
				}
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
			}
		});
	}

	public void setLeftInfoListener(LeftInfoListener leftInfoListener) {
		this.leftInfoListener = leftInfoListener;
	}

	/**
	 * Sends ids, studentId and type as form fields in the body of a POST. The reply is parsed as a
	 * BaseResultBean. Both success and failure go to mQuestionCollectionListener, which must be
	 * set first; the failure path passes on the xUtils error message.
	 */
	public void delCollection(final String ids, int studentId, int type){
		HttpUtils httpUtils = new HttpUtils();
		// Sets, in milliseconds, how long xUtils may reuse a cached reply for requests from this
		// HttpUtils; POST bodies such as this one still go out as given.
		httpUtils.configCurrentHttpCacheExpiry(500);
		RequestParams requestParams = new RequestParams();
		// Concatenation with an empty string turns each value into text, so an int 42 is sent as
		// "42" and a null ids is sent as the four letters null.
		requestParams.addBodyParameter("ids",""+ ids);
		requestParams.addBodyParameter("studentId",""+ studentId);
		requestParams.addBodyParameter("type", "" + type);
		httpUtils.send(HttpMethod.POST, "http://api.courses.example/api/courseStudent/delCollection", requestParams, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				LogUtil.i("请求删除我的收藏接口成功");
				Gson gson = new Gson();
				BaseResultBean baseResultBean = gson.fromJson(responseInfo.result,BaseResultBean.class);
				mQuestionCollectionListener.getCollectionInfoSuccess(baseResultBean);
			}

			@Override
			public void onFailure(HttpException e, String s) {

				LogUtil.i("请求删除我的收藏接口失败");
				mQuestionCollectionListener.getCollectionInfoError(s);
			}
		});
	}
	/**
	 * Removes one question from the favourites with a POST of questionId and studentId. It shares
	 * BaseResultBean parsing and mQuestionCollectionListener with delCollection and
	 * savaQuestionFavorite.
	 */
	public void cancleQuestionFavarite(final String questionId, int studentId){
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(500);
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("questionId",""+ questionId);
		requestParams.addBodyParameter("studentId",""+ studentId);
		httpUtils.send(HttpMethod.POST, "http://api.courses.example/api/question/cancleQuestionFavarite", requestParams, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				LogUtil.i("请求取消题目收藏接口成功");
				Gson gson = new Gson();
				BaseResultBean baseResultBean = gson.fromJson(responseInfo.result,BaseResultBean.class);
				mQuestionCollectionListener.getCollectionInfoSuccess(baseResultBean);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				LogUtil.i("请求取消题目收藏接口失败");
				mQuestionCollectionListener.getCollectionInfoError(s);
			}
		});
	}
	/**
	 * Adds a question to the favourites. The four values go into the POST body; the logged
	 * query-string form of the same values is only for reading in the log, and the request itself
	 * does not use it.
	 */
	public void savaQuestionFavorite(int testpaperId ,int studentId, int questiondId, String type){
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(500);
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("testpaperId",""+ testpaperId);
		requestParams.addBodyParameter("studentId",""+ studentId);
		requestParams.addBodyParameter("questionId",""+questiondId);
		requestParams.addBodyParameter("type", "" + type);
		LogUtil.e("url=  http://api.courses.example/api/question/savaQuestionFavorite?"+"testpaperId="+testpaperId+"&"+"studentId="+studentId+"&"+"questionId="+questiondId+"&"+"type="+type);
		httpUtils.send(HttpMethod.POST, "http://api.courses.example/api/question/savaQuestionFavorite", requestParams, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				LogUtil.i("请求题目收藏接口成功"+responseInfo.result);
				Gson gson = new Gson();
				BaseResultBean baseResultBean = gson.fromJson(responseInfo.result, BaseResultBean.class);
				mQuestionCollectionListener.getCollectionInfoSuccess(baseResultBean);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				LogUtil.i("请求题目收藏接口失败");
				mQuestionCollectionListener.getCollectionInfoError(s);
			}
		});
	}
	/**
	 * Marks several messages as read with a GET. msgIds goes into the query exactly as given, so
	 * it must already be in the form the server expects. The raw reply goes to approveListener
	 * without parsing, and failure is only logged.
	 */
	public void batchReadMsg(int studentId,String msgIds){
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(500);
		String url = "http://api.courses.example/api/msgCenter/batchReadMsg?" +"studentId="+studentId+"&msgIds="+msgIds;
		LogUtil.i("获取批量阅读消息接口url:"+url);
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				LogUtil.i("请求批量阅读消息接口成功");
				approveListener.getApproveInfo(responseInfo.result);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				LogUtil.i("请求批量阅读消息接口失败");
			}
		});
	}
	/**
	 * Sends a GET to a URL built by the caller and ignores the reply body; failures are silent.
	 * Only the server-side effect of the call matters here.
	 */
	public void getLoginTimes(String url) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		Log.e("登录时长","url="+url);
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.e("","请求成功!");
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
			}
		});
	}

	/**
	 * GETs a URL built by the caller, parses the reply as XueXiJiLuBean and hands it to
	 * xueXiJiLuListener, which must be set first. A failure is only logged.
	 */
	public void getXueXiJiLu(String url) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		Log.e("学习记录","url="+url);
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("","学时请求成功!");
				Gson gson = new Gson();
				XueXiJiLuBean mxueXiJiLuBean = gson.fromJson(responseInfo.result,XueXiJiLuBean.class);
				xueXiJiLuListener.getXueXiJiLuData(mxueXiJiLuBean);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				Log.i("","学时请求失败!");
			}
		});
	}

	/**
	 * Same flow as getXueXiJiLu, except the reply is parsed as XueShiBean and goes to
	 * xueShiListener.
	 */
	public void getXueShiData(String url) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		Log.i("","url="+url);
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("","学时请求成功!");
				Gson gson = new Gson();
				XueShiBean mXueShiBean = gson.fromJson(responseInfo.result,XueShiBean.class);
				xueShiListener.getXueShiData(mXueShiBean);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				Log.i("","学时请求失败!");
			}
		});
	}

	/**
	 * Sends a GET to a URL built by the caller; both outcomes are only logged, so nothing in the
	 * app is updated from the reply.
	 */
	public void getwatchTimes(String url) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		Log.i("","url="+url);
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("","听课计时请求成功!");
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				Log.i("","听课计时请求失败!");
			}
		});
	}
	/**
	 * Same fire-and-forget pattern as getwatchTimes: the reply is logged and otherwise ignored,
	 * and a failure leaves no trace.
	 */
	public void getInitWatch(String url) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		Log.i("","url="+url);
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("","初始化请求成功!!!!!!!");
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
			}
		});
	}

	/**
	 * Asks for the banners with the fixed query type=2. The reply is parsed as BannerImages for
	 * bannerListener; failure is silent.
	 */
	public void getBanner(){
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		Log.e("","url="+"http://api.courses.example/api/course/getBanners?type=2");
		httpUtils.send(HttpMethod.GET, "http://api.courses.example/api/course/getBanners?type=2", new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				BannerImages bannerImages = gson.fromJson(responseInfo.result, BannerImages.class);
				bannerListener.getBannerInfo(bannerImages);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
			}
		});
	}

	/**
	 * Pages through filterCourse, passing studentId as well as best, pageNumber and pageSize. The
	 * page values are strings and go into the query as written, so "1" and "10" ask for the first
	 * ten entries.
	 */
	public void getCourseListDatas(String best, String pageNumber, String pageSize, int studentId){
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/course/filterCourse?");
		sbBuffer.append("best=" + best);
		sbBuffer.append("&pageNumber=" + pageNumber);
		sbBuffer.append("&pageSize=" + pageSize);
		sbBuffer.append("&studentId=" + studentId);
		String url = sbBuffer.toString();
		LogUtil.e("getCourseListDatas  url="+url);
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson=new Gson();
				CourseListInfo courseListInfo=gson.fromJson(responseInfo.result,CourseListInfo.class);
				courseListInfoListener.getCourseListinfo(courseListInfo);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {

			}
		});
	}

	/**
	 * Same request as the overload above but without a studentId parameter; the reply goes to the
	 * same courseListInfoListener.
	 */
	public void getCourseListDatas(String best, String pageNumber, String pageSize){
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(10000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/course/filterCourse?");
		sbBuffer.append("best=" + best);
		sbBuffer.append("&pageNumber=" + pageNumber);
		sbBuffer.append("&pageSize=" + pageSize);
		String url = sbBuffer.toString();
		LogUtil.e("getCourseListDatas  url="+url);
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson=new Gson();
				CourseListInfo courseListInfo=gson.fromJson(responseInfo.result,CourseListInfo.class);
				courseListInfoListener.getCourseListinfo(courseListInfo);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {

			}
		});
	}
	/**
	 * Lists the courses of one category, passing id as categoryId. This call uses a 1000 ms cache
	 * expiry where the filterCourse overloads use 10000 ms.
	 */
	public void getCourseListData(String id, String pageNumber, String pageSize) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/course/courseListByCategoryId?");
		sbBuffer.append("categoryId=" + id);
		sbBuffer.append("&pageNumber=" + pageNumber);
		sbBuffer.append("&pageSize=" + pageSize);
		String url = sbBuffer.toString();
		LogUtil.i("根据分类获取课程接口 url="+url);
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				CourseListInfo courseListInfo = gson.fromJson(responseInfo.result, CourseListInfo.class);
				courseListInfoListener.getCourseListinfo(courseListInfo);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {

			}
		});

	}


	/**
	 * Sends the feedback text and contact in the query of a GET. On success the listener gets the
	 * fixed string "sucess" instead of the response body; a failure is only logged.
	 */
	public void getFeedback(int studentId, String info, String contact) {

		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/feedBack/feedBack?");
		sbBuffer.append("studentId="+studentId);
		sbBuffer.append("&info="+info);
		sbBuffer.append("&contact="+contact);
		String url = sbBuffer.toString();
		LogUtil.i("获取意见反馈信息获取url:"+url);
		// Only spaces are escaped. Other characters in info or contact are sent as they are, so an
		// '&' in the text would start a new query parameter.
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("请求意见反馈信息数据成功");
				feedbackListener.getFeedback("sucess");
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求意见反馈信息数据失败");
			}
		});
	}

	/**
	 * Reads one message: a GET with studentId and msgId whose reply, parsed as MessageDetail, goes
	 * to messageDetailListener.
	 */
	public void getMessageDetail(int studentId, int msgid) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/msgCenter/readMsg?");
		sbBuffer.append("studentId="+studentId);
		sbBuffer.append("&msgId="+msgid);
		String url = sbBuffer.toString();
		LogUtil.i("获取阅读消息详细接口url:"+url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("请求阅读消息详细接口数据成功");
				Gson gson = new Gson();
				MessageDetail messagerDetail = gson.fromJson(responseInfo.result,MessageDetail.class);
				messageDetailListener.getMessageDetail(messagerDetail);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求阅读消息详细接口数据失败");
			}
		});
	}


	/**
	 * Fetches the message-centre summary for one student, parsed as Message and handed to
	 * messageCenterListener.
	 */
	public void getMessageCenter(int studentId) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/msgCenter/sysMsgCenter?");
		sbBuffer.append("studentId="+studentId);
		String url = sbBuffer.toString();
		LogUtil.i("获取消息提醒接口信息获取url:"+url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("请求消息提醒接口信息数据成功");
				Gson gson = new Gson();
				Message message = gson.fromJson(responseInfo.result,Message.class);
				messageCenterListener.getMessageCenter(message);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求消息提醒接口信息数据失败");
			}
		});
	}


	/**
	 * Fetches the ranking for one leitaiId, parsed as LeiTaiRanking and handed to
	 * leiTaiRankingListener.
	 */
	public void getLeiTaiRanking(int studentId, int leitaiId) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/leiTai/leiRank?");
		sbBuffer.append("studentId="+studentId);
		sbBuffer.append("&leitaiId="+leitaiId);
		String url = sbBuffer.toString();
		LogUtil.i("获取攻擂排行榜信息获取url:"+url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("请求攻擂排行榜信息数据成功");
				Gson gson = new Gson();
				LeiTaiRanking leiTaiRanking = gson.fromJson(responseInfo.result,LeiTaiRanking.class);
				leiTaiRankingListener.getLeiTaiRanking(leiTaiRanking);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求攻擂排行榜信息数据失败");
			}
		});
	}


	/**
	 * Loads the course categories from a different server than the one the other methods call. The
	 * reply is parsed as LeftInfo and goes to leftInfoListener, not to leftInfoListener2.
	 */
	public void getCourseCategoryList(){
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		httpUtils.send(HttpMethod.GET, "http://203.0.113.10:7777/zxupapi/api/course/courseCategoryList", new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				LeftInfo leftInfo = gson.fromJson(responseInfo.result,LeftInfo.class);
				leftInfoListener.getLeftInfo(leftInfo);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {

			}
		});
	}
	/**
	 * Same category request against the main server. Its LeftInfo goes to leftInfoListener2, so
	 * the two variants can feed two screens independently.
	 */
	public void getCourseCategoryList2(){
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		LogUtil.e("获取到的新课程url为:"+"http://api.courses.example/api/course/courseCategoryList");
		httpUtils.send(HttpMethod.GET, "http://api.courses.example/api/course/courseCategoryList", new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				LeftInfo leftInfo = gson.fromJson(responseInfo.result,LeftInfo.class);
				leftInfoListener2.getLeftInfo(leftInfo);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {

			}
		});
	}

	/**
	 * Reports a finished leitai round; countRight is sent under the query name rightCount. The
	 * reply is parsed as SubmitGoneLeiResult for goneleiResultListener.
	 */
	public void submitGongleiAnswers(int studentId, int leitaiId, int usedTime,
									 int countRight, int totalScore) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/leiTai/leitaiSubmit?");
		sbBuffer.append("studentId="+studentId);
		sbBuffer.append("&leitaiId="+leitaiId);
		sbBuffer.append("&usedTime="+usedTime);
		sbBuffer.append("&rightCount="+countRight);
		sbBuffer.append("&totalScore="+totalScore);
		String url = sbBuffer.toString();
		LogUtil.i("获取提交攻擂结果信息获取url:"+url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("请求提交攻擂结果信息数据成功");
				Gson gson = new Gson();
				SubmitGoneLeiResult submitGoneLeiResult = gson.fromJson(responseInfo.result,SubmitGoneLeiResult.class);
				goneleiResultListener.getGongleiResult(submitGoneLeiResult);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求提交攻擂结果信息数据失败");
			}
		});
	}


	/**
	 * Builds the question set for one leitai round; the reply is parsed as LeiTaiTest and handed
	 * to leiTaiTestListener.
	 */
	public void buildLeiTaiTest(int studentId, int leitaiId) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/leiTai/buildLeiTai?");
		sbBuffer.append("studentId="+studentId);
		sbBuffer.append("&leitaiId="+leitaiId);
		String url = sbBuffer.toString();
		LogUtil.i("获取进入擂台，开始答题接口信息获取url:" + url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("请求进入擂台，开始答题接口信息数据成功");
				Gson gson = new Gson();
				LeiTaiTest leiTaiTest = gson.fromJson(responseInfo.result,LeiTaiTest.class);
				leiTaiTestListener.getLeiTaiTest(leiTaiTest);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求进入擂台，开始答题接口信息数据失败");
			}
		});
	}

	/**
	 * Fetches the description shown before entering a leitai, parsed as LeiTaiDetail for
	 * leiTaiDetailListener.
	 */
	public void getLeiTaiDetail(int studentId, int leitaiId) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/leiTai/enterLeitai?");
		sbBuffer.append("studentId="+studentId);
		sbBuffer.append("&leitaiId="+leitaiId);
		String url = sbBuffer.toString();
		LogUtil.i("获取进入擂台说明页面信息获取url:"+url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("请求进入擂台说明页面信息数据成功");
				Gson gson = new Gson();
				LeiTaiDetail leiTaiDetail = gson.fromJson(responseInfo.result,LeiTaiDetail.class);
				leiTaiDetailListener.getLeiTaiDetail(leiTaiDetail);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求进入擂台说明页面数据失败");
			}
		});
	}

	/**
	 * Fetches the leitai list for one student; the reply must be a top-level JSON array.
	 */
	public void getLeiTaiList(int studentId) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/leiTai/leitaiList?");
		sbBuffer.append("studentId="+studentId);
		String url = sbBuffer.toString();
		LogUtil.i("获取擂台列表接口信息获取url:"+url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("请求擂台列表接口信息数据成功");
				Gson gson = new Gson();
				LeiTaiList[] leiTaiLists = gson.fromJson(responseInfo.result,LeiTaiList[].class);
				// Copying into a new ArrayList gives the listener a list it can grow or shrink;
				// the list from Arrays.asList alone has a fixed size.
				ArrayList<LeiTaiList> leiTaiListArrayList = new ArrayList<LeiTaiList>(Arrays.asList(leiTaiLists));
				leiTaiListListener.getLeiTaiList(leiTaiListArrayList);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求擂台列表接口数据失败");
			}
		});
	}

	/**
	 * Hands in a finished test paper with studentId, testpaperId and usedTime. The reply is parsed
	 * as PaperSubmitResult for paperSubmitListener.
	 */
	public void submitPaper(int studentId, int testPapeId, int usedTime) {

		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/submitAnswer/submitPaper?");
		sbBuffer.append("studentId="+studentId);
		sbBuffer.append("&testpaperId="+testPapeId);
		sbBuffer.append("&usedTime="+usedTime);
		String url = sbBuffer.toString();
		LogUtil.e("获取最终提交试卷信息获取url:"+url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("请求最终提交试卷信息数据成功");
				Gson gson = new Gson();
				PaperSubmitResult paperSubmitResult = gson.fromJson(responseInfo.result, PaperSubmitResult.class);
				paperSubmitListener.getPaperSubmitResult(paperSubmitResult);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求最终提交试卷	数据失败");
			}
		});
	}

	/**
	 * Sends the same three values as submitPaper but to savePaper. The raw reply goes to
	 * commenResultListener, which it shares with submitAnswers.
	 */
	public void savePaper(int studentId, int testPapeId, int usedTime) {

		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/submitAnswer/savePaper?");
		sbBuffer.append("studentId="+studentId);
		sbBuffer.append("&testpaperId="+testPapeId);
		sbBuffer.append("&usedTime="+usedTime);
		String url = sbBuffer.toString();
		LogUtil.e("获取保存，暂停考试信息获取url:"+url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("请求保存，暂停考试信息数据成功");
				commenResultListener.getCommentResult(responseInfo.result);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求保存，暂停考试数据失败");
			}
		});
	}

	/**
	 * Sends one answer, o, as myAnswer for one question of a paper. Spaces become %20 but the
	 * answer is otherwise unescaped, and the raw reply goes to commenResultListener.
	 */
	public void submitAnswers(int studentId, int questiondId, int testpaperId, String o) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/submitAnswer/submitSingleAnswer?");
		sbBuffer.append("studentId="+studentId);
		sbBuffer.append("&questionId="+questiondId);
		sbBuffer.append("&testpaperId="+testpaperId);
		sbBuffer.append("&myAnswer="+o);
		String url = sbBuffer.toString();
		LogUtil.i("获取提交选项答案信息获取url:"+url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("请求提交选项答案信息数据成功");
				commenResultListener.getCommentResult( responseInfo.result);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求提交选项答案数据失败");
			}
		});
	}

	/**
	 * Fetches the instructions for a course exam, parsed as ExamInstructionBean for
	 * examInstructionListener.
	 */
	public void getExamInfoInstruction(int courseId, int studentId) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/course/exam/examInfo?");
		sbBuffer.append("courseId="+courseId);
		sbBuffer.append("&studentId="+studentId);
		String url = sbBuffer.toString();
		LogUtil.e("获取进入说明页面接口信息获取url:"+url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				ExamInstructionBean examInstructionBean = gson.fromJson(responseInfo.result,ExamInstructionBean.class);
				LogUtil.i("请求进入说明页面接口信息数据成功");
				examInstructionListener.getExamInstruction(examInstructionBean);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求进入说明页面接口信息数据失败");
			}
		});

	}

	/**
	 * Opens a class practice test. The reply is parsed as ClassExamInfoBase and goes to
	 * courseExamListener, the same slot as every other exam loader below.
	 */
	public void getClassExercise(int classId, int studentId) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/clazz/toClazzTest?");
		sbBuffer.append("classId="+classId);
		sbBuffer.append("&studentId="+studentId);
		String url = sbBuffer.toString();
		LogUtil.i("获取进入班级练习url:"+url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				ClassExamInfoBase classExamInfoBase = gson.fromJson(responseInfo.result,ClassExamInfoBase.class);
				LogUtil.i("请求进入班级练习数据成功");
				courseExamListener.getCourseExamInfo(classExamInfoBase);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求进入班级练习数据失败");
			}
		});
	}

	/**
	 * Same as getClassExercise but calls toClazzExam, so the same listener receives a class exam
	 * instead of a practice test.
	 */
	public void getClassExamInfo(int classId, int studentId) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/clazz/toClazzExam?");
		sbBuffer.append("classId="+classId);
		sbBuffer.append("&studentId="+studentId);
		String url = sbBuffer.toString();
		LogUtil.i("获取进入班级考试信息获取url:"+url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				ClassExamInfoBase classExamInfoBase = gson.fromJson(responseInfo.result,ClassExamInfoBase.class);
				LogUtil.i("请求进入班级考试信息数据成功");
				courseExamListener.getCourseExamInfo(classExamInfoBase);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求进入班级考试信息数据失败");
			}
		});
	}

	/**
	 * Loads a paper by its testpaperId, given as a string, and delivers it as ClassExamInfoBase
	 * through courseExamListener.
	 */
	public void getDaJuan(final String testpaperId){
		StringBuffer sbBuffer = new StringBuffer();
     	sbBuffer.append("http://api.courses.example/api/paperResult/testPaper?");
		sbBuffer.append("testpaperId="+testpaperId);
		String url = sbBuffer.toString();
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		LogUtil.e("获取进入班级考试url:"+url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				ClassExamInfoBase classExamInfoBase = gson.fromJson(responseInfo.result, ClassExamInfoBase.class);
				LogUtil.i("请求进入班级考试数据成功"+classExamInfoBase);
				courseExamListener.getCourseExamInfo(classExamInfoBase);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求进入班级考试数据失败");
			}
		});
	}

	/**
	 * Chooses the endpoint by type. type 1 builds a course practice test, sending the id as
	 * courseId. Any other value begins a my-exam practice, sending the same id as myexamId.
	 * Example: type 2 with id 7 sends myexamId=7.
	 */
	public void getCourseExerciseInfo(int courseId, int studentId, int type) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		if(type==1){
			sbBuffer.append("http://api.courses.example/api/course/exam/buildTest?");
			sbBuffer.append("courseId="+courseId);
			sbBuffer.append("&studentId="+studentId);

		}else{
			sbBuffer.append("http://api.courses.example/api/myExam/beginMyExamTest?");
			sbBuffer.append("myexamId="+courseId);
			sbBuffer.append("&studentId="+studentId);
		}
		String url = sbBuffer.toString();
		LogUtil.e("获取课程练习信息获取url:"+url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				ClassExamInfoBase classExamInfoBase = gson.fromJson(responseInfo.result,ClassExamInfoBase.class);
				LogUtil.i("请求课程练习信息数据成功");
				courseExamListener.getCourseExamInfo(classExamInfoBase);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求课程练习信息数据失败");
			}
		});
	}

	/**
	 * Same split as getCourseExerciseInfo, but for exams: type 1 calls buildExam with courseId,
	 * any other type calls beginMyExam with myexamId.
	 */
	public void getCourseExamInfo(int courseId, int studentId, int type) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		if(type==1){
			sbBuffer.append("http://api.courses.example/api/course/exam/buildExam?");
			sbBuffer.append("courseId="+courseId);
			sbBuffer.append("&studentId="+studentId);
		}else{
			sbBuffer.append("http://api.courses.example/api/myExam/beginMyExam?");
			sbBuffer.append("myexamId="+courseId);
			sbBuffer.append("&studentId="+studentId);
		}
		String url = sbBuffer.toString();
		LogUtil.i("获取进入课程考试url:"+url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				ClassExamInfoBase classExamInfoBase = gson.fromJson(responseInfo.result, ClassExamInfoBase.class);
				LogUtil.i("请求进入课程考试数据成功");
				courseExamListener.getCourseExamInfo(classExamInfoBase);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求进入课程考试数据失败");
			}
		});
	}

	/**
	 * Three-way choice by type. 1 opens a class exam, with the id sent as classId. 0 begins a
	 * my-exam, with the id sent as myexamId. Every other value builds a course exam, with the id
	 * sent as courseId. Example: type 5 with id 12 calls buildExam with courseId=12.
	 */
	public void getExamInfo(int courseId, int studentId, int type) {
		StringBuffer sbBuffer = new StringBuffer();
		if(type==1){
			sbBuffer.append("http://api.courses.example/api/clazz/toClazzExam?");
			sbBuffer.append("&classId="+courseId);
			sbBuffer.append("&studentId="+studentId);
		}else if(type==0){
			sbBuffer.append("http://api.courses.example/api/myExam/beginMyExam?");
			sbBuffer.append("myexamId="+courseId);
			sbBuffer.append("&studentId="+studentId);
		}else
		{
			sbBuffer.append("http://api.courses.example/api/course/exam/buildExam?");
			sbBuffer.append("courseId="+courseId);
			sbBuffer.append("&studentId="+studentId);
		}
		String url = sbBuffer.toString();
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		LogUtil.e("获取进入班级考试url:"+url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				ClassExamInfoBase classExamInfoBase = gson.fromJson(responseInfo.result,ClassExamInfoBase.class);
				LogUtil.i("请求进入班级考试数据成功"+classExamInfoBase);
				courseExamListener.getCourseExamInfo(classExamInfoBase);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求进入班级考试数据失败");
			}
		});
	}

	/**
	 * Fetches the student's course counts, parsed as MyCourseCountInfo for myCourseCountListener.
	 */
	public void getMyCourseCount(int studentId) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/courseStudent/getCourseCount?");
		sbBuffer.append("studentId="+studentId);
		String url = sbBuffer.toString();
		LogUtil.i("获取我的课程数目信息获取url:"+url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				MyCourseCountInfo myCourseCountInfo = gson.fromJson(responseInfo.result,MyCourseCountInfo.class);
				LogUtil.i("请求获取我的课程数目信息数据成功");
				myCourseCountListener.getMyCourseCountInfo(myCourseCountInfo);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求获取我的课程数目数据失败");
			}
		});
	}

	/**
	 * Pages through one course's comments; courseId is sent under the name id. The reply is parsed
	 * as CourseComments for courseCommetListener.
	 */
	public void getCourseComment(int courseId, int studentId, int pageNumber, int pageSize) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/course/courseComment?");
		sbBuffer.append("id="+courseId);
		sbBuffer.append("&studentId="+studentId);
		sbBuffer.append("&pageNumber="+pageNumber);
		sbBuffer.append("&pageSize="+pageSize);
		String url = sbBuffer.toString();
		LogUtil.e("获取课程评论信息获取url:"+url);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				CourseComments courseComments = gson.fromJson(responseInfo.result,CourseComments.class);
				LogUtil.i("请求获取课程评论信息数据成功");
				courseCommetListener.getCourseComments(courseComments);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求获取课程评论信息数据失败");
			}
		});

	}

	/**
	 * Fetches the exam summary for one class. Unlike its neighbours it skips the space escaping,
	 * which makes no difference here because only ints are appended.
	 */
	public void getClassExamInstructionInfo(int studentId, int classId) {

		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/clazz/myClazzExam?");
		sbBuffer.append("studentId="+studentId);
		sbBuffer.append("&classId="+classId);
		String url = sbBuffer.toString();
		LogUtil.i("获取班级考试说明信息获取url:http://api.courses.example/api/clazz/myClazzExam?"+"studentId="+studentId+"&classId="+classId);
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				ClassExamInstructionInfo classExamInstructionInfo = gson.fromJson(responseInfo.result,ClassExamInstructionInfo.class);
				LogUtil.i("请求获取班级考试说明信息数据成功="+responseInfo.result);
				// The slot is filled by either of the two class-exam setters; it must be set
				// before this reply arrives.
				classExamInstructionInfosListener.getClassExamInfo(classExamInstructionInfo);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求获取班级考试说明信息数据失败");
			}
		});
	}

	/**
	 * Pages through a class's address book. The reply must be a top-level JSON array, and it is
	 * copied into a resizable list for classBookInfosListener.
	 */
	public void getClassBookInfo(int studentId, int classId,int pageNumber,int pageSize) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/clazz/myClazzBook?");
		sbBuffer.append("studentId="+studentId);
		sbBuffer.append("&classId="+classId);
		sbBuffer.append("&pageNumber="+pageNumber);
		sbBuffer.append("&pageSize="+pageSize);
		String url = sbBuffer.toString();
		LogUtil.i("获取班级通讯录信息获取url:http://api.courses.example/api/clazz/myClazzBook?"+"studentId="+studentId+"&classId="+classId+"&pageNumber="+pageNumber+"&pageSize="+pageSize);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				ClassBookInfo[] classBookInfoList = gson.fromJson(responseInfo.result,ClassBookInfo[].class);
				LogUtil.i("请求获取班级通讯录信息数据成功");
				ArrayList<ClassBookInfo> classBookInfoArrayList = new ArrayList<ClassBookInfo>(Arrays.asList(classBookInfoList));
				classBookInfosListener.getClassBookInfosResult(classBookInfoArrayList);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求获取班级通讯录信息数据失败");
			}
		});

	}

	/**
	 * Pages through a class's comments, parsed as ClassCommentDetails for
	 * classCommentInfosListener, whose only setter is setClassCommentInfosListener.
	 */
	public void getClassComments(int studentId, int classId,int pageNumber,int pageSize) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/clazz/myClazzComment?");
		sbBuffer.append("studentId="+studentId);
		sbBuffer.append("&classId="+classId);
		sbBuffer.append("&pageNumber="+pageNumber);
		sbBuffer.append("&pageSize="+pageSize);
		String url = sbBuffer.toString();
		LogUtil.i("班级评论列表信息获取url:http://api.courses.example/api/clazz/myClazzComment?"+"studentId="+studentId+"&classId="+classId+"&pageNumber="+pageNumber+"&pageSize="+pageSize);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				ClassCommentDetails classCommentDetails = gson.fromJson(responseInfo.result,ClassCommentDetails.class);
				LogUtil.i("请求班级评论列表信息数据成功");
				classCommentInfosListener.getClassCommentInfosResult(classCommentDetails);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求班级评论列表信息数据失败");
			}
		});
	}

	/**
	 * Posts a class comment through a GET query. The content has only its spaces escaped, and the
	 * raw reply goes to classCommentListener.
	 */
	public void doingClassComment(int studentId, int classId, String comment) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/clazz/myClazzAddComment?");
		sbBuffer.append("studentId="+studentId);
		sbBuffer.append("&classId="+classId);
		sbBuffer.append("&content="+comment);
		String url = sbBuffer.toString();
		LogUtil.i("班级评论获取url:http://api.courses.example/api/clazz/myClazzAddComment?"+"studentId="+studentId+"&classId="+classId+"&content="+comment);
		url = url.replace(" ","%20");
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("请求班级评论数据成功");
				classCommentListener.getClassCommentResult(responseInfo.result);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求班级评论数据失败");
			}
		});
	}
	/**
	 * Sends the four values as text, with staues going out under the name type. The raw reply goes
	 * to cancelStatueListener.
	 */
	public void cancelStatues(String studentId, String courseId, String commentId, String staues) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/courseStudent/cancelStatus?");
		sbBuffer.append("studentId="+studentId);
		sbBuffer.append("&courseId="+courseId);
		sbBuffer.append("&commentId="+commentId);
		sbBuffer.append("&type="+staues);
		String url = sbBuffer.toString();
		LogUtil.i("获取url:http://api.courses.example/api/courseStudent/cancelStatus?"+"studentId="+studentId+"&courseId="+courseId+"&commentId="+commentId+"&type="+staues);
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("请求取消状态数据成功");
				cancelStatueListener.getCancelStatueResult(responseInfo.result);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("请求取消状态数据失败");
			}
		});
	}

	/**
	 * Likes a comment with studentId, courseId and commentId. The raw reply goes to
	 * commentListener, the slot that doingComment also uses.
	 */
	public void doingApprove(int studentId, int courseId, int commentId, String o) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append("http://api.courses.example/api/courseStudent/ckgComment?");
		sbBuffer.append("studentId="+studentId);
		sbBuffer.append("&courseId="+courseId);
		sbBuffer.append("&commentId="+commentId);
		String url = sbBuffer.toString();
		LogUtil.i("url:http://api.courses.example/api/courseStudent/ckgComment?"+"studentId="+studentId+"courseId="+courseId+"&commentId="+commentId);
		httpUtils.send(HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("获取点赞数据成功:"+responseInfo.result);
				commentListener.getCommentResult(responseInfo.result);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("获取点赞数据失败");
			}
		});
	}

	/**
	 * Parses a watchCourse body into the timers field, replacing any earlier value.
	 */
	public void getTimer(String result) {
		gson=new Gson();
		this.timers=gson.fromJson(result, Timers.class);
	}

	/**
	 * Posts a new course comment as form fields. The raw reply goes to commentListener.
	 */
	public void doingComment(int studentId, int courseId, String comment) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		// The literal is 59 characters long, and index 58 is its '?', which the substring call
		// cuts off. Editing the literal means recounting that index.
		String api = "http://api.courses.example/api/courseStudent/courseComment?";
		// drops the trailing "?" before the POST
		api = api.substring(0, 58);
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("studentId", ""+studentId);
		requestParams.addBodyParameter("courseId", ""+courseId);
		requestParams.addBodyParameter("content", ""+comment);
		LogUtil.i("api=" + api);
		httpUtils.send(HttpMethod.POST, api, requestParams, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("获取评论数据成功");
				String data=responseInfo.result;
				commentListener.getCommentResult(data);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("获取评论数据失败");
			}
		});

	}

	/**
	 * Fetches a course's details by sending lessonId as id. The reply is parsed as
	 * CourceDetailAndListBean and handed to onInitCourceDetailAndListBeanCompleteListener.
	 */
	public void getLessonDetail(int studentId, int lessonId) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		LogUtil.i("课程id为  ：" + lessonId);
		LogUtil.e("取课程的详情信息   url=http://api.courses.example/api/course/getCourseInfo?"+"studentId="+studentId+"&id="+lessonId);
		httpUtils.send(HttpMethod.GET,"http://api.courses.example/api/course/getCourseInfo?"+"studentId="+studentId+"&id="+lessonId, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("课程详情信息请求成功。。。。");
				String data=responseInfo.result;
				Gson gson=new Gson();
				CourceDetailAndListBean courcedetailbean = gson.fromJson(data, CourceDetailAndListBean.class);
				onInitCourceDetailAndListBeanCompleteListener.getCourceDetailAndListBean(courcedetailbean);

			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("课程详情信息请求失败。。。。");
			}
		});
	}

	/* 删除我的课程 */
	public void deleteMyCource(int studentId, String courseStudentIds) {

		// Deletes courses from the student's list. courseStudentIds goes unescaped into the
		// courseStudent_ids parameter, and the reply is parsed as MyCourceDeleteResult for the
		// delete listener.
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		LogUtil.i("删除课程请求数据："
                + "http://api.courses.example/api/courseStudent/delMyCourse?studentId="+studentId+"&courseStudent_ids="+courseStudentIds);
		httpUtils.send(HttpMethod.GET, "http://api.courses.example/api/courseStudent/delMyCourse?studentId="+studentId+"&courseStudent_ids="+courseStudentIds, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String data = responseInfo.result;
				LogUtil.i("删除课程数据请求成功！"+data);
				Gson gson=new Gson();
				MyCourceDeleteResult result=gson.fromJson(data, MyCourceDeleteResult.class);
				onInitMyCourceDeleteResultCompleteListener.getMydeleteInfoResult(result);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("删除课程数据请求失败！"+arg1);
			}
		});
	}
	
	/**
	 * Reply router for the four-string constructor. It sends the concatenated GET and then
	 * dispatches the body to a parser according to the endpoint path. Paths with no matching
	 * branch are dropped.
	 */
	private void getDataInfo(final String url, final String params1, final String params2, final String params3) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		// The path below is taken from the first "/api/" in url. A url without that segment makes
		// indexOf return -1, and substring then throws before anything is sent.
		Log.e("getDataInfo","url="+url+params1+params2+params3);
		// callers name their own hosts: the reply is routed by the path alone
		final String path = url.substring(url.indexOf("/api/"));
		httpUtils.send(HttpMethod.GET, url+params1+params2+params3, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Rebuilding the URL with one fixed host lets a single set of literal comparisons
				// serve any host: a url on another server whose path is /api/myExam/myExam? still
				// reaches getMyexam. The path keeps its '?', so the literals below keep it too,
				// except courseType, which is matched without one.
				String url = "http://api.courses.example" + path;
				if(url.equals("http://api.courses.example/api/user/userLogin?")){
					Log.i(">>>>>", ""+responseInfo.result);
					// A login reply with an empty body is skipped, so the login listener hears
					// nothing.
					if(!TextUtils.isEmpty(responseInfo.result)){
						getUser(responseInfo.result);
					}
				}else if(url.equals("http://api.courses.example/api/courseStudent/operateCourse?")||url.equals("http://api.courses.example/api/courseStudent/selectedCourse?")){
					getCollectionBtnData(responseInfo.result);
				}else if(url.equals("http://api.courses.example/api/courseStudent/collectionCourse?")){
					Log.i("NetWork", ">>>>><><><><=="+responseInfo.result);
					// A body of exactly [] means no collected courses, and the current resources
					// are handed on; any other body is parsed by processData.
					if(!responseInfo.result.equals("[]")){
						what=0;
						processData(responseInfo.result);
					}else{
						onInitFilterCourseListener.getFilterCourse(resources);
					}
				}else if(url.equals("http://api.courses.example/api/courseStudent/delCollectionCourse?")){
					getCollectionBtnData(responseInfo.result);
				}else if(url.equals("http://api.courses.example/api/course/courseType")){
					getTypetitle(responseInfo.result);
				}else if(url.equals("http://api.courses.example/api/courseStudent/watchCourse?")){
					Log.i("NetWork", ">>>>><><><><==请求成功！！！！！！！");
					// A body of {} carries no timer data, so the previous timers value is passed
					// on. On a fresh instance that value is null.
					if(!responseInfo.result.equals("{}"))
					{
						getTimer(responseInfo.result);
						if(onInitTimerListener!=null)
							onInitTimerListener.getOnInitTimer(timers);
					}else{
						if(onInitTimerListener!=null)
							onInitTimerListener.getOnInitTimer(timers);
					}
				}else if(url.equals("http://api.courses.example/api/clazz/myClazz?")){
						getMyclass(responseInfo.result);
				}else if(url.equals("http://api.courses.example/api/clazz/myClazzCourse?")){
					// A body that contains the server's no-courses text hands on the current
					// resources; any other body is parsed as a course list.
					if(!responseInfo.result.contains("暂无课程")){

						what=1;
						processData(responseInfo.result);
					}else{
						onInitFilterCourseListener.getFilterCourse(resources);
					}
				}else if(url.equals("http://api.courses.example/api/myExam/myExam?")){
					getMyexam(responseInfo.result);
				}else if(url.equals("http://api.courses.example/api/clazz/clazzScore?")||url.equals("http://api.courses.example/api/myExam/myExamScore?")||url.equals("http://api.courses.example/api/course/exam/examScore?")){
					getExamResult(responseInfo.result);
				}
			}

			@Override
            public void onFailure(HttpException arg0, String arg1) {
				// Only logged. No listener hears of the failure, so a screen waiting on this reply
				// stays as it is.
				Log.i("NetWork", "请求失败！"+arg0.toString()+"    msg="+arg1);
				
			}
		});
	}

	/**
	 * Posts a paged course search as form fields to the searchCourse endpoint, whatever url says.
	 * A body of exactly [] hands on the current resources; anything else is parsed by processData.
	 */
	private void getDataFromNet(String url, String queryString, String pageNumber,
			String pageSize, int flag) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		RequestParams requestParams=new RequestParams();
		requestParams.addBodyParameter("queryString", queryString);
		requestParams.addBodyParameter("pageNumber", pageNumber);
		requestParams.addBodyParameter("pageSize", pageSize);
		httpUtils.send(HttpMethod.POST, "http://api.courses.example/api/course/searchCourse",
				requestParams,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if(responseInfo.result.equals("[]")){
							Log.i("NetWork", "请求成功！"+responseInfo.result);
							onInitFilterCourseListener.getFilterCourse(resources);
						}else{
							what=0;
							processData(responseInfo.result);
						}
					}

					@Override
                    public void onFailure(HttpException arg0, String arg1) {
						Log.i("NetWork", "请求失败！");
					}
				});
	}

	/**
	 * Parses a score reply into ExamResult. examResultListener must be set through
	 * setOnexamResultListener before the reply arrives.
	 */
	private void getExamResult(String result) {
		Gson gson=new Gson();
		ExamResult examResult=gson.fromJson(result,ExamResult.class);
		examResultListener.getExamResultInfo(examResult);
	}

	private OnInitExamResultListener examResultListener;

	public void setOnexamResultListener(OnInitExamResultListener examResultListener) {
		this.examResultListener = examResultListener;
	}
	
	/**
	 * Sends a POST with the query appended to url and no body. The reply is handled only when url
	 * literally equals the searchCourse endpoint ending in "?queryString", so queryString must
	 * start with '='. Example: that url plus "=java" searches for java.
	 */
	private void getDataFromNet(final String url,String queryString){
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpMethod.POST, url+queryString, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if(url.equals("http://api.courses.example/api/course/searchCourse?queryString")){
					if(responseInfo.result.equals("[]")){
						Log.i("NetWork", "请求成功！"+responseInfo.result);
						onInitFilterCourseListener.getFilterCourse(resources);
					}else{
						what=0;
						processData(responseInfo.result);
					}
				}
			}

			@Override
            public void onFailure(HttpException arg0, String arg1) {
				Log.i("NetWork", "请求失败！");
			}
		});
	}

	/*
	 * 解析数据课程综合查询
	 */

    protected void processData(String result) {

		// Parses a JSON array of FilterCourses into resources, replacing any earlier list. Each
		// course is then given the lesson-type list that LessonType1 computes from its CourseBase
		// and the instance's nowtime. The listener is called once, after the loop. A two-course
		// array runs the loop twice and then delivers both courses together.
		gson=new Gson();
		Type type=new TypeToken<List<FilterCourses>>(){}.getType();
		resources=gson.fromJson(result, type);
		for (int i = 0; i < resources.size(); i++) {
			CourseBase courseBase=new CourseBase();
			courseBase=resources.get(i).getCourseBase();
			CourseLesson courseLesson=new CourseLesson();	
			courseLesson=resources.get(i).getCourseLesson();
			type2 = new LessonType1().lessocourse(courseBase, nowtime);
			resources.get(i).setLessontype(type2);
		}
		onInitFilterCourseListener.getFilterCourse(resources);
	}

	/**
	 * Parses a JSON array of MyClassBeans into the shared field and hands it to
	 * onInitMyClassListener. The size log line needs a non-null list.
	 */
	public void getMyclass(String result) {
		gson=new Gson();
		Type type=new TypeToken<List<MyClassBeans>>(){}.getType();
		MyClassBeans=gson.fromJson(result, type);
		Log.i("", "kong bu kog="+MyClassBeans.size());
		onInitMyClassListener.getclass(MyClassBeans);
	}

	/**
	 * Parses a MyExams object but hands on only its getMyExam() part to onInitMyExamListener.
	 */
	public void getMyexam(String result) {

		gson=new Gson();
		MyExams myExams=gson.fromJson(result, MyExams.class);
		onInitMyExamListener.getexam(myExams.getMyExam());
	}

	/*
	 * 获得课程Statue
	 */
	
	public void getCourseStatue(int studentId,int courseId) {
		// Asks for a student's state on one course. It uses a 10000 ms connection timeout and
		// parses the reply as CourceDetailStatueBean for courseStatuesListener.
		final StringBuffer api=new StringBuffer();
		api.append("http://api.courses.example/api/courseStudent/getStatus?");
		api.append("studentId="+studentId);
		api.append("&courseId="+courseId);
		HttpUtils httpUtils=new HttpUtils(10000);
		httpUtils.configCurrentHttpCacheExpiry(1000);
		Log.e("","url="+api.toString());
		httpUtils.send(HttpMethod.GET, api.toString(), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtil.i("课程详情页面状态获取成功");
				String result=responseInfo.result;
				//用具体的状态类去GSON解析
				Gson gson=new Gson();
				CourceDetailStatueBean statueBean = gson.fromJson(result, CourceDetailStatueBean.class);
				//发布解析出来的状态给对应监听类
				courseStatuesListener.getCourseStatuesInfo(statueBean);
			}
			@Override
            public void onFailure(HttpException arg0, String arg1) {
				LogUtil.i("课程详情页面状态获取失败");
 
			}
		});
	}
	
	//我的课程信息
		public void getMyCourseData(int studentId, int isFinished, int isRequired, int pageNumber, int pageSize) {
			// Pages through the student's courses, filtered by isFinished and isRequired, which
			// are sent as is_finished and is_required. The reply must be a top-level JSON array.
			HttpUtils httpUtils=new HttpUtils(10000);
			httpUtils.configCurrentHttpCacheExpiry(1000);
			LogUtil.i("http://api.courses.example/api/courseStudent/myCourse?studentId="+studentId+"&is_finished="+isFinished+"&is_required="+isRequired+"&pageNumber="+pageNumber+"&pageSize="+pageSize);
			httpUtils.send(HttpMethod.GET, "http://api.courses.example/api/courseStudent/myCourse?studentId="+studentId+"&is_finished="+isFinished+"&is_required="+isRequired+"&pageNumber="+pageNumber+"&pageSize="+pageSize, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					LogUtil.i("我的课程信息请求成功！");
					String jsonData = responseInfo.result;
					LogUtil.i("我的课程信息---jsonData:"+jsonData);
					Gson gson = new Gson();
					MyCourseInfo[] myCourseInfos = gson.fromJson(jsonData,MyCourseInfo[].class);
					List<MyCourseInfo> myCourseInfoArrayList = new ArrayList(Arrays.asList(myCourseInfos));
					List<MyCourseInfo> myCourseInfo_ALL_List = new ArrayList<MyCourseInfo>();
					for (int i = 0; i < myCourseInfoArrayList.size(); i++) {
						MyCourseInfo oneMyCourseInfo = new MyCourseInfo();
						oneMyCourseInfo = myCourseInfoArrayList.get(i);
						// The shared type list is passed in and replaced by the result, so each
						// course's lesson type is computed with the previous course's list as
						// input, together with the instance's nowtime.
						type = new LessonType2().lessocourse(oneMyCourseInfo, type,nowtime);
						oneMyCourseInfo.setLessontype(type);
						myCourseInfo_ALL_List.add(oneMyCourseInfo);
					}
					onInitMyCourseInfoCompleteListener.getMyCourseInfo(myCourseInfo_ALL_List);
				}

				@Override
                public void onFailure(HttpException arg0, String arg1) {
					LogUtil.i("我的课程信息请求失败！");
				}
			});
		}
	
	/*
	 * 收藏
	 */
	public void getCollectionData(String data) {
		// Parses a CollectionInfs body. Each item gets a lesson type through the same
		// type-chaining as getMyCourseData, then the rebuilt list goes to
		// onInitCollectionInfsCompleteListener.
		gson=new Gson();
		CollectionInfs collections = gson.fromJson(data, CollectionInfs.class);
		List<CollectionInf> collectionlist = new ArrayList<CollectionInf>();
		List<CollectionInf> inflist = collections.getList();
		for (int i = 0; i < inflist.size(); i++) {
			CollectionInf inf=new CollectionInf();
			inf=inflist.get(i);
			Log.i("", "------------------"+inf.getCreateTime());
		 	type = new LessonType2().lessocourse(inf, type,nowtime);
			inf.setLessontype(type);
			collectionlist.add(inf);
		}
		Log.i("", "List<CollectionInf>="+inflist.size());
		onInitCollectionInfsCompleteListener.getCollectionInfs(collectionlist);
	}

	/**
	 * Parses a CollectionButton reply for onInitCollectionButtonCompleteListener. It serves the
	 * operate, selected and delCollectionCourse routes of getDataInfo.
	 */
	public void getCollectionBtnData(String data) {
		gson=new Gson();
		CollectionButton collectionbtn=gson.fromJson(data, CollectionButton.class);
		onInitCollectionButtonCompleteListener.getCollectionBtn(collectionbtn);
	}



    /**
     * Reads only courseDetail.courseBase.name from the JSON. A missing key throws JSONException,
     * which is printed, and then the listener is not called.
     */
    protected void processData2(String data) {
		CourseInformationBean courseInformation=new CourseInformationBean();
		try {
			JSONObject myobject=new JSONObject(data);
			JSONObject coursedetailobj=myobject.getJSONObject("courseDetail");
			JSONObject cursebase=coursedetailobj.getJSONObject("courseBase");
			String title= cursebase.getString("name");
			courseInformation.setTitlename(title);
			onInitCourseInformationBeanCompleteListener.getCourses2(courseInformation);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses a login reply into LoginInf for onInitLoginInfCompleteListener. getDataInfo calls it
	 * only for a non-empty body.
	 */
	public void getUser(String json) {
		gson=new Gson();
		LoginInf loginInf=gson.fromJson(json, LoginInf.class);
		onInitLoginInfCompleteListener.getuserInf(loginInf);
	}
	
	/*
	 * 分类标题接口
	 */
	public OnInitTipeTitleListener onInitTipeTitleListener;
	/**
	 * Parses the course-type reply. The log line reads the first cycle entry, so an empty cycle
	 * list throws before the listener is called.
	 */
	public void getTypetitle(String data) {
		gson=new Gson();
		TypeTitle typeTitle=gson.fromJson(data, TypeTitle.class);
		Log.i("", "typeTitle="+typeTitle.getCycleList().get(0));
		onInitTipeTitleListener.gettype(typeTitle);
	}


	public void setOnInitFilterCourseListener(OnInitFilterCourseListener onInitFilterCourseListener) {
		this.onInitFilterCourseListener = onInitFilterCourseListener;
	}
	
	
	public void setOnInitTimerListener(OnInitTimerListener onInitTimerListener) {
		this.onInitTimerListener = onInitTimerListener;
	}

	public void setOnInitMyClassListener(OnInitMyClassListener onInitMyClassListener) {
		this.onInitMyClassListener = onInitMyClassListener;
	}

	public void setOnInitMyExamListener(OnInitMyExamListener onInitMyExamListener) {
		this.onInitMyExamListener = onInitMyExamListener;
	}


	/*
	 * 课程列表接口监听
	 */
	 private OnInitCourseBeanCompleteListener onInitCourseBeanCompleteListener;
	
	
	/*
	 * 课程详情的监听接口
	 */
	private OnInitCourseInformationBeanCompleteListener onInitCourseInformationBeanCompleteListener;
	
	/*
	 * 收藏和取消收藏按钮接口监听
	 */
	
	private OnInitCollectionButtonCompleteListener onInitCollectionButtonCompleteListener;


	/*
	 * 登录接口监听
	 */
	public void setOnInitLoginInfCompleteListener(OnInitLoginInfCompleteListener onInitLoginInfCompleteListener) {
		this.onInitLoginInfCompleteListener = onInitLoginInfCompleteListener;
	}
	
	/*
	 * 收藏接口监听
	 */
	public void setOnInitCollectionInfsCompleteListener(
			OnInitCollectionInfsCompleteListener onInitCollectionInfsCompleteListener) {
		this.onInitCollectionInfsCompleteListener = onInitCollectionInfsCompleteListener;
	}

	/*
	 * 我的课程接口监听
	 */
	private OnInitMyCourseInfoCompleteListener onInitMyCourseInfoCompleteListener;

	/**
	 * GETs a URL built by the caller. A non-null body is parsed as DataTongji and handed to
	 * dataTongjiListener; failure is only logged.
	 */
	public void getDataTongji( String address){
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		httpUtils.send(HttpMethod.GET, address, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i(TAG, "请求热点数据成功！");
				String jsonData = responseInfo.result;
				if (jsonData != null){
					Gson gson = new Gson();
					DataTongji dataTongjiBean = gson.fromJson(jsonData,DataTongji.class);
					LogUtil.i(dataTongjiBean.toString());
					dataTongjiListener.getDataTongjiBean(dataTongjiBean);
				}

			}
			@Override
			public void onFailure(HttpException e, String s) {
				Log.i(TAG, "请求失败！");
			}
		});
	}

	/**
	 * Same flow as getDataTongji, but the body is parsed as HotSearchBean and delivered to
	 * onInitHotSearchBeanCompleteListener.
	 */
	public void getHotSearchInfo(String address){
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		httpUtils.send(HttpMethod.GET, address, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i(TAG, "请求热点数据成功！");
				String jsonData = responseInfo.result;
				if (jsonData != null){
					Gson gson = new Gson();
					HotSearchBean hotSearchBean = gson.fromJson(jsonData,HotSearchBean.class);
					LogUtil.i(hotSearchBean.toString());
					onInitHotSearchBeanCompleteListener.getHotSearch(hotSearchBean);
				}

			}
			@Override
			public void onFailure(HttpException e, String s) {
				Log.i(TAG, "请求失败！");
			}
		});
	}

	/**
	 * 设置热点监听
	 * @param onInitHotSearchBeanCompleteListener
	 */
	public void setOnInitHotSearchBeanCompleteListener(OnInitHotSearchBeanCompleteListener onInitHotSearchBeanCompleteListener) {
		this.onInitHotSearchBeanCompleteListener = onInitHotSearchBeanCompleteListener;
	}


	/**
	 * 请求修改密码数据
	 */
	public void getEditPwdInfo(String address,int studentId,String editPwd){
		// Appends studentId and editPwd directly to address with no separators, so address and
		// editPwd must carry the '=' and '&' parts. The request is then sent as a POST with no
		// body.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		StringBuffer url = new StringBuffer(address);
		url.append(studentId);
		url.append(editPwd);
		httpUtils.send(HttpMethod.POST, url.toString(), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i(TAG, "请求修改密码成功！");
				String jsonData = responseInfo.result;
				LogUtil.i(jsonData);
				if (jsonData != null){
					Gson gson = new Gson();
					// The reply is parsed with the HotSearchBean type, and that bean is what
					// onInitEditPwdResponseCompleteListener receives.
					HotSearchBean editPwdRequestBean = gson.fromJson(jsonData,HotSearchBean.class);
					LogUtil.i(editPwdRequestBean.toString());
					onInitEditPwdResponseCompleteListener.getEditPwdResponse(editPwdRequestBean);
				}

			}
			@Override
			public void onFailure(HttpException e, String s) {
				Log.i(TAG, "请求失败！");
			}
		});
	}

	public void setOnInitEditPwdResponseCompleteListener(OnInitEditPwdResponseCompleteListener onInitEditPwdResponseCompleteListener) {
		this.onInitEditPwdResponseCompleteListener = onInitEditPwdResponseCompleteListener;
	}
}
