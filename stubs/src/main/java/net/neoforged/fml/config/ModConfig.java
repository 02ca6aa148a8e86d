// Stand-in for FML's ModConfig: a config registered by a mod (spec, file name).
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP
    }

    private final IConfigSpec spec;
    private final String fileName;

    public ModConfig(IConfigSpec spec, String fileName) {
        this.spec = spec;
        this.fileName = fileName;
    }

    public IConfigSpec getSpec() { return spec; }
    public String getFileName() { return fileName; }
}
