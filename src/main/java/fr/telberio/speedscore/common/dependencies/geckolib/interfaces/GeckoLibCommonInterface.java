/*
 * Declares the common-side hooks an implementation must supply, each taking one Forge event:
 * registry registration, entity attribute creation, and entity size events.
 */
package fr.telberio.speedscore.common.dependencies.geckolib.interfaces;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.registries.RegisterEvent;

public interface GeckoLibCommonInterface {
    void onRegisterEvent(RegisterEvent event);
    void onEntityAttributeCreationEvent(EntityAttributeCreationEvent event);
    void onEntitySizeEvent(EntityEvent.Size event);
}
