/*
 * Result callback for premium checks: completed when premium is owned, cancel otherwise.
 */
package bravevex.valentinecards.interfaceUtils;

public interface OnTaskComplete
{
	void onTaskCompleted();

	void onTaskCancel();
}
