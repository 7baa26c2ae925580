// Stand-in for Fabric Loader's Mixin bootstrap and Knot's class transformation, run at build time: weaves the mods' mixins into the build output in place.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InnerClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Usage: MixinWeaver [classesDir]  (default target/classes). Reads the mixin configs that fabric.mod.json lists,
 * and transforms every target class of their mixins (common and client lists) with the real Mixin transformer,
 * writing the result back in place; the mixins' synthetic inner classes (switch maps) go through it too, as they would
 * when the game loads them, and come out public. Each woven class gets an invisible marker annotation holding a fingerprint of
 * the configs, refmaps and mixin classes: a class that carries the current fingerprint is left alone, so a rebuild
 * without clean does not weave twice. A class woven under an older fingerprint is woven again from the unwoven copy
 * kept next to the output folder (target/classes-unwoven/). Any mixin that cannot be applied fails the run.
 */
public final class MixinWeaver {
    static final String MARKER = "Lnet/fabricmc/loader/impl/launch/MixinWeaver$Woven;";
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String PSEUDO = "Lorg/spongepowered/asm/mixin/Pseudo;";

    private MixinWeaver() {
    }

    public static void main(String[] args) throws Exception {
        Path classes = Path.of(args.length > 0 ? args[0] : "target/classes").toAbsolutePath().normalize();
        weave(classes, classes.resolveSibling(classes.getFileName() + "-unwoven"));
    }

    public static void weave(Path classes, Path pristine) throws Exception {
        MixinServiceStandIn.classesDir = classes;
        JsonObject mod = json(classes, "fabric.mod.json");
        String modId = mod.get("id").getAsString();
        List<String> configs = new ArrayList<>();
        if (mod.has("mixins")) {
            for (JsonElement e : mod.getAsJsonArray("mixins")) {
                if (e.isJsonPrimitive()) {
                    configs.add(e.getAsString());
                } else if (!"server".equals(env(e.getAsJsonObject()))) {
                    configs.add(e.getAsJsonObject().get("config").getAsString());
                }
            }
        }
        // Targets and their mixins ("config:name", as Mixin names them), from the @Mixin annotations of the mixin class files;
        // the mixins' synthetic inner classes with none.
        Map<String, List<String>> targets = new TreeMap<>();
        Set<String> pseudo = new HashSet<>();
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (String config : configs) {
            digest.update(read(classes, config));
            JsonObject cfg = json(classes, config);
            if (cfg.has("refmap")) {
                digest.update(read(classes, cfg.get("refmap").getAsString()));
            }
            String pkg = cfg.get("package").getAsString();
            for (String list : List.of("mixins", "client")) {
                if (!cfg.has(list)) {
                    continue;
                }
                for (JsonElement e : cfg.getAsJsonArray(list)) {
                    String mixin = config + ":" + e.getAsString();
                    byte[] bytes = read(classes, (pkg + "." + e.getAsString()).replace('.', '/') + ".class");
                    digest.update(bytes);
                    ClassNode node = new ClassNode();
                    new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
                    if (annotation(node.invisibleAnnotations, PSEUDO) != null) {
                        pseudo.add(mixin);
                    }
                    for (String target : mixinTargets(node)) {
                        targets.computeIfAbsent(target, k -> new ArrayList<>()).add(mixin);
                    }
                    for (InnerClassNode inner : node.innerClasses) {
                        if (inner.name.startsWith(node.name + "$") && (inner.access & Opcodes.ACC_SYNTHETIC) != 0) {
                            targets.computeIfAbsent(inner.name.replace('/', '.'), k -> new ArrayList<>());
                        }
                    }
                }
            }
        }
        String fingerprint = HexFormat.of().formatHex(digest.digest(), 0, 12);

        MixinBootstrap.init();
        for (String config : configs) {
            Mixins.addConfiguration(config);
        }
        for (Config config : Mixins.getConfigs()) {
            // Only the mod id decoration is set here; Fabric Loader also decorates each config
            // with a compatibility level taken from the mod's loader dependency.
            config.getConfig().decorate(FabricUtil.KEY_MOD_ID, modId);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinServiceStandIn.createTransformer();

        int woven = 0;
        int kept = 0;
        for (Map.Entry<String, List<String>> entry : targets.entrySet()) {
            String target = entry.getKey();
            String file = target.replace('.', '/') + ".class";
            Path path = classes.resolve(file);
            if (!Files.isRegularFile(path)) {
                if (pseudo.containsAll(entry.getValue())) {
                    System.out.println("[mixin] skipped absent @Pseudo target " + target);
                    continue;
                }
                throw new IllegalStateException("Mixin target " + target + " of " + entry.getValue() + " is not in " + classes);
            }
            byte[] bytes = Files.readAllBytes(path);
            String mark = marker(bytes);
            if (fingerprint.equals(mark)) {
                kept++;
                continue;
            }
            Path backup = pristine.resolve(file);
            if (mark != null) {
                if (!Files.isRegularFile(backup)) {
                    throw new IllegalStateException(target + " was woven with other mixins and its unwoven copy is gone: rebuild with clean");
                }
                bytes = Files.readAllBytes(backup);
            }
            byte[] out = transformer.transformClassBytes(target, target, bytes);
            Set<String> applied = MixinServiceStandIn.APPLIED.getOrDefault(target, Set.of());
            List<String> names = new ArrayList<>();
            for (String mixin : entry.getValue()) {
                if (!applied.contains(mixin)) {
                    throw new IllegalStateException("Mixin " + mixin + " was not applied to " + target);
                }
                names.add(mixin.substring(mixin.indexOf(':') + 1));
            }
            Files.createDirectories(backup.getParent());
            Files.write(backup, bytes);
            Files.write(path, mark(out, fingerprint));
            woven++;
            System.out.println("[mixin] wove " + target + (names.isEmpty() ? " (synthetic inner class of a mixin)" : " <- " + String.join(", ", names)));
        }
        System.out.println("[mixin] " + woven + " classes woven, " + kept + " already woven (" + fingerprint + ")");
    }

    /** The targets named by the class's @Mixin annotation (value classes and targets strings). */
    private static List<String> mixinTargets(ClassNode node) {
        AnnotationNode mixin = annotation(node.invisibleAnnotations, MIXIN);
        if (mixin == null) {
            throw new IllegalStateException(node.name + " is listed as a mixin but has no @Mixin annotation");
        }
        List<String> targets = new ArrayList<>();
        for (int i = 0; mixin.values != null && i < mixin.values.size(); i += 2) {
            Object value = mixin.values.get(i + 1);
            if ("value".equals(mixin.values.get(i))) {
                for (Object type : (List<?>) value) {
                    targets.add(((Type) type).getClassName());
                }
            } else if ("targets".equals(mixin.values.get(i))) {
                for (Object name : (List<?>) value) {
                    targets.add(((String) name).replace('/', '.'));
                }
            }
        }
        return targets;
    }

    private static AnnotationNode annotation(List<AnnotationNode> annotations, String desc) {
        if (annotations != null) {
            for (AnnotationNode a : annotations) {
                if (a.desc.equals(desc)) {
                    return a;
                }
            }
        }
        return null;
    }

    /** The fingerprint in the class's weaver marker, or null when it has not been woven. */
    private static String marker(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
        AnnotationNode mark = annotation(node.invisibleAnnotations, MARKER);
        return mark == null || mark.values == null ? null : String.valueOf(mark.values.get(1));
    }

    private static byte[] mark(byte[] bytes, String fingerprint) {
        ClassReader reader = new ClassReader(bytes);
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public void visitEnd() {
                var av = super.visitAnnotation(MARKER, false);
                av.visit("value", fingerprint);
                av.visitEnd();
                super.visitEnd();
            }
        }, 0);
        return writer.toByteArray();
    }

    private static String env(JsonObject entry) {
        return entry.has("environment") ? entry.get("environment").getAsString() : "*";
    }

    private static JsonObject json(Path classes, String name) throws IOException {
        return JsonParser.parseString(new String(read(classes, name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] read(Path classes, String name) throws IOException {
        try (InputStream in = MixinServiceStandIn.open(name)) {
            if (in == null) {
                throw new IOException(name + " not found in " + classes + " or on the class path");
            }
            return in.readAllBytes();
        }
    }
}
