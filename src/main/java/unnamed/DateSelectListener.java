package unnamed;

import java.util.Calendar;

/**
 * CalendarDialogFragment calls this only when the host activity implements it.
 */
public interface DateSelectListener {
    /**
     * @param cal
     * @param state 开关状态：0-关，1-开
     */
    void onDateSelected(Calendar cal, int state);
}
