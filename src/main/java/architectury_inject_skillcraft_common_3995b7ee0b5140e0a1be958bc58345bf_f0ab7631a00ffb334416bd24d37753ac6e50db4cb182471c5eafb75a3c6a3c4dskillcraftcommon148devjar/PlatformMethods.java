/*
 * Reports the target platform as a constant: getCurrentTarget returns the string fabric every
 * time, with no state or lookup.
 */
package architectury_inject_skillcraft_common_3995b7ee0b5140e0a1be958bc58345bf_f0ab7631a00ffb334416bd24d37753ac6e50db4cb182471c5eafb75a3c6a3c4dskillcraftcommon148devjar;

public final class PlatformMethods {
    /**
     * Gets the current target platform.
     */
    public static String getCurrentTarget() {
        return "fabric";
    }
}
