// Stand-in for Veil's MatrixStack: only a parameter type of the render-stage listener (never used by the mod).
package foundry.veil.api.client.render;

public interface MatrixStack {
}
