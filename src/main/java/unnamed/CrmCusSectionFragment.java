/*
 * Base for contract-stage list fragments. It tells a host activity that implements
 * ScrollDirectionListener which way the finger moves, but only while the touched view has no
 * scroll offset. It also gives subclasses an empty onContractBound hook to override.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContractBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.ScrollDirectionListener;

public abstract class CrmCusSectionFragment<T> extends RefreshListFragment<T> implements View.OnTouchListener {
    private ScrollDirectionListener pullListener = null;

    public void onContractBound(CrmCusContractBean contract) {

    }

    private float lastTouchY;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ScrollDirectionListener) {
            pullListener = (ScrollDirectionListener) activity;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // lastTouchY is set only on ACTION_DOWN, so each move compares with the press point:
        // moving from y 300 to 250 gives 50 and onScrollUp. Returning false lets the view handle
        // the touch normally.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float touchY = event.getY();
                RsLogger.debug("mTouchY - touchY = " + (lastTouchY - touchY));
                int scrollY = view.getScrollY();
                // 仅在列表未滚动时通知手指移动方向
                if (null != pullListener && scrollY == 0) {
                    if (lastTouchY - touchY > 0) {
                        pullListener.onScrollUp();
                    } else {
                        pullListener.onScrollDown();
                    }
                }
                break;
        }
        return false;
    }
}
