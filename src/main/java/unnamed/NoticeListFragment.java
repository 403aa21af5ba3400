/*
 * Shows a searchable, paged list of notices of one type. newInstance stores the type in the
 * arguments. onViewCreated reads it back, picks the placeholder icon, wires item clicks and starts
 * the first load. Refresh, search and next page all go through refreshData, which shows a loading
 * state and calls the NoticeListController. Results come back through setNotices, which hides the
 * loading state and shows the rows. The search text and paging values are exposed through the
 * ListDataView overrides.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.notice.bean.NoticeListBean;
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeDetailActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * describe：通知公告列表
 */
public class NoticeListFragment extends RefreshListFragment<NoticeListBean> implements ListDataView {
    private View rootView2;
    /**
     * Created in onViewCreated. refreshData calls it, so no load may start before the view has
     * been created.
     */
    private RequestCallback listController = null;

    private int noticeType;
    private int imageResId;

    private ImageLoader imageLoader = null;
    private DisplayImageOptions imageOptions;

    /**
     * The type is stored in the arguments bundle, which survives fragment re-creation;
     * onViewCreated unboxes it back to an int.
     */
    public static NoticeListFragment newInstance(int type) {
        NoticeListFragment fragment = new NoticeListFragment();
        Bundle data = new Bundle();
        data.putSerializable(EXTRA.DATA, type);
        fragment.setArguments(data);
        return fragment;
    }

    private void initImageLoader() {
        // The drawable chosen here serves every row's icon as the image shown while loading, for
        // an empty URL and on failure.
        if (noticeType == 1) {
            imageResId = R.drawable.l1;
        } else if (noticeType == 138) {
            imageResId = R.drawable.kz;
        } else if(noticeType ==  3){
            imageResId = R.drawable.l0;
        }
        imageLoader = ImageLoader.getInstance();
        // RGB_565 uses two bytes per pixel instead of four, which halves bitmap memory. Images are
        // cached both in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(imageResId).showImageForEmptyUri(imageResId)
                .showImageOnFail(imageResId).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        setSearchVisible(true);
    }

    private void setItemClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is one ahead of the adapter index, so position 1 opens
                // adapter item 0.
                NoticeListBean noticeListBean = adapter.getItem(position - 1);
                Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
                intent.putExtra(EXTRA.DATA, noticeListBean.getAffairId());
                // The notice type is sent along with the affair id, so the detail screen receives
                // both.
                intent.putExtra("extra_data1", noticeType);
                startActivity(intent);
            }
        });
    }

    protected void refreshData() {
        showLoading();
        listController.request();
    }

    @Override
    public int getNoticeType() {
        return noticeType;
    }

    @Override
    protected View createItemView(LayoutInflater layoutInflater, int i, NoticeListBean noticeListBean) {
        return layoutInflater.inflate(R.layout.m0, null);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ak, null);
    }

    @Override
    protected PullToRefreshListView findListView(View inflate) {
        PullToRefreshListView listView = (PullToRefreshListView) inflate.findViewById(R.id.gl);
        // The cast assumes the list sits inside a FrameLayout. setMargins changes the existing
        // params object, adding side and bottom margins but no top margin.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listView.getLayoutParams();
        int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.d0);
        lp.setMargins(margin, 0, margin, margin);
        listView.getRefreshableView().setDivider(null);
        return listView;
    }

    @Override
    protected void refreshListDelayed() {
        refreshData();
    }

    @Override
    protected void bindItemView(View itemView, int i, NoticeListBean noticeListBean) {
        TextView TVDate = ViewFinder.findView(itemView, R.id.yx);
        ImageView IVIcon = ViewFinder.findView(itemView, R.id.apz);
        TextView TVTitle = (TextView) itemView.findViewById(R.id.apx);
        TextView TVSender = (TextView) itemView.findViewById(R.id.apy);

        imageLoader.displayImage(noticeListBean.getImgUrl(), IVIcon, imageOptions);
        TVTitle.setText(noticeListBean.getTitle());
        TVDate.setText(noticeListBean.getPublishDate());
        TVSender.setText(noticeListBean.getUserName());
    }

    @Override
    public void setNotices(ArrayList<NoticeListBean> noticeListBeen) {
        dismissLoading();
        showData(noticeListBeen);
    }

    @Override
    public String getTitle() {
        // An empty search field yields "" rather than null, so the search value is always a
        // string.
        return TextUtils.isEmpty(searchEdit.getText()) ? "" : String.valueOf(searchEdit.getText());
    }


    @Override
    protected void onSearchText(String searchText) {
        refreshData();
    }

    @Override
    public String getPage() {
        // Page and page size are passed on as decimal strings of the base class's getPageIndex2
        // and getPageSize3 values.
        return String.valueOf(getPageIndex2());
    }

    @Override
    public String getPageSize() {
        return String.valueOf(getPageSize3());
    }

    @Override
    protected void loadNextPage() {
        refreshData();
    }


    @Override
    public void onViewCreated(View rootView, Bundle bundle) {
        super.onViewCreated(rootView, bundle);

        rootView2 = rootView;
        listController = new NoticeListController(getActivity(), this);

        // The type must be read before initImageLoader, because that method picks the icon from
        // it.
        noticeType = (int) getArguments().get(EXTRA.DATA);

        initImageLoader();

        setItemClickListener();
        // The first load starts only after the controller and the click listener exist.
        refreshData();
    }

}
