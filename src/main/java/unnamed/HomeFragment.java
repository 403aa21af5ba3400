/*
 * Builds the home screen as a banner carousel above a grid of menu shortcuts. onActivityCreated
 * starts loadMenus. Its background task merges the parsed menu with the user's saved order, then
 * lays out rows of at most five items split by divider views. When the menu task finishes,
 * loadBanners fills the pager from cached ads or a local fallback and starts a Handler loop that
 * advances the pager every intervalTime seconds. Taps are routed by the tapped item's moduleCode
 * to a matching Activity. Some H5 pages get a URL built from session values.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import com.dorlevik.mobilefieldwork.ui.WqbLifeServiceWebViewActivity;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;
import com.dorlevik.mobilefieldwork.ui.home.affair.view.activity.AffairListInBoxActivity;
import com.dorlevik.mobilefieldwork.ui.home.appmanager.AppMenuBean;
import com.dorlevik.mobilefieldwork.ui.home.approval.view.activity.ApprovalListActivity;
import com.dorlevik.mobilefieldwork.ui.splash.SplashADCache;
import com.dorlevik.mobilefieldwork.ui.splash.bean.SplashADBean;
import com.dorlevik.mobilefieldwork.ui.work.archive.WorkArchiveMainActivity;
import com.dorlevik.mobilefieldwork.ui.work.attend.AttendDakaMainActivity;
import com.dorlevik.mobilefieldwork.ui.work.carmanage.WorkCarManageActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmHomePageActivity;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.WorkReportMainActivity;
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeHtmlActivity;
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeListActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.SceneManageMainActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.WorkMeetingListActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.WorkShifrsManagerActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WFSuperviseListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkComplexFlowWebviewActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowApprovalListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.WorkCircleListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkScheduleMainActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkSchedulePersonH5Activity;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.MenuParser;
import com.dorlevik.rssdk.app.adapter.BeanFragmentPagerAdapter;
import com.dorlevik.rssdk.app.adapter.PagerItemCreator;
import com.dorlevik.rssdk.module.asynctask.AsyncTaskExecutor;
import com.dorlevik.rssdk.module.asynctask.BackgroundTask;
import com.dorlevik.rssdk.view.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能：首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private ViewPager             viewPager        = null;
    private BeanFragmentPagerAdapter<String> bannerAdapter    = null;
    /**
     * Height in pixels of each divider view placed between menu groups; it is read from resources
     * in onViewCreated.
     */
    private int                   dividerHeight    = 0;
    /**
     * Kept from onCreateView so createMenuItem and the banner adapter can inflate views after
     * onCreateView returns.
     */
    private LayoutInflater        inflater         = null;
    /**
     * Holds every menu row and divider; it is cleared and rebuilt on each loadMenus result.
     */
    private LinearLayout          menuContainer    = null;

    /** 轮播间隔 */
    private int                   intervalTime     = 0;

    /**
     * Each 1001 message advances the banner one page and queues the next 1001, so one message
     * keeps the loop going until onDestroy removes it.
     */
    private Handler               autoScrollHandler = new Handler() {
                                                        @Override
                                                        public void handleMessage(Message msg) {
                                                            if (1001 == msg.what) {
                                                                // An empty adapter ends the loop, because no further
                                                                // message is queued.
                                                                if (bannerAdapter.getCount() > 0) {
                                                                    // Wraps to the first page after the last; with 3
                                                                    // pages and current item 2, (2 + 1) % 3 gives 0.
                                                                    int pos = (viewPager.getCurrentItem() + 1) % bannerAdapter.getCount();
                                                                    viewPager.setCurrentItem(pos);
                                                                    // intervalTime is in seconds, so a value of 3 gives
                                                                    // a 3000 ms delay.
                                                                    autoScrollHandler.sendEmptyMessageDelayed(1001, intervalTime*1000);
                                                                }
                                                            }
                                                        }    };

    /**
     * Turns each banner string held by the pager adapter into a BannerFragment page.
     */
    class BannerAdapter implements PagerItemCreator<String>{
        @Override
        public Object createItem(LayoutInflater inflater, int recycleKey, String bannerModel) {
            return BannerFragment.newInstance(bannerModel);
        }

    }

    /**
     * Inflates one menu cell and tags it with its bean, so onClick can read the bean back from the
     * tapped view.
     */
    private View createMenuItem(final UserMenuBean module) {
        View menuItem = inflater.inflate(R.layout.dt, null);

        // 菜单宽度设置
        int screenWidth = DeviceUtils.getScreenWidth(getActivity());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) menuItem.getLayoutParams();
        if (lp == null) {
            // When the inflated view has no LinearLayout params, the width is set to a fifth of
            // the screen, which matches the five-per-row limit in onPostExecute.
            lp = new LinearLayout.LayoutParams(screenWidth/5, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        menuItem.setLayoutParams(lp);
        RsLogger.debug("params.width = " + lp.width + ", params.height = " + lp.height);

        ImageView ivFunction = ViewFinder.findView(menuItem, R.id.vt);
        TextView tvName = ViewFinder.findView(menuItem, R.id.vu);
        ivFunction.setImageResource(module.menuIconId);
        tvName.setText(module.menuName);
        // onClick depends on this tag; a view without it is ignored there.
        menuItem.setTag(module);
        menuItem.setOnClickListener(this);

        return menuItem;
    }
    
    /**
     * Runs the menu build off the main thread and then rebuilds menuContainer on the result. It is
     * called on first creation and again after request code 4114 returns RESULT_OK, and it always
     * ends by calling loadBanners.
     */
    private void loadMenus() {
        AsyncTaskExecutor.execute(new BackgroundTask<Object, List<UserMenuBean>>() {

            @Override
            public List<UserMenuBean> doInBackground(Void... params) {
                MenuParser parser = new MenuParser(getActivity(), "works_ios");
                List<UserMenuBean> menuList = parser.parseMenu();
                // Returning null leaves the menu area empty after onPostExecute clears it, but
                // banners still load.
                if(null == menuList || 0 == menuList.size()){
                    return null;
                }
                
                // Without a saved order, the parsed list is shown as it is, with no dividers.
                List<AppMenuBean> sortedMenuList = LoginStorage.loadCusMenus(getActivity());
                if(null == sortedMenuList || 0 == sortedMenuList.size()){
                    return menuList;
                }
                
                // Rebuilt in saved order. Each menuId is matched to a parsed menu by moduleCode.
                // Ids with no match are skipped, and parsed menus not named in any group are left
                // out.
                List<UserMenuBean> newMenuList = new ArrayList<UserMenuBean>();
                for(AppMenuBean tmpGroupMenu : sortedMenuList){
                    if(null == tmpGroupMenu.menuGroupOrderList || tmpGroupMenu.menuGroupOrderList.size() <= 0){
                        continue;
                    }
                    
                    for(AppMenuBean tmpMenu : tmpGroupMenu.menuGroupOrderList){
                        // A fresh bean is made for each saved id, but it is added only if a match
                        // is found; only the five copied fields are carried over.
                        UserMenuBean newMenu = new UserMenuBean();
                        
                        for(UserMenuBean oldMenu : menuList){
                            if(tmpMenu.menuId.equals(oldMenu.moduleCode)){
                                newMenu.moduleCode = oldMenu.moduleCode;
                                newMenu.menuName = oldMenu.menuName;
                                newMenu.menuUrl = oldMenu.menuUrl;
                                newMenu.menuFlag = oldMenu.menuFlag;
                                newMenu.menuIconId = oldMenu.menuIconId;
                                
                                newMenuList.add(newMenu);
                                break;
                            }
                        }
                    }
                    
                    // A bean named "-" marks the end of a group. onPostExecute turns it into a
                    // divider instead of a menu cell.
                    UserMenuBean sperator = new UserMenuBean();
                    sperator.menuName = "-";
                    newMenuList.add(sperator);
                }
                
                // newMenuList stays empty only when every group's order list was null or empty; in
                // that case the parsed list is kept.
                if(newMenuList.size() > 0){
                    menuList = newMenuList;
                }
                return menuList;
            }

            @Override
            protected void onPostExecute(List<UserMenuBean> menuList) {
                // Clearing first keeps repeated calls, such as after request code 4114, from
                // stacking duplicate rows.
                menuContainer.removeAllViews();
                if (null != menuList && menuList.size() > 0) {
                    LinearLayout menuGroup = null;
                    for (int index = 0; index < menuList.size(); index++) {
                        final UserMenuBean menuBean = menuList.get(index);

                        // A "-" entry closes any open row and then adds a full-width divider of
                        // height dividerHeight.
                        if ("-".equals(menuBean.menuName)) {
                            if (null != menuGroup) {
                                menuContainer.addView(menuGroup);
                                menuGroup = null;
                            }
                            View v = new View(getActivity());
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
                            v.setLayoutParams(lp);
                            menuContainer.addView(v);
                        } else {
                            // 布局加入到LinearLayout中
                            if (null == menuGroup) {
                                menuGroup = new LinearLayout(getActivity());
                                menuGroup.setOrientation(LinearLayout.HORIZONTAL);
                                menuGroup.setBackgroundColor(getResources().getColor(R.color.dj));
                            }
                            
                            // Caps rows at five cells. When a row already has five, it is added to
                            // the container and a new row starts with the current item. For
                            // example, seven items in one group give a row of five and a row of
                            // two.
                            if(menuGroup.getChildCount() < 5){
                                menuGroup.addView(createMenuItem(menuBean));
                            }else if(5 == menuGroup.getChildCount()){
                                menuContainer.addView(menuGroup);
                                menuGroup = new LinearLayout(getActivity());
                                menuGroup.setOrientation(LinearLayout.HORIZONTAL);
                                menuGroup.setBackgroundColor(getResources().getColor(R.color.dj));
                                menuGroup.addView(createMenuItem(menuBean));
                            }

                        }
                    }
                    // Adds the last unfinished row, which no later "-" entry closed.
                    if (null != menuGroup) {
                        menuContainer.addView(menuGroup);
                    }
                }

                // 自动更新首页广告图
                loadBanners();
            }
        });
    }
    
    /**
     * Loads active ads from SplashADCache with type "2". If there are none, it falls back to two
     * local entries. onFinish then refreshes the pager and restarts the scroll loop.
     */
    private void loadBanners(){
        AsyncTaskExecutor.execute(new BackgroundTask<Object, List<SplashADBean>>() {
            @Override
            public List<SplashADBean> doInBackground(Void... params) {
                return SplashADCache.getActiveSplashAds(getActivity(), "2");
            }
            
            @Override
            protected void onPostExecute(List<SplashADBean> list) {
                if(null != list && list.size() > 0){
                    List<String> adUrlList = new ArrayList<String>();
                    for(SplashADBean adBean : list){
                        // Each ad's URL field may hold several comma-separated entries, and each
                        // becomes its own page; "a,b" gives two pages.
                        adUrlList.addAll(Arrays.asList(adBean.getUrl().split(",")));
                    }
                    bannerAdapter.setData(adUrlList);
                    
                    try{                    
                    // Only the first ad's duration sets the interval. A non-numeric value or a
                    // value of zero or less falls back to 3 seconds; "5" gives 5.
                    intervalTime = Integer.valueOf(list.get(0).getDuration());
                    if(intervalTime <= 0){
                        intervalTime = 3;
                    }
                    }catch(Exception e){
                        intervalTime = 3;
                    }
                    
                }else{
                    // An empty or null result reuses the local fallback, so the pager always gets
                    // data.
                    onCancelled();
                }
            }
            
            @Override
            protected void onCancelled() {// 无数据时，本地显示
                List<String> adUrlList = new ArrayList<String>();
                
                // The fallback pages "1" and "2" are passed as they are to
                // BannerFragment.newInstance.
                intervalTime = 3;
                adUrlList.add("1");
                adUrlList.add("2");
                
                bannerAdapter.setData(adUrlList);
            }
            
            @Override
            protected void onFinish() {
                RsLogger.debug("handleMessage. mIntervalTime = " + intervalTime);
                bannerAdapter.notifyDataSetChanged();
                // Starts the scroll loop. It needs intervalTime to have been set by onPostExecute
                // or onCancelled beforehand.
                if (null != autoScrollHandler) {
                    // Removing pending 1001 messages first keeps repeated loadBanners calls from
                    // running several scroll loops at once.
                    autoScrollHandler.removeMessages(1001);
                    autoScrollHandler.sendEmptyMessageDelayed(1001, intervalTime*1000);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fragments get onViewCreated before onActivityCreated, so menuContainer and bannerAdapter
        // already exist when the async results arrive.
        loadMenus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // Rebuilds the menu after another screen returns request code 4114 with RESULT_OK, so
            // a changed saved order is picked up.
            if (4114 == requestCode) {
                loadMenus();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag set in createMenuItem; divider views and rows carry no tag and pass null here.
        UserMenuBean menu = (UserMenuBean) v.getTag();

        if (menu != null) {
            String menuFlag = menu.moduleCode;
            // AttendDakaMainActivity is the default target, so any moduleCode not matched below
            // still opens it.
            Intent intent = new Intent(getActivity(), AttendDakaMainActivity.class);
            
            if ("check_ios".equals(menuFlag)) {
                intent.setClass(getActivity(), AttendDakaMainActivity.class);
            } else if ("workcircle_ios".equals(menuFlag)) {
                intent.setClass(getActivity(), WorkCircleListActivity.class);
            } else if ("notice_pdf_ios".equals(menuFlag)) { // 通知公告
                intent.setClass(getActivity(), NoticeListActivity.class);
            } else if ("notice_h5_ios".equals(menuFlag)) {
                intent.setClass(getActivity(), NoticeHtmlActivity.class);
            } else if ("customer_ios".equals(menuFlag)) {
                intent.setClass(getActivity(), WorkCrmHomePageActivity.class);
            } else if ("schedule_management".equals(menuFlag)) {
                intent.setClass(getActivity(), CrmScheduleActivity.class);
            } else if ("affair_ios".equals(menuFlag)) {
                intent.setClass(getActivity(), AffairListInBoxActivity.class);
            } else if ("document_ios".equals(menuFlag)) {
                intent.setClass(getActivity(), ApprovalListActivity.class);
            } else if ("process_ios".equals(menuFlag)) {
                intent.setClass(getActivity(), WorkFlowApprovalListActivity.class);
            } else if("process_h5_ios".equals(menuFlag) || "demand_request".equals(menuFlag)){
                // Two module codes share this web view activity.
                intent.setClass(getActivity(), WorkComplexFlowWebviewActivity.class);
            } else if ("supervise_ios".equals(menuFlag)) {
                intent.setClass(getActivity(), WFSuperviseListActivity.class);
            } else if ("affairs_ios".equals(menuFlag)) {
                intent.setClass(getActivity(), WorkReportMainActivity.class);
            } else if ("scene_manager".equals(menuFlag)) {
                intent.setClass(getActivity(), SceneManageMainActivity.class);
            } else if ("meeting_management".equals(menuFlag)) {
                intent.setClass(getActivity(), WorkMeetingListActivity.class);
            } else if ("schedule_ios".equals(menuFlag)) {
                intent.setClass(getActivity(), WorkScheduleMainActivity.class);
            } else if ("schedule_calendar".equals(menuFlag)) {
                intent.setClass(getActivity(), WorkSchedulePersonH5Activity.class);
            } else if ("jjb_management".equals(menuFlag)) {
                intent.setClass(getActivity(), WorkShifrsManagerActivity.class);
            } else if ("vehicle_management_ios".equals(menuFlag)) {
                intent.setClass(getActivity(), WorkCarManageActivity.class);
            } else if ("file_ios".equals(menuFlag)) {
                intent.setClass(getActivity(), WorkArchiveMainActivity.class);
            } else if("my_info".equals(menuFlag)){
                intent.setClass(getActivity(), WqbH5WebViewActivity.class);
                // The H5 path is sent as a relative URL, with query values read from session and
                // inserted without URL encoding.
                String param1 = String.format("staffId=%s", session.getStaffId());
                String param2 = String.format("&postName=%s", session.getPostName());
                String param3 = String.format("&bossName=%s", session.getBossName());
                intent.putExtra(com.dorlevik.mobilefieldwork.utils.EXTRA.H5_URL, "/ExampleSuite/H5App/staffInfo/baseInfo.jsp?" + param1 + param2 + param3);
            } else if("my_sb".equals(menuFlag)){
                intent.setClass(getActivity(), WqbH5WebViewActivity.class);
                // The prefix already ends with "?", so the format adds only "staffId=".
                String param1 = String.format("%sstaffId=%s", "/ExampleSuite/H5App/staffInfo/shebao.html?", session.getStaffId());
                intent.putExtra(com.dorlevik.mobilefieldwork.utils.EXTRA.H5_URL, param1);
            } else if("my_ggj".equals(menuFlag)){
                intent.setClass(getActivity(), WqbH5WebViewActivity.class);
                String param1 = String.format("%sstaffId=%s", "/ExampleSuite/H5App/staffInfo/accumulationFund.html?", session.getStaffId());
                intent.putExtra(com.dorlevik.mobilefieldwork.utils.EXTRA.H5_URL, param1);
            } else if("my_salary".equals(menuFlag)){
                intent.setClass(getActivity(), WqbH5WebViewActivity.class);
                String param1 = String.format("staffId=%s", session.getStaffId());
                String param2 = String.format("&staffName=%s", session.getUserName());
                String param3 = String.format("&userPhoto=%s", session.getImageUrl());
                String param4 = String.format("&job=%s", session.getPostName());
                // The dept parameter is always sent with an empty value.
                String param5 = String.format("&dept=%s", "");// 部门要传吗？？
                intent.putExtra(com.dorlevik.mobilefieldwork.utils.EXTRA.H5_URL, "/ExampleSuite/H5App/staffInfo/salary.html?" + param1 + param2 + param3 + param4 + param5);
            } else if("my_contract".equals(menuFlag)){
                intent.setClass(getActivity(), WqbH5WebViewActivity.class);
                String param1 = String.format("staffId=%s", session.getStaffId());
                String param2 = String.format("&staffName=%s", session.getUserName());
                String param3 = String.format("&userPhoto=%s", session.getImageUrl());
                intent.putExtra(com.dorlevik.mobilefieldwork.utils.EXTRA.H5_URL, "/ExampleSuite/H5App/staffInfo/contract.html?" + param1 + param2 + param3);
            } else if("dorlevik_union".equals(menuFlag)){
                intent.setClass(getActivity(), WqbH5WebViewActivity.class);
                // This code and the four life-service codes below pass the bean's menuUrl as it
                // is.
                intent.putExtra(com.dorlevik.mobilefieldwork.utils.EXTRA.H5_URL, menu.menuUrl);
            } else if("weather_report".equals(menuFlag) 
                    || "diditaxi".equals(menuFlag) 
                    || "venue_booking".equals(menuFlag) 
                    || "movie_tickets".equals(menuFlag)){
                intent.setClass(getActivity(), WqbLifeServiceWebViewActivity.class);
                intent.putExtra(com.dorlevik.mobilefieldwork.utils.EXTRA.H5_URL, menu.menuUrl);
            }else if ("kinguser".equals(menuFlag)) {
                intent.setClass(getActivity(), WqbH5WebViewActivity.class);
                String currUrl = menu.menuUrl;
                String param1 = String.format("?userId=%s", session.getUserId());
                // Adds userId as a new query string with "?", which assumes menuUrl has no query
                // of its own.
                intent.putExtra(com.dorlevik.mobilefieldwork.utils.EXTRA.H5_URL, currUrl + param1);
            }
            // Every tagged item starts an activity, including the default for unmatched codes.
            startActivity(intent);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // The layout is inflated without a parent; the view lookups are done later in
        // onViewCreated.
        return inflater.inflate(R.layout.du, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the queued message so the pager is not advanced after the fragment is destroyed.
        autoScrollHandler.removeMessages(1001);
        // onFinish checks for null, so a banner task that finishes after destroy does not restart
        // the loop.
        autoScrollHandler = null;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = (ViewPager) ViewFinder.findView(view, R.id.vq);
        CirclePageIndicator indicator = (CirclePageIndicator) ViewFinder.findView(view, R.id.vr);
        menuContainer = (LinearLayout) ViewFinder.findView(view, R.id.vv);

        // 首页广告图
        bannerAdapter = new BeanFragmentPagerAdapter<String>(getFragmentManager(), inflater, new BannerAdapter());
        // The adapter starts with no data; loadBanners supplies its strings later.
        viewPager.setAdapter(bannerAdapter);

        // 花点指示
        indicator.setViewPager(viewPager);

        // 菜单项相关配置
        dividerHeight = getResources().getDimensionPixelSize(R.dimen.dh);
    }
}
