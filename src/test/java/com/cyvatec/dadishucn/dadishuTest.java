/*
 * Robolectric tests run the dadishu activity through setup, pause, resume and destroy on emulated
 * screens, and check the results through views, dialogs, the main looper and logged analytics
 * messages. The layout tests read the GL surface view's layout params for each screen qualifier.
 * The quit test goes through requestQuit, which calls the static openQuitAlert and runs pending
 * looper tasks. The analytics test polls ShadowLog through awaitAnalytics.
 */
package com.cyvatec.dadishucn;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class dadishuTest {

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void startFitsTallScreenByHeightAndShowsAd() {
		dadishu activity = Robolectric.setupActivity(dadishu.class);
		ViewGroup.LayoutParams params = activity.findViewById(R.id.game_gl_surfaceview).getLayoutParams();
		// On a 480x800dp screen the view is expected to get height 720 while its width stays
		// MATCH_PARENT.
		assertEquals(720, params.height);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
		// The banner AdView must be the layout's first child.
		assertTrue(((LinearLayout) activity.findViewById(R.id.cyvatecLinearLayout)).getChildAt(0) instanceof AdView);
	}

	@Test
	@Config(qualifiers = "w320dp-h470dp")
	public void startFitsWideScreenByWidth() {
		ViewGroup.LayoutParams params = Robolectric.setupActivity(dadishu.class).findViewById(R.id.game_gl_surfaceview).getLayoutParams();
		// On a 320x470dp screen the width is fixed at 313 and the height is left at MATCH_PARENT.
		assertEquals(313, params.width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.height);
	}

	@Test
	public void quitAsksOnceAndFinishesOnlyOnConfirm() {
		ActivityController<dadishu> controller = Robolectric.buildActivity(dadishu.class).setup();
		dadishu activity = controller.get();
		AlertDialog dialog = requestQuit();
		assertTrue(dialog.isShowing());
		// The flag reads 2 while the quit dialog is showing.
		assertEquals(2, activity.isAlertNeedShow);
		requestQuit();
		// A second request while the dialog is up must not open another dialog.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs any click work queued on the main looper before the flag is checked.
		ShadowLooper.idleMainLooper();
		assertEquals(0, activity.isAlertNeedShow);
		assertFalse(activity.isFinishing());
		requestQuit().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
		controller.destroy();
		ShadowLooper.idleMainLooper();
		// After destroy no task may stay queued on the main looper, which shows as a next
		// scheduled time of 0.
		assertEquals(0, ShadowLooper.shadowMainLooper().getNextScheduledTaskTime().toMillis());
	}

	private AlertDialog requestQuit() {
		dadishu.openQuitAlert();
		// Runs main-looper tasks due within the next 100 ms, so a dialog posted with a short delay
		// is showing before the latest one is fetched.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void pauseAndResumeKeepTheAnalyticsSession() throws InterruptedException {
		MobclickAgent.setDebugMode(true);
		ActivityController<dadishu> controller = Robolectric.buildActivity(dadishu.class).setup();
		String session = awaitAnalytics("Start new session: ");
		assertNotNull(session);
		controller.pause().resume();
		// Pause followed by resume must extend the session begun at setup rather than start a new
		// one.
		assertEquals(session, awaitAnalytics("Extend current session: "));
		// A warning containing "called before" would mean the agent received its calls out of
		// order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent"))
			assertFalse(item.msg, item.msg.contains("called before"));
	}

	// MobclickAgent logs from its own thread
	private String awaitAnalytics(String prefix) throws InterruptedException {
		// Polls up to 50 times, 100 ms apart (about five seconds), and returns the text after the
		// prefix, or null if it never appears.
		for (int i = 0; i < 50; i++, Thread.sleep(100))
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent"))
				if (item.msg.startsWith(prefix)) return item.msg.substring(prefix.length());
		return null;
	}
}
