/*
 * Holds a single static magicExempt flag for the client, false until set, with a static getter and
 * setter and no instances.
 */
package net.mcreator.skillcraft.client;

public final class MasterCapeClientState {
    private static boolean magicExempt;

    private MasterCapeClientState() {
    }

    public static boolean isMagicExempt() {
        return magicExempt;
    }

    public static void setMagicExempt(boolean magicExempt) {
        MasterCapeClientState.magicExempt = magicExempt;
    }
}
