// Stand-in for FML's IExtensionPoint: marker for objects a mod hands to its ModContainer.
package net.neoforged.fml;

public interface IExtensionPoint {
}
