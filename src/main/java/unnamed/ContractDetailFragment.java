/*
 * Shows one CRM contract's details. The contract bean arrives through the arguments bundle built
 * by newInstance, or later through setContractBean, and fillData copies its fields into the text
 * views that onViewCreated looks up. Tapping the contact name opens that customer's detail screen.
 * Confirming the more-menu dialog sends a delete request, and a successful delete finishes the
 * hosting activity with RESULT_OK. Vertical drags on the root container, while it is scrolled to
 * its top, go to the host activity when it implements ScrollDirectionListener.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContractBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.ScrollDirectionListener;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class ContractDetailFragment extends BaseFragment implements View.OnTouchListener {
	private ViewGroup   container     = null;
	private TextView    titleView     = null;
	private TextView    contacterView = null;
	private TextView    opportunityView = null;
	private TextView    statusView    = null;
	private TextView    contractNoView  = null;
	private TextView    typeView      = null;
	private TextView    signDateView  = null;
	private TextView    beginDateView = null;
	private TextView    endDateView   = null;
	private TextView    moneyView     = null;
	private TextView    discountView  = null;
	private TextView    payModeView   = null;
	private TextView    invoiceView   = null;
	private SingleActionDialog moreMenu   = null;
	private CrmCusContractBean contractBean  = null;
	private ScrollDirectionListener listener = null;
	private int actionBarSize;
	private int screenHeight;

	/**
	 * The bean is stored as a Serializable under EXTRA.DATA so that onViewCreated can read it
	 * back, and the framework can rebuild the fragment with the same contract.
	 */
	public static ContractDetailFragment newInstance(CrmCusContractBean cons) {
		ContractDetailFragment fragment = new ContractDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(EXTRA.DATA, cons);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * contractBean is read when the tap happens, not when the listener is bound, so a bean set
	 * later through setContractBean decides which customerId is opened.
	 */
	private void bindCallClick() {
		contacterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Navigator.startCrmCustomerDetail(getActivity(), contractBean.customerId);
			}
		});
	}

	/**
	 * A null bean leaves every view as inflated. Status, type and payment mode are numeric codes
	 * that are turned into labels from string arrays. An empty code leaves its view untouched, and
	 * a non-numeric code makes Integer.valueOf throw NumberFormatException.
	 */
	private void fillData() {
		RsLogger.debug("mContractDetailBean: " + contractBean);
		if (contractBean != null) {
			titleView.setText(contractBean.contractTitle);
			contacterView.setText(contractBean.contacterName);
			opportunityView.setText(contractBean.opportunity);
			contractNoView.setText(contractBean.contractNo);
			signDateView.setText(DateUtils.getDatePart(contractBean.signDate));
			beginDateView.setText(DateUtils.getDatePart(contractBean.beginDate));
			endDateView.setText(DateUtils.getDatePart(contractBean.endDate));
			moneyView.setText(contractBean.contractMoney);
			discountView.setText(contractBean.contractDiscount);
			invoiceView.setText(contractBean.invoiceMoney);
			if(!TextUtils.isEmpty(contractBean.contractStatus)){
				int intStatus = Integer.valueOf(contractBean.contractStatus);
				// Codes from 1 upward count from one, so "3" selects sArr[2]. A code of "0" also
				// selects sArr[0].
				int index = 1 <= intStatus ? intStatus - 1 : intStatus;
				String sArr[] = getResources().getStringArray(R.array.ak);
				statusView.setText(sArr[index]);
			}
			if(!TextUtils.isEmpty(contractBean.contractType)){
				int intStatus = Integer.valueOf(contractBean.contractType);
				int index = 1 <= intStatus ? intStatus - 1 : intStatus;
				String sArr[] = getResources().getStringArray(R.array.am);
				typeView.setText(sArr[index]);
			}
			if(!TextUtils.isEmpty(contractBean.payMode)){
				int intStatus = Integer.valueOf(contractBean.payMode);
				int index = 1 <= intStatus ? intStatus - 1 : intStatus;
				String sArr[] = getResources().getStringArray(R.array.ai);
				payModeView.setText(sArr[index]);
			}
		}
	}

	/**
	 * The contract id travels as JSON in the request tag. The loading indicator shown here is
	 * dismissed in onFinish. onError is empty, so after a failed delete the screen stays open and
	 * shows no toast.
	 */
	private void deleteContract() {
		showLoading();
		JSONObject obj = new JSONObject();
		JsonUtils.safePut(obj, "contractId", contractBean.contractId);
		RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=delContractInfo");
		builder.setTag(obj.toString());
		RequestHelper.sendRequestWithListener(getActivity(), builder, new RsBaseCallback() {
			@Override
			public void onSuccess(String arg0) {
				JSONObject json = JsonUtils.toJsonObject(arg0);
				// Only a "result" of "0" closes the screen with RESULT_OK, so the caller can reload.
				if ("0".equals(json.opt("result"))) {
					showToast(R.string.a55);
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				}
			}

			@Override
			public void onError(RsBaseField arg0) {
			}

			@Override
			public void onFinish() {
				dismissLoading();
			}
		});
	}

	public void editContract() {
		// 跳转到合同编辑页面
		Navigator.startCrmContractEdit(getActivity(), contractBean);
	}

	public void showMoreMenu() {
		moreMenu.show();
	}

	/**
	 * Replaces the shown contract and refreshes the views at once, so the views must already be
	 * found. onViewCreated reads the arguments bundle again, so when arguments exist, a bean set
	 * before then is replaced by the argument one.
	 */
	public void setContractBean(CrmCusContractBean contractBean) {
		this.contractBean = contractBean;
		this.fillData();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		TypedValue tv = new TypedValue();
		// Both heights are stored only when the theme resolves actionBarSize; otherwise they stay
		// 0.
		if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			// Converts the theme dimension into pixels for the current density. For example, 56dp
			// at density 3.0 gives 168 px.
			actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
			screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// When the host does not implement ScrollDirectionListener, listener stays null and
		// onTouch reports nothing.
		if(activity instanceof ScrollDirectionListener){
			listener = (ScrollDirectionListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent, the layout root's own layout parameters are not applied during
		// inflation. The fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.is, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getArguments() != null) {
			contractBean = (CrmCusContractBean) getArguments().getSerializable(EXTRA.DATA);
		}

		titleView = (TextView) ViewFinder.findView(view, R.id.a93);
		contacterView = (TextView) ViewFinder.findView(view, R.id.a95);
		opportunityView = (TextView) ViewFinder.findView(view, R.id.a97);
		statusView = (TextView) ViewFinder.findView(view, R.id.a99);
		contractNoView = (TextView) ViewFinder.findView(view, R.id.a9a);
		typeView = (TextView) ViewFinder.findView(view, R.id.a9c);
		signDateView = (TextView) ViewFinder.findView(view, R.id.a9e);
		beginDateView = (TextView) ViewFinder.findView(view, R.id.a9g);
		endDateView = (TextView) ViewFinder.findView(view, R.id.a9i);
		moneyView = (TextView) ViewFinder.findView(view, R.id.a9k);
		discountView = (TextView) ViewFinder.findView(view, R.id.a9m);
		payModeView = (TextView) ViewFinder.findView(view, R.id.a9o);
		invoiceView = (TextView) ViewFinder.findView(view, R.id.a9q);

		// The dialog's one item deletes the contract when confirmed. showMoreMenu only shows this
		// dialog, so it needs onViewCreated to have run.
		moreMenu = new SingleActionDialog(getActivity(), new SingleActionDialog.OnConfirmListener() {
			@Override
			public void onConfirm() {
				// 删除合同
				deleteContract();
			}
		});
		moreMenu.setItemText(R.string.n0);

		container = (ViewGroup) ViewFinder.findView(view, R.id.a91);
		container.setOnTouchListener(this);

		bindCallClick();
		fillData();
	}

	/**
	 * Holds the Y of the last ACTION_DOWN. MOVE events do not update it, so the direction is
	 * measured from where the finger went down, not from the previous move.
	 */
	private float prevTouchY = 0.0f;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				prevTouchY = event.getY();
				break;

			case MotionEvent.ACTION_MOVE:
				float currentTouchY = event.getY();
				int sY = v.getScrollY();

				if(listener != null){
					// Direction is reported only while the container's scrollY is 0. Example: down
					// at y=400, then a move to y=300 gives delY=100, which calls onScrollUp; a
					// move to y=450 gives -50, which calls onScrollDown. A delY of exactly 0
					// counts as down.
					if(sY == 0){
						float delY = prevTouchY - currentTouchY;
						if(delY > 0.0f){ // 上滑
							listener.onScrollUp();
						}else{ // 下滑
							listener.onScrollDown();
						}
					}
				}
				break;

			default:
				break;
		}
		// The event is left unconsumed, so the container's own touch handling still runs.
		return false;
	}
}
