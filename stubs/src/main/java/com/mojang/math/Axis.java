// Stand-in for Mojang's Axis (not the real API): only the members this mod calls.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252392_ = r -> new Quaternionf().rotationY(-r); // YN
    Axis f_252393_ = r -> new Quaternionf().rotationZ(-r); // ZN
    Axis f_252436_ = r -> new Quaternionf().rotationY(r); // YP

    Quaternionf rotation(float radians);

    default Quaternionf m_252977_(float degrees) { // rotationDegrees
        return rotation((float) Math.toRadians(degrees));
    }
}
