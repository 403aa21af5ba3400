package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.PaibanPeopleBean;

import java.util.List;

/**
 * Supplies the day, shift, unit and paging of the people query and a count, and receives people
 * rows.
 */
public interface PeopleView {

    String getDay();

    String getStaffId();

    String getBelongUnitStruId();

    String getBcId();

    String getPage();

    int getPeopleCount();

    void clearPeople();

    void showPeople(List<PaibanPeopleBean> list);

    String getPageSize();
}
