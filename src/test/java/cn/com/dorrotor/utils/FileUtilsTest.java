/*
 * Round-trips text through FileUtils on the Robolectric application: a long mixed Chinese and
 * ASCII string, then a shorter overwrite, then a name never saved.
 */
package cn.com.dorrotor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Test
    public void savedTextReadsBackAndIsReplacedAndMissingFileThrows() throws Exception {
        FileUtils files = new FileUtils(RuntimeEnvironment.getApplication());
        String text = "财经 news ".repeat(200);
        files.saveFile("note.txt", text);
        assertEquals(text, files.readFile("note.txt"));

        // Reading back only "short" shows that saveFile replaces the old, longer contents instead
        // of writing over their start.
        files.saveFile("note.txt", "short");
        assertEquals("short", files.readFile("note.txt"));

        assertThrows(FileNotFoundException.class, () -> files.readFile("never-saved.txt"));
    }
}
