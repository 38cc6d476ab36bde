// Stand-in for Blaze3D's PoseStack (not the real API): only the members this mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Only position matrices here; Blaze3D's PoseStack also keeps a normal matrix for each pose.
 */
public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Matrix4f());
    }

    public void m_85836_() { // pushPose
        poses.push(new Matrix4f(poses.peek()));
    }

    public void m_85849_() { // popPose
        poses.pop();
    }

    public void m_85837_(double x, double y, double z) { // translate
        poses.peek().translate((float) x, (float) y, (float) z);
    }

    public void m_85841_(float x, float y, float z) { // scale
        poses.peek().scale(x, y, z);
    }

    public void m_252781_(Quaternionf rotation) { // mulPose
        poses.peek().rotate(rotation);
    }

    // pushes not yet popped
    public int depth() {
        return poses.size() - 1;
    }
}
