/*
 * Builds the home screen from four HTTP requests fired together by initData: banner, category
 * columns, guess-you-like and the top/bottom sections. Each callback parses its JSON with Gson
 * into a field, then posts a message code through sendMsg; mHandle's handleMessage reads that
 * field and binds it to the banner, the tag bars or the section RecyclerViews. The requests run
 * independently, so their results can arrive in any order. Two horizontal tag bars share one
 * TypeAdapter and mirror each other's scroll through totalDx; the upper copy appears once the page
 * scrolls far enough down. Title clicks and tag clicks open activities, using the category list
 * and the section list at matching indexes.
 */
package com.welrarex.sxln.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.squareup.picasso.Picasso;
import com.welrarex.activity.HomePage;
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.bean.BannerBean;
import com.welrarex.database.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.activity.InfoActivity;
import com.welrarex.sxln.activity.LikeActivity;
import com.welrarex.sxln.activity.SpecialActivityNew;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.sxln.adapter.BoutiqueSecAdapter;
import com.welrarex.sxln.adapter.InfoSecAdapter;
import com.welrarex.sxln.adapter.LikeSecAdapter;
import com.welrarex.sxln.adapter.SpecialSecAdapter;
import com.welrarex.sxln.adapter.TypeAdapter;
import com.welrarex.sxln.bean.CategoryColumsBean;
import com.welrarex.sxln.bean.HomeCategoryColumnParseBean;
import com.welrarex.sxln.bean.LikeBean;
import com.welrarex.sxln.bean.TopBottomBean;
import com.welrarex.util.LogUtil;
import com.welrarex.util.MySwipRefreshLayout;
import com.welrarex.widget.CustomerScrollview;
import com.welrarex.widget.DividerLine;
import com.welrarex.widget.SlideShowView;

import java.util.ArrayList;
import java.util.List;

public class HomepageBody extends Fragment implements View.OnClickListener {
    private RecyclerView mRvTag2;
    private RecyclerView mRvTag;

    private View header_view_one;
    private RelativeLayout relativeLayout_5, relativeLayout_6, relativeLayout_7;
    private TypeAdapter mTagAdapter;
    private SharedPreferences sp;
    /**
     * Message codes used as Message.what by sendMsg and matched by the switch in handleMessage, so
     * the four values must stay distinct; each network callback sends exactly one of them.
     */
    private static final int UPDATE_LIKE = 0;
    private static final int UPDATE_BOTTOM = 1;
    private static final int UPDATE_BANNER = 2;
    private static final int UPDATE_CATALOG = 3;
    /**
     * One list instance shared with each LikeSecAdapter built in UPDATE_LIKE; getLikeData clears
     * and refills it in place instead of replacing it.
     */
    public ArrayList<LikeBean.DataEntity.LikeCourseBasesEntity> mLikeDatas = new ArrayList<>();
    /**
     * Sections are positional in getResultList(): 0 feeds the boutique grid, 1 special, 2 to 5 the
     * four info sections, and 6 to 8 the optional extra sections; onClick relies on the same
     * positions.
     */
    public TopBottomBean.DataEntity mDataEntity;
    public BannerBean mBannerBean;
    /**
     * Created by uiHandler with the no-argument constructor, so it binds to the Looper of the
     * thread that runs onCreateView; handleMessage therefore touches views on that thread.
     */
    public Handler mHandle;
    private ImageButton mBtnLikeRefresh;
    private RecyclerView mRvLike;
    private RecyclerView mRvSpecial;
    private RecyclerView mRvBoutique;
    private RecyclerView mRvLeadership;
    private RecyclerView mRvLocal;
    private RecyclerView mRvExpert;
    private RecyclerView mRvHotspot;
    private ConvenientBanner mBanner;
    private TextView mTvLike;
    private TextView mTvSpecial;
    private TextView mTvBoutique;
    private TextView mTvLeadership;
    private TextView mTvLocal;
    private TextView mTvExpert;
    private TextView mTvHotspot;
    private TextView info_5;
    private TextView info_6;
    private TextView info_7;
    /**
     * Looked up from the same view id as mBtnLikeRefresh; this field is the one that gets the
     * click listener.
     */
    private ImageButton mLikeRefreshBtn;
    private ProgressBar mLikeProgressBar;
    private MySwipRefreshLayout refresh_layout;
    private CustomerScrollview scrollView;
    private RecyclerView mRv5, mRv6, mRv7;
    private SlideShowView slideshowView;
    /**
     * Null until getTypeData's first successful response; onClick and the tag-item listener check
     * it before reading categories.
     */
    private HomeCategoryColumnParseBean mHomeCategoryParseBean;

    /**
     * Must run before initData, because every network callback calls sendMsg, which posts to
     * mHandle.
     */
    public void uiHandler() {
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Each update builds a fresh layout manager and adapter over mLikeDatas, then
                    // hides the progress bar that the like-refresh click in onClick shows.
                    case UPDATE_LIKE:/*猜你喜欢*/
                        mRvLike.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                        LikeSecAdapter likeAdapter = new LikeSecAdapter(getActivity(), mLikeDatas);
                        likeAdapter.setOnItemClickLitener(new LikeSecAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                        mRvLike.setAdapter(likeAdapter);
                        mLikeProgressBar.setVisibility(View.GONE);
                        break;

                    case UPDATE_BOTTOM:
                        // Without section data nothing is bound. Past this guard, fixed indexes 0
                        // to 5 are read, so at least six sections are expected.
                        if (mDataEntity == null || mDataEntity.getResultList() == null)
                            return;
                        // Only sections 2 to 5 get titles from the server here; the special and
                        // boutique titles keep their layout text.
                        mTvLeadership.setText(mDataEntity.getResultList().get(2).getTitile().getName());
                        mTvLocal.setText(mDataEntity.getResultList().get(3).getTitile().getName());
                        mTvExpert.setText(mDataEntity.getResultList().get(4).getTitile().getName());
                        mTvHotspot.setText(mDataEntity.getResultList().get(5).getTitile().getName());

                        mRvSpecial.setLayoutManager(new LinearLayoutManager(getActivity()));
                        // Index 1 feeds the vertical special list, while index 0 (below) feeds the
                        // two-column boutique grid.
                        SpecialSecAdapter specialSecAdapter = new SpecialSecAdapter(getContext(), mDataEntity.getResultList().get(1));
                        specialSecAdapter.setOnItemClickLitener(new SpecialSecAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                        mRvSpecial.setAdapter(specialSecAdapter);

                        //精品课程
                        mRvBoutique.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                        BoutiqueSecAdapter boutiqueSecAdapter = new BoutiqueSecAdapter(getContext(), mDataEntity.getResultList().get(0));
                        boutiqueSecAdapter.setOnItemClickLitener(new BoutiqueSecAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                        mRvBoutique.setAdapter(boutiqueSecAdapter);

                        //领导讲话
                        mRvLeadership.setLayoutManager(new LinearLayoutManager(getActivity()));
                        InfoSecAdapter adapter1 = new InfoSecAdapter(getContext(), mDataEntity.getResultList().get(2));
                        adapter1.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                        mRvLeadership.setAdapter(adapter1);

                        //地方专区
                        mRvLocal.setLayoutManager(new LinearLayoutManager(getActivity()));
                        InfoSecAdapter adapter2 = new InfoSecAdapter(getContext(), mDataEntity.getResultList().get(3));
                        adapter2.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                        mRvLocal.setAdapter(adapter2);

                        //专家服务
                        mRvExpert.setLayoutManager(new LinearLayoutManager(getActivity()));
                        InfoSecAdapter adapter3 = new InfoSecAdapter(getContext(), mDataEntity.getResultList().get(4));
                        adapter3.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                        mRvExpert.setAdapter(adapter3);

                        //最新热点
                        DividerLine dividerLine = new DividerLine(1, true);
                        dividerLine.setSize(2);
                        dividerLine.setColor(0x33666666);
                        // Title type 2 selects a two-column grid with the divider; any other type
                        // gives a plain vertical list.
                        if (mDataEntity.getResultList().get(5).getTitile().getType() == 2) {
                            mRvHotspot.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                            mRvHotspot.addItemDecoration(dividerLine);
                        } else {
                            mRvHotspot.setLayoutManager(new LinearLayoutManager(getActivity()));
                        }

                        InfoSecAdapter adapter4 = new InfoSecAdapter(getContext(), mDataEntity.getResultList().get(5));
                        adapter4.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                        mRvHotspot.setAdapter(adapter4);

                        // Each extra section is shown only when the list reaches its index. For
                        // example, size 8 reveals relativeLayout_5 and relativeLayout_6, while
                        // relativeLayout_7 keeps its layout visibility.
                        if (mDataEntity.getResultList().size() > 6) {
                            relativeLayout_5.setVisibility(View.VISIBLE);
                            info_5.setText(mDataEntity.getResultList().get(6).getTitile().getName());
                            if (mDataEntity.getResultList().get(6).getTitile().getType() == 2) {
                                mRv5.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                mRv5.addItemDecoration(dividerLine);
                            } else {
                                mRv5.setLayoutManager(new LinearLayoutManager(getActivity()));
                            }

                            InfoSecAdapter adapter = new InfoSecAdapter(getContext(), mDataEntity.getResultList().get(6));
                            adapter.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                }
                            });
                            mRv5.setAdapter(adapter);
                        }
                        if (mDataEntity.getResultList().size() > 7) {
                            relativeLayout_6.setVisibility(View.VISIBLE);
                            info_6.setText(mDataEntity.getResultList().get(7).getTitile().getName());
                            if (mDataEntity.getResultList().get(7).getTitile().getType() == 2) {
                                mRv6.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                mRv6.addItemDecoration(dividerLine);
                            } else {
                                mRv6.setLayoutManager(new LinearLayoutManager(getActivity()));
                            }

                            InfoSecAdapter adapter = new InfoSecAdapter(getContext(), mDataEntity.getResultList().get(7));
                            adapter.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                }
                            });
                            mRv6.setAdapter(adapter);
                        }
                        if (mDataEntity.getResultList().size() > 8) {
                            relativeLayout_7.setVisibility(View.VISIBLE);
                            info_7.setText(mDataEntity.getResultList().get(8).getTitile().getName());
                            if (mDataEntity.getResultList().get(8).getTitile().getType() == 2) {
                                mRv7.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                mRv7.addItemDecoration(dividerLine);
                            } else {
                                mRv7.setLayoutManager(new LinearLayoutManager(getActivity()));
                            }

                            InfoSecAdapter adapter = new InfoSecAdapter(getContext(), mDataEntity.getResultList().get(8));
                            adapter.setOnItemClickLitener(new InfoSecAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                }
                            });
                            mRv7.setAdapter(adapter);
                        }
                        break;
                    case UPDATE_BANNER:
                        // initBanner reads mBannerBean, which getBannerData stored just before
                        // posting this message.
                        initBanner();
                        break;
                    case UPDATE_CATALOG:
                        // The tag bars are refreshed only when error_code is the string "0"; any
                        // other code leaves the adapter with its previous categories.
                        if (mHomeCategoryParseBean.getError_code().equals("0")) {
                            // Both tag bars hold this same adapter, so one data swap and one
                            // notify update both of them.
                            mTagAdapter.setmTypeDatas(mHomeCategoryParseBean.getData().getCategoryColums());
                            mTagAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 发送消息
     *
     * @param what 消息类型
     */
    void sendMsg(int what) {
        // A fresh Message carries only the what code; the data itself travels through the fields
        // the callbacks have already set.
        Message msg = new Message();
        msg.what = what;
        mHandle.sendMessage(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sxln, null);
        header_view_one = inflater.inflate(R.layout.header_one, null);
        slideshowView = (SlideShowView) header_view_one.findViewById(R.id.slideshowView);
        // The "Login" preferences supply studentId for the guess-you-like and top/bottom requests.
        sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        mBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        scrollView = (CustomerScrollview) view.findViewById(R.id.scrollview);
        // Decides when the sticky tag bar shows and when pull-to-refresh may start, based on how
        // far the page has scrolled.
        scrollView.setOnScrollListener(new CustomerScrollview.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int height = getActivity().getWindowManager().getDefaultDisplay().getHeight(); // 屏幕高度
                Log.e("HomeLog", "scrollY" + scrollY);
                Log.e("HomeLog", "scrollY" + "---" + scrollView.getScrollY());
                // The threshold is a fixed fraction of screen height: on a 1280 px tall display it
                // is 326 px. At scrollY 400 the sticky tag bar shows and refresh is disabled; at
                // scrollY 100 the bar hides.
                if (scrollY > 0.2546875 * height) {
                    mRvTag2.setVisibility(View.VISIBLE);
                    refresh_layout.setEnabled(false);
                } else {
                    mRvTag2.setVisibility(View.GONE);
                    // Below the threshold, refresh is re-enabled only at the very top, so a
                    // downward pull mid-page scrolls the content instead of starting a refresh.
                    if (scrollView.getScrollY() == 0) {
                        refresh_layout.setEnabled(true);
                    } else {
                        refresh_layout.setEnabled(false);
                    }
                }
            }
        });
        mLikeRefreshBtn = (ImageButton) view.findViewById(R.id.like_refresh);
        mLikeProgressBar = (ProgressBar) view.findViewById(R.id.like_progressbar);
        mRvTag = (RecyclerView) view.findViewById(R.id.tag_rv);
        mRvTag2 = (RecyclerView) view.findViewById(R.id.tag_rv_head);
        relativeLayout_5 = (RelativeLayout) view.findViewById(R.id.homepage_rv_5);
        relativeLayout_6 = (RelativeLayout) view.findViewById(R.id.homepage_rv_6);
        relativeLayout_7 = (RelativeLayout) view.findViewById(R.id.homepage_rv_7);
        mBtnLikeRefresh = (ImageButton) view.findViewById(R.id.like_refresh);
        mRvLike = (RecyclerView) view.findViewById(R.id.like_rv);
        mRvSpecial = (RecyclerView) view.findViewById(R.id.special_rv);
        mRvBoutique = (RecyclerView) view.findViewById(R.id.boutique_rv);
        mRvLeadership = (RecyclerView) view.findViewById(R.id.leadership_rv);
        mRvLocal = (RecyclerView) view.findViewById(R.id.local_rv);
        mRvExpert = (RecyclerView) view.findViewById(R.id.expert_rv);
        mRvHotspot = (RecyclerView) view.findViewById(R.id.hotspot_rv);
        mRv5 = (RecyclerView) view.findViewById(R.id.rv_5);
        mRv6 = (RecyclerView) view.findViewById(R.id.rv_6);
        mRv7 = (RecyclerView) view.findViewById(R.id.rv_7);

        mTvLike = (TextView) view.findViewById(R.id.like);
        mTvSpecial = (TextView) view.findViewById(R.id.special);
        mTvBoutique = (TextView) view.findViewById(R.id.boutique);
        mTvLeadership = (TextView) view.findViewById(R.id.info_1);
        mTvLocal = (TextView) view.findViewById(R.id.info_2);
        mTvExpert = (TextView) view.findViewById(R.id.info_3);
        mTvHotspot = (TextView) view.findViewById(R.id.info_4);
        info_5 = (TextView) view.findViewById(R.id.info_5);
        info_6 = (TextView) view.findViewById(R.id.info_6);
        info_7 = (TextView) view.findViewById(R.id.info_7);
        refresh_layout = (MySwipRefreshLayout) view.findViewById(R.id.refresh_layout);

        // Every title view and the like-refresh button route to onClick, which branches on the
        // view id.
        mLikeRefreshBtn.setOnClickListener(this);
        mTvLike.setOnClickListener(this);
        mTvSpecial.setOnClickListener(this);
        mTvBoutique.setOnClickListener(this);
        mTvLeadership.setOnClickListener(this);
        mTvLocal.setOnClickListener(this);
        mTvExpert.setOnClickListener(this);
        mTvHotspot.setOnClickListener(this);
        info_5.setOnClickListener(this);
        info_6.setOnClickListener(this);
        info_7.setOnClickListener(this);

        // uiHandler comes first so sendMsg has a handler. initTagRv comes before initData so
        // mTagAdapter exists before any UPDATE_CATALOG message is handled.
        uiHandler();
        initTagRv();
        initData();
        initRefreshLayout();
        return view;
    }

    private void initRefreshLayout() {
        refresh_layout.setBackgroundResource(R.color.white);
        refresh_layout.setColorSchemeResources(R.color.text_red, R.color.text_red);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Fires all four requests again; the spinner is cleared at once, because the
                // requests are asynchronous and each result updates its own part of the screen
                // when it arrives.
                initData();
                refresh_layout.setRefreshing(false);
            }
        });
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        // Image URLs are collected in list order, so a banner page position equals the index into
        // getBannerImages() used by the click listener below.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mBannerBean.getBannerImages().size(); i++) {
            list.add(mBannerBean.getBannerImages().get(i).getImg_url());
        }
        // Each page gets a LocalImageHolderView. Two indicator drawables (focused, normal) sit
        // centred, and startTurning advances the pages every 3000 ms.
        mBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, list)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator_focused, R.drawable.ic_page_indicator})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(3000);

        mBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mBannerBean != null) {
                    if (mBannerBean != null && mBannerBean.getBannerImages() != null && mBannerBean.getBannerImages().size() != 0) {
                        LogUtil.e("++++++++  " + position);
                        // position comes from the same list built above, so it indexes the entry
                        // whose image was tapped.
                        BannerBean.BannerImagesEntity bannerImagesEntity = mBannerBean.getBannerImages().get(position);
                        // The target type decides the destination: "course" branches on
                        // assemble_type, "article" opens the article screen with the target id,
                        // and anything else only shows a toast.
                        if (bannerImagesEntity.getTarget_type().equals("course")) {
                            // For course targets, assemble_type "3" and "4" choose their own
                            // activities. Any other value opens WeeklyOneLessonActivity. All three
                            // receive the same id and title extras; the banner has no course address,
                            // so each screen takes it from the course's detail.
                            if (bannerImagesEntity.getAssemble_type().equals("3")) {
                                Intent intent = new Intent(getActivity(), VisualizationCourseActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", bannerImagesEntity.getTarget_id());
                                bundle.putString("title", bannerImagesEntity.getImg_path());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else if (bannerImagesEntity.getAssemble_type().equals("4")) {
                                Intent intent = new Intent(getActivity(), ThreeScreenActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", bannerImagesEntity.getTarget_id());
                                bundle.putString("title", bannerImagesEntity.getImg_path());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), WeeklyOneLessonActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", bannerImagesEntity.getTarget_id());
                                bundle.putString("title", bannerImagesEntity.getImg_path());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else if (bannerImagesEntity.getTarget_type().equals("article")) {
                            // Passes the banner's target id along with the fixed values 0 and "".
                            ArticleDetailActivity.actionStart(getActivity(), bannerImagesEntity.getTarget_id(), 0, "");
                        } else {
                            Toast.makeText(getActivity(), "课程无法识别！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * 网络获取数据
     */
    protected void initData() {
        // The four requests are independent and each writes its own field. onClick's section cases
        // are the only code that needs two of the results, the categories and the sections,
        // together.
        getBannerData();
        getTypeData();
        getLikeData();
        getTopBottomData();
    }

    /**
     * Running horizontal offset shared by both tag bars: the negated sum of every dx either bar
     * reports. A 30 px scroll to the right gives -30, which places the other bar's item 0 at
     * offset -30.
     */
    public int totalDx;

    /**
     * Two layout managers are needed because a RecyclerView LayoutManager can be attached to only
     * one RecyclerView at a time.
     */
    private void initTagRv() {
        final LinearLayoutManager ms = new LinearLayoutManager(getActivity());
        final LinearLayoutManager ms2 = new LinearLayoutManager(getActivity());
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        ms2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTag.setLayoutManager(ms);
        mRvTag2.setLayoutManager(ms2);
        // 两个标签栏同步横向滚动
        mRvTag.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Subtracting dx turns a rightward content scroll into a negative offset for item
                // 0 in the other bar, so both bars show the same slice.
                totalDx -= dx;
                Log.e("HomeLog", "totalDx" + "1:" + totalDx + "--dx" + "1:" + dx);
                ms2.scrollToPositionWithOffset(0, totalDx);
            }
        });
        mRvTag2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDx -= dx;
                Log.e("HomeLog", "totalDx" + "2:" + totalDx + "--dx" + "2:" + dx);
                ms.scrollToPositionWithOffset(0, totalDx);
            }
        });

        // Starts empty; UPDATE_CATALOG fills it. The same instance is set on both bars below, and
        // each bar keeps its own view holders.
        mTagAdapter = new TypeAdapter(new ArrayList<CategoryColumsBean>(), getActivity());
        mTagAdapter.setOnItemClickLitener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the category list that UPDATE_CATALOG handed to the adapter.
                // seq 1 opens HomePage, seq 2 opens SpecialActivityNew, and any other seq opens
                // InfoActivity with the column's type, id, name and image.
                if (mHomeCategoryParseBean != null && mHomeCategoryParseBean.getData() != null) {
                    CategoryColumsBean bean = mHomeCategoryParseBean.getData().getCategoryColums().get(position);
                    if (bean.getSeq() == 1) {
                        Intent intent = new Intent(getActivity(), HomePage.class);
                        startActivity(intent);
                    } else if (bean.getSeq() == 2) {
                        Intent intent = new Intent(getActivity(), SpecialActivityNew.class);
                        startActivity(intent);
                    } else {
                        InfoActivity.actionStart(getContext(), bean.getType(), bean.getCategory_id(), bean.getName(), bean.getImg());
                    }
                }
            }
        });
        mRvTag.setAdapter(mTagAdapter);
        mRvTag2.setAdapter(mTagAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Until the categories have loaded, every click returns here, including the like-refresh
        // button.
        if (mHomeCategoryParseBean == null || mHomeCategoryParseBean.getData() == null)
            return;
        // Title info_N pairs categoryColums and the section list at index N+1; for example, info_1
        // reads index 2 of both, and info_7 reads index 8. Both lists are expected to share one
        // order.
        List<CategoryColumsBean> categoryColums = mHomeCategoryParseBean.getData().getCategoryColums();
        int id = view.getId();
        switch (id) {
            case R.id.like_refresh:
                // The progress bar stays visible until the UPDATE_LIKE case hides it after the new
                // data arrives.
                mLikeProgressBar.setVisibility(View.VISIBLE);
                getLikeData();
                break;
            case R.id.like:
                Intent likeintent = new Intent(getActivity(), LikeActivity.class);
                startActivity(likeintent);
                break;
            case R.id.special:
                Intent ressintent = new Intent(getActivity(), SpecialActivityNew.class);
                startActivity(ressintent);
                break;
            case R.id.boutique:
                Intent bouintent = new Intent(getActivity(), HomePage.class);
                startActivity(bouintent);
                break;
            case R.id.info_1:
                InfoActivity.actionStart(getContext(), categoryColums.get(2).getType(), categoryColums.get(2).getCategory_id(), categoryColums.get(2).getName(), mDataEntity.getResultList().get(2).getTitile().getImg());
                break;
            case R.id.info_2:
                InfoActivity.actionStart(getContext(), categoryColums.get(3).getType(), categoryColums.get(3).getCategory_id(), categoryColums.get(3).getName(), mDataEntity.getResultList().get(3).getTitile().getImg());
                break;
            case R.id.info_3:
                InfoActivity.actionStart(getContext(), categoryColums.get(4).getType(), categoryColums.get(4).getCategory_id(), categoryColums.get(4).getName(), mDataEntity.getResultList().get(4).getTitile().getImg());
                break;
            case R.id.info_4:
                InfoActivity.actionStart(getContext(), categoryColums.get(5).getType(), categoryColums.get(5).getCategory_id(), categoryColums.get(5).getName(), mDataEntity.getResultList().get(5).getTitile().getImg());
                break;
            case R.id.info_5:
                InfoActivity.actionStart(getContext(), categoryColums.get(6).getType(), categoryColums.get(6).getCategory_id(), categoryColums.get(6).getName(), mDataEntity.getResultList().get(6).getTitile().getImg());
                break;
            case R.id.info_6:
                InfoActivity.actionStart(getContext(), categoryColums.get(7).getType(), categoryColums.get(7).getCategory_id(), categoryColums.get(7).getName(), mDataEntity.getResultList().get(7).getTitile().getImg());
                break;
            case R.id.info_7:
                InfoActivity.actionStart(getContext(), categoryColums.get(8).getType(), categoryColums.get(8).getCategory_id(), categoryColums.get(8).getName(), mDataEntity.getResultList().get(8).getTitile().getImg());
                break;
        }
    }

    /**
     * 加载分类栏目数据
     */
    public void getTypeData() {
        HttpUtils utils = new HttpUtils();
        // With xUtils HttpUtils, this sets the cache expiry for this utility's requests to 1000
        // ms, so a repeat GET reuses a cached response only within that window.
        utils.configCurrentHttpCacheExpiry(1000);
        LogUtil.e("http://api.portal.example/api/ghzl/categoryColumn");
        utils.send(HttpRequest.HttpMethod.GET, "http://api.portal.example/api/ghzl/categoryColumn", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only a 200 response is parsed; other responses and failures leave
                // mHomeCategoryParseBean and the tag bars unchanged.
                if (responseInfo.statusCode == 200) {
                    HomeCategoryColumnParseBean bean = new Gson().fromJson(responseInfo.result, HomeCategoryColumnParseBean.class);
                    mHomeCategoryParseBean = bean;
                    sendMsg(UPDATE_CATALOG);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 加载猜你喜欢数据
     */
    public void getLikeData() {
        HttpUtils utils = new HttpUtils();
        utils.configCurrentHttpCacheExpiry(1000);
        // studentId comes from the "Login" preferences, with a fixed fallback when none is stored;
        // getTopBottomData builds its query the same way.
        utils.send(HttpRequest.HttpMethod.GET, "http://api.portal.example/api/ghzl/guessYouLike?studentId=" + sp.getInt("studentId", 526), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The parsed courses replace the shared list's contents in place, so the list
                // object given to adapters never changes identity.
                LikeBean likeBean = new Gson().fromJson(responseInfo.result, LikeBean.class);
                mLikeDatas.clear();
                mLikeDatas.addAll(likeBean.getData().getLikeCourseBases());
                sendMsg(UPDATE_LIKE);
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 加载底部数据
     */

    public void getTopBottomData() {
        HttpUtils utils = new HttpUtils();
        utils.configCurrentHttpCacheExpiry(1000);
        Log.e("HomeLog", "http://api.portal.example/api/ghzl/topBottom?studentId=" + sp.getInt("studentId", 526));
        utils.send(HttpRequest.HttpMethod.GET, "http://api.portal.example/api/ghzl/topBottom?studentId=" + sp.getInt("studentId", 526), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                // The parsed data replaces mDataEntity as a whole; the UPDATE_BOTTOM case and
                // onClick read it later.
                TopBottomBean bean = new Gson().fromJson(responseInfo.result, TopBottomBean.class);
                mDataEntity = bean.getData();
                sendMsg(UPDATE_BOTTOM);
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Banner数据加载
     */
    public void getBannerData() {
        HttpUtils utils = new HttpUtils();
        utils.configCurrentHttpCacheExpiry(1000);
        utils.send(HttpRequest.HttpMethod.GET, "http://api.portal.example/api/course/getBanners?type=1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                // The parsed banner replaces mBannerBean, which initBanner and the banner click
                // listener both read.
                mBannerBean = gson.fromJson(responseInfo.result, BannerBean.class);
                sendMsg(UPDATE_BANNER);

            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mHandle != null) {
            // Passing null removes every pending message, so handleMessage does not run against
            // the widgets of a view that is being torn down.
            mHandle.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * ConvenientBanner calls createView to make a holder's ImageView and then UpdateUI with that
     * page's URL; FIT_XY stretches each image to fill the page.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Picasso loads the URL asynchronously into this holder's ImageView, using the
            // fragment's activity as its context.
            Picasso.with(getActivity()).load(data).into(imageView);
        }
    }
}
