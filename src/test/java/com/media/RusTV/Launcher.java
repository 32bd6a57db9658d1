/*
 * Starts the manifest's launcher activity, then prints what it reached: finishing or resumed
 * state, its visible texts and a PNG screenshot. It then fills the two login fields, clicks the
 * first plain Button and prints the latest toast and the next started activity. Setup, the click
 * and each main-looper idle go through stop, which prints the deepest cause and its first frame
 * instead of failing. A failure in those steps therefore still leaves the later output. Native
 * graphics mode is what lets the screenshot draw real pixels.
 */
package com.media.RusTV;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// Starts the launcher activity from the manifest the way Android does, under Robolectric as the host:
// mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
// App.onCreate stops at its first line (the UI-mode service is looked up by a blank hidden name), so the run
// begins behind it with a plain Application.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Class<? extends Activity> launcher = launcherActivity();
        System.out.println("launcher activity: " + launcher.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher);
        try {
            // setup drives the activity through create, start, resume and visible in one call.
            controller.setup();
        } catch (Throwable e) {
            stop("the start", e);
        }
        // The pause lets work started off the main thread post its results before the main looper
        // is idled.
        Thread.sleep(500);
        idle("the start");
        Activity activity = controller.get();
        System.out.println("state: " + (activity.isFinishing() ? "finishing" : "resumed"));
        View root = activity.getWindow().getDecorView();
        System.out.println("screen:");
        print(root);
        screenshot(root, new File("target/login-screen.png"));

        ((TextView) activity.findViewById(R.id.editText1)).setText("viewer");
        ((TextView) activity.findViewById(R.id.editText2)).setText("secret");
        System.out.println("login button pressed with login \"viewer\" and a password");
        try {
            button(root).performClick();
        } catch (Throwable e) {
            stop("the login", e);
        }
        Thread.sleep(500);
        idle("the login");
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        System.out.println("toast: " + (toast == null ? "none" : toast));
        // getNextStartedActivity is null when the click started nothing, hence the "none" branch.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("next activity: " + (next == null ? "none" : next.getComponent().getClassName()));
    }

    private static void idle(String job) {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Throwable e) {
            stop(job, e);
        }
    }

    private static void stop(String job, Throwable e) {
        // Follows the cause chain to its root, because wrapping exceptions hide where the failure
        // began; only the root's top frame is printed.
        Throwable cause = e;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        StackTraceElement at = cause.getStackTrace()[0];
        System.out.println(job + " stopped: " + cause + " at " + at.getClassName() + "." + at.getMethodName()
                + "(" + at.getFileName() + ":" + at.getLineNumber() + ")");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherActivity() throws Exception {
        // The manifest is read from the source tree with a plain DOM parser, so attributes are
        // matched by their literal qualified name "android:name".
        Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getDocumentElement();
        NodeList activities = manifest.getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            Element activity = (Element) activities.item(i);
            NodeList categories = activity.getElementsByTagName("category");
            for (int j = 0; j < categories.getLength(); j++) {
                // The first activity carrying a LAUNCHER category wins; a name starting with '.'
                // is prefixed by the manifest's package, so ".Main" under package "p" loads
                // "p.Main".
                if ("android.intent.category.LAUNCHER".equals(((Element) categories.item(j)).getAttribute("android:name"))) {
                    String name = activity.getAttribute("android:name");
                    return (Class<? extends Activity>) Class.forName(name.startsWith(".")
                            ? manifest.getAttribute("package") + name : name);
                }
            }
        }
        // Reached only when no activity has a LAUNCHER category.
        throw new IllegalStateException("no launcher activity in the manifest");
    }

    private static void print(View view) {
        // A view that is INVISIBLE or GONE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Buttons and edit fields are TextViews too; an empty one prints its hint in
            // parentheses instead.
            System.out.println("  " + view.getClass().getSimpleName() + ": "
                    + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View button(View view) {
        // Compares the exact class, so Button subclasses such as CheckBox are passed over; the
        // search is depth-first and returns null when no match exists.
        if (view.getClass() == Button.class) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void screenshot(View root, File file) throws Exception {
        // Math.max keeps each side at least 1, since a view that was never laid out has zero size
        // and createBitmap rejects zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
    }
}
