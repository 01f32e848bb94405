/* Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeMap (not the real class): only the members SpeedsCore calls. */
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The attribute instances of one entity, made from its type's supplier when first asked for. */
public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    /** Stand-in only: the map of an entity whose type has that supplier. */
    public AttributeMap(AttributeSupplier supplierIn) {
        this.supplier = supplierIn;
    }

    /** Stand-in only: the entity's instance of the attribute, or null when its type lacks the attribute. */
    public AttributeInstance getInstance(Attribute attributeIn) {
        return this.instances.computeIfAbsent(attributeIn, this.supplier::createInstance);
    }

    /** hasAttribute */
    public boolean m_22171_(Attribute attributeIn) {
        return this.instances.get(attributeIn) != null || this.supplier.hasAttribute(attributeIn);
    }

    /** Stand-in only: the attribute's value with its modifiers; fails when the entity lacks it. */
    public double getValue(Attribute attributeIn) {
        AttributeInstance instance = this.getInstance(attributeIn);
        return instance != null ? instance.m_22135_() : this.supplier.getBaseValue(attributeIn);
    }

    /** Stand-in only: the attribute's base value; fails when the entity lacks it. */
    public double getBaseValue(Attribute attributeIn) {
        AttributeInstance instance = this.getInstance(attributeIn);
        return instance != null ? instance.getBaseValue() : this.supplier.getBaseValue(attributeIn);
    }

    /** Stand-in only (getSyncableAttributes): the entity's instances whose attribute the server tells its clients of. */
    public Collection<AttributeInstance> getSyncableAttributes() {
        return this.instances.values().stream().filter(instanceIn -> instanceIn != null && instanceIn.getAttribute().isClientSyncable()).toList();
    }

    /** Stand-in only (save): each instance of the entity as {@link AttributeInstance#save} writes it. */
    public ListTag save() {
        ListTag list = new ListTag();
        this.instances.values().forEach(instanceIn -> list.add(instanceIn.save()));
        return list;
    }

    /** Stand-in only (load): reads what {@link #save} wrote into the entity's instances (attributes it lacks or no longer registered are skipped). */
    public void load(ListTag listIn) {
        for (Tag entry : listIn) {
            // Real load uses getCompound, which gives an empty tag for a non-compound entry; this
            // cast throws instead.
            CompoundTag tag = (CompoundTag) entry;
            // Real load warns about unknown names; this stub skips them silently.
            Attribute attribute = ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation(tag.m_128461_("Name")));
            AttributeInstance instance = attribute == null ? null : this.getInstance(attribute);
            if (instance != null) {
                instance.load(tag);
            }
        }
    }
}
