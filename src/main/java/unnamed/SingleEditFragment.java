/*
 * Shows one text field with a submit button and runs a RegisterTask when the trimmed text is
 * non-empty. The task is built with this fragment as its SingleEditCallback, so it holds the
 * getters here and reports back through onFinish. Title and content stay null unless setValues is
 * called first. Lifecycle order matters: onViewCreated finds the edit layout, and
 * onActivityCreated creates the task that onClick uses.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

public class SingleEditFragment extends CallbackFragment implements View.OnClickListener, SingleEditCallback {

    private SingleEditLayout editLayout = null;

    private String title;
    private String content;

    private RegisterTask presenter = null;

    public static SingleEditFragment newInstance(int windowHeight) {
        SingleEditFragment fragment = new SingleEditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA.WINDOW_HEIGHT, windowHeight);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_edit, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        editLayout = ViewFinder.findView(view, R.id.single_edit_layout);
        ViewFinder.findViewOnClick(view, R.id.single_edit_submit_btn, this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The task is created only here, so a click is handled only after the activity has been
        // created.
        presenter = new RegisterTask(getActivity(), this);
    }

    /**
     * 设置标题和内容
     */
    public void setValues(String title, String hint) {
        // The hint argument is stored as content and is what getContent returns.
        this.title = title;
        this.content = hint;
    }

    @Override
    public String getText() {
        // The text is read live from the layout on each call, so onFinish passes on whatever the
        // field holds when the task finishes.
        return editLayout.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.single_edit_submit_btn && validate()) {
            // Loading is shown before the request starts, and onFinish dismisses it whether or not
            // the task succeeded.
            showLoading();
            presenter.request();
        }
    }

    // 是否输入空
    private boolean validate() {
        boolean pass = true;
        if (TextUtils.isEmpty(getText())) {
            pass = false;
            showToast(R.string.single_edit_empty_tips);
        }
        return pass;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onFinish(boolean success) {
        dismissLoading();
        if (success) {
            notifyListener(getText());
        }
    }

    @Override
    public String getContent() {
        return content;
    }
}
