/*
 * A one-method callback whose implementers put their exit work in doExit.
 */
package cc.ezz.Activity.util;

/**
 * 安全退出时的回调
 */
public interface ExitListener {

	void doExit();

}
