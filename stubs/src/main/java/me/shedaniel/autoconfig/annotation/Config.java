// Stand-in for Cloth Config / AutoConfig (not the real API): only the members this mod calls.
package me.shedaniel.autoconfig.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Config {
    String name();

    @interface Gui {
        @Retention(RetentionPolicy.RUNTIME)
        @interface Background {
            String value();
        }
    }
}
