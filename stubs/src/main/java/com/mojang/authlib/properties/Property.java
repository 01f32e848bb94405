/* Stand-in for Mojang authlib's com.mojang.authlib.properties.Property (not the real class): a named profile property ("textures": base64 JSON). */
package com.mojang.authlib.properties;

public class Property {
    private final String value;

    /** Stand-in only: a property with this name and value. */
    public Property(String nameIn, String valueIn) {
        this.value = valueIn;
    }

    /** Stand-in only: the value. */
    public String getValue() {
        return this.value;
    }
}
