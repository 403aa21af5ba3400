package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.PaibanPeopleBean;

import java.util.List;

/**
 * Supplies staff filter fields and a count, and receives people rows.
 */
public interface PeopleView {

    String getStaffName();

    String getStaffId();

    String getStaffCode();

    String getDepartment();

    String getRemark();

    int getPeopleCount();

    void clearPeople();

    void showPeople(List<PaibanPeopleBean> list);

    String getStaffKey();
}
