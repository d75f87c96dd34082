/*
 * Drives MainActivity's account tab as user u1 against the class-wide BackendServer. It covers
 * loading the portrait, replacing it from the album through a crop and from the camera, opening
 * each account screen and logging out. A JVM-wide ProxySelector is installed before each test and
 * the saved one is restored after it, so portrait requests reach the server whatever port it
 * listens on.
 */
package com.fenroria.kangjian.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.AboutusActivity;
import com.fenroria.kangjian.ui.FeedBackActivity;
import com.fenroria.kangjian.ui.MainActivity;
import com.fenroria.kangjian.ui.user.ContactsActivity;
import com.fenroria.kangjian.ui.user.UserProfilesActivity;
import com.fenroria.kangjian.ui.user.coupon.CouponMainActivity;
import com.fenroria.kangjian.ui.user.order.OrderListActivity;
import com.framework.gloria.store.StoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

public class UserCenterFragmentTest extends AppTestCase {
	/**
	 * The default selector, saved before each test and restored after it.
	 */
	private ProxySelector proxies;

	/** img_server (app_config) names port 18080; when -Dbackend.port moves the stand-in, the portraits (B1) are routed to it. */
	@Before
	public void routeImagesToTheStandIn() {
		proxies = ProxySelector.getDefault();
		// The proxy address uses the port of server.url(), the one the tests actually listen on.
		final Proxy standIn = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", URI.create(server.url()).getPort()));
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				// Only URIs on BackendServer.PORT go through the proxy; every other URI connects
				// directly. When the port was not moved, the proxy simply points at that same
				// port.
				return Collections.singletonList(uri.getPort() == BackendServer.PORT ? standIn : Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
	}

	@After
	public void restoreProxies() {
		// The selector is process-wide, so leaving the test's selector in place would reroute
		// later tests.
		ProxySelector.setDefault(proxies);
	}

	private static MainActivity accountTab() {
		// Logging in before setup makes the tab open in its logged-in state.
		loginAs("u1");
		// An "index" extra of 2 is what these tests pass to open the account tab.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 2);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private static String opened(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Reads, from the activity's shadow, the class of the activity the click started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theAccountTabShowsTheUserAndChangesThePortrait() throws Exception {
		MainActivity main = accountTab();
		ImageView photo = (ImageView) main.findViewById(R.id.img_user_photo);
		// The portrait loads over HTTP after setup, so the test waits for a drawable.
		waitUntil(() -> photo.getDrawable() != null);
		// The user's name from the server data is on screen.
		assertTrue(visibleTexts(main).contains("张三"));

		photo.performClick();
		// The click shows a popup window, and its album button starts the picker.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_album).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Answering the pick with a content URI makes the app ask for a crop next.
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// Kept so the change can be detected by identity once the uploaded image arrives.
		Drawable before = photo.getDrawable();
		// The crop returns its bitmap in the "data" extra, 80 by 80 pixels.
		shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888)));

		// the stand-in stores the upload as the user's portrait (UP1), and the screen shows it from there (B1)
		waitUntil(() -> photo.getDrawable() != before);
		// The toast text confirms the upload.
		assertEquals("图像上传成功", ShadowToast.getTextOfLatestToast());
		String portrait = server.find("users", "id", "u1").get("portrait").getAsString();
		// The portrait path differs from the user's initial one, and the server holds non-empty
		// bytes under it.
		assertNotEquals("/img/portrait_u1.png", portrait);
		assertTrue(server.stored.get(portrait).length > 0);
	}

	@Test
	public void aCameraPhotoThatComesBackWithNoAddressIsUploaded() throws Exception {
		MainActivity main = accountTab();
		ImageView photo = (ImageView) main.findViewById(R.id.img_user_photo);
		waitUntil(() -> photo.getDrawable() != null);
		photo.performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_camera).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
		// The camera button asks for a capture result.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// started with no output address, the camera sends its photo in the "data" extra alone
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
		// Waits for the success toast, then checks that the stored portrait changed.
		waitUntil(() -> "图像上传成功".equals(ShadowToast.getTextOfLatestToast()));
		assertNotEquals("/img/portrait_u1.png", server.find("users", "id", "u1").get("portrait").getAsString());
	}

	@Test
	public void theAccountTabOpensTheAccountScreensAndLogsOut() throws Exception {
		MainActivity main = accountTab();
		main.findViewById(R.id.layout_user_on).performClick();
		// The profile screen is built from the intent the click started and shows the user's phone
		// number.
		UserProfilesActivity profile = Robolectric.buildActivity(UserProfilesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertTrue(visibleTexts(profile).contains("13800000001"));
		main.findViewById(R.id.txt_com_people).performClick();
		ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Contacts come from the server, so the test waits for the contact's number.
		waitUntil(() -> visibleTexts(contacts).contains("13800000002"));

		// Each remaining entry only has to start the right activity.
		assertEquals(FeedBackActivity.class.getName(), opened(main, R.id.txt_feedback));
		assertEquals(OrderListActivity.class.getName(), opened(main, R.id.txt_order));
		assertEquals(CouponMainActivity.class.getName(), opened(main, R.id.txt_coupon));
		assertEquals(AboutusActivity.class.getName(), opened(main, R.id.txt_aboutUs));

		main.findViewById(R.id.btn_logout).performClick();
		assertFalse(UserManager.isLogin());
		// Logout empties the token held by StoreManager and switches to the logged-out layout.
		assertEquals("", StoreManager.INSTANCE.getString("token"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_user_off).getVisibility());
	}
}
