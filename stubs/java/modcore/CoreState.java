/*
 * Stand-in side of the native core: lets the README's run and the tests read what the stand-in
 * core (stubs/native/modcore.c) was sent.
 */
package modcore;

public final class CoreState {
    // The last switch sent for the mod: 1 on, 0 off, -1 never sent.
    public static native int modState(String number);

    // The type code last sent with the mod, -1 when never sent.
    public static native int modType(String number);

    // The accelerator mode initAcc was given, -1 before initAcc.
    public static native int accMode();

    // How many native calls the core has taken.
    public static native int callCount();
}
