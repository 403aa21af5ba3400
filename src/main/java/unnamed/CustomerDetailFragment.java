/*
 * Displays one customer's detail fields, contact icons and share-people list, and reports vertical
 * drags at the top of its scroll view to the host. The customer comes first from the serializable
 * argument built by newInstance and can later be replaced through setDetail; both paths fill the
 * views through bindData. onViewCreated must find every view before setListeners and bindData run,
 * because both use the view fields without checks. Icon taps read their targets back from the
 * bound text views, so dialing, browsing and mailing act on the last bound values, and the map
 * icon uses the current customerInfo.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerDetailBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.WorkCrmSharePeopleBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.ScrollDirectionListener;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.utils.Navigator;

public class CustomerDetailFragment extends BaseFragment {

    private ScrollView contentScroll = null;
    private TextView nameText = null;
    private TextView shortNameText = null;
    private TextView addressText = null;
    private TextView telText = null;
    private TextView emailText = null;
    private TextView websiteText = null;
    private TextView descText = null;
    private TextView scaleText = null;
    private TextView sourceText = null;
    private TextView typeText = null;
    private TextView kindText = null;
    private ImageView callIcon = null;
    private ImageView webIcon = null;
    private ImageView mailIcon = null;
    private ImageView mapIcon = null;
    private LinearLayout sharePeopleLayout = null;
    private TextView emptyText = null;

    /**
     * Obtained in onViewCreated and used by createSharePeopleView to load avatars.
     */
    private ImageLoaderHelper imageLoader = null;
    /**
     * Replaced by setDetail. The map icon passes it to the location screen as it stands at tap
     * time.
     */
    private CrmCustomerInfoBean customerInfo = null;

    public static CustomerDetailFragment newInstance(CrmCustomerInfoBean info) {
        CustomerDetailFragment fragment = new CustomerDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA.DATA, info);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 滚动方向监听器
    private ScrollDirectionListener listener = null;
    // 初始滚动Y坐标
    private float touchStartY;

    public CustomerDetailFragment() {
    }

    /**
     * Builds one share-person row. The call icon is hidden when the mobile number is empty, and
     * the click handler checks it again before dialing.
     */
    private View createSharePeopleView(final WorkCrmSharePeopleBean sharePeople) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.k6, null);
        ImageView imageView = ViewFinder.findView(view, R.id.a83);
        TextView nameText = ViewFinder.findView(view, R.id.a84);
        TextView postText = ViewFinder.findView(view, R.id.a85);
        TextView mobileText = ViewFinder.findView(view, R.id.a89);
        ImageView callIcon = ViewFinder.findView(view, R.id.a87);

        imageLoader.displayImage(imageView, sharePeople.getImageUrl(), sharePeople.getUserName());
        nameText.setText(sharePeople.getUserName());
        postText.setText(sharePeople.getUserPost());
        mobileText.setText(sharePeople.getMobile());
        callIcon.setVisibility(TextUtils.isEmpty(sharePeople.getMobile()) ? View.GONE : View.VISIBLE);
        callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(sharePeople.getMobile())) {
                    DeviceUtils.dialPhone(getActivity(), sharePeople.getMobile());
                }
            }
        });
        return view;
    }

    private void setListeners() {
        // 监听滚动
        contentScroll.setOnTouchListener(new View.OnTouchListener() {
            // Returns false for every event, so the ScrollView still receives the touch and
            // scrolls normally.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float curTouchY;
                int scrollY;
                switch (event.getAction()) {
                    // 按下
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = event.getY();
                        break;
                    // 移动
                    case MotionEvent.ACTION_MOVE:
                        // 当前Y坐标
                        curTouchY = event.getY();
                        // 当前滚动Y坐标
                        scrollY = v.getScrollY();
                        // Direction is reported only while a listener exists and the view sits at
                        // its top (scrollY 0). With a start of 500 and a current y of 480, 500 -
                        // 480 = 20 > 0 calls onScrollUp; a current y of 520, or no movement at
                        // 500, calls onScrollDown.
                        if (listener != null && scrollY == 0) {
                            // 当前滚动坐标和初始滚动坐标差值大于0，表示当前上滚操作
                            if (touchStartY - curTouchY > 0) {
                                listener.onScrollUp();
                            } else {
                                listener.onScrollDown();
                            }
                        }
                        break;
                }
                return false;
            }
        });

        mapIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 查看地图
                Navigator.startCrmCustomerLocation(getActivity(), customerInfo);
            }
        });
        // Dials whatever the phone text view shows, which is customerTel from the last bindData.
        callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceUtils.dialPhone(getActivity(), telText.getText().toString());
            }
        });
        // Opens the address currently shown in the website text view.
        webIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceUtils.openWebsite(getActivity(), websiteText.getText().toString());
            }
        });
        // Sends mail to the address currently shown in the email text view.
        mailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceUtils.sendEmail(getActivity(), emailText.getText().toString());
            }
        });
    }

    /**
     * Does nothing when customerInfo is null. It expects the view fields from onViewCreated to be
     * set already.
     */
    private void bindData() {
        if (customerInfo != null) {
            nameText.setText(customerInfo.customerName);
            shortNameText.setText(customerInfo.shortName);
            addressText.setText(customerInfo.customerAddr);
            telText.setText(customerInfo.customerTel);
            emailText.setText(customerInfo.customerEmail);
            websiteText.setText(customerInfo.customerWebsate);
            descText.setText(customerInfo.customerDesc);
            typeText.setText(customerInfo.customerTypeName);
            // For each code lookup, a value of 1 or more maps to index value - 1, while 0 stays at
            // index 0. So "0" and "1" both show the first label, and "3" shows the third. A
            // non-numeric, negative or too-large code throws, and the empty catch then skips every
            // lookup after it. A bad scale code therefore leaves source and kind not updated as
            // well.
            try {
                if (!TextUtils.isEmpty(customerInfo.peopleScale)) {
                    String[] scaleNames = getResources().getStringArray(R.array.aq);
                    int value = Integer.valueOf(customerInfo.peopleScale);
                    if (value >= 1) {
                        value = value - 1;
                    }
                    scaleText.setText(scaleNames[value]);
                }
                if (!TextUtils.isEmpty(customerInfo.customerFrom)) {
                    String[] sourceNames = getResources().getStringArray(R.array.ao);
                    int value = Integer.valueOf(customerInfo.customerFrom);
                    if (value >= 1) {
                        value = value - 1;
                    }
                    sourceText.setText(sourceNames[value]);
                }
                if (!TextUtils.isEmpty(customerInfo.customerKind)) {
                    String[] kindNames = getResources().getStringArray(R.array.bf);
                    int value = Integer.valueOf(customerInfo.customerKind);
                    if (value >= 1) {
                        value = value - 1;
                    }
                    kindText.setText(kindNames[value]);
                }
            } catch (Exception e) {
            }

            // Each contact icon is visible only when the field it acts on has text, so the
            // matching text view is never empty while its icon shows.
            mapIcon.setVisibility(TextUtils.isEmpty(customerInfo.customerAddr) ? View.GONE : View.VISIBLE);
            callIcon.setVisibility(TextUtils.isEmpty(customerInfo.customerTel) ? View.GONE : View.VISIBLE);
            webIcon.setVisibility(TextUtils.isEmpty(customerInfo.customerWebsate) ? View.GONE : View.VISIBLE);
            mailIcon.setVisibility(TextUtils.isEmpty(customerInfo.customerEmail) ? View.GONE : View.VISIBLE);

            // Clearing first keeps rows from piling up when bindData runs again after setDetail.
            sharePeopleLayout.removeAllViews();
            // A null or empty list shows the empty-state text instead of rows.
            if (customerInfo.sharePeopleList != null && customerInfo.sharePeopleList.size() > 0) {
                emptyText.setVisibility(View.GONE);
                for (WorkCrmSharePeopleBean people : customerInfo.sharePeopleList) {
                    sharePeopleLayout.addView(createSharePeopleView(people));
                }
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requires a non-null detail. A null custInfo leaves the current customer and the views as
     * they are.
     */
    public void setDetail(CrmCustomerDetailBean detail) {
        if (detail.custInfo != null) {
            this.customerInfo = detail.custInfo;
            bindData();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 宿主实现了滚动监听时才保存
        if (activity instanceof ScrollDirectionListener) {
            listener = (ScrollDirectionListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.j6, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The argument may be absent, which leaves customerInfo null until setDetail supplies
            // one.
            this.customerInfo = (CrmCustomerInfoBean) getArguments().get(EXTRA.DATA);
        }
        imageLoader = ImageLoaderHelper.getInstance(getActivity());

        contentScroll = ViewFinder.findView(view, R.id.ab3);
        nameText = ViewFinder.findView(view, R.id.ab5);
        shortNameText = ViewFinder.findView(view, R.id.ab7);
        addressText = ViewFinder.findView(view, R.id.ab9);
        telText = ViewFinder.findView(view, R.id.aba);
        emailText = ViewFinder.findView(view, R.id.abc);
        websiteText = ViewFinder.findView(view, R.id.abf);
        descText = ViewFinder.findView(view, R.id.abi);
        scaleText = ViewFinder.findView(view, R.id.abk);
        sourceText = ViewFinder.findView(view, R.id.abm);
        typeText = ViewFinder.findView(view, R.id.abo);
        kindText = ViewFinder.findView(view, R.id.abq);
        callIcon = ViewFinder.findView(view, R.id.abb);
        webIcon = ViewFinder.findView(view, R.id.abg);
        mailIcon = ViewFinder.findView(view, R.id.abd);
        mapIcon = ViewFinder.findView(view, R.id.ab_);
        sharePeopleLayout = ViewFinder.findView(view, R.id.abr);
        emptyText = ViewFinder.findView(view, R.id.abs);

        // Listeners are set before the first bind. The icon handlers read the views at tap time,
        // so later binds need no new registration.
        setListeners();
        bindData();
    }
}
