/*
 * Checks the version prompt the app shows at start and from the account tab, and the download and
 * install notification that follow. The installed version is fixed at 1.0.0. `versions` rewrites
 * the minimum, maximum and download entries in the served dictionary, and `start` waits until
 * `AppUpdateHelper` reports the expected status for 1.0.0. As the tests pair them, the status is 1
 * below the minimum, 2 when only below the maximum, and 0 when equal to both. The download test
 * runs `AppDownloadService` directly and compares the saved file byte for byte with what the
 * server holds.
 */
package com.fenroria.kangjian.ui.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.DownloadAppInfo;
import com.fenroria.kangjian.common.service.AppDownloadService;
import com.fenroria.kangjian.common.service.AppUpdateHelper;
import com.fenroria.kangjian.ui.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class AppUpdateTest extends AppTestCase {

	@Before
	public void installedVersion() {
		// AppUpdateHelper compares versions of exactly three parts
		Application app = RuntimeEnvironment.getApplication();
		// Sets the version name on the package info that the package manager will report for the
		// app.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
	}

	/** The stand-in's VERSION_INT_ANDROID entries; the download is served by this stand-in. */
	private static void versions(String min, String max) {
		// Each entry is matched by its name; entries with other names are left as they are.
		for (JsonElement e : server.data.getAsJsonObject("dictionaries").getAsJsonArray("VERSION_INT_ANDROID")) {
			JsonObject entry = e.getAsJsonObject();
			String name = entry.get("name").getAsString();
			if (name.equals("minVersion")) entry.addProperty("value", min);
			if (name.equals("maxVersion")) entry.addProperty("value", max);
			// Points the download at this test server, so the file comes from `server.stored`.
			if (name.equals("downloadPath")) entry.addProperty("value", server.url() + "/app/kangjian.apk");
		}
	}

	/** MainActivity on the given tab, once its start-up check has read the versions. */
	private static MainActivity start(int tab, int status) throws Exception {
		// The `index` extra selects the tab MainActivity opens on.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", tab);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// The start-up check reads the versions asynchronously, so the helper waits until the
		// expected status is reported.
		waitUntil(() -> AppUpdateHelper.compareVersionStatus("1.0.0") == status);
		return main;
	}

	private static Dialog updateDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog must be showing with the release notes before a test presses it.
		assertTrue(dialog.isShowing());
		assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.com_dialog_msg)).getText().toString());
		return dialog;
	}

	@Test
	public void theStartOffersANewVersionThatDownloadsAndOffersTheInstall() throws Exception {
		versions("1.0.0", "1.1.0");
		// Tab 0 with status 2 offers an optional update.
		MainActivity main = start(0, 2);
		updateDialog().findViewById(R.id.com_dialog_btn_ok).performClick();

		// Pressing OK starts the download service. Robolectric only records started services, so
		// the test builds it by hand.
		Intent download = shadowOf(main).getNextStartedService();
		assertEquals(AppDownloadService.class.getName(), download.getComponent().getClassName());
		// Runs onStartCommand with flags 0 and start id 1, which begins the download.
		AppDownloadService service = Robolectric.buildService(AppDownloadService.class, download).create().startCommand(0, 1).get();
		// The static `isDownloading` flag clears when the download ends.
		waitUntil(() -> !AppDownloadService.isDownloading);
		// The file location comes from the `DownloadAppInfo` extra that was sent with the service
		// Intent.
		File apk = new File(((DownloadAppInfo) download.getSerializableExtra("appinfo")).getSavePath());
		assertArrayEquals(server.stored.get("/app/kangjian.apk"), Files.readAllBytes(apk.toPath()));
		NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// Unwraps the first notification's pending intent to the Intent it would launch.
		Intent install = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// the installer reads the package through a granted content address, as no file address may leave the app
		assertEquals("content", install.getData().getScheme());
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// Reading through the content resolver proves the content address serves the same bytes as
		// the saved file.
		assertArrayEquals(Files.readAllBytes(apk.toPath()), service.getContentResolver().openInputStream(install.getData()).readAllBytes());
	}

	@Test
	public void theStatusPicksTheForcedOrTheOptionalDialogAtStartAndOnTheAccountTab() throws Exception {
		// below the minimum: forced, at start and on "check update"
		versions("1.1.0", "1.2.0");
		MainActivity main = start(2, 1);
		Dialog atStart = updateDialog();
		// The forced dialog cannot be cancelled.
		assertFalse(shadowOf(atStart).isCancelable());
		atStart.dismiss();
		main.findViewById(R.id.view_check_update).performClick();
		// Each check shows a new dialog rather than reusing the dismissed one.
		assertNotSame(atStart, updateDialog());
		assertFalse(shadowOf(updateDialog()).isCancelable());
		updateDialog().findViewById(R.id.com_dialog_btn_ok).performClick();
		assertEquals(AppDownloadService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());

		// below the maximum only: optional
		versions("1.0.0", "1.1.0");
		// A new MainActivity is built so the start-up check reads the changed versions.
		main = start(2, 2);
		atStart = updateDialog();
		assertTrue(shadowOf(atStart).isCancelable());
		atStart.dismiss();
		main.findViewById(R.id.view_check_update).performClick();
		assertNotSame(atStart, updateDialog());
		assertTrue(shadowOf(updateDialog()).isCancelable());

		// up to date
		versions("1.0.0", "1.0.0");
		main = start(2, 0);
		main.findViewById(R.id.view_check_update).performClick();
		// When up to date, the check only shows a toast, with no dialog.
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
	}
}
