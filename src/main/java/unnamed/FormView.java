/*
 * Form screen contract: read its fields, set the title, refresh.
 */
package unnamed;

public interface FormView {
		String getTitle();
		void setTitle(String title);
		String getNote();
		String getCode();
		String getDate();
		String getOwner();
		String getStatus();
		void refresh();
}
