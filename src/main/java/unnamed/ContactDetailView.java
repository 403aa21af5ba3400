/*
 * Contract a contact detail screen fulfils for ContactDetailPresenter: it supplies the id and
 * receives the detail, or null on failure.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.contacts.bean.ContactDetailBean;

public interface ContactDetailView {

    String getOtherUserId();

    void showDetail(ContactDetailBean detail);
}
