// Stand-in for NeoForge's ExistingFileHelper: passed through to providers; nothing here checks existing resources.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {}
