// Stand-in for Blaze3D's VertexConsumer (not the real API): only the members this mod calls.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
