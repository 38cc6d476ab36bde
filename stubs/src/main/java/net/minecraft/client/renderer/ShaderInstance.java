// Stand-in for Minecraft's ShaderInstance (not the real API): only the members this mod calls.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
