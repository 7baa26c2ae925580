/*
 * Flags, per thread, that a runnable is executing inside runWithExtra, so code it triggers can
 * check isApplyingExtra.
 */
package net.mcreator.skillcraft.skill.handler;

public class ExtraDamageGuard {
    private static final ThreadLocal<Boolean> applying = ThreadLocal.withInitial(() -> false);

    public static boolean isApplyingExtra() {
        return applying.get();
    }

    public static void runWithExtra(Runnable r) {
        applying.set(true);
        try {
            r.run();
        } finally {
            // Cleared in finally, so an exception thrown by the runnable cannot leave the flag
            // set.
            applying.set(false);
        }
    }
}
