// Stand-in for the host program's ingen.oasis.core.BootSequence: the boot step handed to each module.
package ingen.oasis.core;

/**
 * Passed to IBoot.registerFeatures while the host starts; the module uses it only as a type.
 */
public class BootSequence {
}
