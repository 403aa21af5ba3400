/*
 * Page screen contract: supplies title and keyword, shows messages, reloads.
 */
package unnamed;

public interface PageView {
		String getPageTitle();
		String getKeyword();
		void showMessage(String msg);
		void reload();
}
