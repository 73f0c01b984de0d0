/*
 * Drives AreaListActivity under Robolectric against a local HTTP service process that is started
 * once for the class from stubs/CampusService.java and its areas.tsv data. The tests check what
 * the screen shows, saves and broadcasts. Each test opens the activity through open(), which waits
 * until the right list has rows, because loads finish on background threads and post back to the
 * main looper. waitFor polls a condition and idles that looper between tries. The expected names
 * and codes match the service's data file, and one test pauses the service process with kill
 * signals to hold replies back.
 */
package com.bravara.woyao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.fragmenttabhost_njlg.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The screen's jobs against the campus service stand-in (stubs/) on its shipped data. */
@RunWith(RobolectricTestRunner.class)
public class AreaListActivityTest {
	/**
	 * One process is shared by every test in the class.
	 */
	private static Process service;

	@BeforeClass
	public static void startService() throws Exception {
		// Runs the file with the same JDK's source launcher and merges stderr into stdout, so a
		// startup error becomes the first line checked below.
		service = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/CampusService.java", "stubs/areas.tsv").redirectErrorStream(true).start();
		// Blocks until the service prints its first line, so no test sends a request before the
		// port is bound.
		String line = new BufferedReader(new InputStreamReader(service.getInputStream())).readLine();
		assertTrue(line, line.startsWith("CampusService: listening"));
	}

	@AfterClass
	public static void stopService() {
		// Ends the process so it does not outlive the run and keep holding its port.
		service.destroy();
	}

	/** The screen loads on background threads: let them post back and run what they post. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Gives up after 1000 tries of 10 ms, about 10 seconds, and then the final assert fails.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			// Runs the callbacks that the background threads posted, so the condition can change.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static AreaListActivity open() throws InterruptedException {
		AreaListActivity activity = Robolectric.buildActivity(AreaListActivity.class).setup().get();
		ListView right = activity.findViewById(R.id.woyao_baoxiu_arealist_right);
		// A filled right list is taken as the sign that the opening loads are done; the first test
		// checks the left list after this.
		waitFor(() -> right.getChildCount() > 0);
		return activity;
	}

	private static List<String> rows(ListView list, int textId) {
		List<String> texts = new ArrayList<String>();
		// Reads only the attached child views, so rows scrolled off screen are left out.
		for (int i = 0; i < list.getChildCount(); i++) {
			texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
		}
		return texts;
	}

	private static String text(AreaListActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void opensWithCampusesAndTheFirstCampusesAreas() throws Exception {
		AreaListActivity activity = open();
		ListView left = activity.findViewById(R.id.woyao_baoxiu_arealist_left);
		assertEquals(Arrays.asList("东校区", "西校区", "南校区"), rows(left, R.id.tv_item));
		assertEquals("东校区", text(activity, R.id.woyao_baoxiu_arealist_name));
		assertEquals(Arrays.asList("学生宿舍1栋", "第一教学楼", "图书馆"),
				rows(activity.findViewById(R.id.woyao_baoxiu_arealist_right), R.id.list_contect1));
	}

	@Test
	public void pickingACampusLoadsItsAreas() throws Exception {
		AreaListActivity activity = open();
		ListView left = activity.findViewById(R.id.woyao_baoxiu_arealist_left);
		ListView right = activity.findViewById(R.id.woyao_baoxiu_arealist_right);
		// Position 1 is the second campus; the id argument is given the same value.
		left.performItemClick(left.getChildAt(1), 1, 1);
		// Read right after the click, before any idling, so this is the dialog the pick opened.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals("西校区", text(activity, R.id.woyao_baoxiu_arealist_name));
		assertEquals("", text(activity, R.id.woyao_baoxiu_arealist_name_s));
		// Only the picked row shows its line marker.
		assertEquals(View.GONE, left.getChildAt(0).findViewById(R.id.img_line).getVisibility());
		assertEquals(View.VISIBLE, left.getChildAt(1).findViewById(R.id.img_line).getVisibility());

		waitFor(() -> right.getChildCount() == 2);
		assertEquals(Arrays.asList("行政楼", "学生宿舍8栋"), rows(right, R.id.list_contect1));
		assertFalse(loading.isShowing());
	}

	/** Stops or continues the service's process: a stopped one takes requests and answers them later. */
	private static void signalService(String signal) throws Exception {
		// Uses the system kill command on the service's process id; STOP freezes the process, and
		// connections wait unanswered until CONT.
		assertEquals(0, new ProcessBuilder("kill", signal, String.valueOf(service.pid())).start().waitFor());
	}

	@Test
	public void pickingTwoCampusesBeforeAnswersComeShowsTheLastOnesAreasOnly() throws Exception {
		AreaListActivity activity = open();
		ListView left = activity.findViewById(R.id.woyao_baoxiu_arealist_left);
		ListView right = activity.findViewById(R.id.woyao_baoxiu_arealist_right);
		// With the service frozen, both picks are sent before either answer arrives.
		signalService("-STOP");
		try {
			left.performItemClick(left.getChildAt(1), 1, 1);
			left.performItemClick(left.getChildAt(2), 2, 2);
		} finally {
			// Inside finally, so a failed click never leaves the service frozen for later tests.
			signalService("-CONT");
		}
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
		// The extra wait and idle give the first pick's late answer time to arrive; the list must
		// still hold the third campus's areas.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("实验楼", "体育馆"), rows(right, R.id.list_contect1));
	}

	@Test
	public void pickingACampusWithoutANetworkClosesTheLoadingDialog() throws Exception {
		AreaListActivity activity = open();
		ListView left = activity.findViewById(R.id.woyao_baoxiu_arealist_left);
		// Clearing the active network after opening means only the pick sees no connection.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		left.performItemClick(left.getChildAt(1), 1, 1);
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
	}

	@Test
	public void pickingAnAreaSavesAndBroadcastsIt() throws Exception {
		AreaListActivity activity = open();
		ListView right = activity.findViewById(R.id.woyao_baoxiu_arealist_right);
		right.performItemClick(right.getChildAt(2), 2, 2);

		SharedPreferences sp = activity.getSharedPreferences("Area", Context.MODE_PRIVATE);
		// The saved name joins the campus and area names, and the number is that area's serial.
		assertEquals("东校区图书馆", sp.getString("area_name", null));
		assertEquals("0103", sp.getString("area_no", null));
		List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
		// The newest broadcast is the one the pick sent.
		Intent intent = sent.get(sent.size() - 1);
		assertEquals("AREA_ACTION", intent.getAction());
		assertEquals("东校区图书馆", intent.getStringExtra("area_name"));
		assertEquals("0103", intent.getStringExtra("area_no_small"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backFinishes() throws Exception {
		AreaListActivity activity = open();
		activity.findViewById(R.id.woyao_baoxiu_arealist_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutANetworkNothingLoads() throws Exception {
		// The activity is built but not yet set up, so the network is removed before the first
		// load can start.
		ActivityController<AreaListActivity> controller = Robolectric.buildActivity(AreaListActivity.class);
		ConnectivityManager connectivity =
				(ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		AreaListActivity activity = controller.setup().get();
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		// A null adapter means the campus list was never filled.
		assertNull(((ListView) activity.findViewById(R.id.woyao_baoxiu_arealist_left)).getAdapter());
	}
}
