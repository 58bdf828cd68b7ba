// Stand-in for the host program's ingen.oasis.core.IBoot: a module's boot hook.
package ingen.oasis.core;

public interface IBoot {
    void registerFeatures(BootSequence bs);
}
