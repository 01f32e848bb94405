/* Stand-in for GeckoLib's software.bernie.geckolib.core.molang.MolangParser (not the real class): only the members SpeedsCore calls. The Molang variables (query.*) by name; memoized ones are read once per frame. */
package software.bernie.geckolib.core.molang;

import java.util.HashMap;
import java.util.Map;
import java.util.function.DoubleSupplier;

public class MolangParser {
    /** The one parser. */
    public static final MolangParser INSTANCE = new MolangParser();

    private final Map<String, DoubleSupplier> variables = new HashMap<>();

    private MolangParser() {
    }

    /** Sets a variable to a value read each time it is used. */
    public void setValue(String nameIn, DoubleSupplier valueIn) {
        this.variables.put(nameIn, valueIn);
    }

    /** Sets a variable to a value read once, now. */
    public void setMemoizedValue(String nameIn, DoubleSupplier valueIn) {
        double value = valueIn.getAsDouble();
        this.variables.put(nameIn, () -> value);
    }

    /** Stand-in only: a variable's value (0 when unset). */
    public double getValue(String nameIn) {
        DoubleSupplier value = this.variables.get(nameIn);
        return value == null ? 0.0 : value.getAsDouble();
    }
}
