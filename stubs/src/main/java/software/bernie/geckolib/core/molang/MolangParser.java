/* Stand-in for GeckoLib's software.bernie.geckolib.core.molang.MolangParser (not the real class): only the members SpeedsCore calls. */
package software.bernie.geckolib.core.molang;

public class MolangParser {
}
