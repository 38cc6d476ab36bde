// Stand-in for Minecraft's MeshDefinition (not the real API): only the members this mod calls.
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition();

    public PartDefinition m_171576_() { // getRoot
        return root;
    }
}
