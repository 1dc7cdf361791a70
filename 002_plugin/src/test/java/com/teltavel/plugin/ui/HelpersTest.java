/*
 * Tests the small ui helpers: ColorOS detection from a system property, HttpMethodUtils'
 * safe-method check, CharSequenceFunction's $n replacement syntax, PropertyRefImpl equality, and
 * the adapter, factory and clock helpers. match builds a MatchResultLike over the first hit of a
 * regex, so replacement can be tested with a live matcher.
 */
package com.teltavel.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.teltavel.plugin.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** System facts and the small helpers. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private static MatchResultLike match(String regex, String input) {
        Matcher matcher = Pattern.compile(regex).matcher(input);
        // Asserting a hit first makes a bad pattern fail the test here rather than inside
        // transform.
        assertTrue(matcher.find());
        return new MatchResultLike() {
            @Override
            public int groupCount() {
                return matcher.groupCount();
            }

            @Override
            public String group(int index) {
                return matcher.group(index);
            }
        };
    }

    @Test
    public void colorOsIsRecognisedFromItsSystemProperty() {
        ColorOsChecker checker = new ColorOsChecker();
        // Without the property set, the checker does not match.
        assertFalse(checker.matches(new SystemProperties()));
        // The value carries spaces, which matching trims before storing it as
        // RomType.ColorOS.version.
        ShadowSystemProperties.override("ro.build.version.opporom", " V7.1 ");
        assertTrue(checker.matches(new SystemProperties()));
        assertEquals("V7.1", RomType.ColorOS.version);
        // parseMajorVersion skips the V and stops at the dot, which gives 7.
        assertEquals(7, checker.parseMajorVersion("V7.1"));
        assertEquals(-1, checker.parseMajorVersion("none"));
        assertSame(RomType.ColorOS, checker.getVersionInfo());
        // A null key gives an empty string rather than an exception.
        assertEquals("", SystemPropertiesReader.getInstance().getProperty(null));
    }

    @Test
    public void onlyGetAndHeadAreSafeMethods() {
        assertFalse(HttpMethodUtils.isUnsafeMethod("GET"));
        assertFalse(HttpMethodUtils.isUnsafeMethod("HEAD"));
        assertTrue(HttpMethodUtils.isUnsafeMethod("POST"));
        // Case matters: lower-case get counts as unsafe.
        assertTrue(HttpMethodUtils.isUnsafeMethod("get"));
        assertThrows(NullPointerException.class, () -> HttpMethodUtils.isUnsafeMethod(null));
    }

    @Test
    public void replacementExpandsGroupReferences() {
        MatchResultLike m = match("(\\w+)@(\\w+)", "ninja@hands");
        // $2 and $1 refer to the second and first groups, hands and ninja.
        assertEquals("hands:ninja", new CharSequenceFunction("$2:$1").transform(m));
        // A backslash escapes the dollar sign, leaving $1 as literal text.
        assertEquals("$1 ninja", new CharSequenceFunction("\\$1 $1").transform(m));
        // With only two groups, $10 is read as $1 followed by a literal 0.
        assertEquals("ninja0", new CharSequenceFunction("$10").transform(m));
        // With twelve groups, $12 takes both digits and gives l, and then $1 adds a.
        assertEquals("la", new CharSequenceFunction("$12$1").transform(match("(a)(b)(c)(d)(e)(f)(g)(h)(i)(j)(k)(l)", "abcdefghijkl")));
        // A group number past the count throws IndexOutOfBoundsException, while $ with no digit
        // and a trailing backslash throw IllegalArgumentException.
        assertThrows(IndexOutOfBoundsException.class, () -> new CharSequenceFunction("$3").transform(m));
        assertThrows(IllegalArgumentException.class, () -> new CharSequenceFunction("$x").transform(m));
        assertThrows(IllegalArgumentException.class, () -> new CharSequenceFunction("end\\").transform(m));
    }

    @Test
    public void propertyRefsAreEqualByOwnerNameSignatureAndReceiver() {
        PropertyOwner owner = new PropertyOwner() {
        };
        // The arguments are owner, name, signature and receiver; other differs from ref only in
        // the receiver.
        PropertyRefImpl ref = new PropertyRefImpl(owner, "speed", "getSpeed()I", "a");
        PropertyRefImpl same = new PropertyRefImpl(owner, "speed", "getSpeed()I", "a");
        PropertyRefImpl other = new PropertyRefImpl(owner, "speed", "getSpeed()I", "b");
        assertEquals(ref, same);
        assertEquals(ref.hashCode(), same.hashCode());
        assertNotEquals(ref, other);
        // Equal hashes for unequal objects show that the receiver is left out of hashCode.
        assertEquals(ref.hashCode(), other.hashCode());
        assertNotEquals(ref, new PropertyRefImpl(owner, "level", "getSpeed()I", "a"));
        // toString names only the property, with fixed surrounding text.
        assertEquals("property speed (Kotlin reflection is not available)", ref.toString());
    }

    @Test
    public void smallHelpersDoWhatTheySay() throws Exception {
        List<String> items = Arrays.asList("a", "b");
        // IterableAdapter turns the lambda into an Iterable whose iterator walks the items in
        // order.
        Iterator<?> it = new IterableAdapter(items::iterator).iterator();
        assertEquals("a", it.next());
        assertEquals("b", it.next());
        // ThrowingAllocator refuses to create a String with UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> new ThrowingAllocator().create(String.class));
        RequestHandler handler = new RequestHandler() {
        };
        // FixedFactory returns the handler it was given, whatever the argument, even null.
        assertSame(handler, new FixedFactory(handler).create(null));

        long before = new TimeSync().now();
        TestGame.idle(250);
        // TimeSync.now and Clock.now follow the looper-driven clock, so 250 ms of idling adds
        // exactly 250.
        assertEquals(before + 250, Clock.now());
    }
}
