/*
 * Tests NativeHelper's services for native code inside the running test app. They cover typed
 * preference stores keyed by store name, asset and file copying, zipping with an optional keyword
 * filter, MD5 and Base64, signature and meta-data lookups, path and device-info arrays, activity
 * tracking and timing, toasts and shell commands. Results are cross-checked against Android or
 * Robolectric state.
 */
package com.teltavel.plugin.main;

import static com.teltavel.plugin.TestGame.idle;
import static com.teltavel.plugin.TestGame.resumeGame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import com.NordeRel.NinjaHands.GameActivity;
import com.teltavel.plugin.ui.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Preferences, files and app and device facts for native code. */
@RunWith(RobolectricTestRunner.class)
public class NativeHelperTest {

    /**
     * Creates the folder under the app's files directory when it is missing and returns it, so
     * repeated calls with one name give the same folder.
     */
    private static File dir(String name) {
        File dir = new File(NativeHelper.getAppContext().getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    @Test
    public void preferencesAreKeptPerStoreWithTheGivenDefaults() {
        // All five puts go to store a, each under its own key.
        NativeHelper.spPutBoolean("a", "b", true);
        NativeHelper.spPutFloat("a", "f", 1.5f);
        NativeHelper.spPutInt("a", "i", 7);
        NativeHelper.spPutLong("a", "l", 8L);
        NativeHelper.spPutString("a", "s", "v");
        assertTrue(NativeHelper.spGetBoolean("a", "b"));
        assertEquals(1.5f, NativeHelper.spGetFloat("a", "f"), 0f);
        assertEquals(7, NativeHelper.spGetInt("a", "i"));
        assertEquals(8L, NativeHelper.spGetLong("a", "l"));
        assertEquals("v", NativeHelper.spGetString("a", "s"));
        // Another store holds none of them.
        assertFalse(NativeHelper.spGetBoolean("b", "b"));
        // For absent keys the expected defaults are false, -1, -1 and an empty string, not zero.
        assertEquals(-1.0f, NativeHelper.spGetFloat("b", "f"), 0f);
        assertEquals(-1, NativeHelper.spGetInt("b", "i"));
        assertEquals(-1L, NativeHelper.spGetLong("b", "l"));
        assertEquals("", NativeHelper.spGetString("b", "s"));
        // A null key is refused by both reads and writes with NullPointerException.
        assertThrows(NullPointerException.class, () -> NativeHelper.spGetInt("a", null));
        assertThrows(NullPointerException.class, () -> NativeHelper.spPutString("a", null, "v"));
    }

    @Test
    public void assetsAreCopiedAsFilesOrFoldersAndFilesAreZipped() throws Exception {
        File copies = dir("copies");
        // Copying the config asset folder brings over both JSON files it holds.
        assertTrue(NativeHelper.copyAssets("config", copies.getPath()));
        assertTrue(new File(copies, "mod_config.json").isFile());
        assertTrue(new File(copies, "pack_config.json").isFile());
        // With true the source is an asset path; with false it is a file on disk, as the next two
        // calls show.
        assertTrue(NativeHelper.copyFileFromAssets("config/mod_config.json", copies + "/one.json", true));
        assertTrue(NativeHelper.copyFileFromAssets(copies + "/one.json", copies + "/two.json", false));
        // A missing source file gives false rather than an exception.
        assertFalse(NativeHelper.copyFileFromAssets(copies + "/none.json", copies + "/three.json", false));
        // Equal contents confirm that the file-to-file copy reproduced the asset copy.
        assertEquals(Files.readString(new File(copies, "one.json").toPath()), Files.readString(new File(copies, "two.json").toPath()));

        File zip = new File(dir("zips"), "all.zip");
        // A null keyword zips everything, and entries keep the folder name as a prefix, as the
        // copies/ path after unzipping shows.
        assertTrue(NativeHelper.zipFile(copies.getPath(), zip.getPath(), null));
        // The 4 matches the four files now in copies: the two asset files plus one.json and
        // two.json.
        assertEquals(4, NativeHelper.unzipFile(zip.getPath(), dir("all").getPath()));
        assertTrue(new File(dir("all"), "copies/mod_config.json").isFile());
        // Only the single entry whose name contains pack is extracted.
        assertEquals(1, NativeHelper.unzipFileByKeyword(zip.getPath(), dir("some").getPath(), "pack"));
        // A missing archive gives a count of 0 rather than an error.
        assertEquals(0, NativeHelper.unzipFile(dir("zips") + "/missing.zip", dir("none").getPath()));

        File packOnly = new File(dir("zips"), "pack.zip");
        // Zipping with a keyword keeps only the matching files, so this archive holds one entry.
        assertTrue(NativeHelper.zipFile(copies.getPath(), packOnly.getPath(), "pack"));
        assertEquals(1, NativeHelper.unzipFile(packOnly.getPath(), dir("pack").getPath()));
        // No file matches this keyword, so zipFile reports false.
        assertFalse(NativeHelper.zipFile(copies.getPath(), packOnly.getPath(), "nothing"));
    }

    @Test
    public void digestsAndBase64() {
        // %032x pads to 32 hex digits, which keeps the leading zeros that BigInteger would drop;
        // the expected value is the MD5 of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72",
                String.format("%032x", new BigInteger(1, NativeHelper.encryptMD5("abc".getBytes(StandardCharsets.UTF_8)))));
        // Empty input gives null rather than the digest of nothing.
        assertNull(NativeHelper.encryptMD5(new byte[0]));
        byte[] encoded = NativeHelper.base64Encode("hands?".getBytes(StandardCharsets.UTF_8));
        // The trailing ? encodes to /, which shows this is the standard Base64 alphabet, and six
        // input bytes need no padding.
        assertEquals("aGFuZHM/", new String(encoded, StandardCharsets.UTF_8));
        assertEquals("hands?", new String(NativeHelper.base64Decode(encoded), StandardCharsets.UTF_8));
    }

    @Test
    public void appFactsComeFromTheInstalledApp() {
        String packageName = NativeHelper.getApp().getPackageName();
        // The mutable package info lets the test attach a signing certificate that the shadow
        // package manager then returns.
        PackageInfo info = shadowOf(NativeHelper.getApp().getPackageManager()).getInternalMutablePackageInfo(packageName);
        SigningInfo signing = Shadow.newInstanceOf(SigningInfo.class);
        // The hex string 0a0b becomes the bytes 10 and 11, which both signature lookups must
        // return.
        shadowOf(signing).setSignatures(new Signature[]{new Signature("0a0b")});
        info.signingInfo = signing;
        assertArrayEquals(new byte[]{10, 11}, NativeHelper.getAppSignature());
        assertArrayEquals(new byte[]{10, 11}, NativeHelper.getAppSignature(packageName));
        // An unknown package is expected to throw ArrayIndexOutOfBoundsException rather than
        // return null.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> NativeHelper.getAppSignature("com.example.none"));

        assertEquals("ninjahands_mod", NativeHelper.getMetaDataInApp("mod_plugin_id"));
        assertThrows(NullPointerException.class, () -> NativeHelper.getMetaDataInApp(null));
        // Activity meta-data is looked up by the activity's class name; an unknown class gives
        // null.
        assertEquals("stand-in", NativeHelper.getMetaDataInActivity(GameActivity.class.getName(), "game_engine"));
        assertNull(NativeHelper.getMetaDataInActivity("com.example.None", "game_engine"));
        // A missing key, or no meta-data at all, gives each method's own empty answer.
        assertEquals("", NativeHelper.getMetaDataInApp("absent"));
        assertNull(NativeHelper.getMetaDataInActivity(GameActivity.class.getName(), "absent"));
        info.applicationInfo.metaData = null;
        info.activities[0].metaData = null;
        assertEquals("", NativeHelper.getMetaDataInApp("mod_plugin_id"));
        assertNull(NativeHelper.getMetaDataInActivity(GameActivity.class.getName(), "game_engine"));

        // Only indices 0, 2 and 6 are checked here: the code path, the plugin folder and the files
        // folder.
        String[] paths = NativeHelper.getVariousPath();
        assertEquals(NativeHelper.getApp().getPackageCodePath(), paths[0]);
        assertEquals(AppContext.globals.appPaths.pluginDir.getAbsolutePath(), paths[2]);
        assertEquals(NativeHelper.getApp().getFilesDir().getAbsolutePath(), paths[6]);
        // Index 2 holds the device model and index 10 the package name.
        String[] info2 = NativeHelper.getVariousInfo();
        assertEquals(Build.MODEL, info2[2]);
        assertEquals(packageName, info2[10]);
        assertArrayEquals(new String[]{"ninjahands", "ninjahands_mod", "NinjaHands", "standalone", "android"},
                NativeHelper.getVariousGhConfig());
        // The app's own package resolves to the loader that loaded NativeHelper, and other
        // packages give null.
        assertSame(NativeHelper.class.getClassLoader(), NativeHelper.getClassLoaderFromPackageName(packageName));
        assertNull(NativeHelper.getClassLoaderFromPackageName("com.example.none"));
    }

    @Test
    public void activitiesTimesToastsAndCommands() {
        // The app has just started.
        assertEquals(0, NativeHelper.getTimeSinceAppStartup());
        // Server time is sampled before the idle so that it can be compared afterwards.
        long serverTime = NativeHelper.getServerTime();
        GameActivity game = resumeGame();
        long sinceResume = NativeHelper.getTimeSineFirstActivityResume();
        idle(1000);
        // Robolectric's paused clock makes the 1000 ms idle add exactly 1000 to the since-resume
        // time.
        assertEquals(sinceResume + 1000, NativeHelper.getTimeSineFirstActivityResume());
        // Only a lower bound is checked for server time.
        assertTrue(NativeHelper.getServerTime() - serverTime >= 1000);
        assertSame(game, NativeHelper.getCurrentTopActivity());
        // An activity that has been collected is passed over.
        AppContext.globals.activityStack.activities.add(0, new WeakReference<>(null));
        // The lookup passes over the cleared reference at the front and still finds the game.
        assertSame(game, NativeHelper.getActivityFromName(GameActivity.class.getName()));
        assertNull(NativeHelper.getActivityFromName("com.example.None"));

        NativeHelper.showAppLevelToast("加速已开启", true);
        // The toast is shown through the main looper, so the idle lets it appear before
        // ShadowToast reads it.
        idle(1);
        assertEquals("加速已开启", ShadowToast.getTextOfLatestToast());

        // The whole command is a single array element, and the returned text must contain its
        // output.
        assertTrue(NativeHelper.execCmd(new String[]{"echo ninja"}, false, true).contains("ninja"));
    }
}
