/*
 * Converts enums, integer lists, resource locations, vectors and entity types to and from
 * CompoundTag objects. Each read method reverses the keys its write method uses. writeEntityType
 * nests a resource-location tag, and readEntityType resolves it through the Forge entity-type
 * registry.
 */
package fr.telberio.speedscore.common.helpers;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public final class NbtHelper
{
    private NbtHelper() {}

    /**
     * Stores the ordinal, not the name, so reordering or removing the enum's constants changes
     * what saved tags decode to. An ordinal outside the constants array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static <T extends Enum<T>> T readEnum(CompoundTag tagIn, Class<T> enumClassIn)
    {
        return enumClassIn.getEnumConstants()[tagIn.m_128451_("enumOrdinal")];
    }

    public static CompoundTag writeEnum(Enum<?> valueIn)
    {
        CompoundTag compoundTag = new CompoundTag();
        compoundTag.m_128405_("enumOrdinal", valueIn.ordinal());

        return compoundTag;
    }

    public static List<Integer> readIntegerList(CompoundTag tagIn)
    {
        List<Integer> integerList = NonNullList.m_122779_();
        int size = tagIn.m_128451_("size");

        for (int i = 0; i < size; i++)
        {
            integerList.add(tagIn.m_128451_("value" + i));
        }

        return integerList;
    }

    /**
     * Writes each element under "value0", "value1" and so on, plus a "size" count that
     * readIntegerList uses as its loop bound: [4, 7] becomes value0=4, value1=7, size=2. A null
     * element fails when unboxed.
     */
    public static CompoundTag writeIntegerList(List<Integer> integerListIn)
    {
        CompoundTag compoundTag = new CompoundTag();
        int size = integerListIn.size();

        for (int i = 0; i < size; i++)
        {
            compoundTag.m_128405_("value" + i, integerListIn.get(i));
        }

        compoundTag.m_128405_("size", size);

        return compoundTag;
    }

    public static ResourceLocation readResourceLocation(CompoundTag tagIn)
    {
        return new ResourceLocation(tagIn.m_128461_("namespace"), tagIn.m_128461_("path"));
    }

    public static CompoundTag writeResourceLocation(ResourceLocation resourceLocationIn)
    {
        CompoundTag compoundTag = new CompoundTag();
        compoundTag.m_128359_("namespace", resourceLocationIn.m_135827_());
        compoundTag.m_128359_("path", resourceLocationIn.m_135815_());

        return compoundTag;
    }

    public static Vec3 readVec3(CompoundTag tagIn)
    {
        return new Vec3(tagIn.m_128459_("x"), tagIn.m_128459_("y"), tagIn.m_128459_("z"));
    }

    /**
     * The three fields go to keys "x", "y" and "z" in that order, which readVec3 passes back to
     * the Vec3 constructor.
     */
    public static CompoundTag writeVec3(Vec3 valueIn)
    {
        CompoundTag compoundTag = new CompoundTag();
        compoundTag.m_128347_("x", valueIn.f_82479_);
        compoundTag.m_128347_("y", valueIn.f_82480_);
        compoundTag.m_128347_("z", valueIn.f_82481_);

        return compoundTag;
    }

    public static CompoundTag writeEntityType(EntityType<?> entityTypeIn)
    {
        CompoundTag compoundTag = new CompoundTag();
        compoundTag.m_128365_("entityTypeKey", writeResourceLocation(EntityType.m_20613_(entityTypeIn)));

        return compoundTag;
    }

    /**
     * Expects the layout from writeEntityType, with the two-string key nested under
     * "entityTypeKey".
     */
    public static EntityType<?> readEntityType(CompoundTag tagIn)
    {
        ResourceLocation entityTypeKey = readResourceLocation(tagIn.m_128469_("entityTypeKey"));

        return ForgeRegistries.ENTITY_TYPES.getValue(entityTypeKey);
    }
}
