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

    /** Sets a variable to a value read once, now. */
    public void setMemoizedValue(String nameIn, DoubleSupplier valueIn) {
        // Reads the supplier now and keeps it, unlike GeckoLib, which defers it.
        double value = valueIn.getAsDouble();
        this.variables.put(nameIn, () -> value);
    }
}
