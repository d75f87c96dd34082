package com.fenroria.kangjian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenroria.kangjian.ui.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way its host would: Robolectric creates BaseApplication from the manifest and
 * starts the launcher activity, against the backend stand-in. After the splash it prints the
 * visible texts of the screen the app went on to. Run it with the README's command; the normal
 * test run leaves it out.
 */
public class RunApp extends AppTestCase {
	@Test
	public void run() throws Exception {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		waitUntil(start::isFinishing);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity shown = Robolectric.buildActivity(screen, next).setup().get();
		waitUntil(() -> true);
		System.out.println("== " + screen.getSimpleName());
		for (String text : visibleTexts(shown)) System.out.println(text);
	}
}
