package net.fabricmc.loader.impl.launch;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.chocohead.mm.api.ClassTinkerers;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.VersionParsingException;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.fabricmc.loader.api.metadata.Person;
import net.fabricmc.loader.impl.util.version.VersionParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Stand-in for Fabric Loader's launcher, as a Java agent: loads the mods whose fabric.mod.json is
 * on the class path (plus the built-in minecraft and java), runs their mm:early_risers, hands their
 * mixin configs to Mixin and transforms the game's classes as they load: Mixin, then the enum
 * constants asked of ClassTinkerers. Nothing goes to stdout.
 */
public final class StandInAgent {
    /** Packages holding mixin targets. */
    private static final String[] TARGETS = {"net/minecraft/", "com/mojang/brigadier/", "dev/emi/trinkets/",
            "io/wispforest/accessories/", "com/tiviacz/travelersbackpack/"};
    private static final List<Throwable> FAILURES = new CopyOnWriteArrayList<>();

    private StandInAgent() {}

    /** Exceptions thrown while transforming a class (the JVM swallows them and loads it untransformed). */
    public static List<Throwable> transformerFailures() {
        return List.copyOf(FAILURES);
    }

    private record Mod(String getId, Version getVersion, Collection<Person> getAuthors) implements ModContainer, ModMetadata {
        @Override
        public ModMetadata getMetadata() {
            return this;
        }
    }

    public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
        List<JsonObject> jsons = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                jsons.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        List<ModContainer> mods = FabricLoader.getInstance().mods;
        // The minecraft version is fixed here, and no fabricloader mod is listed, though Fabric
        // Loader lists itself as a built-in mod.
        mods.add(new Mod("minecraft", VersionParser.parse("1.20.1", false), List.of()));
        mods.add(new Mod("java", VersionParser.parse(System.getProperty("java.specification.version"), false), List.of()));
        for (JsonObject json : jsons) mods.add(mod(json));
        for (JsonObject json : jsons) {
            JsonObject entrypoints = json.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has("mm:early_risers")) continue;
            for (JsonElement riser : entrypoints.getAsJsonArray("mm:early_risers")) {
                String[] reference = riser.getAsString().split("::");
                Class.forName(reference[0]).getMethod(reference[1]).invoke(null);
            }
        }
        MixinBootstrap.init();
        for (JsonObject json : jsons) {
            // Each entry is read as a string; fabric.mod.json also allows objects with config and
            // environment, which Fabric Loader filters by side.
            if (json.has("mixins")) json.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        }
        StandInMixinService service = (StandInMixinService) MixinService.getService();
        service.phases.accept(MixinEnvironment.Phase.INIT);
        service.phases.accept(MixinEnvironment.Phase.DEFAULT);
        MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.SERVER);
        IMixinTransformer mixin = service.createTransformer();
        MixinExtrasBootstrap.init();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null) return null;
                try {
                    byte[] out = bytes;
                    // Mixin sees only classes under TARGETS, whereas Fabric Loader's class loader
                    // passes every game and mod class through Mixin.
                    for (String target : TARGETS) {
                        if (name.startsWith(target)) {
                            out = mixin.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), out);
                            break;
                        }
                    }
                    out = ClassTinkerers.transform(name, out);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    FAILURES.add(t);
                    System.err.println("Transforming " + name + " failed:");
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    private static Mod mod(JsonObject json) throws VersionParsingException {
        List<Person> authors = new ArrayList<>();
        if (json.has("authors")) {
            for (JsonElement author : json.getAsJsonArray("authors")) {
                String name = author.isJsonObject() ? author.getAsJsonObject().get("name").getAsString() : author.getAsString();
                authors.add(() -> name);
            }
        }
        return new Mod(json.get("id").getAsString(), VersionParser.parse(json.get("version").getAsString(), false), authors);
    }
}
