/*
 * Shows the logged-in learner's record page: a header built from the "Login" shared preferences,
 * plus a three-page ViewPager holding one line chart and two pie charts. initView reads the
 * preferences, loads the avatar, builds the pager and wires the tab clicks. setLineChart fires
 * three network requests. Each request's callback stores its response bean in a field and writes a
 * summary text; the line chart is drawn as soon as its data arrives. The two pie charts are built
 * only when their page is selected, from whatever bean the matching callback has stored by then.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrarex.bean.DataTongji;
import com.welrarex.bean.XueShiBean;
import com.welrarex.bean.XueXiJiLuBean;
import com.welrarex.database.R;
import com.welrarex.inteface.DataTongjiListener;
import com.welrarex.inteface.XueShiListener;
import com.welrarex.inteface.XueXiJiLuListener;
import com.welrarex.net.NetWork;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Page changes are driven from two directions: tab clicks call setCurrentItem, and the page
 * listener both switches the indicator under the tabs and redraws the chart for the new page.
 */
public class MyRecord extends BaseFragment {
	private ViewPager mPager;// 页卡内容
	private List<View> listViews; // Tab页面列表
	private TextView mPageIndicator1, mPageIndicator2,mPageIndicator3;
	private LinearLayout mTabFirst, mTabSecound,mTabThird;
	private TextView xuexijilu, xuexishuju, xueshi, gangwei,bumen,dangan;

	private LineChart mLineChart0, mLineChart1;
	/**
	 * Last responses received from the network callbacks; the page listener reads dataTongjiInfo
	 * and xueShiBeanInfo when building the pie charts, so they stay null until their request has
	 * answered.
	 */
	public XueXiJiLuBean xiJiLuBean;
	public DataTongji dataTongjiInfo;
	public XueShiBean xueShiBeanInfo;
	private Typeface tf;
	private PieChart mChart,mChart2;
	/**
	 * Opened in initView before any other use; every header text, the avatar URL and the student
	 * id in the request URLs are read from it.
	 */
	private SharedPreferences sp;
	// 用户头像
	private CircleImageView circleImageView;
	private ImageView cursor;
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度
	
	/**
	 * A null stored URL falls back to the same placeholder drawable that is shown when loading
	 * fails, so the avatar view always gets an image.
	 */
	@SuppressWarnings("deprecation")
	private void initUserFace() {
		String face_imgUrl=sp.getString("USER_FACE_IMG", null);
		ImageLoader imageLoader=ImageLoader.getInstance();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.user_center_profle)
		.showImageOnFail(R.drawable.user_center_profle)
		.build();
		imageLoader.displayImage(face_imgUrl, circleImageView, options);
	}
	/**
	 * The order matters: sp must be set before initUserFace and the header texts read from it, and
	 * the pager must be built, which also starts the requests, before the tab listeners can switch
	 * its pages.
	 */
	@Override
	protected void initView() {
		super.initView();
		sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
		mPager = (ViewPager)view.findViewById(R.id.vPager);
		circleImageView = (CircleImageView) view.findViewById(R.id.item_iamge);
		initUserFace();
		xuexijilu = (TextView)view.findViewById(R.id.xuexijilu);
		xuexishuju = (TextView)view.findViewById(R.id.xuexishuju);
		xueshi = (TextView)view.findViewById(R.id.xueshi);
		bumen = (TextView)view.findViewById(R.id.bumen);
		bumen.setText("部门:" + sp.getString("organization", null));
		gangwei = (TextView)view.findViewById(R.id.gangwei);
		
		// 职位为空时显示“暂无”
		if(sp.getString("post", null) == null){
			gangwei.setText("职位:" + "暂无");
		}else{
			gangwei.setText("职位:" + sp.getString("post", null));
		}
		mPageIndicator1 = (TextView)view.findViewById(R.id.tv_page_indicater1);
		mPageIndicator2 = (TextView)view.findViewById(R.id.tv_page_indicater2);
		mPageIndicator3 = (TextView)view.findViewById(R.id.tv_page_indicater3);
		mTabFirst = (LinearLayout)view.findViewById(R.id.ll_tab_first);
		mTabSecound = (LinearLayout)view.findViewById(R.id.ll_tab_secound);
		mTabThird = (LinearLayout)view.findViewById(R.id.ll_tab_third);
		
		dangan = (TextView)view.findViewById(R.id.tv_dangan_name);
		// 显示登陆用户姓名
		dangan.setText(sp.getString("username", "未登录"));
		
		// Marks the first tab to match setCurrentItem(0) in InitViewPager. No page-selected event
		// fires for the initial page, so its indicator is set here.
		initPageIndicator();
		InitViewPager();
		initListener();
	}

	/**
	 * Shows exactly one of the three indicators, the one under the first tab.
	 */
	private void initPageIndicator() {
		mPageIndicator1.setVisibility(View.VISIBLE);
		mPageIndicator2.setVisibility(View.INVISIBLE);
		mPageIndicator3.setVisibility(View.INVISIBLE);
	}

	/**
	 * The three page views are inflated once and kept in listViews. The adapter re-adds these same
	 * objects instead of inflating new ones, so the chart fields found in them stay valid across
	 * page swaps.
	 */
	private void InitViewPager() {
		listViews = new ArrayList<View>();
		LayoutInflater mInflater = getActivity().getLayoutInflater();
		// Index 0 holds the line chart, index 1 the learning-data pie chart and index 2 the hours
		// pie chart; initMyLineChart and onPageSelected rely on this order.
		listViews.add(mInflater.inflate(R.layout.item_record_viewpager, null));
		listViews.add(mInflater.inflate(R.layout.pie_chart2, null));
		listViews.add(mInflater.inflate(R.layout.pie_chart, null));
		initMyLineChart();
		mPager.setAdapter(new MyPagerAdapter(listViews));
		mPager.setCurrentItem(0);
		// 对ViewPager页面切换的监听
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * Must run after all three views are in listViews, because it looks up the charts by list
	 * index.
	 */
	private void initMyLineChart() {
		View view0 = listViews.get(0);
		View view1 = listViews.get(1);
		View view2 = listViews.get(2);
		 mLineChart1 = (LineChart) view0.findViewById(R.id.line_chart);
		 mChart = (PieChart) view1.findViewById(R.id.pie_chart2);
		 mChart2 = (PieChart) view2.findViewById(R.id.pie_chart);
		// Only the line chart is configured here; the pie charts get their data later, in
		// onPageSelected.
		setLineChart(mLineChart1);
	}

	/**
	 * Sets the fixed look of the line chart: one bottom X axis that labels every point, a left Y
	 * axis only, and small circle legend markers.
	 */
	private void initChart(LineChart mLineChart) {
		// 设置表格数据为空时所显示的文字提示
		mLineChart.setNoDataText("");
		mLineChart.setDescription("");
		// 不绘制网格背景
		mLineChart.setDrawGridBackground(false);
		// 表格是否允许缩放
		mLineChart.setScaleEnabled(false);
		// 表格是否允许数据高亮
		mLineChart.setHighlightEnabled(false);
		// 以动画的方式来呈现坐标轴数据的显示
		mLineChart.animateXY(1000, 1000);
		
		// 设置X轴
		XAxis xAxis = mLineChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// A skip count of 0 draws a label under every x value, so all five dates returned by
		// getLineData appear.
		xAxis.setLabelsToSkip(0);
		// x轴的线上是否要绘图
		xAxis.setDrawGridLines(true);
		// 设置x轴线的粗细
		xAxis.setAxisLineWidth(1f);
		// 设置x轴线的颜色
		xAxis.setAxisLineColor(Color.BLACK);
		// 避免第一个和最后一个标签被裁剪
		xAxis.setAvoidFirstLastClipping(true);
		
		// 设置Y轴
		// 不显示右边Y轴
		mLineChart.getAxisRight().setEnabled(false);
		
		// 设置Y轴相关属性
		YAxis mLeftAxis = mLineChart.getAxisLeft();
		// Starting the Y axis at zero keeps small counts from being stretched to fill the full
		// chart height.
		mLeftAxis.setStartAtZero(true);
		mLeftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		// 不反转左侧Y轴
		mLeftAxis.setInverted(false);
		mLeftAxis.setDrawLabels(true);
		// 设置y轴线的粗细
		mLeftAxis.setAxisLineWidth(1f);
		// 设置y轴线的颜色
		mLeftAxis.setAxisLineColor(Color.BLACK);

		// 设置图例
		Legend l = mLineChart.getLegend();
		l.setForm(Legend.LegendForm.CIRCLE);
		l.setTextSize(10f);
		l.setFormSize(6f);
		l.setXEntrySpace(4f);

	}

	/**
	 * Also starts all three requests. It runs once from initMyLineChart and again each time page 0
	 * is selected, so each return to the first page refreshes the line chart and all three summary
	 * texts.
	 */
	private void setLineChart(LineChart mLineChart) {
		initChart(mLineChart);
		XueXijilu();
		getDataTongji();
		xueShiData();
	}

	/**
	 * The fragment itself is the click listener; onClick tells the tabs apart by view id.
	 */
	private void initListener() {
		mTabFirst.setOnClickListener(this);
		mTabSecound.setOnClickListener(this);
		mTabThird.setOnClickListener(this);
	}

	/**
	 * Maps each tab to its page index, 0 to 2. The resulting page change then runs onPageSelected,
	 * which updates the indicators and charts.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_tab_first:
			mPager.setCurrentItem(0);
			break;
		case R.id.ll_tab_secound:
			mPager.setCurrentItem(1);
			break;
			case R.id.ll_tab_third:
				mPager.setCurrentItem(2);
				break;
		default:
			break;
		}
	}

	/**
	 * Unlike initChart, this enables touch, drag and scaling. It is called each time new data
	 * arrives, so these settings apply only once the chart has data.
	 */
	private void showChart(LineChart mLineChart, LineData data, int color) {
		mLineChart.setDescription("");
		mLineChart.setNoDataTextDescription("You need to provide data for the chart.");
		mLineChart.setDrawGridBackground(false);

		// enable touch gestures
		mLineChart.setTouchEnabled(true);

		// enable scaling and dragging
		mLineChart.setDragEnabled(true);
		mLineChart.setScaleEnabled(true);

		// if disabled, scaling can be done on x- and y-axis separately
		mLineChart.setPinchZoom(false);

		// The caller passes white here.
		mLineChart.setBackgroundColor(color);

		// 设置表格数据
		mLineChart.setData(data);

		Legend l = mLineChart.getLegend();
		l.setForm(Legend.LegendForm.CIRCLE);
		l.setFormSize(10f);
		// 显示文字的颜色
		l.setTextColor(Color.BLACK);
		mLineChart.animateY(2000);
	}

	/**
	 * 学习记录：请求数据并显示折线图
	 */
	public void XueXijilu() {
		// The student id falls back to 0 when no id is stored in preferences.
		NetWork Netwrok = new NetWork();
		String URl = "http://api.service.example/api/count/onlineCount?studentId="
				+ sp.getInt("Studentid", 0);
		
		Netwrok.getXueXiJiLu(URl);
		// The callback runs with the parsed response: it keeps the bean for later, draws the line
		// chart from it and shows the online-count text.
		Netwrok.setXueXiJiLuListener(new XueXiJiLuListener() {

			@Override
			public void getXueXiJiLuData(XueXiJiLuBean recordBean) {
				Log.i("","运行了这个接口");
				xiJiLuBean = recordBean;
				// The count and range arguments are not read by getLineData; the chart always has
				// five points per line.
				LineData data0 = getLineData(6, 100, xiJiLuBean);
				showChart(mLineChart1, data0, Color.rgb(255, 255, 255));
				xuexijilu.setText(recordBean.getOnlineCount());
			
			}
		});

	}

	/**
	 * 学习记录折线图数据
	 * @param count
	 * @param range
	 * @param Bean
	 * @return 折线图数据
	 */

	private LineData getLineData(int count, float range, XueXiJiLuBean Bean) {

		// Five x labels, one per date. Each dataset below adds its point for date i at x index i,
		// for i from 0 to 4, so the three lines share the same labels.
		ArrayList<String> xVals = new ArrayList<String>();

		xVals.add(Bean.getDate0());
		xVals.add(Bean.getDate1());
		xVals.add(Bean.getDate2());
		xVals.add(Bean.getDate3());
		xVals.add(Bean.getDate4());

		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		ArrayList<Entry> yVals2 = new ArrayList<Entry>();
		ArrayList<Entry> yVals3 = new ArrayList<Entry>();

		// Each value arrives as a string and is parsed with Float.parseFloat, which throws on null
		// or non-numeric text. Nothing in this path catches that, unlike the pie-chart path in
		// onPageSelected.
		yVals1.add(new Entry(Float.parseFloat(Bean.getOnlineTime()
				.getOnlineTime0()), 0));
		yVals2.add(new Entry(Float.parseFloat(Bean.getPlayNumber()
				.getPlayNumber0()), 0));
		yVals3.add(new Entry(Float
				.parseFloat(Bean.getPlayTime().getPlayTime0()), 0));

		yVals1.add(new Entry(Float.parseFloat(Bean.getOnlineTime()
				.getOnlineTime1()), 1));
		yVals2.add(new Entry(Float.parseFloat(Bean.getPlayNumber()
				.getPlayNumber1()), 1));
		yVals3.add(new Entry(Float
				.parseFloat(Bean.getPlayTime().getPlayTime1()), 1));

		yVals1.add(new Entry(Float.parseFloat(Bean.getOnlineTime()
				.getOnlineTime2()), 2));
		yVals2.add(new Entry(Float.parseFloat(Bean.getPlayNumber()
				.getPlayNumber2()), 2));
		yVals3.add(new Entry(Float
				.parseFloat(Bean.getPlayTime().getPlayTime2()), 2));

		yVals1.add(new Entry(Float.parseFloat(Bean.getOnlineTime()
				.getOnlineTime3()), 3));
		yVals2.add(new Entry(Float.parseFloat(Bean.getPlayNumber()
				.getPlayNumber3()), 3));
		yVals3.add(new Entry(Float
				.parseFloat(Bean.getPlayTime().getPlayTime3()), 3));

		yVals1.add(new Entry(Float.parseFloat(Bean.getOnlineTime()
				.getOnlineTime4()), 4));
		yVals2.add(new Entry(Float.parseFloat(Bean.getPlayNumber()
				.getPlayNumber4()), 4));
		yVals3.add(new Entry(Float
				.parseFloat(Bean.getPlayTime().getPlayTime4()), 4));

		// create a dataset and give it a type
		LineDataSet set1 = new LineDataSet(yVals1, "在线时长(分钟)");
		LineDataSet set2 = new LineDataSet(yVals2, "播放节数(门)");
		LineDataSet set3 = new LineDataSet(yVals3, "播放时长(分钟)");

		set1.setFillColor(Color.WHITE);
		set1.setLineWidth(1.75f);
		set1.setCircleSize(3f);
		set1.setColor(Color.BLUE);
		set1.setCircleColor(Color.BLUE);
		set1.setHighLightColor(Color.BLUE);
		set1.setDrawCircleHole(false);

		set2.setLineWidth(1.75f);
		set2.setCircleSize(3f);
		set2.setColor(Color.GREEN);
		set2.setCircleColor(Color.GREEN);
		set2.setHighLightColor(Color.GREEN);
		set2.setDrawCircleHole(false);

		set3.setLineWidth(1.75f);
		set3.setCircleSize(3f);
		set3.setColor(Color.RED);
		set3.setCircleColor(Color.RED);
		set3.setHighLightColor(Color.RED);
		set3.setDrawCircleHole(false);
		// The datasets are drawn and listed in the legend in this order: online time in blue, play
		// count in green, play time in red.
		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(set1); // add the datasets
		dataSets.add(set2);

		dataSets.add(set3);
		// create a data object with the datasets
		LineData LineData = new LineData(xVals, dataSets);
		return LineData;
	}

	/**
	 * 饼状图
	 */
	
	private void showChart2(PieChart pieChart, PieData pieData) {
		// With percent values on, each slice is labelled with its share of the total rather than
		// its raw value; for example, inputs 30 and 10 show as 75% and 25%.
		pieChart.setUsePercentValues(true);
		pieChart.setDescription("");
		pieChart.setExtraOffsets(5, 10, 5, 5);
		pieChart.setDragDecelerationFrictionCoef(0.95f);
		// draw hole in chart center
		pieChart.setDrawHoleEnabled(true);
		pieChart.setHoleColorTransparent(true);
		pieChart.setTransparentCircleColor(Color.WHITE);
		pieChart.setTransparentCircleAlpha(110);

		// Both radii are percentages of the pie radius, so the translucent ring around the hole
		// covers the band from 58% to 61%.
		pieChart.setHoleRadius(58f);
		pieChart.setTransparentCircleRadius(61f);
		pieChart.setDrawCenterText(true);

		pieChart.setRotationAngle(0);
		// enable rotation of the chart by touch
		pieChart.setRotationEnabled(true);
		pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

		pieChart.setHoleColorTransparent(true);
		pieChart.setUsePercentValues(true);
		pieChart.setData(pieData);
		Legend l = pieChart.getLegend();// 获取图例
		l.setEnabled(false);
		l.setStackSpace(0f);
		l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
		l.setXEntrySpace(0f);
		l.setYEntrySpace(0f);
		l.setYOffset(0f);
		pieChart.animateXY(1000, 1000);

	}

	/**
	 * 学时数据
	 */
	public void xueShiData() {
		// Fetches the hours summary; the callback only stores the bean and sets the hours text.
		// The hours pie chart is drawn from the stored bean when page 2 is selected.
		NetWork Netwrok = new NetWork();
		String URl = "http://api.service.example/api/count/periodCount?studentId="
				+ sp.getInt("Studentid", 0);
		Netwrok.getXueShiData(URl);
		Log.i("",
				"url===http://api.service.example/api/count/periodCount?studentId="
						+ sp.getInt("Studentid", 0));
		Netwrok.setXueShiListener(new XueShiListener() {

			@Override
			public void getXueShiData(XueShiBean xueShiBean) {
				Log.i("","运行了这个接口xueShiData");			
				xueShiBeanInfo = xueShiBean;
				xueshi.setText(xueShiBean.getPeriodCount());
				

			}
		});

	}

    /**
     * 学时饼状图数据
     * @return PieData
     */
	private PieData getPieData2(int count, float range, XueShiBean xueShiBean) {
		ArrayList<String> xVals = new ArrayList<String>();
		xVals.add("");
		xVals.add("");
		xVals.add("");
		xVals.add("");
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();

		// Four parsed values become four slices, in the order wwc, bx, xx, ks, with the four
		// colors below applied in the same order. The x labels are empty strings, so the slices
		// carry no names.
		float wwc = Float.parseFloat(xueShiBean.getWwc());
		float bx = Float.parseFloat(xueShiBean.getBx());
		float xx = Float.parseFloat(xueShiBean.getXx());
		float ks = Float.parseFloat(xueShiBean.getKs());

		yVals1.add(new Entry(wwc, 0));
		yVals1.add(new Entry(bx, 1));
		yVals1.add(new Entry(xx, 2));
		yVals1.add(new Entry(ks, 3));

		PieDataSet set1 = new PieDataSet(yVals1, "");
		set1.setSliceSpace(1f);

		// add a lot of colors
		ArrayList<Integer> colors = new ArrayList<Integer>();
		colors.add(Color.rgb(238, 188, 168));
		colors.add(Color.rgb(223, 206, 112));
		colors.add(Color.rgb(242, 236, 117));
		colors.add(Color.rgb(213, 163, 94));

		set1.setColors(colors);

		// Converts 5 dp to pixels: densityDpi / 160 is the density scale, so on a 480 dpi screen
		// the selected slice moves out 3 × 5 = 15 px.
		set1.setSelectionShift(getResources().getDisplayMetrics().densityDpi / 160f * 5);

		PieData pieData = new PieData(xVals, set1);

		return pieData;
	}
	
	/**
	 * Same pattern as xueShiData: stores the learning-data bean and sets its summary text, leaving
	 * the pie chart to onPageSelected.
	 */
	private void getDataTongji() {
		NetWork Netwrok = new NetWork();
		String URl = "http://api.service.example/api/count/learningData?studentId="+sp.getInt("Studentid", 0);
		Netwrok.getDataTongji(URl);
		Log.i("","url="+"/api/count/learningData?studentId="+sp.getInt("Studentid", 0));
		Netwrok.setDataTongjiListener(new DataTongjiListener() {
			
			@Override
			public void getDataTongjiBean(DataTongji dataTongji) {
				Log.i("","运行了这个接口getDataTongji");
				 
				dataTongjiInfo = dataTongji;
				xuexishuju.setText(dataTongji.getLearningData());

			}
		});
		

	}

    /**
     * 学习数据饼状图
     * @description 传过实体类中的数据
     * @return PieData
     */
	private PieData getPieData(int count, float range, DataTongji dataTongji) {
		// Builds eight slices from eight parsed fields, each at its own index from 0 to 7. Each
		// slice takes the color at the same position in the list below, and the x labels are
		// empty.
		ArrayList<String> xVals = new ArrayList<String>();
		xVals.add("");
		xVals.add("");
		xVals.add("");
		xVals.add("");
		xVals.add("");
		xVals.add("");
		xVals.add("");
		xVals.add("");
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();

		float kj = Float.parseFloat(dataTongji.getKj());
		float wh = Float.parseFloat(dataTongji.getWh());
		float xw = Float.parseFloat(dataTongji.getXw());
		float stwm = Float.parseFloat(dataTongji.getStwm());
		float ss = Float.parseFloat(dataTongji.getSs());
		float zz = Float.parseFloat(dataTongji.getZz());
		float jj = Float.parseFloat(dataTongji.getJj());
		float dj = Float.parseFloat(dataTongji.getDj());

		yVals1.add(new Entry(kj, 0));
		yVals1.add(new Entry(wh, 1));
		yVals1.add(new Entry(xw, 2));
		yVals1.add(new Entry(stwm, 3));
		yVals1.add(new Entry(ss, 4));
		yVals1.add(new Entry(zz, 5));
		yVals1.add(new Entry(jj, 6));
		yVals1.add(new Entry(dj, 7));

		PieDataSet set1 = new PieDataSet(yVals1, "");
		set1.setSliceSpace(1f);

		// add a lot of colors
		ArrayList<Integer> colors = new ArrayList<Integer>();
		colors.add(Color.rgb(191, 174, 153));
		colors.add(Color.rgb(217, 195, 85));
		colors.add(Color.rgb(255, 13, 124)); // #FF0D7C
		colors.add(Color.rgb(242, 225, 194));
		colors.add(Color.rgb(241, 191, 126));
		colors.add(Color.rgb(217, 160, 85));
		colors.add(Color.rgb(243, 158, 46));
		colors.add(Color.rgb(235, 136, 6));

		set1.setColors(colors);
		// The same 5 dp selection shift as in getPieData2.
		set1.setSelectionShift(getResources().getDisplayMetrics().densityDpi / 160f * 5);

		PieData pieData = new PieData(xVals, set1);

		return pieData;
	}

	/**
	 * Only onPageSelected does work; the other two callbacks are empty.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		int two = one * 2;// 页卡1 -> 页卡3 偏移量

		@Override
		public void onPageSelected(int arg0) {
			switch (arg0) {
			case 0:
				mPageIndicator1.setVisibility(View.VISIBLE);
				mPageIndicator2.setVisibility(View.INVISIBLE);
				mPageIndicator3.setVisibility(View.INVISIBLE);
				// Returning to page 0 rebuilds the line chart by starting new requests, not by
				// reusing xiJiLuBean.
				setLineChart(mLineChart1);
				break;
			case 1:
				mPageIndicator1.setVisibility(View.INVISIBLE);
				mPageIndicator2.setVisibility(View.VISIBLE);
				mPageIndicator3.setVisibility(View.INVISIBLE);
				 // If the learning-data callback has not run yet, dataTongjiInfo is null and
				 // getPieData throws. A field that does not parse throws too. The catch logs the
				 // error and leaves the chart as it was, so the page shows no pie until a later
				 // selection after the data has arrived.
				 try {
						PieData data = getPieData(8, 100, dataTongjiInfo);
						showChart2(mChart, data);
					
					} catch (Exception e) {
					LogUtil.e(e.toString());
				}
				break;
				case 2:
					mPageIndicator1.setVisibility(View.INVISIBLE);
					mPageIndicator2.setVisibility(View.INVISIBLE);
					mPageIndicator3.setVisibility(View.VISIBLE);
					 try {
							// Same as page 1, but reads the hours bean into the second pie chart.
							PieData data = getPieData2(4, 100, xueShiBeanInfo);
							showChart2(mChart2, data);
						
						} catch (Exception e) {
						LogUtil.e(e.toString());
					}
					break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}
	}

	/**
	 * Pages come from the fixed list built in InitViewPager; the adapter never creates views.
	 */
	public class MyPagerAdapter extends PagerAdapter {

		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		/**
		 * Removing the view only detaches it from the pager; the object stays in mListViews, so
		 * instantiateItem can add it back later.
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(mListViews.get(arg1));
		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		/**
		 * Returns the page view itself as the key object. isViewFromObject then only needs to
		 * compare identity.
		 */
		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(mListViews.get(arg1), 0);
			return mListViews.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		/**
		 * Returning null means no pager state is saved or restored for this adapter.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}
	}

	/**
	 * The fragment's root layout; the lookups on view in initView run against it.
	 */
	@Override
	protected int setResource() {
		return R.layout.my_record;
	}

}
