// Stand-in for Architectury API (not the real API): only the members this mod calls.
package dev.architectury.utils;

public enum Env {
    CLIENT, SERVER
}
