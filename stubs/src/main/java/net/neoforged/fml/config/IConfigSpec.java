// Stand-in for FML's IConfigSpec: a config definition; the host loads it from its toml file.
package net.neoforged.fml.config;

import java.nio.file.Path;

public interface IConfigSpec {
    // Host hook: read the values from the file (absent file or value -> defaults).
    void load(Path file);
}
