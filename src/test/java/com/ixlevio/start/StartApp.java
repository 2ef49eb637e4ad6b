/*
 * Launches the app under Robolectric, optionally already signed in, and follows the chain of
 * activities it starts. It then renders the last activity to a PNG and prints its visible texts.
 * System properties choose the start activity, its string extras and the token. Each launch waits
 * for background work and the main looper before the next started intent is read, so screens that
 * redirect after a network answer are followed.
 */
package com.ixlevio.start;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.ixlevio.core.preferences.PreferenceHelper;
import com.ixlevio.testing.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine: Robolectric plays the Android host. Its application (TestLocoApplication) starts
 * the stub backend and points the app at it; this launches the launcher activity (or -Dstart.activity=FQN, with
 * -Dstart.extras=KEY=VALUE,... as string extras; -Dstart.token=TOKEN starts signed in), follows the activities it
 * starts, saves target/screens/NAME.png and prints the visible texts. Not named *Test, so the normal test run skips it:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        String token = System.getProperty("start.token", "");
        // An empty property means a fresh install: neither the token nor the onboarding flag is
        // written.
        if (!token.isEmpty()) {
            // A phone where this user has signed in before.
            PreferenceHelper.getInstance().save("is_on_boarding_show", true);
            PreferenceHelper.getInstance().putString("auth_token", token);
        }
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setComponent(new ComponentName(context, name));
        // Each comma-separated item is split at its first '=', so "a=b=c" gives key a and value
        // "b=c". An empty property, or an item such as "=x", adds nothing.
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq > 0) intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
        }
        Activity activity = launch(intent);
        // Allows at most five further hops. It stops early at the first activity that starts
        // nothing, reading the queue of the current activity each time.
        for (int hop = 0; hop < 5; hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            activity = launch(next);
        }
        View root = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is the configured 360 by 640 dp at xhdpi's factor of 2, so the
        // capture covers the whole screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens if it is missing so the stream can open.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen: " + activity.getClass().getName() + " -> " + out);
        printTexts(root);
    }

    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The pause gives background calls time to answer, and idling the main looper then runs
        // whatever work they posted.
        TestSupport.waitUntil(() -> true);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void printTexts(View view) {
        // Views that are hidden or lie outside the visible window are skipped along with their
        // whole subtree; the rest print in depth-first order.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
