/*
 * Contract for loaders that parse data and store it for an Activity.
 */
package cc.ezz.insertdb;

import android.app.Activity;

public interface DataInsert {
	void insert(Activity context) throws Exception;
}
