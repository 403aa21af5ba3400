/*
 * Supplies the selected schedule id and receives the delete's success flag.
 */
package unnamed;

public interface ScheduleSelectionListener {
	/**
	 * 删除结束
	 */
	public void onDeleteFinished(boolean succeed);
	
	/**
	 * 获取选中项目id
	 */
	public String getSelectedScheduleId();
}
