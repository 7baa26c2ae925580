// Stand-in for Minecraft's ClientWorld (net.minecraft.client.world.ClientWorld, intermediary class_638): the client's copy of the world. Sounds played in it go to the client's sound manager.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_5321<class_1937> key, java.util.function.Consumer<String> output) {
        super(true, key, output);
    }

    /** getEntities: every entity the client world holds. */
    public Iterable<class_1297> method_18112() {
        return getEntities();
    }

    /** playSound(x, y, z, sound, category, volume, pitch, useDistance): a positioned sound through the sound manager (no distance delay in the stand-in). */
    @Override
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        class_310 client = class_310.method_1551();
        class_1144 soundManager = client == null ? null : client.method_1483();
        if (soundManager == null) {
            return;
        }
        soundManager.method_4873(new class_1109(sound, category, volume, pitch, class_5819.method_43049(field_9229.method_43055()), x, y, z));
    }
}
