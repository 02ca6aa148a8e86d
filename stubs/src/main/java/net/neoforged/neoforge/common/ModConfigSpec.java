// Stand-in for NeoForge's ModConfigSpec: int values defined through a Builder, read from a toml file
// (night-config) when the host loads the config; absent or not a number -> the default, out of range -> the nearer bound.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<IntValue> values;

    private ModConfigSpec(List<IntValue> values) { this.values = List.copyOf(values); }

    public List<IntValue> getValues() { return values; }

    @Override
    public void load(Path file) {
        Config config = null;
        // A missing file leaves each value at its default and nothing is written; NeoForge creates
        // the file with defaults and saves corrected values back.
        if (file != null && Files.isRegularFile(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                config = new TomlParser().parse(reader);
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("Cannot read config file " + file, e);
            }
        }
        for (IntValue value : values) value.accept(config == null ? null : config.get(value.path));
    }

    public static class Builder {
        private final List<IntValue> values = new ArrayList<>();

        public Builder comment(String comment) {
            // The comment is dropped; NeoForge writes it above the next value in the file.
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue value = new IntValue(path, defaultValue, min, max);
            values.add(value);
            return value;
        }

        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }

    public static class IntValue implements IntSupplier {
        private final String path;
        private final int defaultValue, min, max;
        private Integer value;

        IntValue(String path, int defaultValue, int min, int max) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        void accept(Object raw) {
            value = raw instanceof Number number ? Math.clamp(number.longValue(), min, max) : defaultValue;
        }

        public String getPath() { return path; }

        public Integer get() {
            if (value == null) throw new IllegalStateException("Config value " + path + " read before its config was loaded");
            return value;
        }

        @Override
        public int getAsInt() { return get(); }
    }
}
