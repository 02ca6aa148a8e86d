/*
 * Creates the deferred entity-type register for the noxlights namespace; entity types are meant to
 * be added here as static fields.
 */
package net.sytevik.noxlights.registry.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class NoxLightsEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, "noxlights");

    public NoxLightsEntities() {

    }
}
