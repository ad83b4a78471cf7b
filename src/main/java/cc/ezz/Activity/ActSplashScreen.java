/*
 * Shows a splash screen with a progress bar while a background task initialises local data through
 * LocationBiz and, when both network checks pass, asks the update service whether a newer version
 * exists, storing the answer in STOPSPLASH. Back on the UI thread, onPostExecute reads STOPSPLASH
 * and either starts the update flow or opens PhoneUserActivity and finishes the splash. STOPSPLASH
 * is written on the worker thread and read only after doInBackground has returned.
 */
package cc.ezz.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import cc.ezz.Activity.util.Util;
import cc.ezz.sqllite.biz.LocationBiz;
import cc.ezz.update.UpdateAndDown;
import cc.ezz.util.CheckNetWorkInfo;
import cc.ezz.webinteface.ServiceInteface_UpdataVesion;

import java.io.IOException;

import org.json.JSONException;

public class ActSplashScreen extends Activity {
	// 0 means a new version is available and the update flow is started
	public int STOPSPLASH = 1;

	private ServiceInteface_UpdataVesion inteface;

	private ProgressBar progress;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // should be before
		// inflating views
		setContentView(R.layout.shan);
		progress = (ProgressBar) findViewById(R.id.progressBar2);
		// The task starts on each onCreate, after the progress bar has been looked up, because
		// onPreExecute shows it.
		new MyTask().execute();
	}

	class MyTask extends AsyncTask<Void, Void, Void> {
		UpdateAndDown updown = new UpdateAndDown();

		@Override
		protected void onPreExecute() {
			progress.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				LocationBiz loca = new LocationBiz(ActSplashScreen.this);
				// A failed local init is only printed, so the version check and the move to the
				// next screen still happen.
				loca.Init();
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// If either check fails, STOPSPLASH keeps its initial 1 and the main screen opens
			// without an update check.
			if (CheckNetWorkInfo.checkNetWorkInfo(ActSplashScreen.this)) {
				if (CheckNetWorkInfo.goToNetWork(ActSplashScreen.this)) {
					inteface = new ServiceInteface_UpdataVesion();
					inteface.updateVersoin(ActSplashScreen.this);
					STOPSPLASH = updown.IsUpdate(ActSplashScreen.this);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progress.setVisibility(View.GONE);
			// In the update branch the splash is not finished, so it stays under the update flow.
			if (STOPSPLASH == 0) {
				updown.doNewVersionUpdate(ActSplashScreen.this);
			} else {
				Intent mainIntent = new Intent(ActSplashScreen.this.getBaseContext(), PhoneUserActivity.class);
				ActSplashScreen.this.startActivity(mainIntent);
				Util.activityZoom(ActSplashScreen.this);
				// Finishing after the start keeps the splash out of the back stack.
				ActSplashScreen.this.finish();
				super.onPostExecute(result);
			}
		}
	}
}
