/* Stand-in for Forge's net.minecraftforge.common.capabilities.CapabilityToken (not the real class): only the members SpeedsCore calls. Made as an anonymous sub class, new CapabilityToken<X>(){}, so that X can be read back. */
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;

public abstract class CapabilityToken<T> {
    /**
     * The name of the type T of this token's anonymous sub class.
     */
    public String getType() {
        if (!(getClass().getGenericSuperclass() instanceof ParameterizedType parameterized)) {
            throw new IllegalStateException("A CapabilityToken must be made as new CapabilityToken<Type>(){}");
        }
        return parameterized.getActualTypeArguments()[0].getTypeName();
    }
}
