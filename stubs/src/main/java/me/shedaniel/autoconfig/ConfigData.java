// Stand-in for Cloth Config / AutoConfig (not the real API): only the members this mod calls.
package me.shedaniel.autoconfig;

public interface ConfigData {
}
