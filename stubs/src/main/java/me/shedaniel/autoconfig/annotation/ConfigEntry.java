// Stand-in for Cloth Config / AutoConfig (not the real API): only the members this mod calls.
package me.shedaniel.autoconfig.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public @interface ConfigEntry {
    @Retention(RetentionPolicy.RUNTIME)
    @interface BoundedDiscrete {
        long min();

        long max();
    }

    @interface Gui {
        @Retention(RetentionPolicy.RUNTIME)
        @interface Tooltip {
        }

        @Retention(RetentionPolicy.RUNTIME)
        @interface RequiresRestart {
        }
    }
}
