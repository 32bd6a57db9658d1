/*
 * Walks target/classes and loads and initializes every compiled class, so any static initializer
 * that throws is reported by class name. The test expects an empty failure list and more than 300
 * classes loaded.
 */
package com.media.RusTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// App.onCreate stops at its first line: the UI-mode service is looked up by a blank hidden name.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HiddenLiteralsTest {

    @Test
    public void everyClassOfTheBuildLoadsWithItsBlankLiterals() {
        File classes = new File("target/classes");
        List<String> failed = new ArrayList<>();
        int loaded = load(classes, classes, failed);
        assertEquals(new ArrayList<String>(), failed);
        assertTrue(loaded > 300);
    }

    private int load(File root, File dir, List<String> failed) {
        int count = 0;
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) {
                count += load(root, f, failed);
            } else if (f.getName().endsWith(".class")) {
                // The path relative to the root, minus its 6-character ".class" ending and with
                // slashes turned to dots, is the binary name; com/media/RusTV/App.class becomes
                // com.media.RusTV.App, and nested classes keep their '$'.
                String path = root.toURI().relativize(f.toURI()).getPath();
                String name = path.substring(0, path.length() - 6).replace('/', '.');
                try {
                    // Passing true forces static initialization, and catching Throwable collects
                    // ExceptionInInitializerError and NoClassDefFoundError so one failure doesn't
                    // stop the walk.
                    Class.forName(name, true, getClass().getClassLoader());
                    count++;
                } catch (Throwable e) {
                    failed.add(name + ": " + e);
                }
            }
        }
        return count;
    }
}
