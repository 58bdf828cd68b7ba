// Stand-in for the host program's ingen.oasis.core.FeatureRegistry: one instance of each feature class.
package ingen.oasis.core;

import java.util.HashMap;

public class FeatureRegistry {
    private static final FeatureRegistry instance = new FeatureRegistry();

    private final HashMap<String, FeatureWrapper> features = new HashMap<String, FeatureWrapper>();

    public static FeatureRegistry getInstance() {
        return instance;
    }

    /**
     * The feature of this class name, created by its no-arg constructor the first time and the
     * same instance after that.
     */
    public synchronized FeatureWrapper getFeature(String strClassName) {
        FeatureWrapper feature = features.get(strClassName);
        if (feature == null) {
            try {
                feature = (FeatureWrapper) Class.forName(strClassName).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException ex) {
                throw new IllegalArgumentException("Cannot create feature " + strClassName, ex);
            }
            features.put(strClassName, feature);
        }
        return feature;
    }
}
